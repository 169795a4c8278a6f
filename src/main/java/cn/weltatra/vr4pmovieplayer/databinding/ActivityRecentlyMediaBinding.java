/*
 * Binds the recently-media layout to typed fields: its RecyclerView, toolbar, six multi-select
 * floating buttons and a FrameLayout placeholder. inflate loads the layout resource and delegates
 * to bind, which can also be called on a root the caller inflated. bind finds all ten children by
 * id before building the instance, and throws with the resource name of the first missing one. A
 * layout that lacks a view this class expects therefore fails at bind time, not as a later null
 * dereference in the activity.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityRecentlyMediaBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot for use as the activity's content view or
   * for adding to a container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView StorageDirectoryRecent;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton multiselectAddplaylist;

  @NonNull
  public final FloatingActionButton multiselectAddprivate;

  @NonNull
  public final FloatingActionButton multiselectAllselect;

  @NonNull
  public final FloatingActionButton multiselectDelete;

  @NonNull
  public final FloatingActionButton multiselectPlay;

  @NonNull
  public final FloatingActionButton multiselectShare;

  @NonNull
  public final FrameLayout recentActivityRecentmediaNofile;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is bind, after every child has been found.
   */
  private ActivityRecentlyMediaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView StorageDirectoryRecent, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton multiselectAddplaylist,
      @NonNull FloatingActionButton multiselectAddprivate,
      @NonNull FloatingActionButton multiselectAllselect,
      @NonNull FloatingActionButton multiselectDelete, @NonNull FloatingActionButton multiselectPlay,
      @NonNull FloatingActionButton multiselectShare,
      @NonNull FrameLayout recentActivityRecentmediaNofile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.StorageDirectoryRecent = StorageDirectoryRecent;
    this.constraintLayout = constraintLayout;
    this.multiselectAddplaylist = multiselectAddplaylist;
    this.multiselectAddprivate = multiselectAddprivate;
    this.multiselectAllselect = multiselectAllselect;
    this.multiselectDelete = multiselectDelete;
    this.multiselectPlay = multiselectPlay;
    this.multiselectShare = multiselectShare;
    this.recentActivityRecentmediaNofile = recentActivityRecentmediaNofile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentlyMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentlyMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching is wanted, so the parent only shapes the
    // layout params. The explicit addView then attaches the root, and it fails if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.activity_recently_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentlyMediaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the id of the view that was
    // missing. Lookups run in field order: if multiselect_play and toolbar were both absent,
    // multiselect_play is the one reported.
    missingId: {
      id = R.id.StorageDirectoryRecent;
      RecyclerView StorageDirectoryRecent = rootView.findViewById(id);
      if (StorageDirectoryRecent == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.multiselect_addplaylist;
      FloatingActionButton multiselectAddplaylist = rootView.findViewById(id);
      if (multiselectAddplaylist == null) {
        break missingId;
      }

      id = R.id.multiselect_addprivate;
      FloatingActionButton multiselectAddprivate = rootView.findViewById(id);
      if (multiselectAddprivate == null) {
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

      id = R.id.multiselect_play;
      FloatingActionButton multiselectPlay = rootView.findViewById(id);
      if (multiselectPlay == null) {
        break missingId;
      }

      id = R.id.multiselect_share;
      FloatingActionButton multiselectShare = rootView.findViewById(id);
      if (multiselectShare == null) {
        break missingId;
      }

      id = R.id.recent_activity_recentmedia_nofile;
      FrameLayout recentActivityRecentmediaNofile = rootView.findViewById(id);
      if (recentActivityRecentmediaNofile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the layout's root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivityRecentlyMediaBinding((CoordinatorLayout) rootView, StorageDirectoryRecent,
          constraintLayout, multiselectAddplaylist, multiselectAddprivate, multiselectAllselect,
          multiselectDelete, multiselectPlay, multiselectShare, recentActivityRecentmediaNofile,
          toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so the NullPointerException
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
