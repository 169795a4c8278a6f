/*
 * Wraps the root of R.layout.activity_v4_image_lock with no child view references. Each inflate
 * path funnels into bind, which only checks for null and casts the view to ConstraintLayout.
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

public final class ActivityV4ImageLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityV4ImageLockBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV4ImageLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV4ImageLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation, so the returned view is the layout root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_v4_image_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV4ImageLockBinding bind(@NonNull View rootView) {
    // Casting null would pass without error, so a null root is caught explicitly here before the
    // binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityV4ImageLockBinding((ConstraintLayout) rootView);
  }
}
