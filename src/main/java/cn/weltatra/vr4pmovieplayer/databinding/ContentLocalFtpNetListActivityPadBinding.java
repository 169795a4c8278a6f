/*
 * Wraps the content_local_ftp_net_list_activity_pad layout, whose root is a ConstraintLayout. No
 * child views are looked up, so the binding exposes only the root through getRoot. The inflate
 * methods build the tree and pass it to bind, which checks for null and casts.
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
public final class ContentLocalFtpNetListActivityPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentLocalFtpNetListActivityPadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLocalFtpNetListActivityPadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocalFtpNetListActivityPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.content_local_ftp_net_list_activity_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLocalFtpNetListActivityPadBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument would otherwise fail later and less
    // clearly; this throws with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ContentLocalFtpNetListActivityPadBinding((ConstraintLayout) rootView);
  }
}
