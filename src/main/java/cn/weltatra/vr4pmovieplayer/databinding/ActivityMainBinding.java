/*
 * Ties the views of the activity_main layout to typed fields so callers can reach them without
 * repeated lookups. Callers either pass an existing root View to bind, or let inflate build the
 * layout first and hand its root to bind. bind looks up five child views by ID and stops at the
 * first absent one, throwing with that ID's resource name. Otherwise it builds one holder whose
 * getRoot returns the same root it was given.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The ActivityMainBinding handles the binding of the control layout,
 * and is responsible for the matching between the control of the layout
 * and the program
 *
 */
public final class ActivityMainBinding implements ViewBinding {

    // The root layout of the activity main panel
    private final CoordinatorLayout rootView;

    // Search media entry
    public final EditText MainUISearch;

    // Info image button
    public final ImageView activityBtnMainactivityInfoImagebtn;

    // Floating action button
    public final FloatingActionButton fab;

    // Main linear layout
    public final LinearLayout mainActivityLinear6S;

    // Top title
    public final Toolbar toolbar;

    // Constructor
    private ActivityMainBinding(CoordinatorLayout rootView, EditText MainUISearch,
                                ImageView activityBtnMainactivityInfoImagebtn, FloatingActionButton fab,
                                LinearLayout mainActivityLinear6S, Toolbar toolbar) {
        // Only bind calls this, after checking every view for null, so each final field is set
        // once and is never null.
        this.rootView = rootView;
        this.MainUISearch = MainUISearch;
        this.activityBtnMainactivityInfoImagebtn = activityBtnMainactivityInfoImagebtn;
        this.fab = fab;
        this.mainActivityLinear6S = mainActivityLinear6S;
        this.toolbar = toolbar;
    }

    // Get the control root layout
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    // inflate function
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // inflate function
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The layout is inflated unattached so that inflate returns the layout's own root rather
        // than the parent. The parent is still passed so the root gets layout parameters suited to
        // it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binding controls
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before the search, so a break out of this block leaves
        // id naming the first absent view. IDs are checked in ASCII order of their names,
        // uppercase before lowercase.
        missingId: {
            id = R.id.MainUISearch;
            EditText MainUISearch = (EditText) rootView.findViewById(id);
            if (MainUISearch == null) {
                break missingId;
            }

            id = R.id.activity_btn_mainactivity_info_imagebtn;
            ImageView activityBtnMainactivityInfoImagebtn = (ImageView) rootView.findViewById(id);
            if (activityBtnMainactivityInfoImagebtn == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.main_activity_linear_6S;
            LinearLayout mainActivityLinear6S = (LinearLayout) rootView.findViewById(id);
            if (mainActivityLinear6S == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityMainBinding((CoordinatorLayout) rootView, MainUISearch,
                    activityBtnMainactivityInfoImagebtn, fab, mainActivityLinear6S, toolbar);
        }
        // Example: if fab is absent, id still holds R.id.fab and the message ends with a name of
        // the form package:id/fab.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
