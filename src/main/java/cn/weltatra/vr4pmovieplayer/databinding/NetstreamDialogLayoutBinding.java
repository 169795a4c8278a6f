/*
 * Binds a netstream_dialog_layout tree to final fields: a DialogHead TextView, a DialogInfo
 * TextView, a DialogInputName EditText, and NegativeBtn and PositiveBtn Buttons, under a root that
 * must be a LinearLayout. The inflate overloads inflate detached and call bind. bind looks the
 * five IDs up in declaration order and then builds the instance, or throws a NullPointerException
 * naming the first absent ID.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class NetstreamDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView DialogHead;

    @NonNull
    public final TextView DialogInfo;

    /**
     * Is typed as EditText; a view with this ID of any other type fails the cast inside bind
     * before the null check runs.
     */
    @NonNull
    public final EditText DialogInputName;

    @NonNull
    public final Button NegativeBtn;

    @NonNull
    public final Button PositiveBtn;

    private NetstreamDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView DialogHead, @NonNull TextView DialogInfo,
            @NonNull EditText DialogInputName, @NonNull Button NegativeBtn,
            @NonNull Button PositiveBtn) {
        this.rootView = rootView;
        this.DialogHead = DialogHead;
        this.DialogInfo = DialogInfo;
        this.DialogInputName = DialogInputName;
        this.NegativeBtn = NegativeBtn;
        this.PositiveBtn = PositiveBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetstreamDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetstreamDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, so the inflater returns the layout root itself; a non-null
        // parent still provides LayoutParams. The addView below is reached only on request and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.netstream_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetstreamDialogLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A null lookup breaks out with id left at the ID just tried. For example, when DialogInfo
        // is missing, DialogHead is found first and the message then names DialogInfo.
        missingId: {
            id = R.id.DialogHead;
            TextView DialogHead = rootView.findViewById(id);
            if (DialogHead == null) {
                break missingId;
            }

            id = R.id.DialogInfo;
            TextView DialogInfo = rootView.findViewById(id);
            if (DialogInfo == null) {
                break missingId;
            }

            id = R.id.DialogInputName;
            EditText DialogInputName = rootView.findViewById(id);
            if (DialogInputName == null) {
                break missingId;
            }

            id = R.id.NegativeBtn;
            Button NegativeBtn = rootView.findViewById(id);
            if (NegativeBtn == null) {
                break missingId;
            }

            id = R.id.PositiveBtn;
            Button PositiveBtn = rootView.findViewById(id);
            if (PositiveBtn == null) {
                break missingId;
            }

            // Runs only once all five children are found; the cast throws ClassCastException
            // unless the root is a LinearLayout.
            return new NetstreamDialogLayoutBinding((LinearLayout) rootView, DialogHead, DialogInfo,
                    DialogInputName, NegativeBtn, PositiveBtn);
        }
        // Resolves id to its package-qualified resource name, which ends in id/DialogInfo in the
        // example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
