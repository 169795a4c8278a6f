/*
 * Binds R.layout.filenodelayout, whose root is itself the TextView, so there are no children to
 * look up: bind checks the root and casts it, and getRoot returns it.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class FilenodelayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FilenodelayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilenodelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilenodelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filenodelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilenodelayoutBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView or a subclass throws ClassCastException here.
    return new FilenodelayoutBinding((TextView) rootView);
  }
}
