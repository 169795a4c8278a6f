/*
 * Binds the activity_vip_charge layout to typed view references, so callers reach its views
 * through final fields instead of repeated ID lookups. Either inflate method builds the view tree
 * and passes its root to bind, which finds every required view by ID in a fixed order and hands
 * them all to the private constructor. A binding is only created when every lookup succeeds; the
 * first missing ID stops the process with a NullPointerException naming that ID. The layout's root
 * view must be a CoordinatorLayout, because bind casts it to that type before building the object.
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
 * Holds one reference per bound view, each set once in the constructor and never reassigned, so a
 * binding always reflects the tree it was created from.
 */
public final class ActivityVipChargeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view that was passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names follow the layout's view IDs. Where an ID contains underscores, the name drops
   * them and joins the parts, for example SelVIPT01_V becomes SelVIPT01V and vip_activity_linear
   * becomes vipActivityLinear.
   */
  @NonNull
  public final LinearLayout LayoutVIP00;

  @NonNull
  public final LinearLayout LayoutVIP01;

  @NonNull
  public final LinearLayout LayoutVIP02;

  @NonNull
  public final FrameLayout LayoutVIP03;

  @NonNull
  public final ImageButton PayV4VIP;

  /**
   * Although its name ends in Layout, this field is typed as a BottomNavigationView. The type must
   * match the view the layout declares under this ID.
   */
  @NonNull
  public final BottomNavigationView PayV4VIPLayout;

  @NonNull
  public final TextView PayV4VIPText;

  @NonNull
  public final TextView QQCustomerService;

  /**
   * The SelVIPT fields come in rows by their first digit. Rows 0, 1 and 2 each hold a TextView
   * ending in 0, a LinearLayout ending in 1 with V and Y TextViews, and a TextView ending in 2.
   * Row 3 has only SelVIPT30.
   */
  @NonNull
  public final TextView SelVIPT00;

  @NonNull
  public final LinearLayout SelVIPT01;

  @NonNull
  public final TextView SelVIPT01V;

  @NonNull
  public final TextView SelVIPT01Y;

  @NonNull
  public final TextView SelVIPT02;

  @NonNull
  public final TextView SelVIPT10;

  @NonNull
  public final LinearLayout SelVIPT11;

  @NonNull
  public final TextView SelVIPT11V;

  @NonNull
  public final TextView SelVIPT11Y;

  @NonNull
  public final TextView SelVIPT12;

  @NonNull
  public final TextView SelVIPT20;

  @NonNull
  public final LinearLayout SelVIPT21;

  @NonNull
  public final TextView SelVIPT21V;

  @NonNull
  public final TextView SelVIPT21Y;

  @NonNull
  public final TextView SelVIPT22;

  @NonNull
  public final TextView SelVIPT30;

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

  /**
   * For term0, only the Detail0 and Detail2 IDs are bound, so these are the only term0 detail
   * views this class exposes.
   */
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

  @NonNull
  public final Toolbar toolbar;

  /**
   * These fields come from snake-case IDs such as vip_activity_alltermHead, which the naming rule
   * turns into camel case.
   */
  @NonNull
  public final TextView vipActivityAlltermHead;

  @NonNull
  public final FrameLayout vipActivityAlltermLayout;

  @NonNull
  public final LinearLayout vipActivityLinear;

  @NonNull
  public final ScrollView vipActivityScroll;

  @NonNull
  public final LinearLayout vipActivityVipinfo;

  @NonNull
  public final LinearLayout vipActivityVipselect;

  @NonNull
  public final LinearLayout vipActivityVipterm0;

  @NonNull
  public final LinearLayout vipActivityVipterm1;

  @NonNull
  public final LinearLayout vipActivityVipterm2;

  private ActivityVipChargeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout LayoutVIP00, @NonNull LinearLayout LayoutVIP01,
      @NonNull LinearLayout LayoutVIP02, @NonNull FrameLayout LayoutVIP03,
      @NonNull ImageButton PayV4VIP, @NonNull BottomNavigationView PayV4VIPLayout,
      @NonNull TextView PayV4VIPText, @NonNull TextView QQCustomerService,
      @NonNull TextView SelVIPT00, @NonNull LinearLayout SelVIPT01, @NonNull TextView SelVIPT01V,
      @NonNull TextView SelVIPT01Y, @NonNull TextView SelVIPT02, @NonNull TextView SelVIPT10,
      @NonNull LinearLayout SelVIPT11, @NonNull TextView SelVIPT11V, @NonNull TextView SelVIPT11Y,
      @NonNull TextView SelVIPT12, @NonNull TextView SelVIPT20, @NonNull LinearLayout SelVIPT21,
      @NonNull TextView SelVIPT21V, @NonNull TextView SelVIPT21Y, @NonNull TextView SelVIPT22,
      @NonNull TextView SelVIPT30, @NonNull TextView VIPContract,
      @NonNull LinearLayout VIPContractLayout, @NonNull ImageButton VIPIcon,
      @NonNull TextView VIPText0, @NonNull TextView VIPText1, @NonNull LinearLayout VIPTextLinear,
      @NonNull ImageButton term0Icon, @NonNull LinearLayout term0Linear,
      @NonNull TextView term0TextDetail0, @NonNull TextView term0TextDetail2,
      @NonNull TextView term0TextHead, @NonNull ImageButton term1Icon,
      @NonNull LinearLayout term1Linear, @NonNull TextView term1TextDetail,
      @NonNull TextView term1TextHead, @NonNull ImageButton term2Icon,
      @NonNull LinearLayout term2Linear, @NonNull TextView term2TextDetail1,
      @NonNull TextView term2TextDetail2, @NonNull TextView term2TextDetail3,
      @NonNull TextView term2TextHead, @NonNull Toolbar toolbar,
      @NonNull TextView vipActivityAlltermHead, @NonNull FrameLayout vipActivityAlltermLayout,
      @NonNull LinearLayout vipActivityLinear, @NonNull ScrollView vipActivityScroll,
      @NonNull LinearLayout vipActivityVipinfo, @NonNull LinearLayout vipActivityVipselect,
      @NonNull LinearLayout vipActivityVipterm0, @NonNull LinearLayout vipActivityVipterm1,
      @NonNull LinearLayout vipActivityVipterm2) {
    // Many parameters share a type, such as TextView or LinearLayout, so swapping two arguments
    // here or in the call in bind would still compile but wire the wrong view to a field. A new
    // view needs a field, a parameter, an assignment, a lookup and an argument, all in matching
    // positions.
    this.rootView = rootView;
    this.LayoutVIP00 = LayoutVIP00;
    this.LayoutVIP01 = LayoutVIP01;
    this.LayoutVIP02 = LayoutVIP02;
    this.LayoutVIP03 = LayoutVIP03;
    this.PayV4VIP = PayV4VIP;
    this.PayV4VIPLayout = PayV4VIPLayout;
    this.PayV4VIPText = PayV4VIPText;
    this.QQCustomerService = QQCustomerService;
    this.SelVIPT00 = SelVIPT00;
    this.SelVIPT01 = SelVIPT01;
    this.SelVIPT01V = SelVIPT01V;
    this.SelVIPT01Y = SelVIPT01Y;
    this.SelVIPT02 = SelVIPT02;
    this.SelVIPT10 = SelVIPT10;
    this.SelVIPT11 = SelVIPT11;
    this.SelVIPT11V = SelVIPT11V;
    this.SelVIPT11Y = SelVIPT11Y;
    this.SelVIPT12 = SelVIPT12;
    this.SelVIPT20 = SelVIPT20;
    this.SelVIPT21 = SelVIPT21;
    this.SelVIPT21V = SelVIPT21V;
    this.SelVIPT21Y = SelVIPT21Y;
    this.SelVIPT22 = SelVIPT22;
    this.SelVIPT30 = SelVIPT30;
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
    this.vipActivityScroll = vipActivityScroll;
    this.vipActivityVipinfo = vipActivityVipinfo;
    this.vipActivityVipselect = vipActivityVipselect;
    this.vipActivityVipterm0 = vipActivityVipterm0;
    this.vipActivityVipterm1 = vipActivityVipterm1;
    this.vipActivityVipterm2 = vipActivityVipterm2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root this binding was created from, which a caller attaches itself when it used
    // the one-argument inflate.
    return rootView;
  }

  /**
   * Passes no parent and no attach request, so the new tree is attached to nothing. The caller
   * must place getRoot() into a window or container.
   */
  @NonNull
  public static ActivityVipChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the layout's own root rather
    // than the parent. Passing the parent still lets the inflater build layout params that suit
    // that parent.
    View root = inflater.inflate(R.layout.activity_vip_charge, parent, false);
    // Attaching is done here with addView instead of by the inflater. If attachToParent is true
    // while parent is null, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one lookup path, so both inflate methods fail the same way when
    // the layout lacks a required view.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it holds this layout's IDs with
   * matching view types. Views are looked up in a fixed order, and the first one missing decides
   * the reported ID.
   */
  @NonNull
  public static ActivityVipChargeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the return statement straight to the
    // exception code after the block. Only a complete run through every lookup reaches the
    // constructor call.
    missingId: {
      id = R.id.LayoutVIP00;
      // findViewById searches the given view and all its descendants. Assigning the result to a
      // typed local is an unchecked generic cast, so a view of another class under this ID throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout LayoutVIP00 = rootView.findViewById(id);
      if (LayoutVIP00 == null) {
        break missingId;
      }

      id = R.id.LayoutVIP01;
      LinearLayout LayoutVIP01 = rootView.findViewById(id);
      if (LayoutVIP01 == null) {
        break missingId;
      }

      id = R.id.LayoutVIP02;
      LinearLayout LayoutVIP02 = rootView.findViewById(id);
      if (LayoutVIP02 == null) {
        break missingId;
      }

      id = R.id.LayoutVIP03;
      FrameLayout LayoutVIP03 = rootView.findViewById(id);
      if (LayoutVIP03 == null) {
        break missingId;
      }

      id = R.id.PayV4VIP;
      ImageButton PayV4VIP = rootView.findViewById(id);
      if (PayV4VIP == null) {
        break missingId;
      }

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

      id = R.id.SelVIPT00;
      TextView SelVIPT00 = rootView.findViewById(id);
      if (SelVIPT00 == null) {
        break missingId;
      }

      id = R.id.SelVIPT01;
      LinearLayout SelVIPT01 = rootView.findViewById(id);
      if (SelVIPT01 == null) {
        break missingId;
      }

      // The resource ID keeps the underscore, while the local and field names drop it.
      id = R.id.SelVIPT01_V;
      TextView SelVIPT01V = rootView.findViewById(id);
      if (SelVIPT01V == null) {
        break missingId;
      }

      id = R.id.SelVIPT01_Y;
      TextView SelVIPT01Y = rootView.findViewById(id);
      if (SelVIPT01Y == null) {
        break missingId;
      }

      id = R.id.SelVIPT02;
      TextView SelVIPT02 = rootView.findViewById(id);
      if (SelVIPT02 == null) {
        break missingId;
      }

      id = R.id.SelVIPT10;
      TextView SelVIPT10 = rootView.findViewById(id);
      if (SelVIPT10 == null) {
        break missingId;
      }

      id = R.id.SelVIPT11;
      LinearLayout SelVIPT11 = rootView.findViewById(id);
      if (SelVIPT11 == null) {
        break missingId;
      }

      id = R.id.SelVIPT11_V;
      TextView SelVIPT11V = rootView.findViewById(id);
      if (SelVIPT11V == null) {
        break missingId;
      }

      id = R.id.SelVIPT11_Y;
      TextView SelVIPT11Y = rootView.findViewById(id);
      if (SelVIPT11Y == null) {
        break missingId;
      }

      id = R.id.SelVIPT12;
      TextView SelVIPT12 = rootView.findViewById(id);
      if (SelVIPT12 == null) {
        break missingId;
      }

      id = R.id.SelVIPT20;
      TextView SelVIPT20 = rootView.findViewById(id);
      if (SelVIPT20 == null) {
        break missingId;
      }

      id = R.id.SelVIPT21;
      LinearLayout SelVIPT21 = rootView.findViewById(id);
      if (SelVIPT21 == null) {
        break missingId;
      }

      id = R.id.SelVIPT21_V;
      TextView SelVIPT21V = rootView.findViewById(id);
      if (SelVIPT21V == null) {
        break missingId;
      }

      id = R.id.SelVIPT21_Y;
      TextView SelVIPT21Y = rootView.findViewById(id);
      if (SelVIPT21Y == null) {
        break missingId;
      }

      id = R.id.SelVIPT22;
      TextView SelVIPT22 = rootView.findViewById(id);
      if (SelVIPT22 == null) {
        break missingId;
      }

      // SelVIPT30 has no matching LinearLayout or trailing views, so row 3 needs only this single
      // lookup.
      id = R.id.SelVIPT30;
      TextView SelVIPT30 = rootView.findViewById(id);
      if (SelVIPT30 == null) {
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

      // Typed as the AndroidX appcompat Toolbar, so the layout must use that class for this ID,
      // not the framework android.widget.Toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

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

      id = R.id.vip_activity_vipselect;
      LinearLayout vipActivityVipselect = rootView.findViewById(id);
      if (vipActivityVipselect == null) {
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

      // Last lookup. Reaching the return below means all the required views were found.
      id = R.id.vip_activity_vipterm2;
      LinearLayout vipActivityVipterm2 = rootView.findViewById(id);
      if (vipActivityVipterm2 == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a tree whose root is not a
      // CoordinatorLayout fails here with ClassCastException even when every child view exists.
      // Arguments must stay in the constructor's parameter order.
      return new ActivityVipChargeBinding((CoordinatorLayout) rootView, LayoutVIP00, LayoutVIP01,
          LayoutVIP02, LayoutVIP03, PayV4VIP, PayV4VIPLayout, PayV4VIPText, QQCustomerService,
          SelVIPT00, SelVIPT01, SelVIPT01V, SelVIPT01Y, SelVIPT02, SelVIPT10, SelVIPT11,
          SelVIPT11V, SelVIPT11Y, SelVIPT12, SelVIPT20, SelVIPT21, SelVIPT21V, SelVIPT21Y,
          SelVIPT22, SelVIPT30, VIPContract, VIPContractLayout, VIPIcon, VIPText0, VIPText1,
          VIPTextLinear, term0Icon, term0Linear, term0TextDetail0, term0TextDetail2, term0TextHead,
          term1Icon, term1Linear, term1TextDetail, term1TextHead, term2Icon, term2Linear,
          term2TextDetail1, term2TextDetail2, term2TextDetail3, term2TextHead, toolbar,
          vipActivityAlltermHead, vipActivityAlltermLayout, vipActivityLinear, vipActivityScroll,
          vipActivityVipinfo, vipActivityVipselect, vipActivityVipterm0, vipActivityVipterm1,
          vipActivityVipterm2);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName
    // returns the full package:type/entry form, for example a missing toolbar gives a message
    // ending in :id/toolbar. If the ID is unknown to the resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in lookup order. If VIPIcon and toolbar are both absent,
    // VIPIcon is named because its lookup comes earlier. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
