/*
 * Binds one row of R.layout.equalizeritem: a top text, a VerticalSeekBar and a bottom text under a
 * LinearLayout root. inflate builds the tree and bind looks up the three children, throwing on the
 * first one that is missing.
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
import cn.weltatra.vr4pmovieplayer.VerticalSeekBar;

public final class EqualizeritemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Equilizer00BottomText;

  /**
   * VerticalSeekBar comes from this app's own package; the view with this id must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalSeekBar Equilizer00SeekBar;

  @NonNull
  public final TextView Equilizer00TopText;

  private EqualizeritemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView Equilizer00BottomText, @NonNull VerticalSeekBar Equilizer00SeekBar,
      @NonNull TextView Equilizer00TopText) {
    this.rootView = rootView;
    this.Equilizer00BottomText = Equilizer00BottomText;
    this.Equilizer00SeekBar = Equilizer00SeekBar;
    this.Equilizer00TopText = Equilizer00TopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqualizeritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqualizeritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.equalizeritem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqualizeritemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // If Equilizer00BottomText exists but Equilizer00SeekBar does not, the break leaves id equal
    // to R.id.Equilizer00SeekBar, the error names that view, and Equilizer00TopText is never
    // looked up.
    missingId: {
      id = R.id.Equilizer00BottomText;
      TextView Equilizer00BottomText = rootView.findViewById(id);
      if (Equilizer00BottomText == null) {
        break missingId;
      }

      id = R.id.Equilizer00SeekBar;
      VerticalSeekBar Equilizer00SeekBar = rootView.findViewById(id);
      if (Equilizer00SeekBar == null) {
        break missingId;
      }

      id = R.id.Equilizer00TopText;
      TextView Equilizer00TopText = rootView.findViewById(id);
      if (Equilizer00TopText == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all three children are found.
      return new EqualizeritemBinding((LinearLayout) rootView, Equilizer00BottomText,
          Equilizer00SeekBar, Equilizer00TopText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
