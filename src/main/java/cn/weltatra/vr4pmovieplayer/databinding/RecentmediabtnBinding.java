/*
 * Binds a layout whose FrameLayout root holds a creation-date text, an ImageButton and a name
 * text. A caller either inflates through inflate or hands an existing root to bind. The caller
 * then reads the three children from public final fields.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * The type Recentmediabtn binding.
 */
public final class RecentmediabtnBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, the concrete class that getRoot returns; bind's cast fails for any other
   * root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView CreateDate;

  @NonNull
  public final ImageButton MediaImage;

  @NonNull
  public final TextView MediaName;

  private RecentmediabtnBinding(@NonNull FrameLayout rootView, @NonNull TextView CreateDate,
      @NonNull ImageButton MediaImage, @NonNull TextView MediaName) {
    this.rootView = rootView;
    this.CreateDate = CreateDate;
    this.MediaImage = MediaImage;
    this.MediaName = MediaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentmediabtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentmediabtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recentmediabtn, parent, false);
    // Attaching happens after inflation through addView, which places the root at the end of
    // parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentmediabtnBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below instead of
    // repeating the throw three times.
    missingId: {
      id = R.id.CreateDate;
      TextView CreateDate = rootView.findViewById(R.id.CreateDate);
      if (CreateDate == null) {
        break missingId;
      }

      id = R.id.MediaImage;
      ImageButton MediaImage = rootView.findViewById(R.id.MediaImage);
      if (MediaImage == null) {
        break missingId;
      }

      id = R.id.MediaName;
      TextView MediaName = rootView.findViewById(R.id.MediaName);
      if (MediaName == null) {
        break missingId;
      }

      return new RecentmediabtnBinding((FrameLayout) rootView, CreateDate, MediaImage, MediaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers never receive a
    // binding with a missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
