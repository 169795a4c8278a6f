/*
 * Wraps the root of R.layout.activity_v4_port_image, a layout with no child views in its binding.
 * Both inflate overloads delegate to bind, which only verifies the root is non-null and casts it
 * to ConstraintLayout.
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

public final class ActivityV4PortImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityV4PortImageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV4PortImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV4PortImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the result is the layout root even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.activity_v4_port_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV4PortImageBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check stops a binding with a null root from being
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityV4PortImageBinding((ConstraintLayout) rootView);
  }
}
