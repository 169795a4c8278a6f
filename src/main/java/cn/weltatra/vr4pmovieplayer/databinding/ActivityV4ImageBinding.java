/*
 * Wraps the root of R.layout.activity_v4_image and exposes no child views. Both inflate overloads
 * end in bind, which casts the given view to ConstraintLayout without any lookups.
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

public final class ActivityV4ImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityV4ImageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV4ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV4ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_v4_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV4ImageBinding bind(@NonNull View rootView) {
    // No findViewById call runs here, and casting null succeeds silently, so this explicit check
    // is the only thing rejecting a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityV4ImageBinding((ConstraintLayout) rootView);
  }
}
