/*
 * Binds a layout whose FrameLayout root holds three ImageButtons and two TextViews. The inflate
 * overloads build the tree from R.layout.mediafilenodegrid and give the root to bind. bind
 * resolves the five children in a fixed order and constructs the binding only when all are
 * present; otherwise it throws, naming the first absent id. Callers then read and change the
 * widgets through the final fields.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class MediafilenodegridBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton MediaImage;

    @NonNull
    public final ImageButton MediaMoreOp;

    @NonNull
    public final TextView MediaName;

    @NonNull
    public final TextView MediaResolution;

    /**
     * A third ImageButton, checked last in bind, after the two TextViews.
     */
    @NonNull
    public final ImageButton SelectLab;

    /**
     * Private; reached only from bind, after every argument has passed its null check.
     */
    private MediafilenodegridBinding(@NonNull FrameLayout rootView, @NonNull ImageButton MediaImage,
                                     @NonNull ImageButton MediaMoreOp, @NonNull TextView MediaName,
                                     @NonNull TextView MediaResolution, @NonNull ImageButton SelectLab) {
        this.rootView = rootView;
        this.MediaImage = MediaImage;
        this.MediaMoreOp = MediaMoreOp;
        this.MediaName = MediaName;
        this.MediaResolution = MediaResolution;
        this.SelectLab = SelectLab;
    }

    /**
     * Returns the stored root, typed as FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediafilenodegridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediafilenodegridBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; a non-null parent only lends layout params to the
        // root.
        View root = inflater.inflate(R.layout.mediafilenodegrid, parent, false);
        // attachToParent true needs a non-null parent, and because attaching precedes bind, a
        // failed bind leaves the root in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediafilenodegridBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Five lookups in the order MediaImage, MediaMoreOp, MediaName, MediaResolution,
        // SelectLab. With MediaMoreOp and SelectLab both missing, the exception names MediaMoreOp,
        // and the three later ids are never looked up.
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

            id = R.id.SelectLab;
            ImageButton SelectLab = rootView.findViewById(id);
            if (SelectLab == null) {
                break missingId;
            }

            // Requires a FrameLayout root; a root of another type throws ClassCastException here.
            return new MediafilenodegridBinding((FrameLayout) rootView, MediaImage, MediaMoreOp,
                    MediaName, MediaResolution, SelectLab);
        }
        // Only a break reaches this line; id holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
