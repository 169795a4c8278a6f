/*
 * Binds the views of the activity_vip_score layout to typed, final fields, so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated tree straight to bind. bind looks
 * up every required id under the given root in a fixed order and stops at the first one it cannot
 * find, throwing an exception that carries that id's resource name. Only when all lookups succeed
 * does it call the private constructor, so a returned binding never holds a null field.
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
 * Viewbinding of activity_vip_score.xml
 */
@SuppressWarnings("unused")
public final class ActivityVipScoreBinding implements ViewBinding {
    /**
     * Top of the tree, set from the view bind receives after it is cast to CoordinatorLayout;
     * getRoot returns it unchanged, and every other field was found by searching from it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Begin:Components for Pay for VIP.
     */
    //PayV4VIP
    @NonNull
    public final ImageButton PayV4VIP;

    //PayV4VIPLayout
    @NonNull
    public final BottomNavigationView PayV4VIPLayout;

    //PayV4VIPText
    @NonNull
    public final TextView PayV4VIPText;
    /**
     * End:Components for Pay for VIP.
     */

    //QQCustomerService
    @NonNull
    public final TextView QQCustomerService;


    //Score2VIP
    @NonNull
    public final FrameLayout Score2VIP;

    //Score2VIPBtn
    @NonNull
    public final TextView Score2VIPBtn;

    //VIPContract
    @NonNull
    public final TextView VIPContract;

    //VIPContractLayout
    @NonNull
    public final LinearLayout VIPContractLayout;

    /**
     * Components for VIP.
     */
    //VIPIcon
    @NonNull
    public final ImageButton VIPIcon;

    //VIPText0
    @NonNull
    public final TextView VIPText0;

    //VIPText1
    @NonNull
    public final TextView VIPText1;

    //VIPTextLinear
    @NonNull
    public final LinearLayout VIPTextLinear;

    /**
     * Components for term0.
     */
    //term0Icon
    @NonNull
    public final ImageButton term0Icon;

    //term0Linear
    @NonNull
    public final LinearLayout term0Linear;

    //term0TextDetail0
    @NonNull
    public final TextView term0TextDetail0;

    //term0TextDetail2
    @NonNull
    public final TextView term0TextDetail2;

    //term0TextHead
    @NonNull
    public final TextView term0TextHead;

    /**
     * Components for term1.
     */
    //term1Icon
    @NonNull
    public final ImageButton term1Icon;

    //term1Linear
    @NonNull
    public final LinearLayout term1Linear;

    //term1TextDetail;
    @NonNull
    public final TextView term1TextDetail;

    //term1TextHead
    @NonNull
    public final TextView term1TextHead;

    /**
     * Components for term2.
     */
    @NonNull
    public final ImageButton term2Icon;

    /**
     * Row container for term2; like every field here it is final and set once in the constructor,
     * so if the view is later replaced in the tree, this field still points to the old view.
     */
    @NonNull
    public final LinearLayout term2Linear;

    /**
     * First of three term2 detail lines; term2 has three details where term0 has two and term1 has
     * one, and each is looked up under its own id in bind.
     */
    @NonNull
    public final TextView term2TextDetail1;

    /**
     * Second term2 detail line; bind checks it after term2TextDetail1, so if both were absent only
     * term2TextDetail1 would be named in the exception.
     */
    @NonNull
    public final TextView term2TextDetail2;

    /**
     * Third term2 detail line; if the view with this id in the layout were not a TextView or a
     * subclass, the assignment in bind would fail with a ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final TextView term2TextDetail3;

    /**
     * Heading for the term2 group; its lookup is the last of the term rows and comes just before
     * toolbar, following the order of the constructor's parameters.
     */
    @NonNull
    public final TextView term2TextHead;

    //toolbar
    @NonNull
    public final Toolbar toolbar;

    /**
     * vip_activity_alltermHead
     */
    @NonNull
    public final TextView vipActivityAlltermHead;

    //vip_activity_alltermLayout
    @NonNull
    public final FrameLayout vipActivityAlltermLayout;

    //vip_activity_linear
    @NonNull
    public final LinearLayout vipActivityLinear;

    /**
     * vip_activity_recount_lastweek
     */

    @NonNull
    public final LinearLayout vipActivityRecountLastweek;

    /**
     * vip_activity_recount_thisweek
     */

