/*
 * Builds the activity_browse_image view tree and binds seventeen of its views, four of them
 * RecyclerViews, to typed final fields. inflate creates the tree and hands its root to bind, which
 * looks up each id in a fixed order and then calls the private constructor. If any lookup returns
 * null, no binding is created; bind throws a NullPointerException naming the first absent id.
 * getRoot returns the CoordinatorLayout at the top of the tree.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * It holds nothing but references found under a single root, all final, so an instance describes
 * that tree for as long as it is kept.
 */
public final class ActivityBrowseImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * One of the four RecyclerViews; the capitalised name matches its id R.id.StorageImageAlbum
   * unchanged.
   */
  @NonNull
  public final RecyclerView StorageImageAlbum;

  @NonNull
  public final RecyclerView StorageImageAll;

  @NonNull
  public final RecyclerView StorageImageFolder;

  @NonNull
  public final RecyclerView StorageImageRecent;

  @NonNull
  public final TextView browseImageHeadText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton floatAddplaylist;

  @NonNull
  public final FloatingActionButton multiselectAddplaylist;

  @NonNull
  public final FloatingActionButton multiselectAllselect;

  @NonNull
  public final FloatingActionButton multiselectDelete;

  /**
   * Bound through R.id.multiselect_imageinfo, an id that the audio and encrypt bindings do not
   * look up.
   */
  @NonNull
  public final FloatingActionButton multiselectImageinfo;

  @NonNull
  public final FloatingActionButton multiselectShare;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final FrameLayout storageinfoNoimage;

  @NonNull
  public final ImageView storageinfoNoimageIcon;

  @NonNull
  public final TextView storageinfoNoimageText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind with all arguments already checked for null. The
   * six FloatingActionButton parameters are interchangeable by type, so the argument order at the
   * call in bind must follow this list.
   */
  private ActivityBrowseImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView StorageImageAlbum, @NonNull RecyclerView StorageImageAll,
      @NonNull RecyclerView StorageImageFolder, @NonNull RecyclerView StorageImageRecent,
      @NonNull TextView browseImageHeadText, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton floatAddplaylist,
      @NonNull FloatingActionButton multiselectAddplaylist,
      @NonNull FloatingActionButton multiselectAllselect,
      @NonNull FloatingActionButton multiselectDelete,
      @NonNull FloatingActionButton multiselectImageinfo,
      @NonNull FloatingActionButton multiselectShare, @NonNull BottomNavigationView navView,
      @NonNull FrameLayout storageinfoNoimage, @NonNull ImageView storageinfoNoimageIcon,
      @NonNull TextView storageinfoNoimageText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.StorageImageAlbum = StorageImageAlbum;
    this.StorageImageAll = StorageImageAll;
    this.StorageImageFolder = StorageImageFolder;
    this.StorageImageRecent = StorageImageRecent;
    this.browseImageHeadText = browseImageHeadText;
    this.constraintLayout = constraintLayout;
    this.floatAddplaylist = floatAddplaylist;
    this.multiselectAddplaylist = multiselectAddplaylist;
    this.multiselectAllselect = multiselectAllselect;
    this.multiselectDelete = multiselectDelete;
    this.multiselectImageinfo = multiselectImageinfo;
    this.multiselectShare = multiselectShare;
    this.navView = navView;
    this.storageinfoNoimage = storageinfoNoimage;
    this.storageinfoNoimageIcon = storageinfoNoimageIcon;
    this.storageinfoNoimageText = storageinfoNoimageText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the returned View as the layout root, which bind needs; attaching is done
    // separately below. A non-null parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_browse_image, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Any absent view makes this throw after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order, so the first absent id in that order is the one reported.
    missingId: {
      id = R.id.StorageImageAlbum;
      // The lookup covers rootView and all its descendants; a view of another class under this id
      // throws ClassCastException at this assignment.
      RecyclerView StorageImageAlbum = rootView.findViewById(id);
      if (StorageImageAlbum == null) {
        break missingId;
      }

      id = R.id.StorageImageAll;
      RecyclerView StorageImageAll = rootView.findViewById(id);
      if (StorageImageAll == null) {
        break missingId;
      }

      id = R.id.StorageImageFolder;
      RecyclerView StorageImageFolder = rootView.findViewById(id);
      if (StorageImageFolder == null) {
        break missingId;
      }

      id = R.id.StorageImageRecent;
      RecyclerView StorageImageRecent = rootView.findViewById(id);
      if (StorageImageRecent == null) {
        break missingId;
      }

      id = R.id.browse_image_head_text;
      TextView browseImageHeadText = rootView.findViewById(id);
      if (browseImageHeadText == null) {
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

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.storageinfo_noimage;
      FrameLayout storageinfoNoimage = rootView.findViewById(id);
      if (storageinfoNoimage == null) {
        break missingId;
      }

      id = R.id.storageinfo_noimage_icon;
      ImageView storageinfoNoimageIcon = rootView.findViewById(id);
      if (storageinfoNoimageIcon == null) {
        break missingId;
      }

      id = R.id.storageinfo_noimage_text;
      TextView storageinfoNoimageText = rootView.findViewById(id);
      if (storageinfoNoimageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only here, after all seventeen lookups succeeded, so
      // a root of another type is detected last.
      return new ActivityBrowseImageBinding((CoordinatorLayout) rootView, StorageImageAlbum,
          StorageImageAll, StorageImageFolder, StorageImageRecent, browseImageHeadText,
          constraintLayout, floatAddplaylist, multiselectAddplaylist, multiselectAllselect,
          multiselectDelete, multiselectImageinfo, multiselectShare, navView, storageinfoNoimage,
          storageinfoNoimageIcon, storageinfoNoimageText, toolbar);
    }
    // getResourceName gives the package:id/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown with the readable name, e.g. ending in id/nav_view when
    // that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
