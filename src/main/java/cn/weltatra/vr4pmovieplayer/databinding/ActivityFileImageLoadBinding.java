/*
 * Wraps the root of the activity_file_image_load layout as a ConstraintLayout and hands it back
 * through getRoot. Both inflate overloads end in bind, which looks up no child views, so it only
 * checks the view for null and casts it.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class ActivityFileImageLoadBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityFileImageLoadBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileImageLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileImageLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent, while parent still supplies
    // its layout params; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_file_image_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileImageLoadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityFileImageLoadBinding((ConstraintLayout) rootView);
  }
}
