/*
 * Binds a mywarn_dialog_layout2 tree to final fields: a DialogHead TextView, five DialogInfo
 * TextViews and two Buttons, under a root that must be a LinearLayout. The inflate overloads
 * inflate the layout detached and pass its root to bind. bind looks up the eight IDs in
 * declaration order and either builds the instance or throws a NullPointerException naming the
 * first absent ID.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class MywarnDialogLayout2Binding implements ViewBinding {
    /**
     * Is not looked up by ID: it is the view passed to bind, cast to LinearLayout, and getRoot
     * hands it back unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView DialogHead;

    @NonNull
    public final TextView DialogInfo;

    @NonNull
    public final TextView DialogInfo1;

    @NonNull
    public final TextView DialogInfo2;

    @NonNull
    public final TextView DialogInfo3;

    @NonNull
    public final TextView DialogInfo4;

    /**
     * The two buttons are plain Buttons with no listeners set in this class, so click handling
     * belongs to whoever holds the binding.
     */
    @NonNull
    public final Button NegativeBtn;

    @NonNull
    public final Button PositiveBtn;

    private MywarnDialogLayout2Binding(@NonNull LinearLayout rootView, @NonNull TextView DialogHead,
            @NonNull TextView DialogInfo, @NonNull TextView DialogInfo1,
            @NonNull TextView DialogInfo2, @NonNull TextView DialogInfo3,
            @NonNull TextView DialogInfo4, @NonNull Button NegativeBtn,
            @NonNull Button PositiveBtn) {
        this.rootView = rootView;
        this.DialogHead = DialogHead;
        this.DialogInfo = DialogInfo;
        this.DialogInfo1 = DialogInfo1;
        this.DialogInfo2 = DialogInfo2;
        this.DialogInfo3 = DialogInfo3;
        this.DialogInfo4 = DialogInfo4;
        this.NegativeBtn = NegativeBtn;
        this.PositiveBtn = PositiveBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MywarnDialogLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MywarnDialogLayout2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so the inflater returns the layout root rather than the parent; a
        // non-null parent still supplies LayoutParams. The addView below attaches only on request
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.mywarn_dialog_layout2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MywarnDialogLayout2Binding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A null lookup breaks out with id set to the ID just tried. With DialogInfo2 and
        // PositiveBtn both absent, the message names DialogInfo2, because it is checked first.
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

            id = R.id.DialogInfo1;
            TextView DialogInfo1 = rootView.findViewById(id);
            if (DialogInfo1 == null) {
                break missingId;
            }

            id = R.id.DialogInfo2;
            TextView DialogInfo2 = rootView.findViewById(id);
            if (DialogInfo2 == null) {
                break missingId;
            }

            id = R.id.DialogInfo3;
            TextView DialogInfo3 = rootView.findViewById(id);
            if (DialogInfo3 == null) {
                break missingId;
            }

            id = R.id.DialogInfo4;
            TextView DialogInfo4 = rootView.findViewById(id);
            if (DialogInfo4 == null) {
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

            // This cast throws ClassCastException when the root is not a LinearLayout, even after
            // all eight children were found.
            return new MywarnDialogLayout2Binding((LinearLayout) rootView, DialogHead, DialogInfo,
                    DialogInfo1, DialogInfo2, DialogInfo3, DialogInfo4, NegativeBtn,
                    PositiveBtn);
        }
        // getResourceName returns the package-qualified entry name; in the example above it ends
        // in id/DialogInfo2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
