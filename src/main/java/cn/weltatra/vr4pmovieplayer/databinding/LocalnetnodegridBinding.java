/*
 * Binds a layout whose FrameLayout root holds one ImageButton and two TextViews. The inflate
 * overloads build the tree from R.layout.localnetnodegrid and pass its root to bind. bind looks up
 * the three children in order and builds the binding only when all exist; otherwise it throws,
 * naming the first absent id. Each instance holds references to one inflated tree, so a caller
 * needs a separate binding per inflated copy.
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

public final class LocalnetnodegridBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton MediaImage;

    @NonNull
    public final TextView MediaName;

    @NonNull
    public final TextView MediaResolution;

    private LocalnetnodegridBinding(@NonNull FrameLayout rootView, @NonNull ImageButton MediaImage,
                                    @NonNull TextView MediaName, @NonNull TextView MediaResolution) {
        this.rootView = rootView;
        this.MediaImage = MediaImage;
        this.MediaName = MediaName;
        this.MediaResolution = MediaResolution;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalnetnodegridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalnetnodegridBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only provides layout params, and
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.localnetnodegrid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalnetnodegridBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The checks run MediaImage, MediaName, MediaResolution. If MediaName and MediaResolution
        // are both missing, the exception names MediaName. R.id values are shared by every layout
        // that declares the same name, so any root containing these three ids passes the lookups.
        missingId: {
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

            // Requires a FrameLayout root; any other root type throws ClassCastException after all
            // children are found.
            return new LocalnetnodegridBinding((FrameLayout) rootView, MediaImage, MediaName,
                    MediaResolution);
        }
        // Reached only by a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
