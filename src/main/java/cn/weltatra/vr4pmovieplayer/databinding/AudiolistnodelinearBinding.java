/*
 * Binds the audiolistnodelinear layout. inflate creates the view tree from that resource and
 * passes its root to bind. bind finds an ImageButton, two TextViews and a LinearLayout by id and
 * stores them, with the root, in final fields. If an id is missing, bind throws instead of
 * returning a binding.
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

public final class AudiolistnodelinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found as an ImageButton, so the view with this id must be an ImageButton or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton MediaImage;

  @NonNull
  public final TextView MediaName;

  @NonNull
  public final TextView MediaResolution;

  @NonNull
  public final LinearLayout StorageLinearListTextGroup;

  private AudiolistnodelinearBinding(@NonNull LinearLayout rootView,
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
  public static AudiolistnodelinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiolistnodelinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root and not parent; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.audiolistnodelinear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiolistnodelinearBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in constructor order, and the first absent id stops the ones after it.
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

      // The cast requires the layout's root element to be a LinearLayout.
      return new AudiolistnodelinearBinding((LinearLayout) rootView, MediaImage, MediaName,
          MediaResolution, StorageLinearListTextGroup);
    }
    // For example, if MediaName is absent, id still holds R.id.MediaName, so its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
