/*
 * Binds a layout whose LinearLayout root holds a ProgressBar, three ImageButtons, two TextViews
 * and two container views. Both inflate overloads inflate R.layout.mediafilenodelinear and pass
 * the root to bind. bind looks up all eight children in a fixed order and builds the binding only
 * when none is missing; otherwise it throws, naming the first absent id. Every field of a returned
 * binding is therefore a non-null reference into the same view tree. The class keeps no other
 * state, so the widgets' current values are always read from the views themselves.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class MediafilenodelinearBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A ProgressBar whose range and value live in the widget; it is the first child checked in
     * bind.
     */
    @NonNull
    public final ProgressBar LastPlayPosProgressBar;

    @NonNull
    public final ImageButton MediaImage;

    @NonNull
    public final ImageButton MediaMoreOp;

    @NonNull
    public final TextView MediaName;

    @NonNull
    public final TextView MediaResolution;

    @NonNull
    public final ImageButton SelectLab;

    /**
     * The two container groups are bound too, so callers can act on a whole group at once.
     */
    @NonNull
    public final FrameLayout StorageLinearListFrameGroup;

    @NonNull
    public final LinearLayout StorageLinearListTextGroup;

    /**
     * Private; only bind calls it, after all eight lookups have succeeded.
     */
    private MediafilenodelinearBinding(@NonNull LinearLayout rootView,
                                       @NonNull ProgressBar LastPlayPosProgressBar,
                                       @NonNull ImageButton MediaImage,
                                       @NonNull ImageButton MediaMoreOp, @NonNull TextView MediaName,
                                       @NonNull TextView MediaResolution, @NonNull ImageButton SelectLab,
                                       @NonNull FrameLayout StorageLinearListFrameGroup,
                                       @NonNull LinearLayout StorageLinearListTextGroup) {
        this.rootView = rootView;
        this.LastPlayPosProgressBar = LastPlayPosProgressBar;
        this.MediaImage = MediaImage;
        this.MediaMoreOp = MediaMoreOp;
        this.MediaName = MediaName;
        this.MediaResolution = MediaResolution;
        this.SelectLab = SelectLab;
        this.StorageLinearListFrameGroup = StorageLinearListFrameGroup;
        this.StorageLinearListTextGroup = StorageLinearListTextGroup;
    }

    /**
     * Returns the same root given to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediafilenodelinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediafilenodelinearBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; a supplied parent only shapes the
        // root's layout params.
        View root = inflater.inflate(R.layout.mediafilenodelinear, parent, false);
        // attachToParent true with a null parent throws in addView; since the add comes before
        // bind, a bind failure leaves the root attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediafilenodelinearBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Eight lookups run in field order, starting with LastPlayPosProgressBar. If that id is
        // absent, the block exits at once and the exception names it, even when later ids are
        // missing too. R.id values are shared across layouts, so any LinearLayout root containing
        // all eight ids binds here.
        missingId: {
            id = R.id.LastPlayPosProgressBar;
            ProgressBar LastPlayPosProgressBar = rootView.findViewById(id);
            if (LastPlayPosProgressBar == null) {
                break missingId;
            }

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

            id = R.id.SelectLab;
            ImageButton SelectLab = rootView.findViewById(id);
            if (SelectLab == null) {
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

            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new MediafilenodelinearBinding((LinearLayout) rootView, LastPlayPosProgressBar,
                    MediaImage, MediaMoreOp, MediaName, MediaResolution, SelectLab,
                    StorageLinearListFrameGroup, StorageLinearListTextGroup);
        }
        // Only a break reaches this line, with id still set to the first lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
