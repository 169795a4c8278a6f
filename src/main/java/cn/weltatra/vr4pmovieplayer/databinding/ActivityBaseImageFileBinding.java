/*
 * Holds the root ConstraintLayout of activity_base_image_file and nothing else; inflate creates
 * the view tree and passes it to bind, which only null-checks and casts it.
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

public final class ActivityBaseImageFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBaseImageFileBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseImageFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseImageFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_image_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseImageFileBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since no findViewById call here would fail on it first; the
    // message is the parameter name, not a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top element must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityBaseImageFileBinding((ConstraintLayout) rootView);
  }
}
