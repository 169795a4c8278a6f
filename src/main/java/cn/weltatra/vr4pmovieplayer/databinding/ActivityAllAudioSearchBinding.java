/*
 * Gives typed access to the views of the activity_all_audio_search layout: a RecyclerView, a
 * ConstraintLayout, five FloatingActionButtons, a FrameLayout and a Toolbar, all under a
 * CoordinatorLayout root. An instance comes only from inflate or bind. Both inflate overloads
 * build the layout and hand its root to bind, which finds every child by id and only then calls
 * the private constructor. Because bind throws instead of returning when any id is absent, every
 * field of a returned binding is non-null. The fields are final, so they never change after
 * construction.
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

public final class ActivityAllAudioSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView StorageAudioAllSearch;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton multiselectAddplaylist;

  @NonNull
  public final FloatingActionButton multiselectAllselect;

  @NonNull
  public final FloatingActionButton multiselectDelete;

  @NonNull
  public final FloatingActionButton multiselectPlay;

  @NonNull
  public final FloatingActionButton multiselectShare;

  @NonNull
  public final FrameLayout storageinfoNosearchfile;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after all nine lookups succeeded, so each argument is non-null.
   */
  private ActivityAllAudioSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView StorageAudioAllSearch, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton multiselectAddplaylist,
      @NonNull FloatingActionButton multiselectAllselect,
      @NonNull FloatingActionButton multiselectDelete,
      @NonNull FloatingActionButton multiselectPlay,
      @NonNull FloatingActionButton multiselectShare,
      @NonNull FrameLayout storageinfoNosearchfile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.StorageAudioAllSearch = StorageAudioAllSearch;
    this.constraintLayout = constraintLayout;
    this.multiselectAddplaylist = multiselectAddplaylist;
    this.multiselectAllselect = multiselectAllselect;
    this.multiselectDelete = multiselectDelete;
    this.multiselectPlay = multiselectPlay;
    this.multiselectShare = multiselectShare;
    this.storageinfoNosearchfile = storageinfoNosearchfile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivityAllAudioSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException;
   * with false, parent is passed to the inflater but the result is not added to it.
   */
  @NonNull
  public static ActivityAllAudioSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent, which is
    // the view bind expects; attaching happens just below instead.
    View root = inflater.inflate(R.layout.activity_all_audio_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllAudioSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    // Example: if multiselect_delete were absent, the first four lookups succeed, id holds
    // R.id.multiselect_delete at the break, and the thrown message names that resource.
    missingId: {
      id = R.id.StorageAudioAllSearch;
      RecyclerView StorageAudioAllSearch = rootView.findViewById(id);
      if (StorageAudioAllSearch == null) {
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

      id = R.id.storageinfo_nosearchfile;
      FrameLayout storageinfoNosearchfile = rootView.findViewById(id);
      if (storageinfoNosearchfile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the views may sit at any depth; this cast
      // throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityAllAudioSearchBinding((CoordinatorLayout) rootView, StorageAudioAllSearch,
          constraintLayout, multiselectAddplaylist, multiselectAllselect, multiselectDelete,
          multiselectPlay, multiselectShare, storageinfoNosearchfile, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
