/*
 * Binds the storagesellayout resource, a root LinearLayout with a heading TextView and a ListView
 * kept in sortTypeSelList. inflate builds the tree and passes it to bind, which looks up both
 * children and throws a NullPointerException naming the first one it cannot find.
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

public final class StoragesellayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final ListView sortTypeSelList;

  private StoragesellayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView DialogHead,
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
  public static StoragesellayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's own
    // layout attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoragesellayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; the attach
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.storagesellayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoragesellayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.sortTypeSelList;
      // A view under this ID that is not a ListView throws ClassCastException here rather than
      // reaching the missing-ID exception.
      ListView sortTypeSelList = rootView.findViewById(id);
      if (sortTypeSelList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new StoragesellayoutBinding((LinearLayout) rootView, DialogHead, sortTypeSelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
