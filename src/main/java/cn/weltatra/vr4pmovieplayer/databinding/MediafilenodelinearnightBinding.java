/*
 * Wraps the view tree of the mediafilenodelinearnight layout in an object whose final fields give
 * typed access to its six identified children. Both inflate overloads create the tree and hand its
 * root to bind. bind looks up each child by id in a fixed order and either builds the object or
 * throws, naming the first id it cannot find. The root is held privately and returned by getRoot,
 * and it is this root that a caller places into its own hierarchy.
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

public final class MediafilenodelinearnightBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the supplied view to LinearLayout to fill it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar LastPlayPosProgressBar;

    @NonNull
    public final ImageButton MediaImage;

    @NonNull
    public final TextView MediaName;

    @NonNull
    public final TextView MediaResolution;

    @NonNull
    public final FrameLayout StorageLinearListFrameGroup;

    @NonNull
    public final LinearLayout StorageLinearListTextGroup;

    /**
     * Private, so every instance comes from bind after all six children were found non-null.
     */
    private MediafilenodelinearnightBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar LastPlayPosProgressBar, @NonNull ImageButton MediaImage, @NonNull TextView MediaName, @NonNull TextView MediaResolution, @NonNull FrameLayout StorageLinearListFrameGroup, @NonNull LinearLayout StorageLinearListTextGroup) {
        this.rootView = rootView;
        this.LastPlayPosProgressBar = LastPlayPosProgressBar;
        this.MediaImage = MediaImage;
        this.MediaName = MediaName;
        this.MediaResolution = MediaResolution;
        this.StorageLinearListFrameGroup = StorageLinearListFrameGroup;
        this.StorageLinearListTextGroup = StorageLinearListTextGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is created without parent layout params and left detached.
     */
    @NonNull
    public static MediafilenodelinearnightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediafilenodelinearnightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false: the parent only supplies layout params, and the call
        // returns the layout root itself, which a true flag would replace with the parent.
        View root = inflater.inflate(R.layout.mediafilenodelinearnight, parent, false);
        // Because attaching happens after inflation, parent must be non-null when attachToParent
        // is true; a null parent here throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediafilenodelinearnightBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id still set.
        int id;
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

            // Reached only when all six lookups succeeded; the cast needs the layout root to be a
            // LinearLayout, otherwise it throws ClassCastException.
            return new MediafilenodelinearnightBinding((LinearLayout) rootView, LastPlayPosProgressBar,
                    MediaImage, MediaName, MediaResolution, StorageLinearListFrameGroup,
                    StorageLinearListTextGroup);
        }
        // Turns the int id into its package:type/entry resource name so the message names the
        // absent view, for example the MediaName entry, rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
