/*
 * Builds the activity_browse_audio view tree and gathers twenty-five of its views into typed
 * fields, so callers reach each one without repeating lookups. Control runs from inflate to bind
 * to the private constructor: inflate creates the tree, bind finds each required view under the
 * root by id, and the constructor stores the references. A binding is returned only when every
 * lookup succeeds, so each public field is non-null; otherwise bind throws an exception naming the
 * first absent id.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
 * Each instance holds only the view references found under one root, and all of them are final, so
 * they never change after bind.
 */
public final class ActivityBrowseAudioBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as the CoordinatorLayout that
   * bind cast it to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field name keeps the capital S of its id R.id.StorageAudioAlbum, while ids with
   * underscores become camel case, e.g. control_sub_text0 becomes controlSubText0.
   */
  @NonNull
  public final RecyclerView StorageAudioAlbum;

  @NonNull
  public final RecyclerView StorageAudioAll;

  @NonNull
  public final RecyclerView StorageAudioFolder;

  @NonNull
  public final FrameLayout audiocontrolpanel;

  @NonNull
  public final TextView browseAudioHeadText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton controlAudioPlaylist;

  @NonNull
  public final TextView controlMainText;

  @NonNull
  public final TextView controlSubText0;

  @NonNull
  public final TextView controlSubText1;

  @NonNull
  public final ImageButton controlVideoNext;

  @NonNull
  public final ImageButton controlVideoPauseplay;

  @NonNull
  public final ImageButton controlVideoPrevious;

  @NonNull
  public final FloatingActionButton floatAddplaylist;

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
  public final BottomNavigationView navView;

  @NonNull
  public final FloatingActionButton playingfab;

  @NonNull
  public final FrameLayout storageinfoNoaudio;

  @NonNull
  public final ImageView storageinfoNoaudioIcon;

  @NonNull
  public final TextView storageinfoNoaudioText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has returned a view, so no null checks are needed
   * here. Several parameters share a type (six FloatingActionButtons, four TextViews), so a
   * swapped argument in bind would still compile; the order must match exactly.
   */
  private ActivityBrowseAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView StorageAudioAlbum, @NonNull RecyclerView StorageAudioAll,
      @NonNull RecyclerView StorageAudioFolder, @NonNull FrameLayout audiocontrolpanel,
      @NonNull TextView browseAudioHeadText, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton controlAudioPlaylist, @NonNull TextView controlMainText,
      @NonNull TextView controlSubText0, @NonNull TextView controlSubText1,
      @NonNull ImageButton controlVideoNext, @NonNull ImageButton controlVideoPauseplay,
      @NonNull ImageButton controlVideoPrevious, @NonNull FloatingActionButton floatAddplaylist,
      @NonNull FloatingActionButton multiselectAddplaylist,
      @NonNull FloatingActionButton multiselectAllselect,
      @NonNull FloatingActionButton multiselectDelete,
      @NonNull FloatingActionButton multiselectPlay,
      @NonNull FloatingActionButton multiselectShare, @NonNull BottomNavigationView navView,
      @NonNull FloatingActionButton playingfab, @NonNull FrameLayout storageinfoNoaudio,
      @NonNull ImageView storageinfoNoaudioIcon, @NonNull TextView storageinfoNoaudioText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.StorageAudioAlbum = StorageAudioAlbum;
    this.StorageAudioAll = StorageAudioAll;
    this.StorageAudioFolder = StorageAudioFolder;
    this.audiocontrolpanel = audiocontrolpanel;
    this.browseAudioHeadText = browseAudioHeadText;
    this.constraintLayout = constraintLayout;
    this.controlAudioPlaylist = controlAudioPlaylist;
    this.controlMainText = controlMainText;
    this.controlSubText0 = controlSubText0;
    this.controlSubText1 = controlSubText1;
    this.controlVideoNext = controlVideoNext;
    this.controlVideoPauseplay = controlVideoPauseplay;
    this.controlVideoPrevious = controlVideoPrevious;
    this.floatAddplaylist = floatAddplaylist;
    this.multiselectAddplaylist = multiselectAddplaylist;
    this.multiselectAllselect = multiselectAllselect;
    this.multiselectDelete = multiselectDelete;
    this.multiselectPlay = multiselectPlay;
    this.multiselectShare = multiselectShare;
    this.navView = navView;
    this.playingfab = playingfab;
    this.storageinfoNoaudio = storageinfoNoaudio;
    this.storageinfoNoaudioIcon = storageinfoNoaudioIcon;
    this.storageinfoNoaudioText = storageinfoNoaudioText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is neither attached nor given layout parameters
   * derived from a parent.
   */
  @NonNull
  public static ActivityBrowseAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityBrowseAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout's own root; with
    // true, LayoutInflater would return the parent, and bind would search and cast the wrong view.
    // The parent still supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_browse_audio, parent, false);
    if (attachToParent) {
      // Appends the root after the parent's existing children.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is absent the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any already built tree holding this layout. rootView itself must be a
   * CoordinatorLayout, but that cast runs only after all lookups pass, so an absent view is
   * reported before a wrong root type.
   */
  @NonNull
  public static ActivityBrowseAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported: if both nav_view and toolbar are
    // absent, the message names nav_view, because it is checked first.
    missingId: {
      id = R.id.StorageAudioAlbum;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type, so a view with this id but another class throws ClassCastException here instead of
      // yielding null.
      RecyclerView StorageAudioAlbum = rootView.findViewById(id);
      if (StorageAudioAlbum == null) {
        break missingId;
      }

      id = R.id.StorageAudioAll;
      RecyclerView StorageAudioAll = rootView.findViewById(id);
      if (StorageAudioAll == null) {
        break missingId;
      }

      id = R.id.StorageAudioFolder;
      RecyclerView StorageAudioFolder = rootView.findViewById(id);
      if (StorageAudioFolder == null) {
        break missingId;
      }

      id = R.id.audiocontrolpanel;
      FrameLayout audiocontrolpanel = rootView.findViewById(id);
      if (audiocontrolpanel == null) {
        break missingId;
      }

      id = R.id.browse_audio_head_text;
      TextView browseAudioHeadText = rootView.findViewById(id);
      if (browseAudioHeadText == null) {
        break missingId;
      }

      // R.id.constraintLayout is the same constant that the image and encrypt bindings look up;
      // the search stays within rootView's subtree, so it finds this layout's view.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.control_audio_playlist;
      ImageButton controlAudioPlaylist = rootView.findViewById(id);
      if (controlAudioPlaylist == null) {
        break missingId;
      }

      id = R.id.control_main_text;
      TextView controlMainText = rootView.findViewById(id);
      if (controlMainText == null) {
        break missingId;
      }

      id = R.id.control_sub_text0;
      TextView controlSubText0 = rootView.findViewById(id);
      if (controlSubText0 == null) {
        break missingId;
      }

      id = R.id.control_sub_text1;
      TextView controlSubText1 = rootView.findViewById(id);
      if (controlSubText1 == null) {
        break missingId;
      }

      id = R.id.control_video_next;
      ImageButton controlVideoNext = rootView.findViewById(id);
      if (controlVideoNext == null) {
        break missingId;
      }

      id = R.id.control_video_pauseplay;
      ImageButton controlVideoPauseplay = rootView.findViewById(id);
      if (controlVideoPauseplay == null) {
        break missingId;
      }

      id = R.id.control_video_previous;
      ImageButton controlVideoPrevious = rootView.findViewById(id);
      if (controlVideoPrevious == null) {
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

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.playingfab;
      FloatingActionButton playingfab = rootView.findViewById(id);
      if (playingfab == null) {
        break missingId;
      }

      id = R.id.storageinfo_noaudio;
      FrameLayout storageinfoNoaudio = rootView.findViewById(id);
      if (storageinfoNoaudio == null) {
        break missingId;
      }

      id = R.id.storageinfo_noaudio_icon;
      ImageView storageinfoNoaudioIcon = rootView.findViewById(id);
      if (storageinfoNoaudioIcon == null) {
        break missingId;
      }

      id = R.id.storageinfo_noaudio_text;
      TextView storageinfoNoaudioText = rootView.findViewById(id);
      if (storageinfoNoaudioText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded.
      return new ActivityBrowseAudioBinding((CoordinatorLayout) rootView, StorageAudioAlbum,
          StorageAudioAll, StorageAudioFolder, audiocontrolpanel, browseAudioHeadText,
          constraintLayout, controlAudioPlaylist, controlMainText, controlSubText0, controlSubText1,
          controlVideoNext, controlVideoPauseplay, controlVideoPrevious, floatAddplaylist,
          multiselectAddplaylist, multiselectAllselect, multiselectDelete, multiselectPlay,
          multiselectShare, navView, playingfab, storageinfoNoaudio, storageinfoNoaudioIcon,
          storageinfoNoaudioText, toolbar);
    }
    // Turns the int id into its resource name in the form package:id/entry, so the message shows
    // the readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with the toolbar absent, the message ends in id/toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
