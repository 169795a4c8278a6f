/*
 * Binds the imagefilenodegrid layout: a FrameLayout root with two image buttons and a text view,
 * resolved once by bind and kept as final fields. The inflate methods create the tree, optionally
 * add it to a parent and pass it to bind. bind throws NullPointerException naming the first absent
 * ID instead of returning a partial binding.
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

/**
 * The binding class for {@code imagefilenodegrid.xml}.
 */
public final class ImagefilenodegridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * {@code @+id/MediaImage}.
   */
  @NonNull
  public final ImageButton MediaImage;

  /**
   * {@code @+id/MediaResolution}.
   */
  @NonNull
  public final TextView MediaResolution;

  /**
   * {@code @+id/SelectLab}.
   */
  @NonNull
  public final ImageButton SelectLab;

  private ImagefilenodegridBinding(@NonNull FrameLayout rootView, @NonNull ImageButton MediaImage,
      @NonNull TextView MediaResolution, @NonNull ImageButton SelectLab) {
    this.rootView = rootView;
    this.MediaImage = MediaImage;
    this.MediaResolution = MediaResolution;
    this.SelectLab = SelectLab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagefilenodegridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagefilenodegridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters for the FrameLayout root.
    // Attachment is done by addView only when attachToParent is true, and that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.imagefilenodegrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagefilenodegridBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error message.
    int id;
    missingId: {
      // MediaImage and SelectLab are both ImageButton, so the type alone does not tell them apart;
      // only the ID does. The order here decides which ID the message reports when several are
      // absent.
      id = R.id.MediaImage;
      ImageButton MediaImage = rootView.findViewById(id);
      if (MediaImage == null) {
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

      return new ImagefilenodegridBinding((FrameLayout) rootView, MediaImage, MediaResolution,
          SelectLab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
