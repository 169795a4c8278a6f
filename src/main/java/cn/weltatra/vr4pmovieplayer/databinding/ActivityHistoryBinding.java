/*
 * Binds the views of the history screen layout into one object of typed, final references, so
 * callers reach the list, the empty-state frame, the toolbar and six multi-select action buttons
 * without doing their own lookups. The path runs from inflate, which builds
 * R.layout.activity_history, into bind, which resolves every child by ID and hands them all to the
 * private constructor. Callers can also call bind directly on a view inflated elsewhere.
 * Construction either yields an object with every field set or throws, so no field is null once an
 * instance exists.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityHistoryBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot. bind casts the view it receives to
     * CoordinatorLayout, so a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView StorageDirectoryHistory;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final FrameLayout historyActivityRecentmediaNofile;

    /**
     * The six FloatingActionButton fields from here down are each looked up on their own. If a
     * layout drops any one of them, bind throws rather than leaving that field null.
     */
    @NonNull
    public final FloatingActionButton multiselectAddplaylist;

    @NonNull
    public final FloatingActionButton multiselectAddprivate;

    @NonNull
    public final FloatingActionButton multiselectAllselect;

    @NonNull
    public final FloatingActionButton multiselectDelete;

    @NonNull
    public final FloatingActionButton multiselectPlay;

    @NonNull
    public final FloatingActionButton multiselectShare;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private ActivityHistoryBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView StorageDirectoryHistory,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull FrameLayout historyActivityRecentmediaNofile,
            @NonNull FloatingActionButton multiselectAddplaylist,
            @NonNull FloatingActionButton multiselectAddprivate,
            @NonNull FloatingActionButton multiselectAllselect,
            @NonNull FloatingActionButton multiselectDelete,
            @NonNull FloatingActionButton multiselectPlay,
            @NonNull FloatingActionButton multiselectShare, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.StorageDirectoryHistory = StorageDirectoryHistory;
        this.constraintLayout = constraintLayout;
        this.historyActivityRecentmediaNofile = historyActivityRecentmediaNofile;
        this.multiselectAddplaylist = multiselectAddplaylist;
        this.multiselectAddprivate = multiselectAddprivate;
        this.multiselectAllselect = multiselectAllselect;
        this.multiselectDelete = multiselectDelete;
        this.multiselectPlay = multiselectPlay;
        this.multiselectShare = multiselectShare;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the new root is added to it with
     * addView and a null parent throws NullPointerException there.
     */
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false even when attaching. The parent still supplies layout params for
        // the root, and the addView call below does the attaching. This way the view passed to
        // bind is always this layout's own top view, never the parent.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // A break out of this labeled block skips the return and falls to the error path, with id
        // still holding the ID whose lookup just failed. For example, a layout with no toolbar
        // passes the first nine checks and reaches the throw with id equal to R.id.toolbar.
        missingId:
        {
            id = R.id.StorageDirectoryHistory;
            RecyclerView StorageDirectoryHistory = rootView.findViewById(id);
            if (StorageDirectoryHistory == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.history_activity_recentmedia_nofile;
            FrameLayout historyActivityRecentmediaNofile = rootView.findViewById(id);
            if (historyActivityRecentmediaNofile == null) {
                break missingId;
            }

            id = R.id.multiselect_addplaylist;
            FloatingActionButton multiselectAddplaylist = rootView.findViewById(id);
            if (multiselectAddplaylist == null) {
                break missingId;
            }

            id = R.id.multiselect_addprivate;
            FloatingActionButton multiselectAddprivate = rootView.findViewById(id);
            if (multiselectAddprivate == null) {
                break missingId;
            }

            id = R.id.multiselect_allselect;
            FloatingActionButton multiselectAllselect = rootView.findViewById(id);
            if (multiselectAllselect == null) {
                break missingId;
            }

            id = R.id.multiselect_delete;
            FloatingActionButton multiselectDelete = rootView.findViewById(id);
            if (multiselectDelete == null) {
                break missingId;
            }

            id = R.id.multiselect_play;
            FloatingActionButton multiselectPlay = rootView.findViewById(id);
            if (multiselectPlay == null) {
                break missingId;
            }

            id = R.id.multiselect_share;
            FloatingActionButton multiselectShare = rootView.findViewById(id);
            if (multiselectShare == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all ten lookups have found a view.
            return new ActivityHistoryBinding((CoordinatorLayout) rootView, StorageDirectoryHistory, constraintLayout, historyActivityRecentmediaNofile, multiselectAddplaylist, multiselectAddprivate, multiselectAllselect, multiselectDelete, multiselectPlay, multiselectShare, toolbar);
        }
        // getResourceName turns the numeric ID into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
