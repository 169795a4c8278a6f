/*
 * Binds a mywarn_dialog_layout tree to final fields: a DialogHead TextView, five DialogInfo
 * TextViews and a NegativeBtn/PositiveBtn pair, with a root that must be a LinearLayout. Either
 * inflate overload inflates the layout without attaching it and calls bind. bind checks the eight
 * IDs in the order the fields are declared, then returns a filled instance or throws a
 * NullPointerException naming the first ID not found.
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

public final class MywarnDialogLayoutBinding implements ViewBinding {
    /**
     * Is the view handed to bind, cast to LinearLayout, rather than a child found by ID; getRoot
     * returns it unchanged.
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
     * No listeners are set on either button here; whoever holds the binding wires their clicks.
     */
    @NonNull
    public final Button NegativeBtn;

    @NonNull
    public final Button PositiveBtn;

    private MywarnDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView DialogHead,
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
    public static MywarnDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MywarnDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself, while a non-null parent
        // still provides LayoutParams for it. The addView below dereferences parent, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.mywarn_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MywarnDialogLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each failed lookup leaves id at the ID just tried and breaks to the throw. For example,
        // if only NegativeBtn is missing, six lookups succeed and the seventh leaves id at
        // NegativeBtn.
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

            // Reached only after all eight lookups succeeded; the cast still throws
            // ClassCastException if the root is not a LinearLayout.
            return new MywarnDialogLayoutBinding((LinearLayout) rootView, DialogHead, DialogInfo,
                    DialogInfo1, DialogInfo2, DialogInfo3, DialogInfo4, NegativeBtn,
                    PositiveBtn);
        }
        // Converts the remaining id into a package-qualified name ending in id/NegativeBtn for the
        // example above, which the next line appends to fixed text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
