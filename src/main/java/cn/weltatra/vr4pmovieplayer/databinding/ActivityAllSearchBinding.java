/*
 * Gives typed access to the ten child views of the activity_all_search layout: a RecyclerView, a
 * ConstraintLayout, six FloatingActionButtons, a FrameLayout and a Toolbar, inside a
 * CoordinatorLayout root. Both inflate overloads create the view tree and delegate to bind, the
 * only caller of the private constructor. bind checks ids in field order and constructs the
 * binding only after the last one, toolbar, is found. As a result, a binding returned to a caller
 * has every field non-null and fixed.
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

public final class ActivityAllSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView StorageDirectoryAllSearch;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton multiselectAddplaylist;

  /**
   * An extra required button beside the five in the audio search binding, so a layout without it
   * fails in bind.
   */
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
  public final FrameLayout storageinfoNosearchfile;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Invoked only by bind once all ten lookups returned non-null views.
   */
  private ActivityAllSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView StorageDirectoryAllSearch, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton multiselectAddplaylist,
      @NonNull FloatingActionButton multiselectAddprivate,
      @NonNull FloatingActionButton multiselectAllselect,
      @NonNull FloatingActionButton multiselectDelete,
      @NonNull FloatingActionButton multiselectPlay,
      @NonNull FloatingActionButton multiselectShare,
      @NonNull FrameLayout storageinfoNosearchfile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.StorageDirectoryAllSearch = StorageDirectoryAllSearch;
    this.constraintLayout = constraintLayout;
    this.multiselectAddplaylist = multiselectAddplaylist;
    this.multiselectAddprivate = multiselectAddprivate;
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
   * Same as passing a null parent and false, so the root stays unattached.
   */
  @NonNull
  public static ActivityAllSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires parent to be non-null, since addView is then called on it.
   */
  @NonNull
  public static ActivityAllSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root; attaching, when
    // asked, is done just after by addView.
    View root = inflater.inflate(R.layout.activity_all_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    // Example: if only toolbar is missing, nine lookups succeed, the tenth breaks out with id
    // equal to R.id.toolbar, and the exception names it; the binding is never constructed.
    missingId: {
      id = R.id.StorageDirectoryAllSearch;
      RecyclerView StorageDirectoryAllSearch = rootView.findViewById(id);
      if (StorageDirectoryAllSearch == null) {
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

      // ClassCastException is thrown here if the root of the layout is not a CoordinatorLayout;
      // findViewById above also matches views nested at any depth.
      return new ActivityAllSearchBinding((CoordinatorLayout) rootView, StorageDirectoryAllSearch,
          constraintLayout, multiselectAddplaylist, multiselectAddprivate, multiselectAllselect,
          multiselectDelete, multiselectPlay, multiselectShare, storageinfoNosearchfile, toolbar);
    }
    // The id is turned into its package:type/name resource name so the error shows a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
