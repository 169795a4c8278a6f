/*
 * Binds R.layout.activity_local_webdav_net_list_pad, exposing a floating action button and a
 * toolbar beneath a CoordinatorLayout root. inflate builds the layout, bind finds the two children
 * by ID, and the private constructor stores them. An instance exists only once both views were
 * found.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityLocalWebdavNetListPadBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Looked up by R.id.fab. If it is absent, bind throws before the toolbar is ever checked.
     */
    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final Toolbar toolbar;

    private ActivityLocalWebdavNetListPadBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fab, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalWebdavNetListPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since the root is inflated unattached
     * and then added with addView.
     */
    @NonNull
    public static ActivityLocalWebdavNetListPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_local_webdav_net_list_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalWebdavNetListPadBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // On a failed lookup, control leaves this block with id set to the missing view's ID. For
        // instance, a missing toolbar leaves id as R.id.toolbar, and the exception names it by its
        // resource name.
        missingId:
        {
            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a CoordinatorLayout.
            return new ActivityLocalWebdavNetListPadBinding((CoordinatorLayout) rootView, fab, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
