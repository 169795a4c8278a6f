/*
 * Binds the views of the activity_vip_scoreb layout to typed, final fields, so callers reach each
 * one without their own id lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which looks up
 * every required view in a fixed order and only then calls the private constructor. Because of
 * that, every instance holds a non-null reference in each field, all taken from the one tree
 * returned by getRoot. Instances share no state; each refers only to the tree it was bound to.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Being final and a ViewBinding, it can be handed to any code that works with ViewBinding and only
 * needs getRoot.
 */
public final class ActivityVipScorebBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it is given to
   * CoordinatorLayout, so the layout's top element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once, from a lookup in bind that was checked for null, so
   * callers can use it without null checks. Its declared type must match the class of the view
   * with that id in the layout, because the assignment from findViewById casts at runtime and a
   * mismatch throws ClassCastException there.
   */
  @NonNull
  public final ImageButton PayV4VIP;

  /**
   * Typed as the Material BottomNavigationView, so the element with this id must be that class or
   * a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final BottomNavigationView PayV4VIPLayout;

  @NonNull
  public final TextView PayV4VIPText;

  @NonNull
  public final TextView QQCustomerService;

  @NonNull
  public final FrameLayout Score2VIP;

  @NonNull
  public final TextView Score2VIPBtn;

  @NonNull
  public final TextView VIPContract;

  @NonNull
  public final LinearLayout VIPContractLayout;

  @NonNull
  public final ImageButton VIPIcon;

  @NonNull
  public final TextView VIPText0;

  @NonNull
  public final TextView VIPText1;

  @NonNull
  public final LinearLayout VIPTextLinear;

  @NonNull
  public final ImageButton term0Icon;

  @NonNull
  public final LinearLayout term0Linear;

  @NonNull
  public final TextView term0TextDetail0;

  @NonNull
  public final TextView term0TextDetail2;

  @NonNull
  public final TextView term0TextHead;

  @NonNull
  public final ImageButton term1Icon;

  @NonNull
  public final LinearLayout term1Linear;

  @NonNull
  public final TextView term1TextDetail;

  @NonNull
  public final TextView term1TextHead;

  @NonNull
  public final ImageButton term2Icon;

  @NonNull
  public final LinearLayout term2Linear;

  @NonNull
  public final TextView term2TextDetail1;

  @NonNull
  public final TextView term2TextDetail2;

  @NonNull
  public final TextView term2TextDetail3;

  @NonNull
  public final TextView term2TextHead;

  /**
   * This is the appcompat Toolbar, not the framework one, so the layout must declare the appcompat
   * class (or a subclass) under this id, or bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vipActivityAlltermHead;

  @NonNull
  public final FrameLayout vipActivityAlltermLayout;

  @NonNull
  public final LinearLayout vipActivityLinear;

  @NonNull
  public final LinearLayout vipActivityRecountLastweek;

  @NonNull
  public final LinearLayout vipActivityRecountThisweek;

  @NonNull
  public final LinearLayout vipActivityRecountTotal;

  @NonNull
  public final LinearLayout vipActivityScore;

  @NonNull
  public final LinearLayout vipActivityScoreinfo;

  @NonNull
  public final ScrollView vipActivityScroll;

  @NonNull
  public final LinearLayout vipActivityVipinfo;

  @NonNull
  public final LinearLayout vipActivityVipterm0;

  @NonNull
  public final LinearLayout vipActivityVipterm1;

  @NonNull
  public final LinearLayout vipActivityVipterm2;

  @NonNull
  public final TextView vipRecountLastweekHead;

  @NonNull
  public final TextView vipRecountLastweekValue;

  @NonNull
  public final TextView vipRecountThisweekHead;

  @NonNull
  public final TextView vipRecountThisweekValue;

  @NonNull
  public final TextView vipRecountTotalHead;

  @NonNull
  public final TextView vipRecountTotalValue;

  @NonNull
  public final TextView vipScoreHead;

  @NonNull
  public final TextView vipScoreHelpinfo;

  @NonNull
  public final TextView vipScoreValue;

  @NonNull
  public final LinearLayout vivoDownloadQqversionInfo;

  @NonNull
  public final TextView vivoDownloadQqversionInfotext;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Many neighbouring
   * parameters share a type, so a change in their order must be matched in bind's final call; a
   * swap would still compile but put the wrong view in a field.
   */
  private ActivityVipScorebBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton PayV4VIP, @NonNull BottomNavigationView PayV4VIPLayout,
      @NonNull TextView PayV4VIPText, @NonNull TextView QQCustomerService,
      @NonNull FrameLayout Score2VIP, @NonNull TextView Score2VIPBtn,
      @NonNull TextView VIPContract, @NonNull LinearLayout VIPContractLayout,
      @NonNull ImageButton VIPIcon, @NonNull TextView VIPText0, @NonNull TextView VIPText1,
      @NonNull LinearLayout VIPTextLinear, @NonNull ImageButton term0Icon,
      @NonNull LinearLayout term0Linear, @NonNull TextView term0TextDetail0,
      @NonNull TextView term0TextDetail2, @NonNull TextView term0TextHead,
      @NonNull ImageButton term1Icon, @NonNull LinearLayout term1Linear,
      @NonNull TextView term1TextDetail, @NonNull TextView term1TextHead,
      @NonNull ImageButton term2Icon, @NonNull LinearLayout term2Linear,
      @NonNull TextView term2TextDetail1, @NonNull TextView term2TextDetail2,
      @NonNull TextView term2TextDetail3, @NonNull TextView term2TextHead, @NonNull Toolbar toolbar,
      @NonNull TextView vipActivityAlltermHead, @NonNull FrameLayout vipActivityAlltermLayout,
      @NonNull LinearLayout vipActivityLinear, @NonNull LinearLayout vipActivityRecountLastweek,
      @NonNull LinearLayout vipActivityRecountThisweek,
      @NonNull LinearLayout vipActivityRecountTotal, @NonNull LinearLayout vipActivityScore,
      @NonNull LinearLayout vipActivityScoreinfo, @NonNull ScrollView vipActivityScroll,
      @NonNull LinearLayout vipActivityVipinfo, @NonNull LinearLayout vipActivityVipterm0,
      @NonNull LinearLayout vipActivityVipterm1, @NonNull LinearLayout vipActivityVipterm2,
      @NonNull TextView vipRecountLastweekHead, @NonNull TextView vipRecountLastweekValue,
      @NonNull TextView vipRecountThisweekHead, @NonNull TextView vipRecountThisweekValue,
      @NonNull TextView vipRecountTotalHead, @NonNull TextView vipRecountTotalValue,
      @NonNull TextView vipScoreHead, @NonNull TextView vipScoreHelpinfo,
      @NonNull TextView vipScoreValue, @NonNull LinearLayout vivoDownloadQqversionInfo,
      @NonNull TextView vivoDownloadQqversionInfotext) {
    this.rootView = rootView;
    this.PayV4VIP = PayV4VIP;
    this.PayV4VIPLayout = PayV4VIPLayout;
    this.PayV4VIPText = PayV4VIPText;
    this.QQCustomerService = QQCustomerService;
    this.Score2VIP = Score2VIP;
    this.Score2VIPBtn = Score2VIPBtn;
    this.VIPContract = VIPContract;
    this.VIPContractLayout = VIPContractLayout;
    this.VIPIcon = VIPIcon;
    this.VIPText0 = VIPText0;
    this.VIPText1 = VIPText1;
    this.VIPTextLinear = VIPTextLinear;
    this.term0Icon = term0Icon;
    this.term0Linear = term0Linear;
    this.term0TextDetail0 = term0TextDetail0;
    this.term0TextDetail2 = term0TextDetail2;
    this.term0TextHead = term0TextHead;
    this.term1Icon = term1Icon;
    this.term1Linear = term1Linear;
    this.term1TextDetail = term1TextDetail;
    this.term1TextHead = term1TextHead;
    this.term2Icon = term2Icon;
    this.term2Linear = term2Linear;
    this.term2TextDetail1 = term2TextDetail1;
    this.term2TextDetail2 = term2TextDetail2;
    this.term2TextDetail3 = term2TextDetail3;
    this.term2TextHead = term2TextHead;
    this.toolbar = toolbar;
    this.vipActivityAlltermHead = vipActivityAlltermHead;
    this.vipActivityAlltermLayout = vipActivityAlltermLayout;
    this.vipActivityLinear = vipActivityLinear;
    this.vipActivityRecountLastweek = vipActivityRecountLastweek;
    this.vipActivityRecountThisweek = vipActivityRecountThisweek;
    this.vipActivityRecountTotal = vipActivityRecountTotal;
    this.vipActivityScore = vipActivityScore;
    this.vipActivityScoreinfo = vipActivityScoreinfo;
    this.vipActivityScroll = vipActivityScroll;
    this.vipActivityVipinfo = vipActivityVipinfo;
    this.vipActivityVipterm0 = vipActivityVipterm0;
    this.vipActivityVipterm1 = vipActivityVipterm1;
    this.vipActivityVipterm2 = vipActivityVipterm2;
    this.vipRecountLastweekHead = vipRecountLastweekHead;
    this.vipRecountLastweekValue = vipRecountLastweekValue;
    this.vipRecountThisweekHead = vipRecountThisweekHead;
    this.vipRecountThisweekValue = vipRecountThisweekValue;
    this.vipRecountTotalHead = vipRecountTotalHead;
    this.vipRecountTotalValue = vipRecountTotalValue;
    this.vipScoreHead = vipScoreHead;
    this.vipScoreHelpinfo = vipScoreHelpinfo;
    this.vipScoreValue = vipScoreValue;
    this.vivoDownloadQqversionInfo = vivoDownloadQqversionInfo;
    this.vivoDownloadQqversionInfotext = vivoDownloadQqversionInfotext;
  }

  /**
   * Returns the same view that bind received, narrowed to CoordinatorLayout by the covariant
   * return type, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_* attributes are dropped and the view is attached nowhere; the caller must add getRoot
   * to a container itself.
   */
  @NonNull
  public static ActivityVipScorebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ActivityVipScorebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's LayoutParams. When told
    // to attach, the inflater returns the parent instead of the root, so attaching is done apart
    // from this call and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_vip_scoreb, parent, false);
    if (attachToParent) {
      // addView with no index puts the root after any children parent already has.
      parent.addView(root);
    }
    // If a required view is absent, bind throws here; by then, with attachToParent true, the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Searches rootView's tree for each required id, in the same order as the fields. It builds the
   * binding only if all are found. The first lookup that returns null skips straight past the
   * constructor call to the exception, so later ids are never checked. rootView must itself be a
   * CoordinatorLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityVipScorebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // The labelled block gives one exit for every failure: a break leaves it with id still set,
    // while success returns from inside it. So the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.PayV4VIP;
      // findViewById checks rootView and its descendants and returns the first match in a
      // depth-first search, so if an id is used twice in the tree, the first one found is bound.
      ImageButton PayV4VIP = rootView.findViewById(id);
      if (PayV4VIP == null) {
        break missingId;
      }

      // If this is the first absent view, id now holds R.id.PayV4VIPLayout and the message ends in
      // id/PayV4VIPLayout, even when views further down are missing too.
      id = R.id.PayV4VIPLayout;
      BottomNavigationView PayV4VIPLayout = rootView.findViewById(id);
      if (PayV4VIPLayout == null) {
        break missingId;
      }

      id = R.id.PayV4VIPText;
      TextView PayV4VIPText = rootView.findViewById(id);
      if (PayV4VIPText == null) {
        break missingId;
      }

      id = R.id.QQCustomerService;
      TextView QQCustomerService = rootView.findViewById(id);
      if (QQCustomerService == null) {
        break missingId;
      }

      id = R.id.Score2VIP;
      FrameLayout Score2VIP = rootView.findViewById(id);
      if (Score2VIP == null) {
        break missingId;
      }

      id = R.id.Score2VIPBtn;
      TextView Score2VIPBtn = rootView.findViewById(id);
      if (Score2VIPBtn == null) {
        break missingId;
      }

      id = R.id.VIPContract;
      TextView VIPContract = rootView.findViewById(id);
      if (VIPContract == null) {
        break missingId;
      }

      id = R.id.VIPContractLayout;
      LinearLayout VIPContractLayout = rootView.findViewById(id);
      if (VIPContractLayout == null) {
        break missingId;
      }

      id = R.id.VIPIcon;
      ImageButton VIPIcon = rootView.findViewById(id);
      if (VIPIcon == null) {
        break missingId;
      }

      id = R.id.VIPText0;
      TextView VIPText0 = rootView.findViewById(id);
      if (VIPText0 == null) {
        break missingId;
      }

      id = R.id.VIPText1;
      TextView VIPText1 = rootView.findViewById(id);
      if (VIPText1 == null) {
        break missingId;
      }

      id = R.id.VIPTextLinear;
      LinearLayout VIPTextLinear = rootView.findViewById(id);
      if (VIPTextLinear == null) {
        break missingId;
      }

      id = R.id.term0Icon;
      ImageButton term0Icon = rootView.findViewById(id);
      if (term0Icon == null) {
        break missingId;
      }

      id = R.id.term0Linear;
      LinearLayout term0Linear = rootView.findViewById(id);
      if (term0Linear == null) {
        break missingId;
      }

      id = R.id.term0TextDetail0;
      TextView term0TextDetail0 = rootView.findViewById(id);
      if (term0TextDetail0 == null) {
        break missingId;
      }

      id = R.id.term0TextDetail2;
      TextView term0TextDetail2 = rootView.findViewById(id);
      if (term0TextDetail2 == null) {
        break missingId;
      }

      id = R.id.term0TextHead;
      TextView term0TextHead = rootView.findViewById(id);
      if (term0TextHead == null) {
        break missingId;
      }

      id = R.id.term1Icon;
      ImageButton term1Icon = rootView.findViewById(id);
      if (term1Icon == null) {
        break missingId;
      }

      id = R.id.term1Linear;
      LinearLayout term1Linear = rootView.findViewById(id);
      if (term1Linear == null) {
        break missingId;
      }

      id = R.id.term1TextDetail;
      TextView term1TextDetail = rootView.findViewById(id);
      if (term1TextDetail == null) {
        break missingId;
      }

      id = R.id.term1TextHead;
      TextView term1TextHead = rootView.findViewById(id);
      if (term1TextHead == null) {
        break missingId;
      }

      id = R.id.term2Icon;
      ImageButton term2Icon = rootView.findViewById(id);
      if (term2Icon == null) {
        break missingId;
      }

      id = R.id.term2Linear;
      LinearLayout term2Linear = rootView.findViewById(id);
      if (term2Linear == null) {
        break missingId;
      }

      id = R.id.term2TextDetail1;
      TextView term2TextDetail1 = rootView.findViewById(id);
      if (term2TextDetail1 == null) {
        break missingId;
      }

      id = R.id.term2TextDetail2;
      TextView term2TextDetail2 = rootView.findViewById(id);
      if (term2TextDetail2 == null) {
        break missingId;
      }

      id = R.id.term2TextDetail3;
      TextView term2TextDetail3 = rootView.findViewById(id);
      if (term2TextDetail3 == null) {
        break missingId;
      }

      id = R.id.term2TextHead;
      TextView term2TextHead = rootView.findViewById(id);
      if (term2TextHead == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // From here on, resource names use underscores while fields use camelCase, so
      // vip_activity_alltermHead becomes vipActivityAlltermHead; the exception reports the
      // resource name, not the field name.
      id = R.id.vip_activity_alltermHead;
      TextView vipActivityAlltermHead = rootView.findViewById(id);
      if (vipActivityAlltermHead == null) {
        break missingId;
      }

      id = R.id.vip_activity_alltermLayout;
      FrameLayout vipActivityAlltermLayout = rootView.findViewById(id);
      if (vipActivityAlltermLayout == null) {
        break missingId;
      }

      id = R.id.vip_activity_linear;
      LinearLayout vipActivityLinear = rootView.findViewById(id);
      if (vipActivityLinear == null) {
        break missingId;
      }

      id = R.id.vip_activity_recount_lastweek;
      LinearLayout vipActivityRecountLastweek = rootView.findViewById(id);
      if (vipActivityRecountLastweek == null) {
        break missingId;
      }

      id = R.id.vip_activity_recount_thisweek;
      LinearLayout vipActivityRecountThisweek = rootView.findViewById(id);
      if (vipActivityRecountThisweek == null) {
        break missingId;
      }

      id = R.id.vip_activity_recount_total;
      LinearLayout vipActivityRecountTotal = rootView.findViewById(id);
      if (vipActivityRecountTotal == null) {
        break missingId;
      }

      id = R.id.vip_activity_score;
      LinearLayout vipActivityScore = rootView.findViewById(id);
      if (vipActivityScore == null) {
        break missingId;
      }

      id = R.id.vip_activity_scoreinfo;
      LinearLayout vipActivityScoreinfo = rootView.findViewById(id);
      if (vipActivityScoreinfo == null) {
        break missingId;
      }

      id = R.id.vip_activity_scroll;
      ScrollView vipActivityScroll = rootView.findViewById(id);
      if (vipActivityScroll == null) {
        break missingId;
      }

      id = R.id.vip_activity_vipinfo;
      LinearLayout vipActivityVipinfo = rootView.findViewById(id);
      if (vipActivityVipinfo == null) {
        break missingId;
      }

      id = R.id.vip_activity_vipterm0;
      LinearLayout vipActivityVipterm0 = rootView.findViewById(id);
      if (vipActivityVipterm0 == null) {
        break missingId;
      }

      id = R.id.vip_activity_vipterm1;
      LinearLayout vipActivityVipterm1 = rootView.findViewById(id);
      if (vipActivityVipterm1 == null) {
        break missingId;
      }

      id = R.id.vip_activity_vipterm2;
      LinearLayout vipActivityVipterm2 = rootView.findViewById(id);
      if (vipActivityVipterm2 == null) {
        break missingId;
      }

      id = R.id.vip_recount_lastweek_head;
      TextView vipRecountLastweekHead = rootView.findViewById(id);
      if (vipRecountLastweekHead == null) {
        break missingId;
      }

      id = R.id.vip_recount_lastweek_value;
      TextView vipRecountLastweekValue = rootView.findViewById(id);
      if (vipRecountLastweekValue == null) {
        break missingId;
      }

      id = R.id.vip_recount_thisweek_head;
      TextView vipRecountThisweekHead = rootView.findViewById(id);
      if (vipRecountThisweekHead == null) {
        break missingId;
      }

      id = R.id.vip_recount_thisweek_value;
      TextView vipRecountThisweekValue = rootView.findViewById(id);
      if (vipRecountThisweekValue == null) {
        break missingId;
      }

      id = R.id.vip_recount_total_head;
      TextView vipRecountTotalHead = rootView.findViewById(id);
      if (vipRecountTotalHead == null) {
        break missingId;
      }

      id = R.id.vip_recount_total_value;
      TextView vipRecountTotalValue = rootView.findViewById(id);
      if (vipRecountTotalValue == null) {
        break missingId;
      }

      id = R.id.vip_score_head;
      TextView vipScoreHead = rootView.findViewById(id);
      if (vipScoreHead == null) {
        break missingId;
      }

      id = R.id.vip_score_helpinfo;
      TextView vipScoreHelpinfo = rootView.findViewById(id);
      if (vipScoreHelpinfo == null) {
        break missingId;
      }

      id = R.id.vip_score_value;
      TextView vipScoreValue = rootView.findViewById(id);
      if (vipScoreValue == null) {
        break missingId;
      }

      id = R.id.vivo_download_qqversion_info;
      LinearLayout vivoDownloadQqversionInfo = rootView.findViewById(id);
      if (vivoDownloadQqversionInfo == null) {
        break missingId;
      }

      id = R.id.vivo_download_qqversion_infotext;
      TextView vivoDownloadQqversionInfotext = rootView.findViewById(id);
      if (vivoDownloadQqversionInfotext == null) {
        break missingId;
      }

      // Reached only when all 52 lookups found a view. The root is cast only here, so a root of
      // the wrong class shows up as ClassCastException rather than as the missing-view message.
      return new ActivityVipScorebBinding((CoordinatorLayout) rootView, PayV4VIP, PayV4VIPLayout,
          PayV4VIPText, QQCustomerService, Score2VIP, Score2VIPBtn, VIPContract, VIPContractLayout,
          VIPIcon, VIPText0, VIPText1, VIPTextLinear, term0Icon, term0Linear, term0TextDetail0,
          term0TextDetail2, term0TextHead, term1Icon, term1Linear, term1TextDetail, term1TextHead,
          term2Icon, term2Linear, term2TextDetail1, term2TextDetail2, term2TextDetail3,
          term2TextHead, toolbar, vipActivityAlltermHead, vipActivityAlltermLayout,
          vipActivityLinear, vipActivityRecountLastweek, vipActivityRecountThisweek,
          vipActivityRecountTotal, vipActivityScore, vipActivityScoreinfo, vipActivityScroll,
          vipActivityVipinfo, vipActivityVipterm0, vipActivityVipterm1, vipActivityVipterm2,
          vipRecountLastweekHead, vipRecountLastweekValue, vipRecountThisweekHead,
          vipRecountThisweekValue, vipRecountTotalHead, vipRecountTotalValue, vipScoreHead,
          vipScoreHelpinfo, vipScoreValue, vivoDownloadQqversionInfo, vivoDownloadQqversionInfotext);
    }
    // id still holds the lookup that failed, so the message names its resource in
    // package:type/entry form. For example, a missing toolbar gives
    // "cn.weltatra.vr4pmovieplayer:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means a layout that has lost a view, or
    // renamed its id, fails at bind time rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
