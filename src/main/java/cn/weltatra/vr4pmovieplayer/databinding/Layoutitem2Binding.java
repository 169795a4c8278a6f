/*
 * Binds layoutitem2, a LinearLayout root with two text views carrying the framework IDs
 * android.R.id.text1 and android.R.id.text2. bind finds both and then casts the root. A missing
 * one aborts with NullPointerException.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * The binding class for {@code layoutitem2.xml}.
 */
public final class Layoutitem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code @android:id/text1}.
   */
  @NonNull
  public final TextView text1;

  /**
   * {@code @android:id/text2}.
   */
  @NonNull
  public final TextView text2;

  private Layoutitem2Binding(@NonNull LinearLayout rootView, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layoutitem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layoutitem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layoutitem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layoutitem2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error message.
    int id;
    missingId: {
      // Framework IDs come from android.R, not the app's R, so the layout must declare
      // @android:id/text1; an app ID named text1 would not match.
      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Only reached with both views present. text1 is checked first, so if both are missing the
      // message names text1.
      return new Layoutitem2Binding((LinearLayout) rootView, text1, text2);
    }
    // For these framework IDs getResourceName yields names such as android:id/text2, so the
    // message shows the android package instead of the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
