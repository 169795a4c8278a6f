/*
 * Binds the content_v4_image_user layout, whose binding exposes only its root ConstraintLayout,
 * through the same inflate-then-bind path as ContentMainBinding.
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

public final class ContentV4ImageUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentV4ImageUserBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentV4ImageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentV4ImageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_v4_image_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentV4ImageUserBinding bind(@NonNull View rootView) {
    // Explicit check, because no child lookup follows that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no lookups, so any ConstraintLayout is accepted; another root class fails this
    // cast with ClassCastException.
    return new ContentV4ImageUserBinding((ConstraintLayout) rootView);
  }
}
