/*
 * Binds the activity_all_image_search layout to typed fields: a RecyclerView, a ConstraintLayout,
 * five FloatingActionButtons, a FrameLayout and a Toolbar under a CoordinatorLayout root. Callers
 * go through inflate, which builds the layout and forwards its root, or call bind directly on an
 * existing view. bind resolves each id in a fixed order and constructs the binding only when all
 * nine resolve. A missing view ends in a NullPointerException naming its id, so no partially
 * filled binding can exist.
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

public final class ActivityAllImageSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView StorageImageAllSearch;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton multiselectAddplaylist;

  @NonNull
  public final FloatingActionButton multiselectAllselect;

  @NonNull
  public final FloatingActionButton multiselectDelete;

  @NonNull
  public final FloatingActionButton multiselectImageinfo;

  @NonNull
  public final FloatingActionButton multiselectShare;

  @NonNull
  public final FrameLayout storageinfoNosearchfile;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from the end of bind, with every view already checked for null.
   */
  private ActivityAllImageSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView StorageImageAllSearch, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton multiselectAddplaylist,
      @NonNull FloatingActionButton multiselectAllselect,
      @NonNull FloatingActionButton multiselectDelete,
      @NonNull FloatingActionButton multiselectImageinfo,
      @NonNull FloatingActionButton multiselectShare,
      @NonNull FrameLayout storageinfoNosearchfile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.StorageImageAllSearch = StorageImageAllSearch;
    this.constraintLayout = constraintLayout;
    this.multiselectAddplaylist = multiselectAddplaylist;
    this.multiselectAllselect = multiselectAllselect;
    this.multiselectDelete = multiselectDelete;
    this.multiselectImageinfo = multiselectImageinfo;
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
   * Inflates with no parent and without attaching, so no LayoutParams are generated for the root
   * from a parent.
   */
  @NonNull
  public static ActivityAllImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ActivityAllImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, not parent, so bind receives
    // the layout's own top view.
    View root = inflater.inflate(R.layout.activity_all_image_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllImageSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    // Example: with multiselect_imageinfo absent, five lookups succeed, the sixth breaks out with
    // id set to R.id.multiselect_imageinfo, and the exception reports that name; the remaining
    // three ids are never looked up.
    missingId: {
      id = R.id.StorageImageAllSearch;
      RecyclerView StorageImageAllSearch = rootView.findViewById(id);
      if (StorageImageAllSearch == null) {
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

      id = R.id.multiselect_imageinfo;
      FloatingActionButton multiselectImageinfo = rootView.findViewById(id);
      if (multiselectImageinfo == null) {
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

      // The cast requires the layout root to be a CoordinatorLayout, else ClassCastException; the
      // lookups above search the root's entire subtree.
      return new ActivityAllImageSearchBinding((CoordinatorLayout) rootView, StorageImageAllSearch,
          constraintLayout, multiselectAddplaylist, multiselectAllselect, multiselectDelete,
          multiselectImageinfo, multiselectShare, storageinfoNosearchfile, toolbar);
    }
    // getResourceName gives the package:type/name string for id instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
