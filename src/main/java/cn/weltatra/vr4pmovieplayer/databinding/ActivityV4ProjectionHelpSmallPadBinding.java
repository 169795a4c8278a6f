/*
 * Binds the activity_v4_projection_help_small_pad layout to typed final fields, following the same
 * inflate-then-bind path as the non-pad binding for this screen. It differs in the views it
 * requires: two ftp linear layouts, ftpActivityLinear1 and ftpActivityLinear2, in place of a
 * single one, and a ScrollView, vipActivityScroll, checked last. Callers either inflate through
 * one of the two inflate methods, which pass the new root to bind, or hand an existing root to
 * bind directly. bind fails with an exception naming the first absent id, so a constructed
 * instance has every field set, and getRoot returns the root that was bound.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class ActivityV4ProjectionHelpSmallPadBinding implements ViewBinding {
  /**
   * Root passed to bind, stored as CoordinatorLayout after the cast in bind; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is set exactly once in the constructor to a view that bind found, so
   * none is null on a constructed instance.
   */
  @NonNull
  public final TextView AppShareFrameBtn;

  @NonNull
  public final FrameLayout AppShareFrameLayout;

  @NonNull
  public final FrameLayout TV4XPlayerInfo;

  @NonNull
  public final LinearLayout TV4XPlayerInfoGroup;

  @NonNull
  public final TextView TVTextDetail2;

  @NonNull
  public final TextView TVTextDetail3;

  @NonNull
  public final TextView TVTextDetail4;

  @NonNull
  public final TextView TVTextHeadInfo;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Unlike the non-pad binding, this layout carries two numbered ftp linear layouts, and both must
   * be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout ftpActivityLinear1;

  @NonNull
  public final LinearLayout ftpActivityLinear2;

  @NonNull
  public final LinearLayout mainActivityLinearHead0;

  @NonNull
  public final LinearLayout mainActivityLinearHead1;

  @NonNull
  public final LinearLayout mainActivityLinearHead2;

  @NonNull
  public final LinearLayout mainActivityLinearHead3;

  @NonNull
  public final ImageView term1ImageDetail0;

  @NonNull
  public final ImageView term1ImageDetail1;

  @NonNull
  public final ImageView term1ImageDetail2;

  @NonNull
  public final TextView term1TextDetail0;

  @NonNull
  public final TextView term1TextDetail1;

  @NonNull
  public final TextView term1TextDetail2;

  @NonNull
  public final TextView term1TextDetail3;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Required ScrollView; its lookup is the last one in bind, so it is reported only when every
   * earlier id was found.
   */
  @NonNull
  public final ScrollView vipActivityScroll;

  /**
   * Private; bind is its only caller, and the argument order there must match these parameters one
   * for one.
   */
  private ActivityV4ProjectionHelpSmallPadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView AppShareFrameBtn, @NonNull FrameLayout AppShareFrameLayout,
      @NonNull FrameLayout TV4XPlayerInfo, @NonNull LinearLayout TV4XPlayerInfoGroup,
      @NonNull TextView TVTextDetail2, @NonNull TextView TVTextDetail3,
      @NonNull TextView TVTextDetail4, @NonNull TextView TVTextHeadInfo,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout ftpActivityLinear1,
      @NonNull LinearLayout ftpActivityLinear2, @NonNull LinearLayout mainActivityLinearHead0,
      @NonNull LinearLayout mainActivityLinearHead1, @NonNull LinearLayout mainActivityLinearHead2,
      @NonNull LinearLayout mainActivityLinearHead3, @NonNull ImageView term1ImageDetail0,
      @NonNull ImageView term1ImageDetail1, @NonNull ImageView term1ImageDetail2,
      @NonNull TextView term1TextDetail0, @NonNull TextView term1TextDetail1,
      @NonNull TextView term1TextDetail2, @NonNull TextView term1TextDetail3,
      @NonNull Toolbar toolbar, @NonNull ScrollView vipActivityScroll) {
    this.rootView = rootView;
    this.AppShareFrameBtn = AppShareFrameBtn;
    this.AppShareFrameLayout = AppShareFrameLayout;
    this.TV4XPlayerInfo = TV4XPlayerInfo;
    this.TV4XPlayerInfoGroup = TV4XPlayerInfoGroup;
    this.TVTextDetail2 = TVTextDetail2;
    this.TVTextDetail3 = TVTextDetail3;
    this.TVTextDetail4 = TVTextDetail4;
    this.TVTextHeadInfo = TVTextHeadInfo;
    this.constraintLayout = constraintLayout;
    this.ftpActivityLinear1 = ftpActivityLinear1;
    this.ftpActivityLinear2 = ftpActivityLinear2;
    this.mainActivityLinearHead0 = mainActivityLinearHead0;
    this.mainActivityLinearHead1 = mainActivityLinearHead1;
    this.mainActivityLinearHead2 = mainActivityLinearHead2;
    this.mainActivityLinearHead3 = mainActivityLinearHead3;
    this.term1ImageDetail0 = term1ImageDetail0;
    this.term1ImageDetail1 = term1ImageDetail1;
    this.term1ImageDetail2 = term1ImageDetail2;
    this.term1TextDetail0 = term1TextDetail0;
    this.term1TextDetail1 = term1TextDetail1;
    this.term1TextDetail2 = term1TextDetail2;
    this.term1TextDetail3 = term1TextDetail3;
    this.toolbar = toolbar;
    this.vipActivityScroll = vipActivityScroll;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers receive a CoordinatorLayout without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from the inflater and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivityV4ProjectionHelpSmallPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false, so it returns the layout root rather than parent;
   * parent is used only for LayoutParams, and the root is added by hand below when requested.
   */
  @NonNull
  public static ActivityV4ProjectionHelpSmallPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_v4_projection_help_small_pad, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Works on a root inflated here or elsewhere, as long as all the ids below exist in its subtree
   * and the root is a CoordinatorLayout.
   */
  @NonNull
  public static ActivityV4ProjectionHelpSmallPadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    // Falling off this block by break is the only way to reach the throw below; the success path
    // returns from inside it.
    missingId: {
      // Updating id before each lookup leaves it pointing at the failed view after a break; e.g.
      // if ftp_activity_linear2 and vip_activity_scroll are both absent, the loop stops at
      // ftp_activity_linear2 and that name is reported.
      id = R.id.AppShareFrameBtn;
      // The generic findViewById result is cast to the declared type here, so a view of the wrong
      // class throws ClassCastException instead of being treated as missing.
      TextView AppShareFrameBtn = rootView.findViewById(id);
      if (AppShareFrameBtn == null) {
        break missingId;
      }

      id = R.id.AppShareFrameLayout;
      FrameLayout AppShareFrameLayout = rootView.findViewById(id);
      if (AppShareFrameLayout == null) {
        break missingId;
      }

      id = R.id.TV4XPlayerInfo;
      FrameLayout TV4XPlayerInfo = rootView.findViewById(id);
      if (TV4XPlayerInfo == null) {
        break missingId;
      }

      id = R.id.TV4XPlayerInfoGroup;
      LinearLayout TV4XPlayerInfoGroup = rootView.findViewById(id);
      if (TV4XPlayerInfoGroup == null) {
        break missingId;
      }

      id = R.id.TVTextDetail2;
      TextView TVTextDetail2 = rootView.findViewById(id);
      if (TVTextDetail2 == null) {
        break missingId;
      }

      id = R.id.TVTextDetail3;
      TextView TVTextDetail3 = rootView.findViewById(id);
      if (TVTextDetail3 == null) {
        break missingId;
      }

      id = R.id.TVTextDetail4;
      TextView TVTextDetail4 = rootView.findViewById(id);
      if (TVTextDetail4 == null) {
        break missingId;
      }

      id = R.id.TVTextHeadInfo;
      TextView TVTextHeadInfo = rootView.findViewById(id);
      if (TVTextHeadInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ftp_activity_linear1;
      LinearLayout ftpActivityLinear1 = rootView.findViewById(id);
      if (ftpActivityLinear1 == null) {
        break missingId;
      }

      id = R.id.ftp_activity_linear2;
      LinearLayout ftpActivityLinear2 = rootView.findViewById(id);
      if (ftpActivityLinear2 == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_head0;
      LinearLayout mainActivityLinearHead0 = rootView.findViewById(id);
      if (mainActivityLinearHead0 == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_head1;
      LinearLayout mainActivityLinearHead1 = rootView.findViewById(id);
      if (mainActivityLinearHead1 == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_head2;
      LinearLayout mainActivityLinearHead2 = rootView.findViewById(id);
      if (mainActivityLinearHead2 == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_head3;
      LinearLayout mainActivityLinearHead3 = rootView.findViewById(id);
      if (mainActivityLinearHead3 == null) {
        break missingId;
      }

      id = R.id.term1ImageDetail0;
      ImageView term1ImageDetail0 = rootView.findViewById(id);
      if (term1ImageDetail0 == null) {
        break missingId;
      }

      id = R.id.term1ImageDetail1;
      ImageView term1ImageDetail1 = rootView.findViewById(id);
      if (term1ImageDetail1 == null) {
        break missingId;
      }

      id = R.id.term1ImageDetail2;
      ImageView term1ImageDetail2 = rootView.findViewById(id);
      if (term1ImageDetail2 == null) {
        break missingId;
      }

      id = R.id.term1TextDetail0;
      TextView term1TextDetail0 = rootView.findViewById(id);
      if (term1TextDetail0 == null) {
        break missingId;
      }

      id = R.id.term1TextDetail1;
      TextView term1TextDetail1 = rootView.findViewById(id);
      if (term1TextDetail1 == null) {
        break missingId;
      }

      id = R.id.term1TextDetail2;
      TextView term1TextDetail2 = rootView.findViewById(id);
      if (term1TextDetail2 == null) {
        break missingId;
      }

      id = R.id.term1TextDetail3;
      TextView term1TextDetail3 = rootView.findViewById(id);
      if (term1TextDetail3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Last check before construction; vip_activity_scroll is the final id this binding requires.
      id = R.id.vip_activity_scroll;
      ScrollView vipActivityScroll = rootView.findViewById(id);
      if (vipActivityScroll == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the CoordinatorLayout cast can still throw if
      // the layout root has another type.
      return new ActivityV4ProjectionHelpSmallPadBinding((CoordinatorLayout) rootView,
          AppShareFrameBtn, AppShareFrameLayout, TV4XPlayerInfo, TV4XPlayerInfoGroup,
          TVTextDetail2, TVTextDetail3, TVTextDetail4, TVTextHeadInfo, constraintLayout,
          ftpActivityLinear1, ftpActivityLinear2, mainActivityLinearHead0, mainActivityLinearHead1,
          mainActivityLinearHead2, mainActivityLinearHead3, term1ImageDetail0, term1ImageDetail1,
          term1ImageDetail2, term1TextDetail0, term1TextDetail1, term1TextDetail2, term1TextDetail3,
          toolbar, vipActivityScroll);
    }
    // Converts the numeric id into its full resource name, e.g.
    // "<package>:id/vip_activity_scroll"; the local reuses the label's name, which Java allows
    // because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the readable name, so a layout without a required id fails at bind
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
