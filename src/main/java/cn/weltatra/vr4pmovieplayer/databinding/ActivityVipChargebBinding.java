/*
 * Connects the views of the activity_vip_chargeb layout to typed, final fields, so callers can
 * reach each widget without doing their own lookups. Control always ends in bind. The two inflate
 * overloads build the view tree from the layout and hand its root to bind, and a caller that
 * already holds an inflated tree can call bind directly. bind looks up every required ID under
 * that root, stops at the first one not found and throws; otherwise it passes all the views to the
 * private constructor. The resulting object holds no state beyond those references, which all
 * point into the single hierarchy whose root getRoot returns.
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
 * Instances exist only through bind, so holding one means every field refers to a view found under
 * the same root. The fields are never looked up again, so views that are later replaced in the
 * hierarchy are not reflected here.
 */
public final class ActivityVipChargebBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout because bind casts the root it was given to that class; it stays
   * private and is reached through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public fields are final and set once in the constructor. Their names follow the layout IDs,
   * with each underscore removed and the letter after it upper-cased, as the lookups in bind show.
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

  @NonNull
  public final BottomNavigationView PayV4VIPLayout;

  @NonNull
  public final TextView PayV4VIPText;

  @NonNull
  public final TextView QQCustomerService;

  @NonNull
  public final TextView SelVIPT00;

  @NonNull
  public final LinearLayout SelVIPT01;

  /**
   * Bound from the ID SelVIPT01_V; the other fields in this group ending in V or Y likewise come
   * from IDs with an underscore before that last letter.
   */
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
   * This is the androidx appcompat Toolbar imported above, not android.widget.Toolbar, which is
   * the type AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from vip_activity_alltermHead; the vipActivity fields below all come from IDs with the
   * vip_activity_ prefix.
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

  /**
   * Private so that only bind can build an instance, and only after its null checks. The parameter
   * order must match the argument list in bind exactly: many neighbouring parameters share a type,
   * so a swapped pair would still compile and silently bind the wrong view.
   */
  private ActivityVipChargebBinding(@NonNull CoordinatorLayout rootView,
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
    // These are plain reference stores with no checks of their own; the @NonNull guarantee comes
    // from bind having already rejected any null lookup.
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

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers get
   * the root without a cast, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container. This suits a view that becomes the whole content, such as an activity's content
   * view.
   */
  @NonNull
  public static ActivityVipChargebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build layout parameters for the root even
   * though it does not attach the root here. parent must be non-null whenever attachToParent is
   * true, because it is then dereferenced directly.
   */
  @NonNull
  public static ActivityVipChargebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent because inflating with attachment returns the
    // parent instead of the layout's own root, and bind needs that root both to find the IDs and
    // to cast it.
    View root = inflater.inflate(R.layout.activity_vip_chargeb, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same attached result as attaching during
      // inflation, while root still refers to the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, including one inflated elsewhere. The root itself
   * must be a CoordinatorLayout, or the final cast throws ClassCastException. Any view whose type
   * differs from its field's type makes the implicit cast from findViewById throw the same
   * exception.
   */
  @NonNull
  public static ActivityVipChargebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the
    // constructor call, so reaching the return means every lookup succeeded.
    missingId: {
      // id is set before each lookup so that, when a break happens, it still holds the ID that
      // failed. If two IDs are missing, say LayoutVIP01 and toolbar, only LayoutVIP01 is reported,
      // because the checks run in this order and stop at the first null.
      id = R.id.LayoutVIP00;
      // findViewById searches rootView and its descendants; if the layout has duplicate IDs, the
      // field gets whichever view with that ID the search reaches first.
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

      // The ID here has an underscore while the local and the field drop it, so searching the
      // layout for SelVIPT01V will not find this view.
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

      id = R.id.vip_activity_vipterm2;
      LinearLayout vipActivityVipterm2 = rootView.findViewById(id);
      if (vipActivityVipterm2 == null) {
        break missingId;
      }

      // Every lookup succeeded, so all arguments are non-null. The cast of rootView is the point
      // where a root that is not a CoordinatorLayout fails.
      return new ActivityVipChargebBinding((CoordinatorLayout) rootView, LayoutVIP00, LayoutVIP01,
          LayoutVIP02, LayoutVIP03, PayV4VIP, PayV4VIPLayout, PayV4VIPText, QQCustomerService,
          SelVIPT00, SelVIPT01, SelVIPT01V, SelVIPT01Y, SelVIPT02, SelVIPT10, SelVIPT11, SelVIPT11V,
          SelVIPT11Y, SelVIPT12, SelVIPT20, SelVIPT21, SelVIPT21V, SelVIPT21Y, SelVIPT22, SelVIPT30,
          VIPContract, VIPContractLayout, VIPIcon, VIPText0, VIPText1, VIPTextLinear, term0Icon,
          term0Linear, term0TextDetail0, term0TextDetail2, term0TextHead, term1Icon, term1Linear,
          term1TextDetail, term1TextHead, term2Icon, term2Linear, term2TextDetail1, term2TextDetail2,
          term2TextDetail3, term2TextHead, toolbar, vipActivityAlltermHead, vipActivityAlltermLayout,
          vipActivityLinear, vipActivityScroll, vipActivityVipinfo, vipActivityVipselect,
          vipActivityVipterm0, vipActivityVipterm1, vipActivityVipterm2);
    }
    // Reached only through a break, so id names the first missing view. getResourceName turns that
    // ID into the package:type/entry form, so the message names the layout ID rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than signalled by returning null, so a caller never receives a
    // partly bound object and needs no null check on the result of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
