/*
 * Wraps the widgets of the dialog layout so that callers reach each one through a typed field
 * instead of separate lookups. The dialog has two text labels, eight text entry boxes, three check
 * boxes and two buttons. Either inflate overload builds the view tree from
 * R.layout.localnet_dialog_layout and hands its root to bind. bind looks up all fifteen child
 * views by id once and stores them in final fields. It throws as soon as any child is absent, so
 * an instance only exists with every field non-null, and getRoot gives back the outer LinearLayout
 * to display.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing this
 * concrete set of widgets.
 */
public final class LocalnetDialogLayoutBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, which narrows the return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView DialogHead;

    /**
     * The public fields point at the live widgets and hold no state of their own, so text read or
     * set through them is the text on screen.
     */
    @NonNull
    public final EditText LocalNetDeviceIP;

    @NonNull
    public final EditText LocalNetDeviceIPFTP;

    @NonNull
    public final EditText LocalNetDeviceIPWeb;

    @NonNull
    public final EditText LocalNetDeviceName;

    @NonNull
    public final EditText LocalNetDevicePort;

    @NonNull
    public final EditText LocalNetDoMain;

    @NonNull
    public final EditText LocalNetPassword;

    @NonNull
    public final TextView LocalNetType;

    @NonNull
    public final EditText LocalNetUserName;

    @NonNull
    public final Button NegativeBtn;

    @NonNull
    public final Button PositiveBtn;

    @NonNull
    public final CheckBox anonymouscheckBox;

    @NonNull
    public final CheckBox domaincheckBox;

    @NonNull
    public final CheckBox useDefaultPortcheckBox;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null; the constructor just stores the references.
     */
    private LocalnetDialogLayoutBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView DialogHead, @NonNull EditText LocalNetDeviceIP,
                                        @NonNull EditText LocalNetDeviceIPFTP,
                                        @NonNull EditText LocalNetDeviceIPWeb,
                                        @NonNull EditText LocalNetDeviceName,
                                        @NonNull EditText LocalNetDevicePort,
                                        @NonNull EditText LocalNetDoMain,
                                        @NonNull EditText LocalNetPassword, @NonNull TextView LocalNetType,
                                        @NonNull EditText LocalNetUserName, @NonNull Button NegativeBtn,
                                        @NonNull Button PositiveBtn, @NonNull CheckBox anonymouscheckBox,
                                        @NonNull CheckBox domaincheckBox,
                                        @NonNull CheckBox useDefaultPortcheckBox) {
        this.rootView = rootView;
        this.DialogHead = DialogHead;
        this.LocalNetDeviceIP = LocalNetDeviceIP;
        this.LocalNetDeviceIPFTP = LocalNetDeviceIPFTP;
        this.LocalNetDeviceIPWeb = LocalNetDeviceIPWeb;
        this.LocalNetDeviceName = LocalNetDeviceName;
        this.LocalNetDevicePort = LocalNetDevicePort;
        this.LocalNetDoMain = LocalNetDoMain;
        this.LocalNetPassword = LocalNetPassword;
        this.LocalNetType = LocalNetType;
        this.LocalNetUserName = LocalNetUserName;
        this.NegativeBtn = NegativeBtn;
        this.PositiveBtn = PositiveBtn;
        this.anonymouscheckBox = anonymouscheckBox;
        this.domaincheckBox = domaincheckBox;
        this.useDefaultPortcheckBox = useDefaultPortcheckBox;
    }

    /**
     * Returns the same view that was passed to bind, so attaching or removing it affects every
     * holder of this binding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalnetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The returned binding's root is the inflated view whether or not it was attached to parent.
     */
    @NonNull
    public static LocalnetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; a non-null parent only lends its layout
        // params to the new root.
        View root = inflater.inflate(R.layout.localnet_dialog_layout, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException. The view is added before bind runs, so if bind then throws, the
        // root stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child under rootView in a fixed order and returns a binding only when all
     * fifteen are found, so the fields never need null checks.
     */
    @NonNull
    public static LocalnetDialogLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A null lookup skips the return and falls through to the error path. If LocalNetType and
        // PositiveBtn were both absent, only LocalNetType would be named, because it is checked
        // first.
        missingId: {
            id = R.id.DialogHead;
            TextView DialogHead = rootView.findViewById(id);
            if (DialogHead == null) {
                break missingId;
            }

            id = R.id.LocalNetDeviceIP;
            EditText LocalNetDeviceIP = rootView.findViewById(id);
            if (LocalNetDeviceIP == null) {
                break missingId;
            }

            id = R.id.LocalNetDeviceIPFTP;
            EditText LocalNetDeviceIPFTP = rootView.findViewById(id);
            if (LocalNetDeviceIPFTP == null) {
                break missingId;
            }

            id = R.id.LocalNetDeviceIPWeb;
            EditText LocalNetDeviceIPWeb = rootView.findViewById(id);
            if (LocalNetDeviceIPWeb == null) {
                break missingId;
            }

            id = R.id.LocalNetDeviceName;
            EditText LocalNetDeviceName = rootView.findViewById(id);
            if (LocalNetDeviceName == null) {
                break missingId;
            }

            id = R.id.LocalNetDevicePort;
            EditText LocalNetDevicePort = rootView.findViewById(id);
            if (LocalNetDevicePort == null) {
                break missingId;
            }

            id = R.id.LocalNetDoMain;
            EditText LocalNetDoMain = rootView.findViewById(id);
            if (LocalNetDoMain == null) {
                break missingId;
            }

            id = R.id.LocalNetPassword;
            EditText LocalNetPassword = rootView.findViewById(id);
            if (LocalNetPassword == null) {
                break missingId;
            }

            id = R.id.LocalNetType;
            TextView LocalNetType = rootView.findViewById(id);
            if (LocalNetType == null) {
                break missingId;
            }

            id = R.id.LocalNetUserName;
            EditText LocalNetUserName = rootView.findViewById(id);
            if (LocalNetUserName == null) {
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

            id = R.id.anonymouscheckBox;
            CheckBox anonymouscheckBox = rootView.findViewById(id);
            if (anonymouscheckBox == null) {
                break missingId;
            }

            id = R.id.domaincheckBox;
            CheckBox domaincheckBox = rootView.findViewById(id);
            if (domaincheckBox == null) {
                break missingId;
            }

            id = R.id.useDefaultPortcheckBox;
            CheckBox useDefaultPortcheckBox = rootView.findViewById(id);
            if (useDefaultPortcheckBox == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here
            // even after every child was found.
            return new LocalnetDialogLayoutBinding((LinearLayout) rootView, DialogHead,
                    LocalNetDeviceIP, LocalNetDeviceIPFTP, LocalNetDeviceIPWeb, LocalNetDeviceName,
                    LocalNetDevicePort, LocalNetDoMain, LocalNetPassword, LocalNetType,
                    LocalNetUserName, NegativeBtn, PositiveBtn, anonymouscheckBox, domaincheckBox,
                    useDefaultPortcheckBox);
        }
        // Turns the numeric id into its full name, in package:type/entry form such as
        // "cn.weltatra.vr4pmovieplayer:id/PositiveBtn".
        String missingId =
                rootView.getResources().getResourceName(id);
        // Failing with the resource name at bind time surfaces a layout that lacks an expected id
        // at once, rather than at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
