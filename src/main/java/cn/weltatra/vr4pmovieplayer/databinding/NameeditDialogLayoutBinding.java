/*
 * Binds a nameedit_dialog_layout tree to final fields: a DialogHead TextView, a DialogInfo
 * TextView, a DialogInputName EditText and two Buttons, under a LinearLayout root. The inflate
 * overloads inflate detached and delegate to bind. bind finds the five IDs in declaration order
 * and either builds the instance or throws a NullPointerException naming the first ID missing.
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

public final class NameeditDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView DialogHead;

    @NonNull
    public final TextView DialogInfo;

    /**
     * Is typed as EditText, so bind's lookup for this ID expects an editable field; a plain
     * TextView with this ID would fail the cast rather than the null check.
     */
    @NonNull
    public final EditText DialogInputName;

    @NonNull
    public final Button NegativeBtn;

    @NonNull
    public final Button PositiveBtn;

    private NameeditDialogLayoutBinding(@NonNull LinearLayout rootView,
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
    public static NameeditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NameeditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because attachment is always false here; a non-null
        // parent still supplies LayoutParams. Attaching happens only below and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.nameedit_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NameeditDialogLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A failed lookup breaks out with id at the ID just tried. If DialogInputName is absent,
        // the two TextViews are found first and the message names DialogInputName.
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

            // The root cast to LinearLayout throws ClassCastException for any other root type,
            // even when all five children exist.
            return new NameeditDialogLayoutBinding((LinearLayout) rootView, DialogHead, DialogInfo,
                    DialogInputName, NegativeBtn, PositiveBtn);
        }
        // Produces the package-qualified resource name, ending in id/DialogInputName in the
        // example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
