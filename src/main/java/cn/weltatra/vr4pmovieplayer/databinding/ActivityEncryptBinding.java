/*
 * Inflates the activity_encrypt layout and binds eleven of its views, a single RecyclerView among
 * them, to typed final fields. inflate creates the tree and passes its root to bind, which checks
 * each id in turn and builds the binding only when none is absent. Otherwise bind throws a
 * NullPointerException carrying the first absent id's resource name.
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

/**
 * Instances only hold final view references taken from one root.
 */
public final class ActivityEncryptBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The only RecyclerView in this binding; its field name keeps the capitalised id as it stands.
   */
  @NonNull
  public final RecyclerView StorageDirectoryEncrypt;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout encryptbottominfoNofile;

  @NonNull
  public final TextView encryptbottominfoNofiletext;

  /**
   * The id filterPinFab is already camel case, so the field name equals the id, unlike
   * multiselect_delete, which becomes multiselectDelete.
   */
  @NonNull
  public final FloatingActionButton filterPinFab;

  @NonNull
  public final FloatingActionButton multiselectAllselect;

  @NonNull
  public final FloatingActionButton multiselectDelete;

  @NonNull
  public final FloatingActionButton multiselectModifypin;

  @NonNull
  public final FloatingActionButton multiselectPlay;

  @NonNull
  public final FloatingActionButton multiselectRemoveprivate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind is the only caller, and it passes references already checked against null. Five
   * parameters are FloatingActionButtons, so their order must match the call in bind; a swap would
   * compile.
   */
  private ActivityEncryptBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView StorageDirectoryEncrypt, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout encryptbottominfoNofile, @NonNull TextView encryptbottominfoNofiletext,
      @NonNull FloatingActionButton filterPinFab,
      @NonNull FloatingActionButton multiselectAllselect,
      @NonNull FloatingActionButton multiselectDelete,
      @NonNull FloatingActionButton multiselectModifypin,
      @NonNull FloatingActionButton multiselectPlay,
      @NonNull FloatingActionButton multiselectRemoveprivate, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.StorageDirectoryEncrypt = StorageDirectoryEncrypt;
    this.constraintLayout = constraintLayout;
    this.encryptbottominfoNofile = encryptbottominfoNofile;
    this.encryptbottominfoNofiletext = encryptbottominfoNofiletext;
    this.filterPinFab = filterPinFab;
    this.multiselectAllselect = multiselectAllselect;
    this.multiselectDelete = multiselectDelete;
    this.multiselectModifypin = multiselectModifypin;
    this.multiselectPlay = multiselectPlay;
    this.multiselectRemoveprivate = multiselectRemoveprivate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, the view bind must
    // search and cast.
    View root = inflater.inflate(R.layout.activity_encrypt, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncryptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in declaration order; the first null ends the block, and id then holds that
    // view's id for the message.
    missingId: {
      id = R.id.StorageDirectoryEncrypt;
      RecyclerView StorageDirectoryEncrypt = rootView.findViewById(id);
      if (StorageDirectoryEncrypt == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.encryptbottominfo_nofile;
      FrameLayout encryptbottominfoNofile = rootView.findViewById(id);
      if (encryptbottominfoNofile == null) {
        break missingId;
      }

      id = R.id.encryptbottominfo_nofiletext;
      TextView encryptbottominfoNofiletext = rootView.findViewById(id);
      if (encryptbottominfoNofiletext == null) {
        break missingId;
      }

      // A view found under this id must be a FloatingActionButton, or the assignment throws
      // ClassCastException.
      id = R.id.filterPinFab;
      FloatingActionButton filterPinFab = rootView.findViewById(id);
      if (filterPinFab == null) {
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

      id = R.id.multiselect_modifypin;
      FloatingActionButton multiselectModifypin = rootView.findViewById(id);
      if (multiselectModifypin == null) {
        break missingId;
      }

      id = R.id.multiselect_play;
      FloatingActionButton multiselectPlay = rootView.findViewById(id);
      if (multiselectPlay == null) {
        break missingId;
      }

      id = R.id.multiselect_removeprivate;
      FloatingActionButton multiselectRemoveprivate = rootView.findViewById(id);
      if (multiselectRemoveprivate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all eleven views were found.
      return new ActivityEncryptBinding((CoordinatorLayout) rootView, StorageDirectoryEncrypt,
          constraintLayout, encryptbottominfoNofile, encryptbottominfoNofiletext, filterPinFab,
          multiselectAllselect, multiselectDelete, multiselectModifypin, multiselectPlay,
          multiselectRemoveprivate, toolbar);
    }
    // Turns the numeric id into its package:id/entry resource name, so the exception names the
    // view, e.g. ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
