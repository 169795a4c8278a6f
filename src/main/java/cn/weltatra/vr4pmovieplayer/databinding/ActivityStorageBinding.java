/*
 * Inflates or wraps the activity_storage layout and exposes its views as typed final fields, so
 * callers reach each view without their own findViewById calls. Both inflate overloads end in
 * bind. bind looks up every required view by ID in a fixed order inside one labeled block and
 * leaves the block at the first lookup that returns null. When all lookups succeed, the private
 * constructor stores the views, so any instance bind returns has every field non-null. Otherwise
 * bind turns the failing ID into its resource name and throws, and the root must be a
 * CoordinatorLayout for binding to succeed.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the view references for one inflated layout tree. Fields are final and set only in the
 * constructor from lookups under a single root, so one binding never mixes views from two trees;
 * binding a new tree needs a new call to inflate or bind.
 */
public final class ActivityStorageBinding implements ViewBinding {
    /**
     * MainStorage, SDStorage and UStorage fields follow one pattern: each has a DirectoryHead and
     * a DirectoryPage LinearLayout, a DirectoryList RecyclerView and a DirectoryScroll
     * HorizontalScrollView, each bound from the ID of the same name.
     */
    public final LinearLayout MainStorageBasePage;

    public final LinearLayout MainStorageDirectoryHead;

    public final RecyclerView MainStorageDirectoryList;

    public final LinearLayout MainStorageDirectoryPage;

    public final HorizontalScrollView MainStorageDirectoryScroll;

    public final LinearLayout MainStorageStorageTab;

    public final LinearLayout SDStorageDirectoryHead;

    public final RecyclerView SDStorageDirectoryList;

    public final LinearLayout SDStorageDirectoryPage;

    public final HorizontalScrollView SDStorageDirectoryScroll;

    public final RecyclerView StorageDirectoryFolder;

    /**
     * StorageDirectoryMovie0 to StorageDirectoryMovie3 are four separate RecyclerViews with four
     * separate IDs. The digit is part of each ID, not an index into a collection.
     */
    public final RecyclerView StorageDirectoryMovie0;

    public final RecyclerView StorageDirectoryMovie1;

    public final RecyclerView StorageDirectoryMovie2;

    public final RecyclerView StorageDirectoryMovie3;

    public final TextView StorageToolbarTitles;

    public final LinearLayout UStorageDirectoryHead;

    public final RecyclerView UStorageDirectoryList;

    public final LinearLayout UStorageDirectoryPage;

    public final HorizontalScrollView UStorageDirectoryScroll;

    public final LinearLayout VideoStorageBasePage;

    public final LinearLayout VideoStorageStorageTab;

    /**
     * Each multiselect field comes from an underscored ID, such as multiselect_addplaylist; the
     * field name drops the underscore and capitalises the next letter.
     */
    public final FloatingActionButton multiselectAddplaylist;

    public final FloatingActionButton multiselectAddprivate;

    public final FloatingActionButton multiselectAllselect;

    public final FloatingActionButton multiselectDelete;

    public final FloatingActionButton multiselectPlay;

    public final FloatingActionButton multiselectShare;

    public final BottomNavigationView navView;

    public final FrameLayout storageinfoNofile;

    public final TextView storageinfoNofiletext;

    public final TextView storageinfoNofiletext2;

    /**
     * Only three storagetab TextViews are bound, while the videostoragetab series below has four.
     */
    public final TextView storagetab0;

    public final TextView storagetab1;

    public final TextView storagetab2;

    /**
     * R.id.toolbar is one constant shared with ActivityStoragePermissionBinding, since IDs live in
     * a single R class; each binding finds the toolbar inside its own tree only.
     */
    public final Toolbar toolbar;

    public final TextView videostoragetab0;

    public final TextView videostoragetab1;

    public final TextView videostoragetab2;

    public final TextView videostoragetab3;

