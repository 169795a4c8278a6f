/*
 * Binds the videosizelayout resource, a root LinearLayout with a heading TextView and a ListView
 * held as sortTypeSelList. inflate creates the tree and passes it to bind, which finds both
 * children and returns the binding, or throws NullPointerException naming the first missing ID.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class VideosizelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final ListView sortTypeSelList;

  private VideosizelayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView DialogHead,
      @NonNull ListView sortTypeSelList) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.sortTypeSelList = sortTypeSelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosizelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosizelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; the attach below is separate and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.videosizelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosizelayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.sortTypeSelList;
      // A view under this ID that is not a ListView throws ClassCastException instead of taking
      // the missing-ID path.
      ListView sortTypeSelList = rootView.findViewById(id);
      if (sortTypeSelList == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other type throws ClassCastException after
      // both lookups pass.
      return new VideosizelayoutBinding((LinearLayout) rootView, DialogHead, sortTypeSelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