    @NonNull
    public final LinearLayout vipActivityRecountThisweek;

    /**
     * vip_activity_recount_total
     */

    @NonNull
    public final LinearLayout vipActivityRecountTotal;

    /**
     * vip_activity_score
     */
    @NonNull
    public final LinearLayout vipActivityScore;

    //vip_activity_scoreinfo
    @NonNull
    public final LinearLayout vipActivityScoreinfo;

    //vip_activity_scroll
    @NonNull
    public final ScrollView vipActivityScroll;

    //vip_activity_vipinfo
    @NonNull
    public final LinearLayout vipActivityVipinfo;

    //vip_activity_vipterm0;
    @NonNull
    public final LinearLayout vipActivityVipterm0;

    //vip_activity_vipterm1;
    @NonNull
    public final LinearLayout vipActivityVipterm1;

    //vip_activity_vipterm2
    @NonNull
    public final LinearLayout vipActivityVipterm2;

    //vip_recount_lastweek_head
    @NonNull
    public final TextView vipRecountLastweekHead;

    //vip_recount_lastweek_value
    @NonNull
    public final TextView vipRecountLastweekValue;

    //vip_recount_thisweek_head
    @NonNull
    public final TextView vipRecountThisweekHead;

    //vip_recount_thisweek_value
    @NonNull
    public final TextView vipRecountThisweekValue;

    //vip_recount_total_head
    @NonNull
    public final TextView vipRecountTotalHead;

    //vip_recount_total_value
    @NonNull
    public final TextView vipRecountTotalValue;

    //vip_score_head
    @NonNull
    public final TextView vipScoreHead;

    //vip_score_helpinfo
    @NonNull
    public final TextView vipScoreHelpinfo;

    //vip_score_value
    @NonNull
    public final TextView vipScoreValue;

    //vivo_download_qqversion_info
    @NonNull
    public final LinearLayout vivoDownloadQqversionInfo;

    //vivo_download_qqversion_infotext
    @NonNull
    public final TextView vivoDownloadQqversionInfotext;

    private ActivityVipScoreBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ImageButton PayV4VIP,

            @NonNull BottomNavigationView PayV4VIPLayout,

            @NonNull TextView PayV4VIPText,

            @NonNull TextView QQCustomerService,

            @NonNull FrameLayout Score2VIP,

            @NonNull TextView Score2VIPBtn,

            @NonNull TextView VIPContract,

            @NonNull LinearLayout VIPContractLayout,

            @NonNull ImageButton VIPIcon,

            @NonNull TextView VIPText0,

            @NonNull TextView VIPText1,

            @NonNull LinearLayout VIPTextLinear,

            @NonNull ImageButton term0Icon,

            @NonNull LinearLayout term0Linear,

            @NonNull TextView term0TextDetail0,

            @NonNull TextView term0TextDetail2,

            @NonNull TextView term0TextHead,

            @NonNull ImageButton term1Icon,

            @NonNull LinearLayout term1Linear,

            @NonNull TextView term1TextDetail,

            @NonNull TextView term1TextHead,

            @NonNull ImageButton term2Icon,

            @NonNull LinearLayout term2Linear,

            @NonNull TextView term2TextDetail1,

            @NonNull TextView term2TextDetail2,

            @NonNull TextView term2TextDetail3,

            @NonNull TextView term2TextHead,

            @NonNull Toolbar toolbar,

            @NonNull TextView vipActivityAlltermHead,

            @NonNull FrameLayout vipActivityAlltermLayout,

            @NonNull LinearLayout vipActivityLinear,

            @NonNull LinearLayout vipActivityRecountLastweek,

            @NonNull LinearLayout vipActivityRecountThisweek,

            @NonNull LinearLayout vipActivityRecountTotal,

            @NonNull LinearLayout vipActivityScore,

            @NonNull LinearLayout vipActivityScoreinfo,

            @NonNull ScrollView vipActivityScroll,

            @NonNull LinearLayout vipActivityVipinfo,

            @NonNull LinearLayout vipActivityVipterm0,

            @NonNull LinearLayout vipActivityVipterm1,

            @NonNull LinearLayout vipActivityVipterm2,

            @NonNull TextView vipRecountLastweekHead,

            @NonNull TextView vipRecountLastweekValue,

            @NonNull TextView vipRecountThisweekHead,

