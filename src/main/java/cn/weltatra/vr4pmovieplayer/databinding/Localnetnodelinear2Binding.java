/*
 * Binds a layout whose LinearLayout root holds two ImageButtons, two TextViews and two container
 * views, one FrameLayout and one LinearLayout. The inflate overloads create the tree from
 * R.layout.localnetnodelinear2 and pass the root to bind. bind resolves all six children by id in
 * a fixed order and only then calls the private constructor. The result is a set of non-null
 * references that callers use to fill in or restyle one inflated row.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class Localnetnodelinear2Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton MediaImage;

    @NonNull
    public final ImageButton MediaMoreOp;

    @NonNull
    public final TextView MediaName;

    @NonNull
    public final TextView MediaResolution;

    /**
     * The container groups are bound as well, so callers can change them as a whole as well as
     * their child widgets.
     */
    @NonNull
    public final FrameLayout StorageLinearListFrameGroup;

    @NonNull
    public final LinearLayout StorageLinearListTextGroup;

    /**
     * Private; only bind calls it, after each argument has passed its null check.
     */
    private Localnetnodelinear2Binding(@NonNull LinearLayout rootView,
                                       @NonNull ImageButton MediaImage, @NonNull ImageButton MediaMoreOp,
                                       @NonNull TextView MediaName, @NonNull TextView MediaResolution,
                                       @NonNull FrameLayout StorageLinearListFrameGroup,
                                       @NonNull LinearLayout StorageLinearListTextGroup) {
        this.rootView = rootView;
        this.MediaImage = MediaImage;
        this.MediaMoreOp = MediaMoreOp;
        this.MediaName = MediaName;
        this.MediaResolution = MediaResolution;
        this.StorageLinearListFrameGroup = StorageLinearListFrameGroup;
        this.StorageLinearListTextGroup = StorageLinearListTextGroup;
    }

    /**
     * Returns the stored root itself, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Localnetnodelinear2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Localnetnodelinear2Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater never attaches; a supplied parent only shapes the
        // root's layout params.
        View root = inflater.inflate(R.layout.localnetnodelinear2, parent, false);
        // Attaching happens before bind, so when attachToParent is true, parent must be non-null,
        // and a bind failure leaves the root already added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Localnetnodelinear2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Six lookups run in field order. If only StorageLinearListTextGroup is missing, five
        // succeed and the sixth breaks out with id equal to R.id.StorageLinearListTextGroup, which
        // the exception then names.
        missingId: {
            id = R.id.MediaImage;
            ImageButton MediaImage = rootView.findViewById(id);
            if (MediaImage == null) {
                break missingId;
            }

            id = R.id.MediaMoreOp;
            ImageButton MediaMoreOp = rootView.findViewById(id);
            if (MediaMoreOp == null) {
                break missingId;
            }

            id = R.id.MediaName;
            TextView MediaName = rootView.findViewById(id);
            if (MediaName == null) {
                break missingId;
            }

            id = R.id.MediaResolution;
            TextView MediaResolution = rootView.findViewById(id);
            if (MediaResolution == null) {
                break missingId;
            }

            id = R.id.StorageLinearListFrameGroup;
            FrameLayout StorageLinearListFrameGroup = rootView.findViewById(id);
            if (StorageLinearListFrameGroup == null) {
                break missingId;
            }

            id = R.id.StorageLinearListTextGroup;
            LinearLayout StorageLinearListTextGroup = rootView.findViewById(id);
            if (StorageLinearListTextGroup == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new Localnetnodelinear2Binding((LinearLayout) rootView, MediaImage, MediaMoreOp,
                    MediaName, MediaResolution, StorageLinearListFrameGroup, StorageLinearListTextGroup);
        }
        // Reached only by a break; id holds the first failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
