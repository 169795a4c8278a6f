/*
 * Holds typed references to the views of the activity_vip_charge_pad layout, so callers use fields
 * instead of repeating id lookups. An instance comes from one of the two inflate overloads, which
 * inflate the layout, or from bind, which takes a root that is already inflated. Both routes end
 * in bind, which looks up each required id under the root. It stops at the first id it cannot find
 * and throws; otherwise it hands all the views to the private constructor, which only stores them.
 * Every public field of a built instance is therefore non-null and never reassigned, and getRoot
 * returns the CoordinatorLayout that bind received.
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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot.
 */
public final class ActivityVipChargePadBinding implements ViewBinding 
{
    /**
     * The view passed to bind, after its cast to CoordinatorLayout. It is private and exposed only
     * through getRoot, so callers cannot swap it for another view.
     */
    private final CoordinatorLayout rootView;
    /**
     * The public fields follow the order of the constructor parameters and of the lookups in bind.
     * A view added to or removed from the layout must change all three together, or the positional
     * constructor call in bind will pass views into the wrong parameters or fail to compile.
     */
    public final LinearLayout LayoutVIP00;
    public final LinearLayout LayoutVIP01;
    public final LinearLayout LayoutVIP02;
    public final FrameLayout LayoutVIP03;
    public final ImageButton PayV4VIP;
    public final BottomNavigationView PayV4VIPLayout;
    public final TextView PayV4VIPText;
    public final TextView QQCustomerService;
    public final TextView SelVIPT00;
    /**
     * SelVIPT01, SelVIPT11 and SelVIPT21 are LinearLayouts, and each is followed by a pair of
     * TextViews whose layout ids end in _V and _Y. The field names drop the underscore, as bind
     * shows with R.id.SelVIPT01_V becoming SelVIPT01V.
     */
    public final LinearLayout SelVIPT01;
    public final TextView SelVIPT01V;
    public final TextView SelVIPT01Y;
    public final TextView SelVIPT02;
    public final TextView SelVIPT10;
    public final LinearLayout SelVIPT11;
    public final TextView SelVIPT11V;
    public final TextView SelVIPT11Y;
    public final TextView SelVIPT12;
    public final TextView SelVIPT20;
    public final LinearLayout SelVIPT21;
    public final TextView SelVIPT21V;
    public final TextView SelVIPT21Y;
    public final TextView SelVIPT22;
    public final TextView SelVIPT30;
    public final TextView VIPContract;
    public final LinearLayout VIPContractLayout;
    public final ImageButton VIPIcon;
    public final TextView VIPText0;
    public final TextView VIPText1;
    public final LinearLayout VIPTextLinear;
    /**
     * The term0, term1 and term2 groups do not share one shape. term0 has detail views 0 and 2,
     * term1 has a single detail view, and term2 has detail views 1 to 3, so code that loops over
     * the groups cannot assume matching fields.
     */
    public final ImageButton term0Icon;
    public final LinearLayout term0Linear;
    public final TextView term0TextDetail0;
    public final TextView term0TextDetail2;
    public final TextView term0TextHead;
    public final ImageButton term1Icon;
    public final LinearLayout term1Linear;
    public final TextView term1TextDetail;
    public final TextView term1TextHead;
    public final ImageButton term2Icon;
    public final LinearLayout term2Linear;
    public final TextView term2TextDetail1;
    public final TextView term2TextDetail2;
    public final TextView term2TextDetail3;
    public final TextView term2TextHead;
    public final Toolbar toolbar;
    /**
     * The fields from here to the end map snake_case layout ids such as vip_activity_alltermHead
     * to camelCase names, so searches for the id in the layout XML will not find the field name as
     * written.
     */
    public final TextView vipActivityAlltermHead;
    public final FrameLayout vipActivityAlltermLayout;
    public final LinearLayout vipActivityLinear1;
    public final LinearLayout vipActivityLinear2;
    public final ScrollView vipActivityScroll;
    public final LinearLayout vipActivityVipinfo;
    public final LinearLayout vipActivityVipselect;
    public final LinearLayout vipActivityVipterm0;
    public final LinearLayout vipActivityVipterm1;
    public final LinearLayout vipActivityVipterm2;
    /**
     * The constructor is private, so bind is the only way to build an instance. Because bind
     * checks every lookup for null first, no field set here can be null.
     */
    private ActivityVipChargePadBinding(
        CoordinatorLayout rootView,
        LinearLayout LayoutVIP00,
        LinearLayout LayoutVIP01,
        LinearLayout LayoutVIP02,
        FrameLayout LayoutVIP03,
        ImageButton PayV4VIP,
        BottomNavigationView PayV4VIPLayout,
        TextView PayV4VIPText,
        TextView QQCustomerService,
        TextView SelVIPT00,
        LinearLayout SelVIPT01,
        TextView SelVIPT01V,
        TextView SelVIPT01Y,
        TextView SelVIPT02,
        TextView SelVIPT10,
        LinearLayout SelVIPT11,
        TextView SelVIPT11V,
        TextView SelVIPT11Y,
        TextView SelVIPT12,
        TextView SelVIPT20,
        LinearLayout SelVIPT21,
        TextView SelVIPT21V,
        TextView SelVIPT21Y,
        TextView SelVIPT22,
        TextView SelVIPT30,
        TextView VIPContract,
        LinearLayout VIPContractLayout,
        ImageButton VIPIcon,
        TextView VIPText0,
        TextView VIPText1,
        LinearLayout VIPTextLinear,
        ImageButton term0Icon,
        LinearLayout term0Linear,
        TextView term0TextDetail0,
        TextView term0TextDetail2,
        TextView term0TextHead,
        ImageButton term1Icon,
        LinearLayout term1Linear,
        TextView term1TextDetail,
        TextView term1TextHead,
        ImageButton term2Icon,
        LinearLayout term2Linear,
        TextView term2TextDetail1,
        TextView term2TextDetail2,
        TextView term2TextDetail3,
        TextView term2TextHead,
        Toolbar toolbar,
        TextView vipActivityAlltermHead,
        FrameLayout vipActivityAlltermLayout,
        LinearLayout vipActivityLinear1,
        LinearLayout vipActivityLinear2,
        ScrollView vipActivityScroll,
        LinearLayout vipActivityVipinfo,
        LinearLayout vipActivityVipselect,
        LinearLayout vipActivityVipterm0,
        LinearLayout vipActivityVipterm1,
        LinearLayout vipActivityVipterm2
    ) 
	{
        // Plain assignments with no checks or copies. The binding keeps the same view objects the
        // layout holds, so changes made through a field show up on screen.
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
        this.vipActivityLinear1 = vipActivityLinear1;
        this.vipActivityLinear2 = vipActivityLinear2;
        this.vipActivityScroll = vipActivityScroll;
        this.vipActivityVipinfo = vipActivityVipinfo;
        this.vipActivityVipselect = vipActivityVipselect;
        this.vipActivityVipterm0 = vipActivityVipterm0;
        this.vipActivityVipterm1 = vipActivityVipterm1;
        this.vipActivityVipterm2 = vipActivityVipterm2;
    }

