/*
 * Wraps the content_local_webdav_net_list_activity_pad layout around its ConstraintLayout root and
 * returns that root from getRoot. Because no child views are looked up, bind does nothing beyond a
 * null check and a cast. The inflate methods inflate the layout and pass its root to bind.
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
public final class ContentLocalWebdavNetListActivityPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentLocalWebdavNetListActivityPadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLocalWebdavNetListActivityPadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attach: the root is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocalWebdavNetListActivityPadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the addView below is the only attach step, and
    // it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.content_local_webdav_net_list_activity_pad, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLocalWebdavNetListActivityPadBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this guard makes a null argument fail
    // at once with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class than ConstraintLayout throws ClassCastException here.
    return new ContentLocalWebdavNetListActivityPadBinding((ConstraintLayout) rootView);
  }
}
