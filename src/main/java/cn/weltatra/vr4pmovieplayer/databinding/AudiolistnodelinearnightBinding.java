/*
 * Binds the audiolistnodelinearnight layout with the same fields, types and lookup order as the
 * audiolistnodelinear binding, but inflates its own resource. The two layouts therefore need the
 * same ids and compatible view types for both bindings to succeed. inflate hands the root to bind.
 * bind either returns all four views plus the root or throws NullPointerException naming the first
 * missing id.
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

public final class AudiolistnodelinearnightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton MediaImage;

  @NonNull
  public final TextView MediaName;

  @NonNull
  public final TextView MediaResolution;

  @NonNull
  public final LinearLayout StorageLinearListTextGroup;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private AudiolistnodelinearnightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton MediaImage, @NonNull TextView MediaName,
      @NonNull TextView MediaResolution, @NonNull LinearLayout StorageLinearListTextGroup) {
    this.rootView = rootView;
    this.MediaImage = MediaImage;
    this.MediaName = MediaName;
    this.MediaResolution = MediaResolution;
    this.StorageLinearListTextGroup = StorageLinearListTextGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiolistnodelinearnightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiolistnodelinearnightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; any attaching
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.audiolistnodelinearnight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiolistnodelinearnightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so the failure path after the block can name the view that
      // failed.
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
      // Found as a LinearLayout; findViewById also checks rootView itself, so the root would match
      // if it carried this id.
      LinearLayout StorageLinearListTextGroup = rootView.findViewById(id);
      if (StorageLinearListTextGroup == null) {
        break missingId;
      }

      return new AudiolistnodelinearnightBinding((LinearLayout) rootView, MediaImage, MediaName,
          MediaResolution, StorageLinearListTextGroup);
    }
    // If StorageLinearListTextGroup alone is absent, the three earlier lookups succeed and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
