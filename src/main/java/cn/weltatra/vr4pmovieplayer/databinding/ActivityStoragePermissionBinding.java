/*
 * Inflates or wraps the activity_storage_permission layout and exposes its views as typed final
 * fields. inflate always inflates without attaching, optionally adds the root to a parent itself,
 * then hands the root to bind. bind looks up every required view by ID in a fixed order and stops
 * at the first one that is null. A full set goes to the private constructor, so a returned binding
 * has no null field. A missing view ends in a NullPointerException naming that ID's resource name,
 * and a root that is not a CoordinatorLayout ends in a ClassCastException.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Instances exist only through bind, so each field refers to a view under the same root.
 */
public final class ActivityStoragePermissionBinding implements ViewBinding {
    public final BottomNavigationView ResolutionBottomLayout;

    public final TextView ResolutionBottomText;

    public final FrameLayout StorageActivityInfo;

    public final LinearLayout StorageActivityInfoGroup;

    public final ImageButton StorageBottomButton;

    public final TextView StoragePerInfo;

    public final TextView StoragePerInfoH;

    public final TextView StoragePerName;

    public final TextView TVTextDetail2;

    public final TextView TVTextDetail3;

    public final TextView TVTextDetail4;

    public final TextView TVTextHeadInfo;

    public final LinearLayout storageActivityContent;

    public final TextView storageActivityHead;

    /**
     * Typed as plain View, so any view class carrying this ID satisfies the lookup, and callers
     * get only View methods from it.
     */
    public final View storageActivitySeparator;

    public final ImageView storageIcon;

    /**
     * R.id.toolbar is the same constant ActivityStorageBinding uses; the lookup still only
     * searches this binding's own tree.
     */
    public final Toolbar toolbar;

    private final CoordinatorLayout rootView;

    /**
     * Only bind calls this, after its null checks. Many parameters are TextViews, so keep the
     * order identical to bind's call: a swap would compile but put views in the wrong fields.
     */
    private ActivityStoragePermissionBinding(CoordinatorLayout rootView,
            BottomNavigationView ResolutionBottomLayout, TextView ResolutionBottomText,
            FrameLayout StorageActivityInfo, LinearLayout StorageActivityInfoGroup,
            ImageButton StorageBottomButton, TextView StoragePerInfo, TextView StoragePerInfoH,
            TextView StoragePerName, TextView TVTextDetail2, TextView TVTextDetail3,
            TextView TVTextDetail4, TextView TVTextHeadInfo, LinearLayout storageActivityContent,
            TextView storageActivityHead, View storageActivitySeparator, ImageView storageIcon,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.ResolutionBottomLayout = ResolutionBottomLayout;
        this.ResolutionBottomText = ResolutionBottomText;
        this.StorageActivityInfo = StorageActivityInfo;
        this.StorageActivityInfoGroup = StorageActivityInfoGroup;
        this.StorageBottomButton = StorageBottomButton;
        this.StoragePerInfo = StoragePerInfo;
        this.StoragePerInfoH = StoragePerInfoH;
        this.StoragePerName = StoragePerName;
        this.TVTextDetail2 = TVTextDetail2;
        this.TVTextDetail3 = TVTextDetail3;
        this.TVTextDetail4 = TVTextDetail4;
        this.TVTextHeadInfo = TVTextHeadInfo;
        this.storageActivityContent = storageActivityContent;
        this.storageActivityHead = storageActivityHead;
        this.storageActivitySeparator = storageActivitySeparator;
        this.storageIcon = storageIcon;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the return type to CoordinatorLayout, which holds because bind casts the root before
     * constructing.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityStoragePermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so the inflater returns the layout root and still uses parent
     * to build its layout params. The root is then added by hand when attachToParent is true,
     * which requires a non-null parent.
     */
    public static ActivityStoragePermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_storage_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a failed lookup throws with the root already attached.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere too, provided it is a CoordinatorLayout containing every
     * required ID.
     */
    public static ActivityStoragePermissionBinding bind(View rootView) {
        int id;
        // A break jumps past the return, leaving id set to the lookup that came back null.
        missingId: {
            // id is assigned before each lookup so that a null result reports that step. Example:
            // if the first ten views are found but TVTextDetail3 is not, id stays
            // R.id.TVTextDetail3 and no later views are searched.
            id = R.id.ResolutionBottomLayout;
            BottomNavigationView ResolutionBottomLayout = rootView.findViewById(id);
            if (ResolutionBottomLayout == null) {
                break missingId;
            }

            id = R.id.ResolutionBottomText;
            TextView ResolutionBottomText = rootView.findViewById(id);
            if (ResolutionBottomText == null) {
                break missingId;
            }

            id = R.id.StorageActivityInfo;
            FrameLayout StorageActivityInfo = rootView.findViewById(id);
            if (StorageActivityInfo == null) {
                break missingId;
            }

            id = R.id.StorageActivityInfoGroup;
            LinearLayout StorageActivityInfoGroup = rootView.findViewById(id);
            if (StorageActivityInfoGroup == null) {
                break missingId;
            }

            id = R.id.StorageBottomButton;
            ImageButton StorageBottomButton = rootView.findViewById(id);
            if (StorageBottomButton == null) {
                break missingId;
            }

            id = R.id.StoragePerInfo;
            TextView StoragePerInfo = rootView.findViewById(id);
            if (StoragePerInfo == null) {
                break missingId;
            }

            id = R.id.StoragePerInfoH;
            TextView StoragePerInfoH = rootView.findViewById(id);
            if (StoragePerInfoH == null) {
                break missingId;
            }

            id = R.id.StoragePerName;
            TextView StoragePerName = rootView.findViewById(id);
            if (StoragePerName == null) {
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

            // The R.id name keeps its underscores and mixed case, storage_activity_Content, while
            // the field becomes storageActivityContent.
            id = R.id.storage_activity_Content;
            LinearLayout storageActivityContent = rootView.findViewById(id);
            if (storageActivityContent == null) {
                break missingId;
            }

            id = R.id.storage_activity_head;
            TextView storageActivityHead = rootView.findViewById(id);
            if (storageActivityHead == null) {
                break missingId;
            }

            id = R.id.storage_activity_Separator;
            View storageActivitySeparator = rootView.findViewById(id);
            if (storageActivitySeparator == null) {
                break missingId;
            }

            id = R.id.storage_icon;
            ImageView storageIcon = rootView.findViewById(id);
            if (storageIcon == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup was non-null. The cast fails with ClassCastException
            // for a root of another type, even when all IDs were found.
            return new ActivityStoragePermissionBinding((CoordinatorLayout) rootView,
                    ResolutionBottomLayout, ResolutionBottomText, StorageActivityInfo,
                    StorageActivityInfoGroup, StorageBottomButton, StoragePerInfo, StoragePerInfoH,
                    StoragePerName, TVTextDetail2, TVTextDetail3, TVTextDetail4, TVTextHeadInfo,
                    storageActivityContent, storageActivityHead, storageActivitySeparator,
                    storageIcon, toolbar);
        }
        // getResourceName gives a package:type/entry name for the ID that failed, and it throws
        // Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
