/*
 * Binds the appsharesellayout resource: the inflate overloads build the view tree, bind looks up
 * four required children by id, and the private constructor stores them with the root. Callers get
 * either an instance with every field set or an exception.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class AppsharesellayoutBinding implements ViewBinding {
    /**
     * The root is not looked up; bind casts the view it is given straight to LinearLayout, so a
     * root of any other type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView DialogHead;

    @NonNull
    public final TextView DialogInfoRed;

    @NonNull
    public final LinearLayout DialogInfoRedLayout;

    @NonNull
    public final ListView sortTypeSelList;

    private AppsharesellayoutBinding(LinearLayout linearLayout2, TextView textView, TextView textView2, LinearLayout linearLayout3, ListView listView) {
        this.rootView = linearLayout2;
        this.DialogHead = textView;
        this.DialogInfoRed = textView2;
        this.DialogInfoRedLayout = linearLayout3;
        this.sortTypeSelList = listView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppsharesellayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Null parent and false: the view is built without parent layout params and is left
        // unattached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AppsharesellayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false because inflating with true would return the parent instead of
        // the new view, and bind needs the new view; attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.appsharesellayout, viewGroup, false);
        // When z is true viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AppsharesellayoutBinding bind(@NonNull View view) {
        // i is updated before each lookup so the exception names the id that failed; with
        // DialogInfoRed absent, i holds R.id.DialogInfoRed and the message ends in
        // id/DialogInfoRed.
        int i = R.id.DialogHead;
        TextView textView = (TextView) view.findViewById(R.id.DialogHead);
        if (textView != null) {
            i = R.id.DialogInfoRed;
            TextView textView2 = (TextView) view.findViewById(R.id.DialogInfoRed);
            if (textView2 != null) {
                i = R.id.DialogInfoRedLayout;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.DialogInfoRedLayout);
                if (linearLayout != null) {
                    i = R.id.sortTypeSelList;
                    ListView listView = (ListView) view.findViewById(R.id.sortTypeSelList);
                    if (listView != null) {
                        return new AppsharesellayoutBinding((LinearLayout) view, textView, textView2, linearLayout, listView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
