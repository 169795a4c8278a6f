/*
 * Binds the imagefilenodelinear layout: a LinearLayout root with three image buttons, two text
 * views and two nested groups (a FrameLayout and a LinearLayout), all exposed as final fields. It
 * uses the same MediaImage, MediaResolution and SelectLab IDs as the grid binding but is a
 * separate type, so code handling both must use each class's own fields. Construction always
 * passes through bind, which checks the seven children in declaration order and throws on the
 * first one absent.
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

/**
 * The binding class for {@code imagefilenodelinear.xml}.
 */
public final class ImagefilenodelinearBinding implements ViewBinding {
  /**
   * Same object that bind received, typed as LinearLayout. StorageLinearListTextGroup is also a
   * LinearLayout, but it is a separate child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code @+id/MediaImage}.
   */
  @NonNull
  public final ImageButton MediaImage;

  /**
   * {@code @+id/MediaMoreOp}.
   */
  @NonNull
  public final ImageButton MediaMoreOp;

  /**
   * {@code @+id/MediaName}.
   */
  @NonNull
  public final TextView MediaName;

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

  /**
   * {@code @+id/StorageLinearListFrameGroup}.
   */
  @NonNull
  public final FrameLayout StorageLinearListFrameGroup;

  /**
   * {@code @+id/StorageLinearListTextGroup}.
   */
  @NonNull
  public final LinearLayout StorageLinearListTextGroup;

  /**
   * Private, so bind is the only place a binding is built, and each field holds a view that was
   * actually found.
   */
  private ImagefilenodelinearBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton MediaImage, @NonNull ImageButton MediaMoreOp,
      @NonNull TextView MediaName, @NonNull TextView MediaResolution,
      @NonNull ImageButton SelectLab, @NonNull FrameLayout StorageLinearListFrameGroup,
      @NonNull LinearLayout StorageLinearListTextGroup) {
    this.rootView = rootView;
    this.MediaImage = MediaImage;
    this.MediaMoreOp = MediaMoreOp;
    this.MediaName = MediaName;
    this.MediaResolution = MediaResolution;
    this.SelectLab = SelectLab;
    this.StorageLinearListFrameGroup = StorageLinearListFrameGroup;
    this.StorageLinearListTextGroup = StorageLinearListTextGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagefilenodelinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagefilenodelinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the view is added afterwards
    // with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.imagefilenodelinear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagefilenodelinearBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error message.
    int id;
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

      // The two group containers are found by ID like any leaf view, so findViewById may return
      // them from any depth under the root, not only from direct children.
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

      // The root is cast only after all seven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ImagefilenodelinearBinding((LinearLayout) rootView, MediaImage, MediaMoreOp,
          MediaName, MediaResolution, SelectLab, StorageLinearListFrameGroup,
          StorageLinearListTextGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
