/*
 * Binds the content_local_ftp_net_list layout by holding its ConstraintLayout root, returned by
 * getRoot. No child views are resolved, so bind only rejects null and casts. Either inflate
 * overload inflates the layout and then calls bind.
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
public final class ContentLocalFtpNetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentLocalFtpNetListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLocalFtpNetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocalFtpNetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the addView below attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_local_ftp_net_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLocalFtpNetListBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null; this makes the failure immediate and names the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than ConstraintLayout throws ClassCastException.
    return new ContentLocalFtpNetListBinding((ConstraintLayout) rootView);
  }
}