    /**
     * Kept private and exposed only through getRoot, which returns it already typed as
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Only bind calls this, after it has checked every argument against null, so the constructor
     * itself checks nothing. The argument order must match bind's call exactly: many parameters
     * share a type, and swapping two LinearLayout or RecyclerView arguments would still compile
     * but would put views in the wrong fields.
     */
    private ActivityStorageBinding(CoordinatorLayout rootView, LinearLayout MainStorageBasePage, LinearLayout MainStorageDirectoryHead, RecyclerView MainStorageDirectoryList, LinearLayout MainStorageDirectoryPage, HorizontalScrollView MainStorageDirectoryScroll, LinearLayout MainStorageStorageTab, LinearLayout SDStorageDirectoryHead, RecyclerView SDStorageDirectoryList, LinearLayout SDStorageDirectoryPage, HorizontalScrollView SDStorageDirectoryScroll, RecyclerView StorageDirectoryFolder, RecyclerView StorageDirectoryMovie0, RecyclerView StorageDirectoryMovie1, RecyclerView StorageDirectoryMovie2, RecyclerView StorageDirectoryMovie3, TextView StorageToolbarTitles, LinearLayout UStorageDirectoryHead, RecyclerView UStorageDirectoryList, LinearLayout UStorageDirectoryPage, HorizontalScrollView UStorageDirectoryScroll, LinearLayout VideoStorageBasePage, LinearLayout VideoStorageStorageTab, FloatingActionButton multiselectAddplaylist, FloatingActionButton multiselectAddprivate, FloatingActionButton multiselectAllselect, FloatingActionButton multiselectDelete, FloatingActionButton multiselectPlay, FloatingActionButton multiselectShare, BottomNavigationView navView, FrameLayout storageinfoNofile, TextView storageinfoNofiletext, TextView storageinfoNofiletext2, TextView storagetab0, TextView storagetab1, TextView storagetab2, Toolbar toolbar, TextView videostoragetab0, TextView videostoragetab1, TextView videostoragetab2, TextView videostoragetab3) {
        this.rootView = rootView;
        this.MainStorageBasePage = MainStorageBasePage;
        this.MainStorageDirectoryHead = MainStorageDirectoryHead;
        this.MainStorageDirectoryList = MainStorageDirectoryList;
        this.MainStorageDirectoryPage = MainStorageDirectoryPage;
        this.MainStorageDirectoryScroll = MainStorageDirectoryScroll;
        this.MainStorageStorageTab = MainStorageStorageTab;
        this.SDStorageDirectoryHead = SDStorageDirectoryHead;
        this.SDStorageDirectoryList = SDStorageDirectoryList;
        this.SDStorageDirectoryPage = SDStorageDirectoryPage;
        this.SDStorageDirectoryScroll = SDStorageDirectoryScroll;
        this.StorageDirectoryFolder = StorageDirectoryFolder;
        this.StorageDirectoryMovie0 = StorageDirectoryMovie0;
        this.StorageDirectoryMovie1 = StorageDirectoryMovie1;
        this.StorageDirectoryMovie2 = StorageDirectoryMovie2;
        this.StorageDirectoryMovie3 = StorageDirectoryMovie3;
        this.StorageToolbarTitles = StorageToolbarTitles;
        this.UStorageDirectoryHead = UStorageDirectoryHead;
        this.UStorageDirectoryList = UStorageDirectoryList;
        this.UStorageDirectoryPage = UStorageDirectoryPage;
        this.UStorageDirectoryScroll = UStorageDirectoryScroll;
        this.VideoStorageBasePage = VideoStorageBasePage;
        this.VideoStorageStorageTab = VideoStorageStorageTab;
        this.multiselectAddplaylist = multiselectAddplaylist;
        this.multiselectAddprivate = multiselectAddprivate;
        this.multiselectAllselect = multiselectAllselect;
        this.multiselectDelete = multiselectDelete;
        this.multiselectPlay = multiselectPlay;
        this.multiselectShare = multiselectShare;
        this.navView = navView;
        this.storageinfoNofile = storageinfoNofile;
        this.storageinfoNofiletext = storageinfoNofiletext;
        this.storageinfoNofiletext2 = storageinfoNofiletext2;
        this.storagetab0 = storagetab0;
        this.storagetab1 = storagetab1;
        this.storagetab2 = storagetab2;
        this.toolbar = toolbar;
        this.videostoragetab0 = videostoragetab0;
        this.videostoragetab1 = videostoragetab1;
        this.videostoragetab2 = videostoragetab2;
        this.videostoragetab3 = videostoragetab3;
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout; this holds because bind casts
     * the root before constructing.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params built from a container, and
     * nothing is attached.
     */
    public static ActivityStorageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so it can build the root's layout params, always with
     * attachToRoot false. That way inflate returns the layout's own root rather than the parent,
     * which is the view bind needs. When attachToParent is true, parent must be non-null, or
     * addView throws NullPointerException.
     */
    public static ActivityStorageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the add, so if a lookup fails the root stays attached to parent even
        // though an exception is thrown.
        return bind(root);
    }

