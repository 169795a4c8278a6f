/*
 * Holds typed references to the views of the activity_vip_score_pad layout, so callers can reach
 * them without repeated ID lookups. A caller gets an instance from inflate, which inflates the
 * layout and may attach it to a parent, or from bind on a tree that is already inflated. Both
 * paths end in bind, which finds each view by ID in a fixed order and passes them all to the
 * private constructor. Every public field is therefore non-null once an instance exists. If any
 * lookup fails, bind throws instead of returning a partly filled object. getRoot returns the root
 * CoordinatorLayout that holds the whole tree.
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

public final class ActivityVipScorePadBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind gets it by casting the view it was given, so
   * the layout's outermost element must be a CoordinatorLayout or a subclass; otherwise that cast
   * throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so a binding always points at the
   * same view objects. To show a fresh layout, create a new binding rather than reassigning
   * fields.
   */
  @NonNull
  public final ImageButton PayV4VIP;

  /**
   * Declared as a BottomNavigationView, so the element with this ID must be that Material class or
   * a subclass. A mismatch fails with a ClassCastException in bind, not with the missing-ID error.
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

  /**
   * The term0, term1 and term2 groups do not share one shape. term0 has detail views 0 and 2,
   * term1 has a single detail view, and term2 has detail views 1 to 3. Code that loops over the
   * groups must handle each set of fields separately.
   */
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
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar, so the layout element must
   * use the appcompat class for the lookup in bind to type-check at runtime.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vipActivityAlltermHead;

  @NonNull
  public final FrameLayout vipActivityAlltermLayout;

  @NonNull
  public final LinearLayout vipActivityLinear1;

  @NonNull
  public final LinearLayout vipActivityLinear2;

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

  /**
   * The ScrollView is kept as its concrete type, so callers can use scroll methods such as
   * scrollTo or fullScroll without a cast.
   */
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

  /**
   * Private, so bind is the only way to build an instance, and bind passes references only after
   * checking each one for null. The constructor itself does no checks. Arguments are positional,
   * and many share the type TextView, so swapping two of them in bind would still compile but wire
   * the wrong views to the fields.
   */
  private ActivityVipScorePadBinding(@NonNull CoordinatorLayout rootView,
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
      @NonNull TextView term2TextDetail3, @NonNull TextView term2TextHead,
      @NonNull Toolbar toolbar, @NonNull TextView vipActivityAlltermHead,
      @NonNull FrameLayout vipActivityAlltermLayout, @NonNull LinearLayout vipActivityLinear1,
      @NonNull LinearLayout vipActivityLinear2, @NonNull LinearLayout vipActivityRecountLastweek,
      @NonNull LinearLayout vipActivityRecountThisweek,
      @NonNull LinearLayout vipActivityRecountTotal, @NonNull LinearLayout vipActivityScore,
      @NonNull LinearLayout vipActivityScoreinfo, @NonNull ScrollView vipActivityScroll,
      @NonNull LinearLayout vipActivityVipinfo, @NonNull LinearLayout vipActivityVipterm0,
      @NonNull LinearLayout vipActivityVipterm1, @NonNull LinearLayout vipActivityVipterm2,
      @NonNull TextView vipRecountLastweekHead, @NonNull TextView vipRecountLastweekValue,
      @NonNull TextView vipRecountThisweekHead, @NonNull TextView vipRecountThisweekValue,
      @NonNull TextView vipRecountTotalHead, @NonNull TextView vipRecountTotalValue,
      @NonNull TextView vipScoreHead, @NonNull TextView vipScoreHelpinfo,
      @NonNull TextView vipScoreValue) {
    // The assignments copy references only. Views stay owned by their tree, so a binding must not
    // be used after its tree is discarded if stale views would cause trouble.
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
    this.vipActivityLinear1 = vipActivityLinear1;
    this.vipActivityLinear2 = vipActivityLinear2;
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
  }

  /**
   * Narrows the ViewBinding return type from View to CoordinatorLayout, so callers can use
   * coordinator features on the root without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, LayoutInflater cannot build layout params for
   * the root, so the root's layout_ attributes have no parent to apply to until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityVipScorePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, the inflater uses it to build the root's layout params even though
   * the root is not attached yet. If attachToParent is true, parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static ActivityVipScorePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent rather
    // than the layout root, and bind would then look up IDs from the wrong view and cast the
    // parent to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_vip_score_pad, parent, false);
    // Attaching is done by hand after inflation so the returned root is still the layout's own
    // root. It is added with the layout params the inflater made from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach. findViewById searches only the root and its descendants, so
    // attaching first does not widen the search to the parent's other children.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required ID, not only a freshly inflated one. The
   * view itself must be a CoordinatorLayout because of the final cast. If two descendants share an
   * ID, findViewById returns whichever it meets first in its traversal.
   */
  @NonNull
  public static ActivityVipScorePadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that was not
    // found. The code after the block runs only on failure, and the successful path returns from
    // inside the block.
    missingId: {
      // id is written before each lookup so that, on a break, it names the lookup that failed.
      // Lookups run in this fixed order, so only the first missing view is reported. For example,
      // if toolbar and vip_score_value were both absent, the message would name toolbar.
      id = R.id.PayV4VIP;
      // The assignment casts findViewById's generic result to ImageButton. A view with this ID but
      // another type throws ClassCastException here, so the null check below only catches IDs that
      // are absent from the tree.
      ImageButton PayV4VIP = rootView.findViewById(id);
      if (PayV4VIP == null) {
        break missingId;
      }

      // Adding a required view means adding a field, a constructor parameter and assignment, a
      // lookup here, and an argument in the final constructor call, all in matching positions.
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

      // Resolves to the appcompat Toolbar imported above. An android.widget.Toolbar with this ID
      // would fail the cast rather than the null check.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The resource names in this part use underscores, and the fields drop them in camel case.
      // For example, vip_activity_alltermHead is stored in vipActivityAlltermHead. Search by the
      // resource name when matching a field to the layout XML.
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

      id = R.id.vip_activity_linear1;
      LinearLayout vipActivityLinear1 = rootView.findViewById(id);
      if (vipActivityLinear1 == null) {
        break missingId;
      }

      id = R.id.vip_activity_linear2;
      LinearLayout vipActivityLinear2 = rootView.findViewById(id);
      if (vipActivityLinear2 == null) {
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

      // Only the ScrollView itself is required. Finding it proves nothing about its single child,
      // which must be checked through its own ID.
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

      // This is the last lookup. Reaching the next statement means every view in the list above
      // was found, in the order given.
      id = R.id.vip_score_value;
      TextView vipScoreValue = rootView.findViewById(id);
      if (vipScoreValue == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. The cast of rootView
      // happens here, after all lookups, so a wrong root type surfaces as a ClassCastException
      // only once every ID has been found.
      return new ActivityVipScorePadBinding((CoordinatorLayout) rootView, PayV4VIP, PayV4VIPLayout,
          PayV4VIPText, QQCustomerService, Score2VIP, Score2VIPBtn, VIPContract, VIPContractLayout,
          VIPIcon, VIPText0, VIPText1, VIPTextLinear, term0Icon, term0Linear, term0TextDetail0,
          term0TextDetail2, term0TextHead, term1Icon, term1Linear, term1TextDetail, term1TextHead,
          term2Icon, term2Linear, term2TextDetail1, term2TextDetail2, term2TextDetail3,
          term2TextHead, toolbar, vipActivityAlltermHead, vipActivityAlltermLayout,
          vipActivityLinear1, vipActivityLinear2, vipActivityRecountLastweek,
          vipActivityRecountThisweek, vipActivityRecountTotal, vipActivityScore,
          vipActivityScoreinfo, vipActivityScroll, vipActivityVipinfo, vipActivityVipterm0,
          vipActivityVipterm1, vipActivityVipterm2, vipRecountLastweekHead,
          vipRecountLastweekValue, vipRecountThisweekHead, vipRecountThisweekValue,
          vipRecountTotalHead, vipRecountTotalValue, vipScoreHead, vipScoreHelpinfo,
          vipScoreValue);
    }
    // getResourceName returns the full form package:type/entry, for example
    // cn.weltatra.vr4pmovieplayer:id/toolbar for the toolbar lookup. It throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, which keeps the @NonNull
    // contract on bind. Callers that want a missing view to be optional must catch it themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
