/*
 * Wraps the view tree of the content_main layout in an object whose final fields hold its buttons,
 * labels, containers, frame and scroll view, so callers reach each child without their own
 * findViewById calls. Either inflate overload builds the tree from R.layout.content_main and hands
 * it to bind, which can also be called directly on a tree inflated elsewhere. bind resolves every
 * required id in a fixed order. It either returns a fully populated binding or throws on the first
 * id it cannot find. Every field is final and points into the same tree as getRoot, so a binding
 * never changes after construction.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which fulfils the ViewBinding contract; because
   * its type is ConstraintLayout, bind can only succeed on roots of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of twelve names (bluray, history, image, localnet, music, netstream, playlist, private,
   * projectdetail, sharedata, storage, vip) gets an ImageButton field and a TextView field here,
   * plus a LinearLayout field further down; all three are looked up separately by id, so nothing
   * here depends on which of them sits inside which.
   */
  @NonNull
  public final ImageButton activityBtnBlurayImagebtn;

  @NonNull
  public final TextView activityBtnBlurayTextview;

  @NonNull
  public final ImageButton activityBtnHistoryImagebtn;

  @NonNull
  public final TextView activityBtnHistoryTextview;

  @NonNull
  public final ImageButton activityBtnImageImagebtn;

  @NonNull
  public final TextView activityBtnImageTextview;

  @NonNull
  public final ImageButton activityBtnLocalnetImagebtn;

  @NonNull
  public final TextView activityBtnLocalnetTextview;

  @NonNull
  public final ImageButton activityBtnMusicImagebtn;

  @NonNull
  public final TextView activityBtnMusicTextview;

  @NonNull
  public final ImageButton activityBtnNetstreamImagebtn;

  @NonNull
  public final TextView activityBtnNetstreamTextview;

  @NonNull
  public final ImageButton activityBtnPlaylistImagebtn;

  @NonNull
  public final TextView activityBtnPlaylistTextview;

  @NonNull
  public final ImageButton activityBtnPrivateImagebtn;

  @NonNull
  public final TextView activityBtnPrivateTextview;

  @NonNull
  public final ImageButton activityBtnProjectdetailImagebtn;

  @NonNull
  public final TextView activityBtnProjectdetailTextview;

  @NonNull
  public final ImageButton activityBtnSharedataImagebtn;

  @NonNull
  public final TextView activityBtnSharedataTextview;

  @NonNull
  public final ImageButton activityBtnStorageImagebtn;

  @NonNull
  public final TextView activityBtnStorageTextview;

  @NonNull
  public final ImageButton activityBtnVipImagebtn;

  @NonNull
  public final TextView activityBtnVipTextview;

  /**
   * These two TextViews and mainactivityinfoInfox are the only TextViews not tied to one of the
   * twelve named groups.
   */
  @NonNull
  public final TextView activityRecentMedia;

  @NonNull
  public final TextView activityRecentmoreMedia;

  /**
   * bind requires all twelve mainActivityBtn containers, so removing one from the layout makes
   * bind throw rather than leaving this field null.
   */
  @NonNull
  public final LinearLayout mainActivityBtnBluray;

  @NonNull
  public final LinearLayout mainActivityBtnHistory;

  @NonNull
  public final LinearLayout mainActivityBtnImage;

  @NonNull
  public final LinearLayout mainActivityBtnLocalnet;

  @NonNull
  public final LinearLayout mainActivityBtnMusic;

  @NonNull
  public final LinearLayout mainActivityBtnNetstream;

  @NonNull
  public final LinearLayout mainActivityBtnPlaylist;

  @NonNull
  public final LinearLayout mainActivityBtnPrivate;

  @NonNull
  public final LinearLayout mainActivityBtnProjectdetail;

  @NonNull
  public final LinearLayout mainActivityBtnSharedata;

  @NonNull
  public final LinearLayout mainActivityBtnStorage;

  @NonNull
  public final LinearLayout mainActivityBtnVip;

  /**
   * Not found by id: bind puts the root itself into this field, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainActivityContent;

  /**
   * Like every other field, these LinearLayouts are resolved anywhere under the root, not relative
   * to one another, so moving one inside another in the layout does not affect binding.
   */
  @NonNull
  public final LinearLayout mainActivityLinear;

  @NonNull
  public final LinearLayout mainActivityLinear4S;

  @NonNull
  public final LinearLayout mainActivityLinear4SSub2;

  @NonNull
  public final LinearLayout mainActivityLinear4btn;

  @NonNull
  public final LinearLayout mainActivityLinear5S;

  /**
   * These three views have different classes; a view with the right id but a different class fails
   * in bind with ClassCastException, because findViewById's generic result is cast to the declared
   * type on assignment.
   */
  @NonNull
  public final LinearLayout mainActivityRecentmediaList;

  @NonNull
  public final FrameLayout mainActivityRecentmediaNofile;

  @NonNull
  public final HorizontalScrollView mainActivityRecentmediaScroll;

  @NonNull
  public final TextView mainactivityinfoInfox;

  /**
   * Private so that bind is the only way in, which guarantees every argument is non-null and comes
   * from the one tree under rootView. Arguments follow field order exactly; since most share a
   * type, swapping two neighbours would still compile but wire the wrong view to a field.
   */
  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton activityBtnBlurayImagebtn, @NonNull TextView activityBtnBlurayTextview,
      @NonNull ImageButton activityBtnHistoryImagebtn,
      @NonNull TextView activityBtnHistoryTextview, @NonNull ImageButton activityBtnImageImagebtn,
      @NonNull TextView activityBtnImageTextview, @NonNull ImageButton activityBtnLocalnetImagebtn,
      @NonNull TextView activityBtnLocalnetTextview, @NonNull ImageButton activityBtnMusicImagebtn,
      @NonNull TextView activityBtnMusicTextview,
      @NonNull ImageButton activityBtnNetstreamImagebtn,
      @NonNull TextView activityBtnNetstreamTextview,
      @NonNull ImageButton activityBtnPlaylistImagebtn,
      @NonNull TextView activityBtnPlaylistTextview,
      @NonNull ImageButton activityBtnPrivateImagebtn,
      @NonNull TextView activityBtnPrivateTextview,
      @NonNull ImageButton activityBtnProjectdetailImagebtn,
      @NonNull TextView activityBtnProjectdetailTextview,
      @NonNull ImageButton activityBtnSharedataImagebtn,
      @NonNull TextView activityBtnSharedataTextview,
      @NonNull ImageButton activityBtnStorageImagebtn,
      @NonNull TextView activityBtnStorageTextview, @NonNull ImageButton activityBtnVipImagebtn,
      @NonNull TextView activityBtnVipTextview, @NonNull TextView activityRecentMedia,
      @NonNull TextView activityRecentmoreMedia, @NonNull LinearLayout mainActivityBtnBluray,
      @NonNull LinearLayout mainActivityBtnHistory, @NonNull LinearLayout mainActivityBtnImage,
      @NonNull LinearLayout mainActivityBtnLocalnet, @NonNull LinearLayout mainActivityBtnMusic,
      @NonNull LinearLayout mainActivityBtnNetstream, @NonNull LinearLayout mainActivityBtnPlaylist,
      @NonNull LinearLayout mainActivityBtnPrivate,
      @NonNull LinearLayout mainActivityBtnProjectdetail,
      @NonNull LinearLayout mainActivityBtnSharedata, @NonNull LinearLayout mainActivityBtnStorage,
      @NonNull LinearLayout mainActivityBtnVip,
      @NonNull ConstraintLayout mainActivityContent, @NonNull LinearLayout mainActivityLinear,
      @NonNull LinearLayout mainActivityLinear4S,
      @NonNull LinearLayout mainActivityLinear4SSub2,
      @NonNull LinearLayout mainActivityLinear4btn,
      @NonNull LinearLayout mainActivityLinear5S,
      @NonNull LinearLayout mainActivityRecentmediaList,
      @NonNull FrameLayout mainActivityRecentmediaNofile,
      @NonNull HorizontalScrollView mainActivityRecentmediaScroll,
      @NonNull TextView mainactivityinfoInfox) {
    // Only references are stored and no view is touched, so constructing a binding has no effect
    // on the layout.
    this.rootView = rootView;
    this.activityBtnBlurayImagebtn = activityBtnBlurayImagebtn;
    this.activityBtnBlurayTextview = activityBtnBlurayTextview;
    this.activityBtnHistoryImagebtn = activityBtnHistoryImagebtn;
    this.activityBtnHistoryTextview = activityBtnHistoryTextview;
    this.activityBtnImageImagebtn = activityBtnImageImagebtn;
    this.activityBtnImageTextview = activityBtnImageTextview;
    this.activityBtnLocalnetImagebtn = activityBtnLocalnetImagebtn;
    this.activityBtnLocalnetTextview = activityBtnLocalnetTextview;
    this.activityBtnMusicImagebtn = activityBtnMusicImagebtn;
    this.activityBtnMusicTextview = activityBtnMusicTextview;
    this.activityBtnNetstreamImagebtn = activityBtnNetstreamImagebtn;
    this.activityBtnNetstreamTextview = activityBtnNetstreamTextview;
    this.activityBtnPlaylistImagebtn = activityBtnPlaylistImagebtn;
    this.activityBtnPlaylistTextview = activityBtnPlaylistTextview;
    this.activityBtnPrivateImagebtn = activityBtnPrivateImagebtn;
    this.activityBtnPrivateTextview = activityBtnPrivateTextview;
    this.activityBtnProjectdetailImagebtn = activityBtnProjectdetailImagebtn;
    this.activityBtnProjectdetailTextview = activityBtnProjectdetailTextview;
    this.activityBtnSharedataImagebtn = activityBtnSharedataImagebtn;
    this.activityBtnSharedataTextview = activityBtnSharedataTextview;
    this.activityBtnStorageImagebtn = activityBtnStorageImagebtn;
    this.activityBtnStorageTextview = activityBtnStorageTextview;
    this.activityBtnVipImagebtn = activityBtnVipImagebtn;
    this.activityBtnVipTextview = activityBtnVipTextview;
    this.activityRecentMedia = activityRecentMedia;
    this.activityRecentmoreMedia = activityRecentmoreMedia;
    this.mainActivityBtnBluray = mainActivityBtnBluray;
    this.mainActivityBtnHistory = mainActivityBtnHistory;
    this.mainActivityBtnImage = mainActivityBtnImage;
    this.mainActivityBtnLocalnet = mainActivityBtnLocalnet;
    this.mainActivityBtnMusic = mainActivityBtnMusic;
    this.mainActivityBtnNetstream = mainActivityBtnNetstream;
    this.mainActivityBtnPlaylist = mainActivityBtnPlaylist;
    this.mainActivityBtnPrivate = mainActivityBtnPrivate;
    this.mainActivityBtnProjectdetail = mainActivityBtnProjectdetail;
    this.mainActivityBtnSharedata = mainActivityBtnSharedata;
    this.mainActivityBtnStorage = mainActivityBtnStorage;
    this.mainActivityBtnVip = mainActivityBtnVip;
    this.mainActivityContent = mainActivityContent;
    this.mainActivityLinear = mainActivityLinear;
    this.mainActivityLinear4S = mainActivityLinear4S;
    this.mainActivityLinear4SSub2 = mainActivityLinear4SSub2;
    this.mainActivityLinear4btn = mainActivityLinear4btn;
    this.mainActivityLinear5S = mainActivityLinear5S;
    this.mainActivityRecentmediaList = mainActivityRecentmediaList;
    this.mainActivityRecentmediaNofile = mainActivityRecentmediaNofile;
    this.mainActivityRecentmediaScroll = mainActivityRecentmediaScroll;
    this.mainactivityinfoInfox = mainactivityinfoInfox;
  }

  /**
   * Callers must attach this view themselves when inflate was called with attachToParent false.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach; with a null parent the
   * inflater ignores the root's layout_* attributes, so they only take effect once the root is
   * added somewhere with its own params.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called directly
   * with no check.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. Passing parent still lets the inflater build
    // layout params of the parent's kind for the root. Doing the attach below keeps root as the
    // layout's own top view; with attachToRoot true, inflate would return parent instead, and bind
    // would then search the wrong tree and cast the wrong view.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the inflated tree is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose top is a ConstraintLayout and whose subtree contains all 47 looked-up
   * ids; each lookup walks the subtree again, and no view is created or modified.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Locals declared inside the labeled block are invisible after it. The only way out besides
    // the return is a break, which jumps straight to the error below. Because the lookups run in a
    // fixed order, that order decides which id is reported when several are missing.
    missingId: {
      // id is reassigned before each lookup rather than inlined, so after a break it still names
      // the view that was not found. For example, if only activity_btn_history_textview were
      // absent, the first three lookups succeed and the error names that id.
      id = R.id.activity_btn_bluray_imagebtn;
      ImageButton activityBtnBlurayImagebtn = rootView.findViewById(id);
      // A null here means no view in this subtree has that id; every lookup is followed by the
      // same check, and each one aborts the whole binding rather than skipping the field.
      if (activityBtnBlurayImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_bluray_textview;
      TextView activityBtnBlurayTextview = rootView.findViewById(id);
      if (activityBtnBlurayTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_history_imagebtn;
      ImageButton activityBtnHistoryImagebtn = rootView.findViewById(id);
      if (activityBtnHistoryImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_history_textview;
      TextView activityBtnHistoryTextview = rootView.findViewById(id);
      if (activityBtnHistoryTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_image_imagebtn;
      ImageButton activityBtnImageImagebtn = rootView.findViewById(id);
      if (activityBtnImageImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_image_textview;
      TextView activityBtnImageTextview = rootView.findViewById(id);
      if (activityBtnImageTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_localnet_imagebtn;
      ImageButton activityBtnLocalnetImagebtn = rootView.findViewById(id);
      if (activityBtnLocalnetImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_localnet_textview;
      TextView activityBtnLocalnetTextview = rootView.findViewById(id);
      if (activityBtnLocalnetTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_music_imagebtn;
      ImageButton activityBtnMusicImagebtn = rootView.findViewById(id);
      if (activityBtnMusicImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_music_textview;
      TextView activityBtnMusicTextview = rootView.findViewById(id);
      if (activityBtnMusicTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_netstream_imagebtn;
      ImageButton activityBtnNetstreamImagebtn = rootView.findViewById(id);
      if (activityBtnNetstreamImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_netstream_textview;
      TextView activityBtnNetstreamTextview = rootView.findViewById(id);
      if (activityBtnNetstreamTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_playlist_imagebtn;
      ImageButton activityBtnPlaylistImagebtn = rootView.findViewById(id);
      if (activityBtnPlaylistImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_playlist_textview;
      TextView activityBtnPlaylistTextview = rootView.findViewById(id);
      if (activityBtnPlaylistTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_private_imagebtn;
      ImageButton activityBtnPrivateImagebtn = rootView.findViewById(id);
      if (activityBtnPrivateImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_private_textview;
      TextView activityBtnPrivateTextview = rootView.findViewById(id);
      if (activityBtnPrivateTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_projectdetail_imagebtn;
      ImageButton activityBtnProjectdetailImagebtn = rootView.findViewById(id);
      if (activityBtnProjectdetailImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_projectdetail_textview;
      TextView activityBtnProjectdetailTextview = rootView.findViewById(id);
      if (activityBtnProjectdetailTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_sharedata_imagebtn;
      ImageButton activityBtnSharedataImagebtn = rootView.findViewById(id);
      if (activityBtnSharedataImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_sharedata_textview;
      TextView activityBtnSharedataTextview = rootView.findViewById(id);
      if (activityBtnSharedataTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_storage_imagebtn;
      ImageButton activityBtnStorageImagebtn = rootView.findViewById(id);
      if (activityBtnStorageImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_storage_textview;
      TextView activityBtnStorageTextview = rootView.findViewById(id);
      if (activityBtnStorageTextview == null) {
        break missingId;
      }

      id = R.id.activity_btn_vip_imagebtn;
      ImageButton activityBtnVipImagebtn = rootView.findViewById(id);
      if (activityBtnVipImagebtn == null) {
        break missingId;
      }

      id = R.id.activity_btn_vip_textview;
      TextView activityBtnVipTextview = rootView.findViewById(id);
      if (activityBtnVipTextview == null) {
        break missingId;
      }

      id = R.id.activity_recent_media;
      TextView activityRecentMedia = rootView.findViewById(id);
      if (activityRecentMedia == null) {
        break missingId;
      }

      id = R.id.activity_recentmore_media;
      TextView activityRecentmoreMedia = rootView.findViewById(id);
      if (activityRecentmoreMedia == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_bluray;
      LinearLayout mainActivityBtnBluray = rootView.findViewById(id);
      if (mainActivityBtnBluray == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_history;
      LinearLayout mainActivityBtnHistory = rootView.findViewById(id);
      if (mainActivityBtnHistory == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_image;
      LinearLayout mainActivityBtnImage = rootView.findViewById(id);
      if (mainActivityBtnImage == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_localnet;
      LinearLayout mainActivityBtnLocalnet = rootView.findViewById(id);
      if (mainActivityBtnLocalnet == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_music;
      LinearLayout mainActivityBtnMusic = rootView.findViewById(id);
      if (mainActivityBtnMusic == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_netstream;
      LinearLayout mainActivityBtnNetstream = rootView.findViewById(id);
      if (mainActivityBtnNetstream == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_playlist;
      LinearLayout mainActivityBtnPlaylist = rootView.findViewById(id);
      if (mainActivityBtnPlaylist == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_private;
      LinearLayout mainActivityBtnPrivate = rootView.findViewById(id);
      if (mainActivityBtnPrivate == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_projectdetail;
      LinearLayout mainActivityBtnProjectdetail = rootView.findViewById(id);
      if (mainActivityBtnProjectdetail == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_sharedata;
      LinearLayout mainActivityBtnSharedata = rootView.findViewById(id);
      if (mainActivityBtnSharedata == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_storage;
      LinearLayout mainActivityBtnStorage = rootView.findViewById(id);
      if (mainActivityBtnStorage == null) {
        break missingId;
      }

      id = R.id.main_activity_btn_vip;
      LinearLayout mainActivityBtnVip = rootView.findViewById(id);
      if (mainActivityBtnVip == null) {
        break missingId;
      }

      // The root fills this field with no lookup and no null check; a root of any other class
      // makes this cast throw ClassCastException instead of reaching the missing-id path.
      ConstraintLayout mainActivityContent = (ConstraintLayout) rootView;

      // Lookups resume in field order; the cast above leaves id unchanged, so a failure from here
      // on still reports the right id.
      id = R.id.main_activity_linear;
      LinearLayout mainActivityLinear = rootView.findViewById(id);
      if (mainActivityLinear == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_4S;
      LinearLayout mainActivityLinear4S = rootView.findViewById(id);
      if (mainActivityLinear4S == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_4S_Sub2;
      LinearLayout mainActivityLinear4SSub2 = rootView.findViewById(id);
      if (mainActivityLinear4SSub2 == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_4btn;
      LinearLayout mainActivityLinear4btn = rootView.findViewById(id);
      if (mainActivityLinear4btn == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_5S;
      LinearLayout mainActivityLinear5S = rootView.findViewById(id);
      if (mainActivityLinear5S == null) {
        break missingId;
      }

      id = R.id.main_activity_recentmedia_list;
      LinearLayout mainActivityRecentmediaList = rootView.findViewById(id);
      if (mainActivityRecentmediaList == null) {
        break missingId;
      }

      id = R.id.main_activity_recentmedia_nofile;
      FrameLayout mainActivityRecentmediaNofile = rootView.findViewById(id);
      if (mainActivityRecentmediaNofile == null) {
        break missingId;
      }

      id = R.id.main_activity_recentmedia_scroll;
      HorizontalScrollView mainActivityRecentmediaScroll = rootView.findViewById(id);
      if (mainActivityRecentmediaScroll == null) {
        break missingId;
      }

      id = R.id.mainactivityinfo_infox;
      TextView mainactivityinfoInfox = rootView.findViewById(id);
      if (mainactivityinfoInfox == null) {
        break missingId;
      }

      // Reached only when all 47 lookups succeed; the root is cast again for the rootView
      // argument, the same object already held by mainActivityContent.
      return new ContentMainBinding((ConstraintLayout) rootView, activityBtnBlurayImagebtn,
          activityBtnBlurayTextview, activityBtnHistoryImagebtn, activityBtnHistoryTextview,
          activityBtnImageImagebtn, activityBtnImageTextview, activityBtnLocalnetImagebtn,
          activityBtnLocalnetTextview, activityBtnMusicImagebtn, activityBtnMusicTextview,
          activityBtnNetstreamImagebtn, activityBtnNetstreamTextview, activityBtnPlaylistImagebtn,
          activityBtnPlaylistTextview, activityBtnPrivateImagebtn, activityBtnPrivateTextview,
          activityBtnProjectdetailImagebtn, activityBtnProjectdetailTextview,
          activityBtnSharedataImagebtn, activityBtnSharedataTextview, activityBtnStorageImagebtn,
          activityBtnStorageTextview, activityBtnVipImagebtn, activityBtnVipTextview,
          activityRecentMedia, activityRecentmoreMedia, mainActivityBtnBluray,
          mainActivityBtnHistory, mainActivityBtnImage, mainActivityBtnLocalnet,
          mainActivityBtnMusic, mainActivityBtnNetstream, mainActivityBtnPlaylist,
          mainActivityBtnPrivate, mainActivityBtnProjectdetail, mainActivityBtnSharedata,
          mainActivityBtnStorage, mainActivityBtnVip, mainActivityContent, mainActivityLinear,
          mainActivityLinear4S, mainActivityLinear4SSub2, mainActivityLinear4btn,
          mainActivityLinear5S, mainActivityRecentmediaList, mainActivityRecentmediaNofile,
          mainActivityRecentmediaScroll, mainactivityinfoInfox);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // is readable; id is definitely assigned here because the first statement in the block sets it
    // before any break.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID:
    // cn.weltatra.vr4pmovieplayer:id/main_activity_btn_vip". A layout lacking a required view fails
    // here at bind time with NullPointerException instead of returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
