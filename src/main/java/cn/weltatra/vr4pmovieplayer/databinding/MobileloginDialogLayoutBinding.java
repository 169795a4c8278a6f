/*
 * Holds typed references to the six children of the mobilelogin_dialog_layout tree: two EditText
 * inputs, two Buttons and two TextViews. Every path to an instance ends in bind. bind checks the
 * children in the order the fields are declared and throws a NullPointerException naming the first
 * id it cannot find. Each instance refers to the views of one inflated tree only, and binding the
 * same root twice gives two holders of the same views.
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

public final class MobileloginDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText DialogCheckCode;

    @NonNull
    public final TextView DialogHead;

    @NonNull
    public final EditText DialogInputMobile;

    @NonNull
    public final Button NegativeBtn;

    @NonNull
    public final Button PositiveBtn;

    /**
     * Typed as TextView rather than Button, so code using it gets only TextView members without a
     * cast.
     */
    @NonNull
    public final TextView checkcodebtn;

    /**
     * Only bind calls this, after checking every argument for null.
     */
    private MobileloginDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull EditText DialogCheckCode, @NonNull TextView DialogHead,
            @NonNull EditText DialogInputMobile, @NonNull Button NegativeBtn,
            @NonNull Button PositiveBtn, @NonNull TextView checkcodebtn) {
        this.rootView = rootView;
        this.DialogCheckCode = DialogCheckCode;
        this.DialogHead = DialogHead;
        this.DialogInputMobile = DialogInputMobile;
        this.NegativeBtn = NegativeBtn;
        this.PositiveBtn = PositiveBtn;
        this.checkcodebtn = checkcodebtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileloginDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false flag: the root stays detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MobileloginDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root; a true flag would return the
        // parent, and bind would then search the parent instead.
        View root = inflater.inflate(R.layout.mobilelogin_dialog_layout, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobileloginDialogLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id still set.
        int id;
        missingId: {
            id = R.id.DialogCheckCode;
            EditText DialogCheckCode = rootView.findViewById(id);
            if (DialogCheckCode == null) {
                break missingId;
            }

            id = R.id.DialogHead;
            TextView DialogHead = rootView.findViewById(id);
            if (DialogHead == null) {
                break missingId;
            }

            id = R.id.DialogInputMobile;
            EditText DialogInputMobile = rootView.findViewById(id);
            if (DialogInputMobile == null) {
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

            id = R.id.checkcodebtn;
            TextView checkcodebtn = rootView.findViewById(id);
            if (checkcodebtn == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views; the root must be a LinearLayout
            // for the cast to succeed.
            return new MobileloginDialogLayoutBinding((LinearLayout) rootView, DialogCheckCode,
                    DialogHead, DialogInputMobile, NegativeBtn, PositiveBtn, checkcodebtn);
        }
        // Builds the message from the resource name of whichever id was set last before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
