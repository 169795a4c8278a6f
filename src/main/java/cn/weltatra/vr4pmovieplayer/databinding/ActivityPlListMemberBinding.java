/*
 * Binds the activity_pl_list_member layout to typed fields holding its list, title, toolbar, four
 * multiselect action buttons, a playing button and the no-file hint. An instance is made either
 * through inflate, which builds the layout and passes its root to bind, or through bind on a root
 * that already exists. bind finds all eleven child views by ID in a fixed order and throws at the
 * first missing one, so a returned instance has every field set.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The ActivityPlListMemberBinding handles the binding of the control layout,
 * and is responsible for the matching between the control of the layout
 * and the program
 *
 */
public final class ActivityPlListMemberBinding implements ViewBinding {

    // The root layout of playlist member panel
    private final CoordinatorLayout rootView;

    // Storage directory multimedia list
    public final RecyclerView StorageDirectoryPlayListM;

    // Top title
    public final TextView StorageToolbarTitles;

    // Constraint layout
    public final ConstraintLayout constraintLayout;

    // Select all button
    public final FloatingActionButton multiselectAllselect;

    // Delete button
    public final FloatingActionButton multiselectDelete;

    // Play button
    public final FloatingActionButton multiselectPlay;

    // Share button
    public final FloatingActionButton multiselectShare;

    // Floating button during playback
    public final FloatingActionButton playingfab;

    // No file hint
    public final FrameLayout playlistbottominfoNofile;

    // No file hint text
    public final TextView playlistbottominfoNofiletext;

    // Top toolbar
    public final Toolbar toolbar;

    // Constructor
    private ActivityPlListMemberBinding(CoordinatorLayout rootView, RecyclerView StorageDirectoryPlayListM,
                                        TextView StorageToolbarTitles, ConstraintLayout constraintLayout,
                                        FloatingActionButton multiselectAllselect,
                                        FloatingActionButton multiselectDelete,
                                        FloatingActionButton multiselectPlay,
                                        FloatingActionButton multiselectShare,
                                        FloatingActionButton playingfab,
                                        FrameLayout playlistbottominfoNofile,
                                        TextView playlistbottominfoNofiletext, Toolbar toolbar) {
        // Private, so bind is the only path to an instance; it stores references to views already
        // found in the tree and does no checking itself.
        this.rootView = rootView;
        this.StorageDirectoryPlayListM = StorageDirectoryPlayListM;
        this.StorageToolbarTitles = StorageToolbarTitles;
        this.constraintLayout = constraintLayout;
        this.multiselectAllselect = multiselectAllselect;
        this.multiselectDelete = multiselectDelete;
        this.multiselectPlay = multiselectPlay;
        this.multiselectShare = multiselectShare;
        this.playingfab = playingfab;
        this.playlistbottominfoNofile = playlistbottominfoNofile;
        this.playlistbottominfoNofiletext = playlistbottominfoNofiletext;
        this.toolbar = toolbar;
    }

    // Get the control root layout
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same view bind received, so the fields always point into the tree this
        // returns.
        return rootView;
    }

    // inflate function
    @NonNull
    public static ActivityPlListMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent there is nothing to attach to, so this form passes null and false.
        return inflate(inflater, null, false);
    }

    // inflate function
    @NonNull
    public static ActivityPlListMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself, which bind needs;
        // attaching is done afterwards by hand.
        View root = inflater.inflate(R.layout.activity_pl_list_member, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binding controls
    @NonNull
    public static ActivityPlListMemberBinding bind(@NonNull View rootView) {
        // Lookups run in ASCII order of ID names, uppercase before lowercase, so
        // StorageDirectoryPlayListM is checked first and toolbar last.
        int id;
        // A break from this labeled block skips the return and falls through to the throw, with id
        // still holding the ID of the view that was not found.
        missingId: {
            id = R.id.StorageDirectoryPlayListM;
            RecyclerView StorageDirectoryPlayListM = (RecyclerView) rootView.findViewById(id);
            if (StorageDirectoryPlayListM == null) {
                break missingId;
            }

            id = R.id.StorageToolbarTitles;
            TextView StorageToolbarTitles = (TextView) rootView.findViewById(id);
            if (StorageToolbarTitles == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            // Each cast assumes the layout declares that widget type; a different type throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            // XML ID names become field names, and underscores in IDs such as
            // multiselect_allselect turn into camel case in the fields.
            id = R.id.multiselect_allselect;
            FloatingActionButton multiselectAllselect = (FloatingActionButton) rootView.findViewById(id);
            if (multiselectAllselect == null) {
                break missingId;
            }

            id = R.id.multiselect_delete;
            FloatingActionButton multiselectDelete = (FloatingActionButton) rootView.findViewById(id);
            if (multiselectDelete == null) {
                break missingId;
            }

            id = R.id.multiselect_play;
            FloatingActionButton multiselectPlay = (FloatingActionButton) rootView.findViewById(id);
            if (multiselectPlay == null) {
                break missingId;
            }

            id = R.id.multiselect_share;
            FloatingActionButton multiselectShare = (FloatingActionButton) rootView.findViewById(id);
            if (multiselectShare == null) {
                break missingId;
            }

            id = R.id.playingfab;
            FloatingActionButton playingfab = (FloatingActionButton) rootView.findViewById(id);
            if (playingfab == null) {
                break missingId;
            }

            id = R.id.playlistbottominfo_nofile;
            FrameLayout playlistbottominfoNofile = (FrameLayout) rootView.findViewById(id);
            if (playlistbottominfoNofile == null) {
                break missingId;
            }

            id = R.id.playlistbottominfo_nofiletext;
            TextView playlistbottominfoNofiletext = (TextView) rootView.findViewById(id);
            if (playlistbottominfoNofiletext == null) {
                break missingId;
            }

            // R.id.toolbar is also looked up by the main layout's binding; findViewById only
            // searches this root's subtree, so the two do not clash.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only after all children are found, so a root
            // of another type fails with ClassCastException rather than the missing-view message.
            return new ActivityPlListMemberBinding((CoordinatorLayout) rootView, StorageDirectoryPlayListM,
                    StorageToolbarTitles, constraintLayout, multiselectAllselect, multiselectDelete,
                    multiselectPlay, multiselectShare, playingfab, playlistbottominfoNofile,
                    playlistbottominfoNofiletext, toolbar);
        }
        // Example: with everything present except playlistbottominfo_nofiletext, lookups stop
        // there, toolbar is never searched, and the message ends with
        // id/playlistbottominfo_nofiletext.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
