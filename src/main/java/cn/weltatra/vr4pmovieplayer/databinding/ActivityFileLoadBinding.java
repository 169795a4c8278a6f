/*
 * Wraps the root of the activity_file_load layout as a FrameLayout and hands it back through
 * getRoot. Both inflate overloads end in bind, which looks up no child views, so it only checks
 * the view for null and casts it.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class ActivityFileLoadBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityFileLoadBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root, not parent, while parent still
    // supplies layout params; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileLoadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new ActivityFileLoadBinding((FrameLayout) rootView);
  }
}
