/*
 * Binds the views of R.layout.activity_local_net under a CoordinatorLayout root: a RecyclerView, a
 * floating add button, a LinearLayout, a TextView, an empty-state FrameLayout and a toolbar.
 * inflate builds the layout and passes the root to bind, which looks up seven children by ID
 * before calling the private constructor. A missing child aborts with a NullPointerException that
 * names its ID, so a built instance never has a null field.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityLocalNetBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the incoming view to CoordinatorLayout, so any other root
     * type throws ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView LocalNetNodeRV;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final FloatingActionButton floatAddlocalnetnode;

    /**
     * localnetbottominfo and localnetinfoInfo0 are each found from the root on their own. bind
     * does not check whether one sits inside the other.
     */
    @NonNull
    public final LinearLayout localnetbottominfo;

    @NonNull
    public final TextView localnetinfoInfo0;

    @NonNull
    public final FrameLayout localnetinfoNofile;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only from bind, after each argument has passed its null check.
     */
    private ActivityLocalNetBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView LocalNetNodeRV, @NonNull ConstraintLayout constraintLayout,
            @NonNull FloatingActionButton floatAddlocalnetnode,
            @NonNull LinearLayout localnetbottominfo, @NonNull TextView localnetinfoInfo0,
            @NonNull FrameLayout localnetinfoNofile, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.LocalNetNodeRV = LocalNetNodeRV;
        this.constraintLayout = constraintLayout;
        this.floatAddlocalnetnode = floatAddlocalnetnode;
        this.localnetbottominfo = localnetbottominfo;
        this.localnetinfoInfo0 = localnetinfoInfo0;
        this.localnetinfoNofile = localnetinfoNofile;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalNetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true with a null parent, this fails at addView with
     * NullPointerException. The inflater is given false so the returned view is this layout's
     * root, which is attached afterwards by hand.
     */
    @NonNull
    public static ActivityLocalNetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_local_net, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalNetBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks to the code after this block with id left at the failing ID.
        // Lookups run in the order written, so if both float_addlocalnetnode and toolbar are
        // missing, only float_addlocalnetnode is reported.
        missingId:
        {
            id = R.id.LocalNetNodeRV;
            RecyclerView LocalNetNodeRV = rootView.findViewById(id);
            if (LocalNetNodeRV == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.float_addlocalnetnode;
            FloatingActionButton floatAddlocalnetnode = rootView.findViewById(id);
            if (floatAddlocalnetnode == null) {
                break missingId;
            }

            id = R.id.localnetbottominfo;
            LinearLayout localnetbottominfo = rootView.findViewById(id);
            if (localnetbottominfo == null) {
                break missingId;
            }

            id = R.id.localnetinfo_info0;
            TextView localnetinfoInfo0 = rootView.findViewById(id);
            if (localnetinfoInfo0 == null) {
                break missingId;
            }

            id = R.id.localnetinfo_nofile;
            FrameLayout localnetinfoNofile = rootView.findViewById(id);
            if (localnetinfoNofile == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view.
            return new ActivityLocalNetBinding((CoordinatorLayout) rootView, LocalNetNodeRV, constraintLayout, floatAddlocalnetnode, localnetbottominfo, localnetinfoInfo0, localnetinfoNofile, toolbar);
        }
        // Converts the numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
