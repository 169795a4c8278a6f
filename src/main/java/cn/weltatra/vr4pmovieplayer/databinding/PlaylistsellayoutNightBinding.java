/*
 * Binds the view tree of R.layout.playlistsellayout_night to an object exposing its single
 * ListView. It uses the same id, playListSelListV, as PlaylistsellayoutBinding, so code can read
 * the list from either binding the same way. The root must be a LinearLayout, and a missing list
 * throws a NullPointerException that names the id.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class PlaylistsellayoutNightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView playListSelListV;

  private PlaylistsellayoutNightBinding(@NonNull LinearLayout rootView,
      @NonNull ListView playListSelListV) {
    this.rootView = rootView;
    this.playListSelListV = playListSelListV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistsellayoutNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistsellayoutNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from PlaylistsellayoutBinding. attachToRoot stays false so
    // that bind gets the inflated root, not parent.
    View root = inflater.inflate(R.layout.playlistsellayout_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistsellayoutNightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.playListSelListV;
      ListView playListSelListV = rootView.findViewById(id);
      if (playListSelListV == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root of another type that has the list throws
      // ClassCastException rather than the NullPointerException below.
      return new PlaylistsellayoutNightBinding((LinearLayout) rootView, playListSelListV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
