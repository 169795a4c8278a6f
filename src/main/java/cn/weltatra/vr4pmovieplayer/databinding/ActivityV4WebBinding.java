/*
 * Gives typed access to the toolbar, WebView and heading TextView of the activity_v4_web layout.
 * inflate builds the view tree from that layout and passes its root to bind. bind finds the three
 * views by id, fails on the first missing one, and wraps them with the root.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class ActivityV4WebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView v4webcontent;

  @NonNull
  public final TextView v4webhead;

  /**
   * Private and reached only from bind, after all three lookups have succeeded.
   */
  private ActivityV4WebBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull WebView v4webcontent, @NonNull TextView v4webhead) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.v4webcontent = v4webcontent;
    this.v4webhead = v4webhead;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV4WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV4WebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so bind receives the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_v4_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV4WebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order matters only for the error report. If both v4webcontent and v4webhead are
    // missing, id is R.id.v4webcontent when the break happens, so only that view is named.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v4webcontent;
      WebView v4webcontent = rootView.findViewById(id);
      if (v4webcontent == null) {
        break missingId;
      }

      id = R.id.v4webhead;
      TextView v4webhead = rootView.findViewById(id);
      if (v4webhead == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivityV4WebBinding((CoordinatorLayout) rootView, toolbar, v4webcontent,
          v4webhead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
