/*
 * Binds the playing-list layout to typed final fields, so callers reach the list, the toolbar, the
 * four floating buttons and the placeholder frame and text without their own lookups. Callers
 * either inflate the layout resource, which passes the new root to bind, or hand an already
 * inflated root straight to bind. bind looks up all nine children by id and builds the instance
 * only when every one is found. Otherwise it throws an exception that names the first id that was
 * absent.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPlayingListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView PlayingListRecyView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton floatAddplaylist;

  @NonNull
  public final FloatingActionButton multiselectAllselect;

  @NonNull
  public final FloatingActionButton multiselectDelete;

  @NonNull
  public final FloatingActionButton multiselectShare;

  @NonNull
  public final FrameLayout storageinfoNoplaylist;

  @NonNull
  public final TextView storageinfoNoplaylisttext;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ActivityPlayingListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView PlayingListRecyView, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton floatAddplaylist,
      @NonNull FloatingActionButton multiselectAllselect,
      @NonNull FloatingActionButton multiselectDelete, @NonNull FloatingActionButton multiselectShare,
      @NonNull FrameLayout storageinfoNoplaylist, @NonNull TextView storageinfoNoplaylisttext,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.PlayingListRecyView = PlayingListRecyView;
    this.constraintLayout = constraintLayout;
    this.floatAddplaylist = floatAddplaylist;
    this.multiselectAllselect = multiselectAllselect;
    this.multiselectDelete = multiselectDelete;
    this.multiselectShare = multiselectShare;
    this.storageinfoNoplaylist = storageinfoNoplaylist;
    this.storageinfoNoplaylisttext = storageinfoNoplaylisttext;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent, while
    // attaching is left to the explicit addView below. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_playing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayingListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // holding the view that was not found. Lookups run in a fixed order: if both the list and the
    // toolbar are absent, the list's id is the one reported.
    missingId: {
      id = R.id.PlayingListRecyView;
      RecyclerView PlayingListRecyView = rootView.findViewById(id);
      if (PlayingListRecyView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.float_addplaylist;
      FloatingActionButton floatAddplaylist = rootView.findViewById(id);
      if (floatAddplaylist == null) {
        break missingId;
      }

      id = R.id.multiselect_allselect;
      FloatingActionButton multiselectAllselect = rootView.findViewById(id);
      if (multiselectAllselect == null) {
        break missingId;
      }

      id = R.id.multiselect_delete;
      FloatingActionButton multiselectDelete = rootView.findViewById(id);
      if (multiselectDelete == null) {
        break missingId;
      }

      id = R.id.multiselect_share;
      FloatingActionButton multiselectShare = rootView.findViewById(id);
      if (multiselectShare == null) {
        break missingId;
      }

      id = R.id.storageinfo_noplaylist;
      FrameLayout storageinfoNoplaylist = rootView.findViewById(id);
      if (storageinfoNoplaylist == null) {
        break missingId;
      }

      id = R.id.storageinfo_noplaylisttext;
      TextView storageinfoNoplaylisttext = rootView.findViewById(id);
      if (storageinfoNoplaylisttext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; a root of another type passed to bind
      // fails here with a ClassCastException.
      return new ActivityPlayingListBinding((CoordinatorLayout) rootView, PlayingListRecyView,
          constraintLayout, floatAddplaylist, multiselectAllselect, multiselectDelete,
          multiselectShare, storageinfoNoplaylist, storageinfoNoplaylisttext, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
