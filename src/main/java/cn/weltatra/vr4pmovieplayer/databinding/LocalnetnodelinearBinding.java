/*
 * Binds a layout whose LinearLayout root holds an ImageButton, two TextViews and a LinearLayout
 * group. Both inflate overloads inflate R.layout.localnetnodelinear and pass the root to bind.
 * bind finds the four children in order and throws for the first missing one, so a returned
 * binding always has all fields set. Fields are final references into one view tree and carry no
 * other state.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class LocalnetnodelinearBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton MediaImage;

    @NonNull
    public final TextView MediaName;

    @NonNull
    public final TextView MediaResolution;

    /**
     * The text group container is bound too, so its children can be handled together.
     */
    @NonNull
    public final LinearLayout StorageLinearListTextGroup;

    private LocalnetnodelinearBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageButton MediaImage, @NonNull TextView MediaName,
                                      @NonNull TextView MediaResolution,
                                      @NonNull LinearLayout StorageLinearListTextGroup) {
        this.rootView = rootView;
        this.MediaImage = MediaImage;
        this.MediaName = MediaName;
        this.MediaResolution = MediaResolution;
        this.StorageLinearListTextGroup = StorageLinearListTextGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root given to bind, typed as LinearLayout.
        return rootView;
    }

    @NonNull
    public static LocalnetnodelinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalnetnodelinearBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater does not attach; parent, when given, only supplies layout
        // params.
        View root = inflater.inflate(R.layout.localnetnodelinear, parent, false);
        // attachToParent true with a null parent throws in addView, and the view is added before
        // bind can fail.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalnetnodelinearBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run MediaImage, MediaName, MediaResolution, StorageLinearListTextGroup. Because
        // ids are matched by value, a root from another layout that has these four ids and a
        // LinearLayout root also binds.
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

            id = R.id.StorageLinearListTextGroup;
            LinearLayout StorageLinearListTextGroup = rootView.findViewById(id);
            if (StorageLinearListTextGroup == null) {
                break missingId;
            }

            // A root other than a LinearLayout throws ClassCastException at this cast.
            return new LocalnetnodelinearBinding((LinearLayout) rootView, MediaImage, MediaName,
                    MediaResolution, StorageLinearListTextGroup);
        }
        // Only a break reaches this line, with id naming the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