            @NonNull TextView vipRecountThisweekValue,

            @NonNull TextView vipRecountTotalHead,

            @NonNull TextView vipRecountTotalValue,

            @NonNull TextView vipScoreHead,

            @NonNull TextView vipScoreHelpinfo,

            @NonNull TextView vipScoreValue,

            @NonNull LinearLayout vivoDownloadQqversionInfo,

            @NonNull TextView vivoDownloadQqversionInfotext
    ) {
        // Stores the root exactly as bind cast it; no further checking is done here.
        this.rootView = rootView;
        // Each remaining line copies an argument into the final field of the same name; being
        // final, each field is assigned exactly once, here.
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
     * Meets the ViewBinding contract with the more specific CoordinatorLayout return type, so
     * callers get the concrete root without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, the root's own layout_width
     * and layout_height attributes are not turned into LayoutParams, and the caller must add the
     * root to a container itself.
     */
    @NonNull
    public static ActivityVipScoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false alongside the null parent keeps the three-argument overload away from
        // parent.addView, which would fail on null.
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, the inflater uses it to build the root's LayoutParams even though
     * attaching is left to this method. If attachToParent is true, parent must not be null,
     * because parent.addView is then called on it directly.
     */
    @NonNull
    public static ActivityVipScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach, so root stays the layout's own top view; inflating with
        // attach set to true would return parent instead, and bind would then search and cast the
        // wrong view.
        View root = inflater.inflate(R.layout.activity_vip_score, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so a missing view still throws after the root
            // has already joined parent.
            parent.addView(root);
        }

        // The same lookups serve both inflate paths and direct callers of bind, so they all fail
        // in the same way on a mismatched layout.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a CoordinatorLayout, and every id below must be found in its
     * tree, either on rootView or on a descendant. An absent id gives a NullPointerException; a
     * view of the wrong class, or a root that is not a CoordinatorLayout, gives a
     * ClassCastException.
     */
    @NonNull
    public static ActivityVipScoreBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // The labelled block gives every failed lookup a single exit. break skips the constructor
        // call at the block's end and lands on the error path after it, while a full pass returns
        // from inside the block, so the code after the block runs only after a break.
        missingId:
        {
            // id is set before each lookup, not after, so when the null check breaks out it
            // already names the view that failed; moving the assignment below the check would
            // report the previous id instead.
            id = R.id.PayV4VIP;
            // findViewById checks rootView and then walks its descendants in child order,
            // returning the first match, so if an id appears twice, the first view reached is the
            // one bound.
            ImageButton PayV4VIP = rootView.findViewById(R.id.PayV4VIP);
            if (PayV4VIP == null) {
                // break leaves the block at once, so the later lookups never run and their ids are
                // never checked on this call.
                break missingId;
            }

            id = R.id.PayV4VIPLayout;
            // The generic findViewById lets the declared local type act as the cast;
            // BottomNavigationView comes from the Material library, so the layout must use that
            // class or a subclass for this line to succeed.
            BottomNavigationView PayV4VIPLayout = rootView.findViewById(R.id.PayV4VIPLayout);
            if (PayV4VIPLayout == null) {
                break missingId;
            }

            id = R.id.PayV4VIPText;
            TextView PayV4VIPText = rootView.findViewById(R.id.PayV4VIPText);
            if (PayV4VIPText == null) {
                break missingId;
            }

            // Lookups follow the constructor's parameter order, and that order decides only which
            // id is reported when several are missing. For example, with both QQCustomerService
            // and toolbar absent, the break at QQCustomerService fires first and the message names
            // only it; once that is fixed, the next call would name toolbar.
            id = R.id.QQCustomerService;
            TextView QQCustomerService = rootView.findViewById(R.id.QQCustomerService);
            if (QQCustomerService == null) {
                break missingId;
            }

            // A FrameLayout here, while Score2VIPBtn below is a TextView; each local's type must
            // match its field's type, because the locals are passed straight to the constructor.
            id = R.id.Score2VIP;
            FrameLayout Score2VIP = rootView.findViewById(R.id.Score2VIP);
            if (Score2VIP == null) {
                break missingId;
            }

            id = R.id.Score2VIPBtn;
            TextView Score2VIPBtn = rootView.findViewById(R.id.Score2VIPBtn);
            if (Score2VIPBtn == null) {
                break missingId;
            }

            id = R.id.VIPContract;
            TextView VIPContract = rootView.findViewById(R.id.VIPContract);
            if (VIPContract == null) {
                break missingId;
            }

            id = R.id.VIPContractLayout;
            LinearLayout VIPContractLayout = rootView.findViewById(R.id.VIPContractLayout);
            if (VIPContractLayout == null) {
                break missingId;
            }

            // A failed check here means everything above was found; the locals gathered so far go
            // out of scope with the block, so no partly filled binding is ever returned.
            id = R.id.VIPIcon;
            ImageButton VIPIcon = rootView.findViewById(R.id.VIPIcon);
            if (VIPIcon == null) {
                break missingId;
            }

            id = R.id.VIPText0;
            TextView VIPText0 = rootView.findViewById(R.id.VIPText0);
            if (VIPText0 == null) {
                break missingId;
            }

            id = R.id.VIPText1;
            TextView VIPText1 = rootView.findViewById(R.id.VIPText1);
            if (VIPText1 == null) {
                break missingId;
            }

            id = R.id.VIPTextLinear;
            LinearLayout VIPTextLinear = rootView.findViewById(R.id.VIPTextLinear);
            if (VIPTextLinear == null) {
                break missingId;
            }

            id = R.id.term0Icon;
            ImageButton term0Icon = rootView.findViewById(R.id.term0Icon);
            if (term0Icon == null) {
                break missingId;
            }

            id = R.id.term0Linear;
            LinearLayout term0Linear = rootView.findViewById(R.id.term0Linear);
            if (term0Linear == null) {
                break missingId;
            }

            id = R.id.term0TextDetail0;
            TextView term0TextDetail0 = rootView.findViewById(R.id.term0TextDetail0);
            if (term0TextDetail0 == null) {
                break missingId;
            }

            // Worked case: if the layout had term0TextDetail0 but not term0TextDetail2, the checks
            // pass through term0Linear and term0TextDetail0, id becomes R.id.term0TextDetail2
            // here, the lookup returns null, and the break carries that id to the exception.
            id = R.id.term0TextDetail2;
            TextView term0TextDetail2 = rootView.findViewById(R.id.term0TextDetail2);
            if (term0TextDetail2 == null) {
                break missingId;
            }

            id = R.id.term0TextHead;
            TextView term0TextHead = rootView.findViewById(R.id.term0TextHead);
            if (term0TextHead == null) {
                break missingId;
            }

            id = R.id.term1Icon;
            ImageButton term1Icon = rootView.findViewById(R.id.term1Icon);
            if (term1Icon == null) {
                break missingId;
            }

            id = R.id.term1Linear;
            LinearLayout term1Linear = rootView.findViewById(R.id.term1Linear);
            if (term1Linear == null) {
                break missingId;
            }

            // term1 has a single detail view, so its group is one lookup shorter than term0's and
            // two shorter than term2's. A view added to the layout is not bound until it has a
            // field, a constructor parameter, a lookup here and an argument in the constructor
            // call.
            id = R.id.term1TextDetail;
            TextView term1TextDetail = rootView.findViewById(R.id.term1TextDetail);
            if (term1TextDetail == null) {
                break missingId;
            }

            id = R.id.term1TextHead;
            TextView term1TextHead = rootView.findViewById(R.id.term1TextHead);
            if (term1TextHead == null) {
                break missingId;
            }

            id = R.id.term2Icon;
            ImageButton term2Icon = rootView.findViewById(R.id.term2Icon);
            if (term2Icon == null) {
                break missingId;
            }

            id = R.id.term2Linear;
            LinearLayout term2Linear = rootView.findViewById(R.id.term2Linear);
            if (term2Linear == null) {
                break missingId;
            }

            id = R.id.term2TextDetail1;
            TextView term2TextDetail1 = rootView.findViewById(R.id.term2TextDetail1);
            if (term2TextDetail1 == null) {
                break missingId;
            }

            id = R.id.term2TextDetail2;
            TextView term2TextDetail2 = rootView.findViewById(R.id.term2TextDetail2);
            if (term2TextDetail2 == null) {
                break missingId;
            }

            id = R.id.term2TextDetail3;
            TextView term2TextDetail3 = rootView.findViewById(R.id.term2TextDetail3);
            if (term2TextDetail3 == null) {
                break missingId;
            }

            id = R.id.term2TextHead;
            TextView term2TextHead = rootView.findViewById(R.id.term2TextHead);
            if (term2TextHead == null) {
                break missingId;
            }

            // Typed as the androidx.appcompat Toolbar named in the imports, so a layout that
            // declares the platform android.widget.Toolbar under this id would fail here with a
            // ClassCastException.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // From here on the ids are snake_case while the fields are camelCase; the R.id name,
            // not the field name, is what the lookup and the error message use, so a failure on
            // this line would print vip_activity_alltermHead, not vipActivityAlltermHead.
            id = R.id.vip_activity_alltermHead;
            TextView vipActivityAlltermHead = rootView.findViewById(R.id.vip_activity_alltermHead);
            if (vipActivityAlltermHead == null) {
                break missingId;
            }

            id = R.id.vip_activity_alltermLayout;
            FrameLayout vipActivityAlltermLayout = rootView.findViewById(R.id.vip_activity_alltermLayout);
            if (vipActivityAlltermLayout == null) {
                break missingId;
            }

            id = R.id.vip_activity_linear;
            LinearLayout vipActivityLinear = rootView.findViewById(R.id.vip_activity_linear);
            if (vipActivityLinear == null) {
                break missingId;
            }

            id = R.id.vip_activity_recount_lastweek;
            LinearLayout vipActivityRecountLastweek = rootView.findViewById(R.id.vip_activity_recount_lastweek);
            if (vipActivityRecountLastweek == null) {
                break missingId;
            }

            id = R.id.vip_activity_recount_thisweek;
            LinearLayout vipActivityRecountThisweek = rootView.findViewById(R.id.vip_activity_recount_thisweek);
            if (vipActivityRecountThisweek == null) {
                break missingId;
            }

            id = R.id.vip_activity_recount_total;
            LinearLayout vipActivityRecountTotal = rootView.findViewById(R.id.vip_activity_recount_total);
            if (vipActivityRecountTotal == null) {
                break missingId;
            }

            id = R.id.vip_activity_score;
            LinearLayout vipActivityScore = rootView.findViewById(R.id.vip_activity_score);
            if (vipActivityScore == null) {
                break missingId;
            }

            id = R.id.vip_activity_scoreinfo;
            LinearLayout vipActivityScoreinfo = rootView.findViewById(R.id.vip_activity_scoreinfo);
            if (vipActivityScoreinfo == null) {
                break missingId;
            }

            // The scroll container is looked up like any other view; views placed inside it are
            // still found through rootView's full-tree search, not through the ScrollView.
            id = R.id.vip_activity_scroll;
            ScrollView vipActivityScroll = rootView.findViewById(R.id.vip_activity_scroll);
            if (vipActivityScroll == null) {
                break missingId;
            }

            id = R.id.vip_activity_vipinfo;
            LinearLayout vipActivityVipinfo = rootView.findViewById(R.id.vip_activity_vipinfo);
            if (vipActivityVipinfo == null) {
                break missingId;
            }

            id = R.id.vip_activity_vipterm0;
            LinearLayout vipActivityVipterm0 = rootView.findViewById(R.id.vip_activity_vipterm0);
            if (vipActivityVipterm0 == null) {
                break missingId;
            }

            id = R.id.vip_activity_vipterm1;
            LinearLayout vipActivityVipterm1 = rootView.findViewById(R.id.vip_activity_vipterm1);
            if (vipActivityVipterm1 == null) {
                break missingId;
            }

            id = R.id.vip_activity_vipterm2;
            LinearLayout vipActivityVipterm2 = rootView.findViewById(R.id.vip_activity_vipterm2);
            if (vipActivityVipterm2 == null) {
                break missingId;
            }

            // The head and value for last week, this week and total are separate views with
            // separate checks, so having one of a pair without the other still makes bind fail.
            id = R.id.vip_recount_lastweek_head;
            TextView vipRecountLastweekHead = rootView.findViewById(R.id.vip_recount_lastweek_head);
            if (vipRecountLastweekHead == null) {
                break missingId;
            }

            id = R.id.vip_recount_lastweek_value;
            TextView vipRecountLastweekValue = rootView.findViewById(R.id.vip_recount_lastweek_value);
            if (vipRecountLastweekValue == null) {
                break missingId;
            }

            id = R.id.vip_recount_thisweek_head;
            TextView vipRecountThisweekHead = rootView.findViewById(R.id.vip_recount_thisweek_head);
            if (vipRecountThisweekHead == null) {
                break missingId;
            }

            id = R.id.vip_recount_thisweek_value;
            TextView vipRecountThisweekValue = rootView.findViewById(R.id.vip_recount_thisweek_value);
            if (vipRecountThisweekValue == null) {
                break missingId;
            }

            id = R.id.vip_recount_total_head;
            TextView vipRecountTotalHead = rootView.findViewById(R.id.vip_recount_total_head);
            if (vipRecountTotalHead == null) {
                break missingId;
            }

            id = R.id.vip_recount_total_value;
            TextView vipRecountTotalValue = rootView.findViewById(R.id.vip_recount_total_value);
            if (vipRecountTotalValue == null) {
                break missingId;
            }

            id = R.id.vip_score_head;
            TextView vipScoreHead = rootView.findViewById(R.id.vip_score_head);
            if (vipScoreHead == null) {
                break missingId;
            }

            id = R.id.vip_score_helpinfo;
            TextView vipScoreHelpinfo = rootView.findViewById(R.id.vip_score_helpinfo);
            if (vipScoreHelpinfo == null) {
                break missingId;
            }

            id = R.id.vip_score_value;
            TextView vipScoreValue = rootView.findViewById(R.id.vip_score_value);
            if (vipScoreValue == null) {
                break missingId;
            }

            // These are the last two lookups; a failure at either one means every earlier id was
            // found, so the message names one of these two.
            id = R.id.vivo_download_qqversion_info;
            LinearLayout vivoDownloadQqversionInfo = rootView.findViewById(R.id.vivo_download_qqversion_info);
            if (vivoDownloadQqversionInfo == null) {
                break missingId;
            }

            id = R.id.vivo_download_qqversion_infotext;
            TextView vivoDownloadQqversionInfotext = rootView.findViewById(R.id.vivo_download_qqversion_infotext);
            if (vivoDownloadQqversionInfotext == null) {
                break missingId;
            }

            // The root's class is not checked until this cast, so a root of another class passes
            // every lookup and only then fails with ClassCastException; nothing here catches it,
            // so it reaches the caller directly.
            return new ActivityVipScoreBinding((CoordinatorLayout) rootView,
                    PayV4VIP,

                    PayV4VIPLayout,

                    PayV4VIPText,

                    QQCustomerService,

                    Score2VIP,

                    Score2VIPBtn,

                    VIPContract,

                    VIPContractLayout,

                    VIPIcon,

                    VIPText0,

                    VIPText1,

                    VIPTextLinear,

                    term0Icon,

                    term0Linear,

                    term0TextDetail0,

                    term0TextDetail2,

                    term0TextHead,

                    term1Icon,

                    term1Linear,

                    term1TextDetail,

                    term1TextHead,

                    term2Icon,

                    term2Linear,

                    term2TextDetail1,

                    term2TextDetail2,

                    term2TextDetail3,

                    term2TextHead,

                    toolbar,

                    vipActivityAlltermHead,

                    vipActivityAlltermLayout,

                    vipActivityLinear,

                    vipActivityRecountLastweek,

                    vipActivityRecountThisweek,

                    vipActivityRecountTotal,

                    vipActivityScore,

                    vipActivityScoreinfo,

                    vipActivityScroll,

                    vipActivityVipinfo,

                    vipActivityVipterm0,

                    vipActivityVipterm1,

                    vipActivityVipterm2,

                    vipRecountLastweekHead,

                    vipRecountLastweekValue,

                    vipRecountThisweekHead,

                    vipRecountThisweekValue,

                    vipRecountTotalHead,

                    vipRecountTotalValue,

                    vipScoreHead,

                    vipScoreHelpinfo,

                    vipScoreValue,

                    vivoDownloadQqversionInfo,

                    vivoDownloadQqversionInfotext);
        }
        // Reached only through a break. getResourceName turns the int id into its full
        // package:type/entry name, so the message ends in something like id/toolbar rather than a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the resource name joined by concat; nothing in
        // this class catches it, so it also propagates out of both inflate methods, after the
        // optional addView has already run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
