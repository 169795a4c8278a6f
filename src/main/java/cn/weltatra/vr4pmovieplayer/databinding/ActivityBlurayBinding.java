/*
 * Gives typed access to thirteen views of the activity_bluray layout under its CoordinatorLayout
 * root: a RecyclerView, a LinearLayout, two TextViews, a FrameLayout, a ConstraintLayout, six
 * FloatingActionButtons and a Toolbar. inflate builds the layout and passes the root to bind. bind
 * resolves the ids one by one in field order and calls the private constructor only when all are
 * found. Any missing id ends in a NullPointerException naming it, so each field of a returned
 * binding is non-null and, being final, never changes.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class ActivityBlurayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Id StorageDirectoryBluray is used unchanged as the field name, capital letter included.
   */
  @NonNull
  public final RecyclerView StorageDirectoryBluray;

  /**
   * The four fields starting with blurbottominfo come from ids such as blurbottominfo_infox; each
   * underscore is dropped and the next letter capitalised.
   */
  @NonNull
  public final LinearLayout blurbottominfo;

  @NonNull
  public final TextView blurbottominfoInfox;

  @NonNull
  public final FrameLayout blurbottominfoNofile;

  /**
   * From id blurbottominfo_nofileText: the existing capital T is kept, so the field is
   * blurbottominfoNofileText.
   */
  @NonNull
  public final TextView blurbottominfoNofileText;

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
  public final Toolbar toolbar;

  /**
   * Receives views only from bind, after every one of the thirteen lookups succeeded.
   */
  private ActivityBlurayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView StorageDirectoryBluray, @NonNull LinearLayout blurbottominfo,
      @NonNull TextView blurbottominfoInfox, @NonNull FrameLayout blurbottominfoNofile,
      @NonNull TextView blurbottominfoNofileText, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton multiselectAddplaylist,
      @NonNull FloatingActionButton multiselectAddprivate,
      @NonNull FloatingActionButton multiselectAllselect,
      @NonNull FloatingActionButton multiselectDelete,
      @NonNull FloatingActionButton multiselectPlay,
      @NonNull FloatingActionButton multiselectShare, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.StorageDirectoryBluray = StorageDirectoryBluray;
    this.blurbottominfo = blurbottominfo;
    this.blurbottominfoInfox = blurbottominfoInfox;
    this.blurbottominfoNofile = blurbottominfoNofile;
    this.blurbottominfoNofileText = blurbottominfoNofileText;
    this.constraintLayout = constraintLayout;
    this.multiselectAddplaylist = multiselectAddplaylist;
    this.multiselectAddprivate = multiselectAddprivate;
    this.multiselectAllselect = multiselectAllselect;
    this.multiselectDelete = multiselectDelete;
    this.multiselectPlay = multiselectPlay;
    this.multiselectShare = multiselectShare;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a null parent with no attaching.
   */
  @NonNull
  public static ActivityBlurayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityBlurayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root instead of parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_bluray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlurayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    // Example: if blurbottominfo_nofile is missing, the first three lookups succeed, the fourth
    // breaks out with id equal to R.id.blurbottominfo_nofile, and neither the constructor nor the
    // later lookups run.
    missingId: {
      id = R.id.StorageDirectoryBluray;
      RecyclerView StorageDirectoryBluray = rootView.findViewById(id);
      if (StorageDirectoryBluray == null) {
        break missingId;
      }

      // Lookups go through findViewById on the root, which searches its whole subtree, so these
      // views may be nested at any depth.
      id = R.id.blurbottominfo;
      LinearLayout blurbottominfo = rootView.findViewById(id);
      if (blurbottominfo == null) {
        break missingId;
      }

      id = R.id.blurbottominfo_infox;
      TextView blurbottominfoInfox = rootView.findViewById(id);
      if (blurbottominfoInfox == null) {
        break missingId;
      }

      id = R.id.blurbottominfo_nofile;
      FrameLayout blurbottominfoNofile = rootView.findViewById(id);
      if (blurbottominfoNofile == null) {
        break missingId;
      }

      id = R.id.blurbottominfo_nofileText;
      TextView blurbottominfoNofileText = rootView.findViewById(id);
      if (blurbottominfoNofileText == null) {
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

      // toolbar is checked last, so its absence is reported only when all twelve earlier views
      // exist.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout, else ClassCastException is
      // thrown even though every child was found.
      return new ActivityBlurayBinding((CoordinatorLayout) rootView, StorageDirectoryBluray,
          blurbottominfo, blurbottominfoInfox, blurbottominfoNofile, blurbottominfoNofileText,
          constraintLayout, multiselectAddplaylist, multiselectAddprivate, multiselectAllselect,
          multiselectDelete, multiselectPlay, multiselectShare, toolbar);
    }
    // getResourceName converts the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