    /**
     * Narrows the return type of the ViewBinding method to CoordinatorLayout, so callers get the
     * concrete root type with no cast of their own.
     */
    @Override
    public CoordinatorLayout getRoot() 
	{
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The inflater then has no container to resolve the
     * root's layout parameters against, so the caller must give the root its own parameters when
     * it places it.
     */
    public static ActivityVipChargePadBinding inflate(LayoutInflater inflater) 
	{
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly. With a null parent and false, this behaves like the one-argument overload.
     */
    public static ActivityVipChargePadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) 
	{
        // Passes false even when the caller asked to attach. With true, LayoutInflater returns the
        // parent rather than the inflated root, and bind must receive the layout's own root.
        // Passing parent still lets the inflater build layout parameters that fit that container.
        View root = inflater.inflate(R.layout.activity_vip_charge_pad, parent, false);
        // Attaching happens by hand after inflation, so the root joins the parent while the
        // returned binding still wraps the root itself.
        if (attachToParent) 
		{
            parent.addView(root);
        }
        // bind runs after any addView. A missing id therefore throws only after the root is
        // already in the parent, and the caller holds no binding to detach it with.
        return bind(root);
    }

    /**
     * Works on any view tree that contains the required ids, not only one built by inflate here.
     * The lookups search rootView and its descendants, so extra views in the tree are ignored.
     */
    public static ActivityVipChargePadBinding bind(View rootView) 
	{
        // id is declared outside the labelled block, so it keeps the last id tried when a break
        // leaves the block, and the error message after the block can name that id.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return at its end and
        // landing on the throw below. Only a run in which all lookups succeed reaches the
        // constructor call.
        missingId: {
            // The lookups run in field order and stop at the first miss. For example, if
            // LayoutVIP00 is found but LayoutVIP01 is not, id still holds R.id.LayoutVIP01 when
            // the break runs, and no later ids are tried.
            id = R.id.LayoutVIP00;
            LinearLayout LayoutVIP00 = rootView.findViewById(id);
            if (LayoutVIP00 == null) 
			{
                break missingId;
            }

            id = R.id.LayoutVIP01;
            LinearLayout LayoutVIP01 = rootView.findViewById(id);
            if (LayoutVIP01 == null) 
			{
                break missingId;
            }

            id = R.id.LayoutVIP02;
            LinearLayout LayoutVIP02 = rootView.findViewById(id);
            if (LayoutVIP02 == null) 
			{
                break missingId;
            }

            id = R.id.LayoutVIP03;
            FrameLayout LayoutVIP03 = rootView.findViewById(id);
            if (LayoutVIP03 == null) 
			{
                break missingId;
            }

            id = R.id.PayV4VIP;
            // findViewById infers its generic type from the variable it is assigned to. If a view
            // with this id exists but is not an ImageButton, the assignment throws
            // ClassCastException instead of reaching the null check.
            ImageButton PayV4VIP = rootView.findViewById(id);
            if (PayV4VIP == null) 
			{
                break missingId;
            }

            id = R.id.PayV4VIPLayout;
            BottomNavigationView PayV4VIPLayout = rootView.findViewById(id);
            if (PayV4VIPLayout == null) 
			{
                break missingId;
            }

            id = R.id.PayV4VIPText;
            TextView PayV4VIPText = rootView.findViewById(id);
            if (PayV4VIPText == null) 
			{
                break missingId;
            }

            id = R.id.QQCustomerService;
            TextView QQCustomerService = rootView.findViewById(id);
            if (QQCustomerService == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT00;
            TextView SelVIPT00 = rootView.findViewById(id);
            if (SelVIPT00 == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT01;
            LinearLayout SelVIPT01 = rootView.findViewById(id);
            if (SelVIPT01 == null) 
			{
                break missingId;
            }

            // The resource id has an underscore (SelVIPT01_V), while the local and the field do
            // not. Renaming the id in the layout means renaming it here, but the field name can
            // stay the same.
            id = R.id.SelVIPT01_V;
            TextView SelVIPT01V = rootView.findViewById(id);
            if (SelVIPT01V == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT01_Y;
            TextView SelVIPT01Y = rootView.findViewById(id);
            if (SelVIPT01Y == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT02;
            TextView SelVIPT02 = rootView.findViewById(id);
            if (SelVIPT02 == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT10;
            TextView SelVIPT10 = rootView.findViewById(id);
            if (SelVIPT10 == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT11;
            LinearLayout SelVIPT11 = rootView.findViewById(id);
            if (SelVIPT11 == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT11_V;
            TextView SelVIPT11V = rootView.findViewById(id);
            if (SelVIPT11V == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT11_Y;
            TextView SelVIPT11Y = rootView.findViewById(id);
            if (SelVIPT11Y == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT12;
            TextView SelVIPT12 = rootView.findViewById(id);
            if (SelVIPT12 == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT20;
            TextView SelVIPT20 = rootView.findViewById(id);
            if (SelVIPT20 == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT21;
            LinearLayout SelVIPT21 = rootView.findViewById(id);
            if (SelVIPT21 == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT21_V;
            TextView SelVIPT21V = rootView.findViewById(id);
            if (SelVIPT21V == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT21_Y;
            TextView SelVIPT21Y = rootView.findViewById(id);
            if (SelVIPT21Y == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT22;
            TextView SelVIPT22 = rootView.findViewById(id);
            if (SelVIPT22 == null) 
			{
                break missingId;
            }

            id = R.id.SelVIPT30;
            TextView SelVIPT30 = rootView.findViewById(id);
            if (SelVIPT30 == null) 
			{
                break missingId;
            }

            id = R.id.VIPContract;
            TextView VIPContract = rootView.findViewById(id);
            if (VIPContract == null) 
			{
                break missingId;
            }

            id = R.id.VIPContractLayout;
            LinearLayout VIPContractLayout = rootView.findViewById(id);
            if (VIPContractLayout == null) 
			{
                break missingId;
            }

            id = R.id.VIPIcon;
            ImageButton VIPIcon = rootView.findViewById(id);
            if (VIPIcon == null) 
			{
                break missingId;
            }

            id = R.id.VIPText0;
            TextView VIPText0 = rootView.findViewById(id);
            if (VIPText0 == null) 
			{
                break missingId;
            }

            id = R.id.VIPText1;
            TextView VIPText1 = rootView.findViewById(id);
            if (VIPText1 == null) 
			{
                break missingId;
            }

            id = R.id.VIPTextLinear;
            LinearLayout VIPTextLinear = rootView.findViewById(id);
            if (VIPTextLinear == null) 
			{
                break missingId;
            }

            id = R.id.term0Icon;
            ImageButton term0Icon = rootView.findViewById(id);
            if (term0Icon == null) 
			{
                break missingId;
            }

            id = R.id.term0Linear;
            LinearLayout term0Linear = rootView.findViewById(id);
            if (term0Linear == null) 
			{
                break missingId;
            }

            id = R.id.term0TextDetail0;
            TextView term0TextDetail0 = rootView.findViewById(id);
            if (term0TextDetail0 == null) 
			{
                break missingId;
            }

            id = R.id.term0TextDetail2;
            TextView term0TextDetail2 = rootView.findViewById(id);
            if (term0TextDetail2 == null) 
			{
                break missingId;
            }

            id = R.id.term0TextHead;
            TextView term0TextHead = rootView.findViewById(id);
            if (term0TextHead == null) 
			{
                break missingId;
            }

            id = R.id.term1Icon;
            ImageButton term1Icon = rootView.findViewById(id);
            if (term1Icon == null) 
			{
                break missingId;
            }

            id = R.id.term1Linear;
            LinearLayout term1Linear = rootView.findViewById(id);
            if (term1Linear == null) 
			{
                break missingId;
            }

            id = R.id.term1TextDetail;
            TextView term1TextDetail = rootView.findViewById(id);
            if (term1TextDetail == null) 
			{
                break missingId;
            }

            id = R.id.term1TextHead;
            TextView term1TextHead = rootView.findViewById(id);
            if (term1TextHead == null) 
			{
                break missingId;
            }

            id = R.id.term2Icon;
            ImageButton term2Icon = rootView.findViewById(id);
            if (term2Icon == null) 
			{
                break missingId;
            }

            id = R.id.term2Linear;
            LinearLayout term2Linear = rootView.findViewById(id);
            if (term2Linear == null) 
			{
                break missingId;
            }

            id = R.id.term2TextDetail1;
            TextView term2TextDetail1 = rootView.findViewById(id);
            if (term2TextDetail1 == null) 
			{
                break missingId;
            }

            id = R.id.term2TextDetail2;
            TextView term2TextDetail2 = rootView.findViewById(id);
            if (term2TextDetail2 == null) 
			{
                break missingId;
            }

            id = R.id.term2TextDetail3;
            TextView term2TextDetail3 = rootView.findViewById(id);
            if (term2TextDetail3 == null) 
			{
                break missingId;
            }

            id = R.id.term2TextHead;
            TextView term2TextHead = rootView.findViewById(id);
            if (term2TextHead == null) 
			{
                break missingId;
            }

            id = R.id.toolbar;
            // toolbar is the androidx appcompat Toolbar imported above, not the platform
            // android.widget.Toolbar. A layout that uses the platform widget under this id would
            // fail the cast on this line.
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) 
			{
                break missingId;
            }

            // Ids from here on use snake_case in the layout and are read through R.id under those
            // names. The matching locals and fields use camelCase.
            id = R.id.vip_activity_alltermHead;
            TextView vipActivityAlltermHead = rootView.findViewById(id);
            if (vipActivityAlltermHead == null) 
			{
                break missingId;
            }

            id = R.id.vip_activity_alltermLayout;
            FrameLayout vipActivityAlltermLayout = rootView.findViewById(id);
            if (vipActivityAlltermLayout == null) 
			{
                break missingId;
            }

            id = R.id.vip_activity_linear1;
            LinearLayout vipActivityLinear1 = rootView.findViewById(id);
            if (vipActivityLinear1 == null) 
			{
                break missingId;
            }

            id = R.id.vip_activity_linear2;
            LinearLayout vipActivityLinear2 = rootView.findViewById(id);
            if (vipActivityLinear2 == null) 
			{
                break missingId;
            }

            id = R.id.vip_activity_scroll;
            ScrollView vipActivityScroll = rootView.findViewById(id);
            if (vipActivityScroll == null) 
			{
                break missingId;
            }

            id = R.id.vip_activity_vipinfo;
            LinearLayout vipActivityVipinfo = rootView.findViewById(id);
            if (vipActivityVipinfo == null) 
			{
                break missingId;
            }

            id = R.id.vip_activity_vipselect;
            LinearLayout vipActivityVipselect = rootView.findViewById(id);
            if (vipActivityVipselect == null) 
			{
                break missingId;
            }

            id = R.id.vip_activity_vipterm0;
            LinearLayout vipActivityVipterm0 = rootView.findViewById(id);
            if (vipActivityVipterm0 == null) 
			{
                break missingId;
            }

            id = R.id.vip_activity_vipterm1;
            LinearLayout vipActivityVipterm1 = rootView.findViewById(id);
            if (vipActivityVipterm1 == null) 
			{
                break missingId;
            }

            // This is the last required lookup. Passing it is the only way control reaches the
            // constructor call below.
            id = R.id.vip_activity_vipterm2;
            LinearLayout vipActivityVipterm2 = rootView.findViewById(id);
            if (vipActivityVipterm2 == null) 
			{
                break missingId;
            }

            // The cast requires the root of the view tree to be a CoordinatorLayout. Any other
            // root throws ClassCastException here, after all the child lookups have already
            // succeeded, not the NullPointerException used for missing ids.
            return new ActivityVipChargePadBinding(
                (CoordinatorLayout) rootView,
                LayoutVIP00,
                LayoutVIP01,
                LayoutVIP02,
                LayoutVIP03,
                PayV4VIP,
                PayV4VIPLayout,
                PayV4VIPText,
                QQCustomerService,
                SelVIPT00,
                SelVIPT01,
                SelVIPT01V,
                SelVIPT01Y,
                SelVIPT02,
                SelVIPT10,
                SelVIPT11,
                SelVIPT11V,
                SelVIPT11Y,
                SelVIPT12,
                SelVIPT20,
                SelVIPT21,
                SelVIPT21V,
                SelVIPT21Y,
                SelVIPT22,
                SelVIPT30,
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
                vipActivityLinear1,
                vipActivityLinear2,
                vipActivityScroll,
                vipActivityVipinfo,
                vipActivityVipselect,
                vipActivityVipterm0,
                vipActivityVipterm1,
                vipActivityVipterm2);
        }
        
		// This line runs only after a break, so id is the one lookup that returned null.
		// getResourceName gives its full name in package:type/entry form. For LayoutVIP01 the
		// message would end in cn.weltatra.vr4pmovieplayer:id/LayoutVIP01. If the id were not a
		// known resource, getResourceName would throw Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
        // Reports a missing view as NullPointerException with the resource name in the message.
        // Callers that catch it lose the partly found views, because no binding object is ever
        // built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
