/*
 * Holds the ConstraintLayout root of the content_local_webdav_net_list layout and returns it from
 * getRoot. The layout's children are not looked up, so bind only checks for null and casts. The
 * inflate overloads inflate the layout and then call bind.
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

/**
 * @noinspection ALL
 */
public final class ContentLocalWebdavNetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentLocalWebdavNetListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLocalWebdavNetListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocalWebdavNetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the addView below attaches the root and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.content_local_webdav_net_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLocalWebdavNetListBinding bind(@NonNull View rootView) {
    // Fails immediately on null with the argument name, since the annotation is not enforced at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ContentLocalWebdavNetListBinding((ConstraintLayout) rootView);
  }
}