    /**
     * Accepts a root from any source, including one inflated elsewhere, if it is a
     * CoordinatorLayout containing every required ID. findViewById searches rootView and its
     * descendants and returns the first match it finds.
     */
    public static ActivityStorageBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed.
        int id;
        // break missingId jumps past the return to the statement after this block. The same name
        // is reused as a String below without conflict, because labels and local variables are in
        // separate namespaces.
        missingId: {
            // Each step assigns id before its lookup, so a null result reports that step's ID.
            // Example: if MainStorageBasePage is found but MainStorageDirectoryHead is not, the
            // break leaves id equal to R.id.MainStorageDirectoryHead, and no later views are
            // searched.
            id = R.id.MainStorageBasePage;
            LinearLayout MainStorageBasePage = rootView.findViewById(id);
            if (MainStorageBasePage == null) {
                break missingId;
            }

            id = R.id.MainStorageDirectoryHead;
            LinearLayout MainStorageDirectoryHead = rootView.findViewById(id);
            if (MainStorageDirectoryHead == null) {
                break missingId;
            }

            id = R.id.MainStorageDirectoryList;
            RecyclerView MainStorageDirectoryList = rootView.findViewById(id);
            if (MainStorageDirectoryList == null) {
                break missingId;
            }

            id = R.id.MainStorageDirectoryPage;
            LinearLayout MainStorageDirectoryPage = rootView.findViewById(id);
            if (MainStorageDirectoryPage == null) {
                break missingId;
            }

            id = R.id.MainStorageDirectoryScroll;
            HorizontalScrollView MainStorageDirectoryScroll = rootView.findViewById(id);
            if (MainStorageDirectoryScroll == null) {
                break missingId;
            }

            id = R.id.MainStorageStorageTab;
            LinearLayout MainStorageStorageTab = rootView.findViewById(id);
            if (MainStorageStorageTab == null) {
                break missingId;
            }

            id = R.id.SDStorageDirectoryHead;
            LinearLayout SDStorageDirectoryHead = rootView.findViewById(id);
            if (SDStorageDirectoryHead == null) {
                break missingId;
            }

            id = R.id.SDStorageDirectoryList;
            RecyclerView SDStorageDirectoryList = rootView.findViewById(id);
            if (SDStorageDirectoryList == null) {
                break missingId;
            }

            id = R.id.SDStorageDirectoryPage;
            LinearLayout SDStorageDirectoryPage = rootView.findViewById(id);
            if (SDStorageDirectoryPage == null) {
                break missingId;
            }

            id = R.id.SDStorageDirectoryScroll;
            HorizontalScrollView SDStorageDirectoryScroll = rootView.findViewById(id);
            if (SDStorageDirectoryScroll == null) {
                break missingId;
            }

            id = R.id.StorageDirectoryFolder;
            RecyclerView StorageDirectoryFolder = rootView.findViewById(id);
            if (StorageDirectoryFolder == null) {
                break missingId;
            }

            // The order of these steps only decides which ID is reported when several are absent;
            // when all are present the result does not depend on it.
            id = R.id.StorageDirectoryMovie0;
            RecyclerView StorageDirectoryMovie0 = rootView.findViewById(id);
            if (StorageDirectoryMovie0 == null) {
                break missingId;
            }

            id = R.id.StorageDirectoryMovie1;
            RecyclerView StorageDirectoryMovie1 = rootView.findViewById(id);
            if (StorageDirectoryMovie1 == null) {
                break missingId;
            }

            id = R.id.StorageDirectoryMovie2;
            RecyclerView StorageDirectoryMovie2 = rootView.findViewById(id);
            if (StorageDirectoryMovie2 == null) {
                break missingId;
            }

            id = R.id.StorageDirectoryMovie3;
            RecyclerView StorageDirectoryMovie3 = rootView.findViewById(id);
            if (StorageDirectoryMovie3 == null) {
                break missingId;
            }

            id = R.id.StorageToolbarTitles;
            TextView StorageToolbarTitles = rootView.findViewById(id);
            if (StorageToolbarTitles == null) {
                break missingId;
            }

            id = R.id.UStorageDirectoryHead;
            LinearLayout UStorageDirectoryHead = rootView.findViewById(id);
            if (UStorageDirectoryHead == null) {
                break missingId;
            }

            id = R.id.UStorageDirectoryList;
            RecyclerView UStorageDirectoryList = rootView.findViewById(id);
            if (UStorageDirectoryList == null) {
                break missingId;
            }

            id = R.id.UStorageDirectoryPage;
            LinearLayout UStorageDirectoryPage = rootView.findViewById(id);
            if (UStorageDirectoryPage == null) {
                break missingId;
            }

            id = R.id.UStorageDirectoryScroll;
            HorizontalScrollView UStorageDirectoryScroll = rootView.findViewById(id);
            if (UStorageDirectoryScroll == null) {
                break missingId;
            }

            id = R.id.VideoStorageBasePage;
            LinearLayout VideoStorageBasePage = rootView.findViewById(id);
            if (VideoStorageBasePage == null) {
                break missingId;
            }

            id = R.id.VideoStorageStorageTab;
            LinearLayout VideoStorageStorageTab = rootView.findViewById(id);
            if (VideoStorageStorageTab == null) {
                break missingId;
            }

            // The lookup uses the underscored R.id constant, while the local variable and field
            // use the camel-case form.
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

            id = R.id.nav_view;
            BottomNavigationView navView = rootView.findViewById(id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.storageinfo_nofile;
            FrameLayout storageinfoNofile = rootView.findViewById(id);
            if (storageinfoNofile == null) {
                break missingId;
            }

            id = R.id.storageinfo_nofiletext;
            TextView storageinfoNofiletext = rootView.findViewById(id);
            if (storageinfoNofiletext == null) {
                break missingId;
            }

            id = R.id.storageinfo_nofiletext2;
            TextView storageinfoNofiletext2 = rootView.findViewById(id);
            if (storageinfoNofiletext2 == null) {
                break missingId;
            }

            id = R.id.storagetab0;
            TextView storagetab0 = rootView.findViewById(id);
            if (storagetab0 == null) {
                break missingId;
            }

            id = R.id.storagetab1;
            TextView storagetab1 = rootView.findViewById(id);
            if (storagetab1 == null) {
                break missingId;
            }

            id = R.id.storagetab2;
            TextView storagetab2 = rootView.findViewById(id);
            if (storagetab2 == null) {
                break missingId;
            }

            // The shared toolbar ID is resolved under this root only, so a toolbar in another
            // layout cannot satisfy this step.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.videostoragetab0;
            TextView videostoragetab0 = rootView.findViewById(id);
            if (videostoragetab0 == null) {
                break missingId;
            }

            id = R.id.videostoragetab1;
            TextView videostoragetab1 = rootView.findViewById(id);
            if (videostoragetab1 == null) {
                break missingId;
            }

            id = R.id.videostoragetab2;
            TextView videostoragetab2 = rootView.findViewById(id);
            if (videostoragetab2 == null) {
                break missingId;
            }

            // This is the last check; passing it means every earlier lookup was non-null as well.
            id = R.id.videostoragetab3;
            TextView videostoragetab3 = rootView.findViewById(id);
            if (videostoragetab3 == null) {
                break missingId;
            }

            // Reached only when all lookups above were non-null. If the root is another view type,
            // the cast throws ClassCastException rather than the missing-view error, even when
            // every ID was found.
            return new ActivityStorageBinding((CoordinatorLayout) rootView, MainStorageBasePage, MainStorageDirectoryHead, MainStorageDirectoryList, MainStorageDirectoryPage, MainStorageDirectoryScroll, MainStorageStorageTab, SDStorageDirectoryHead, SDStorageDirectoryList, SDStorageDirectoryPage, SDStorageDirectoryScroll, StorageDirectoryFolder, StorageDirectoryMovie0, StorageDirectoryMovie1, StorageDirectoryMovie2, StorageDirectoryMovie3, StorageToolbarTitles, UStorageDirectoryHead, UStorageDirectoryList, UStorageDirectoryPage, UStorageDirectoryScroll, VideoStorageBasePage, VideoStorageStorageTab, multiselectAddplaylist, multiselectAddprivate, multiselectAllselect, multiselectDelete, multiselectPlay, multiselectShare, navView, storageinfoNofile, storageinfoNofiletext, storageinfoNofiletext2, storagetab0, storagetab1, storagetab2, toolbar, videostoragetab0, videostoragetab1, videostoragetab2, videostoragetab3);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name, so the
        // message ends in something like id/MainStorageDirectoryHead. It throws
        // Resources.NotFoundException if the ID has no name in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required view fail at bind time, naming the
        // first absent view in lookup order, instead of producing a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
