/*
 * Binds a nameedit_dialog_night_layout tree to final fields: DialogHead and DialogInfo TextViews,
 * a DialogInputName EditText, and NegativeBtn and PositiveBtn Buttons, under a LinearLayout root.
 * Both inflate overloads inflate without attaching and pass the root to bind. bind finds the five
 * IDs in declaration order and either returns a filled instance or throws a NullPointerException
 * naming the first ID it could not find.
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

public final class NameeditDialogNightLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView DialogHead;

    @NonNull
    public final TextView DialogInfo;

    /**
     * Is typed as EditText, so a view with this ID of another type fails with ClassCastException
     * at lookup, not at the null check.
     */
    @NonNull
    public final EditText DialogInputName;

    @NonNull
    public final Button NegativeBtn;

    @NonNull
    public final Button PositiveBtn;

    private NameeditDialogNightLayoutBinding(@NonNull LinearLayout rootView,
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
    public static NameeditDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NameeditDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachment always false, the inflater returns the layout root rather than the
        // parent, while a non-null parent still supplies LayoutParams. attachToParent true then
        // calls addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.nameedit_dialog_night_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NameeditDialogNightLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each failed lookup breaks out with id holding the ID just tried. For example, if
        // NegativeBtn and PositiveBtn are both absent, NegativeBtn is reported because it is
        // checked fourth and PositiveBtn fifth.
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

            // Reached only when all five lookups succeeded; casting the root throws
            // ClassCastException unless it is a LinearLayout.
            return new NameeditDialogNightLayoutBinding((LinearLayout) rootView, DialogHead,
                    DialogInfo, DialogInputName, NegativeBtn, PositiveBtn);
        }
        // Maps the leftover id to its package-qualified name, ending in id/NegativeBtn for the
        // example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
