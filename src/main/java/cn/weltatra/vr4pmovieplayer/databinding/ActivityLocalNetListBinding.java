/*
 * Binds the views of R.layout.activity_local_net_list under a CoordinatorLayout root: three
 * LinearLayouts, a HorizontalScrollView, a RecyclerView, two TextViews and a toolbar. inflate
 * produces the root from the layout resource and hands it to bind, which resolves nine children by
 * ID before the private constructor stores them. Either every field is set or bind throws, so
 * callers can use any field without a null check.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class ActivityLocalNetListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each of these fields holds whatever view carries its ID anywhere under the root. bind
     * searches the whole tree and does not check any nesting among them.
     */
    @NonNull
    public final LinearLayout LocalNet2NodeDirectoryHead;

    @NonNull
    public final LinearLayout LocalNet2NodeDirectoryPage;

    @NonNull
    public final HorizontalScrollView LocalNet2NodeDirectoryScroll;

    @NonNull
    public final RecyclerView LocalNet2NodeRV;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout localnet2bottominfo;

    @NonNull
    public final TextView localnet2infoInfo0;

    @NonNull
    public final TextView thispagehead;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only way to build an instance, and it passes only views it has
     * already found.
     */
    private ActivityLocalNetListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout LocalNet2NodeDirectoryHead,
            @NonNull LinearLayout LocalNet2NodeDirectoryPage,
            @NonNull HorizontalScrollView LocalNet2NodeDirectoryScroll,
            @NonNull RecyclerView LocalNet2NodeRV, @NonNull ConstraintLayout constraintLayout,
            @NonNull LinearLayout localnet2bottominfo, @NonNull TextView localnet2infoInfo0,
            @NonNull TextView thispagehead, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.LocalNet2NodeDirectoryHead = LocalNet2NodeDirectoryHead;
        this.LocalNet2NodeDirectoryPage = LocalNet2NodeDirectoryPage;
        this.LocalNet2NodeDirectoryScroll = LocalNet2NodeDirectoryScroll;
        this.LocalNet2NodeRV = LocalNet2NodeRV;
        this.constraintLayout = constraintLayout;
        this.localnet2bottominfo = localnet2bottominfo;
        this.localnet2infoInfo0 = localnet2infoInfo0;
        this.thispagehead = thispagehead;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalNetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent needs a non-null parent, since the root is added to it with addView once
     * inflation is done.
     */
    @NonNull
    public static ActivityLocalNetListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as this layout's own root even when a parent is
        // given. The parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_local_net_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalNetListBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // Lookups run top to bottom. LocalNet2NodeDirectoryHead is checked first, so a layout
        // missing it jumps straight past the return to the throw without running any of the other
        // eight lookups.
        missingId:
        {
            id = R.id.LocalNet2NodeDirectoryHead;
            LinearLayout LocalNet2NodeDirectoryHead = rootView.findViewById(id);
            if (LocalNet2NodeDirectoryHead == null) {
                break missingId;
            }

            id = R.id.LocalNet2NodeDirectoryPage;
            LinearLayout LocalNet2NodeDirectoryPage = rootView.findViewById(id);
            if (LocalNet2NodeDirectoryPage == null) {
                break missingId;
            }

            id = R.id.LocalNet2NodeDirectoryScroll;
            HorizontalScrollView LocalNet2NodeDirectoryScroll = rootView.findViewById(id);
            if (LocalNet2NodeDirectoryScroll == null) {
                break missingId;
            }

            id = R.id.LocalNet2NodeRV;
            RecyclerView LocalNet2NodeRV = rootView.findViewById(id);
            if (LocalNet2NodeRV == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.localnet2bottominfo;
            LinearLayout localnet2bottominfo = rootView.findViewById(id);
            if (localnet2bottominfo == null) {
                break missingId;
            }

            id = R.id.localnet2info_info0;
            TextView localnet2infoInfo0 = rootView.findViewById(id);
            if (localnet2infoInfo0 == null) {
                break missingId;
            }

            id = R.id.thispagehead;
            TextView thispagehead = rootView.findViewById(id);
            if (thispagehead == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all nine views were found. The cast throws ClassCastException if
            // the root is not a CoordinatorLayout.
            return new ActivityLocalNetListBinding((CoordinatorLayout) rootView, LocalNet2NodeDirectoryHead, LocalNet2NodeDirectoryPage, LocalNet2NodeDirectoryScroll, LocalNet2NodeRV, constraintLayout, localnet2bottominfo, localnet2infoInfo0, thispagehead, toolbar);
        }
        // The ID left in id is turned into its resource name so the message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
