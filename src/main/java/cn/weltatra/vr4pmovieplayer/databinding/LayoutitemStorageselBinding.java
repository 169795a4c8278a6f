/*
 * Wraps the layoutitem_storagesel layout's LinearLayout root with an image button, a nested
 * LinearLayout and three text views. Lookups mix the platform button1 id with the app's own
 * itemdetailinfo and videosizetext0 to videosizetext2 ids. Inflation feeds the tree to bind, which
 * resolves the five children in field order and throws for the first missing one. A returned
 * binding therefore always holds all six views.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class LayoutitemStorageselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button1;

  /**
   * A LinearLayout found inside the root, distinct from the root field itself.
   */
  @NonNull
  public final LinearLayout itemdetailinfo;

  @NonNull
  public final TextView videosizetext0;

  @NonNull
  public final TextView videosizetext1;

  @NonNull
  public final TextView videosizetext2;

  private LayoutitemStorageselBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton button1, @NonNull LinearLayout itemdetailinfo,
      @NonNull TextView videosizetext0, @NonNull TextView videosizetext1,
      @NonNull TextView videosizetext2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.itemdetailinfo = itemdetailinfo;
    this.videosizetext0 = videosizetext0;
    this.videosizetext1 = videosizetext1;
    this.videosizetext2 = videosizetext2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutitemStorageselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root is detached and keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutitemStorageselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only lends layout params; the root is added below only when
    // attachToParent is true, never twice.
    View root = inflater.inflate(R.layout.layoutitem_storagesel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutitemStorageselBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Checks run button1, itemdetailinfo, then videosizetext0, 1 and 2, and each failure exits
    // with id naming that view. If only videosizetext1 is absent, id ends as R.id.videosizetext1
    // and videosizetext2 is never looked up.
    missingId: {
      id = android.R.id.button1;
      ImageButton button1 = rootView.findViewById(android.R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.itemdetailinfo;
      // findViewById is generic, so each lookup is typed by its variable; a view of another class
      // under this id fails with ClassCastException, not the missing-view error.
      LinearLayout itemdetailinfo = rootView.findViewById(R.id.itemdetailinfo);
      if (itemdetailinfo == null) {
        break missingId;
      }

      id = R.id.videosizetext0;
      TextView videosizetext0 = rootView.findViewById(R.id.videosizetext0);
      if (videosizetext0 == null) {
        break missingId;
      }

      id = R.id.videosizetext1;
      TextView videosizetext1 = rootView.findViewById(R.id.videosizetext1);
      if (videosizetext1 == null) {
        break missingId;
      }

      id = R.id.videosizetext2;
      TextView videosizetext2 = rootView.findViewById(R.id.videosizetext2);
      if (videosizetext2 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise the cast throws ClassCastException.
      return new LayoutitemStorageselBinding((LinearLayout) rootView, button1, itemdetailinfo,
          videosizetext0, videosizetext1, videosizetext2);
    }
    // getResourceName resolves both platform and app ids, so the message names whichever one
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
