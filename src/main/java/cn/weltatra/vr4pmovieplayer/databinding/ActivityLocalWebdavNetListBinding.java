/*
 * Binds the views of R.layout.activity_local_webdav_net_list under a CoordinatorLayout root, using
 * the same IDs and field names as ActivityLocalNetListBinding. inflate builds the layout and
 * passes its root to bind, which finds nine children by ID and then calls the private constructor.
 * An instance exists only when every lookup succeeded. Otherwise bind throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ActivityLocalWebdavNetListBinding implements ViewBinding {
    /**
     * Returned by getRoot. It comes from a cast in bind, so a root of another type throws
     * ClassCastException there.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * These public fields are final and set once in the constructor. Each refers to the view found
     * by the ID of the same name, searched anywhere beneath the root.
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
     * Reachable only through bind, which supplies each argument after its null check.
     */
    private ActivityLocalWebdavNetListBinding(@NonNull CoordinatorLayout rootView,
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

    /**
     * No parent is given, so the root receives no container layout params and stays unattached.
     */
    @NonNull
    public static ActivityLocalWebdavNetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static ActivityLocalWebdavNetListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching. This keeps the return value as the
        // layout's root rather than the parent, while the parent still shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.activity_local_webdav_net_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalWebdavNetListBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // Breaking out of this block sends control past the return to the error path, with id
        // holding the ID just tried. For example, if only thispagehead is missing, the first seven
        // lookups pass and the throw reports thispagehead.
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

            // Runs only once all nine lookups returned a view.
            return new ActivityLocalWebdavNetListBinding((CoordinatorLayout) rootView, LocalNet2NodeDirectoryHead, LocalNet2NodeDirectoryPage, LocalNet2NodeDirectoryScroll, LocalNet2NodeRV, constraintLayout, localnet2bottominfo, localnet2infoInfo0, thispagehead, toolbar);
        }
        // getResourceName maps the numeric ID back to its name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
