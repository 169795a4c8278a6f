/*
 * Binds the appshareselnightlayout resource with the same four child ids as the other
 * share-selection binding. inflate creates the tree, and bind resolves each child in a fixed
 * order, stopping at the first one it cannot find. Only bind calls the private constructor, and it
 * does so after every lookup has succeeded.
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

public final class AppshareselnightlayoutBinding implements ViewBinding {
    /**
     * Filled by casting the view passed to bind, so that layout's top element must be a
     * LinearLayout.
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

    private AppshareselnightlayoutBinding(LinearLayout linearLayout2, TextView textView, TextView textView2, LinearLayout linearLayout3, ListView listView) {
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
    public static AppshareselnightlayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form: no parent, no attachment, so the caller places getRoot() itself.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AppshareselnightlayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if any, only shapes layout params here; returning the inflated child rather
        // than the parent is what lets bind search the right tree.
        View inflate = layoutInflater.inflate(R.layout.appshareselnightlayout, viewGroup, false);
        // A true flag with a null viewGroup fails at addView, so the flag requires a parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AppshareselnightlayoutBinding bind(@NonNull View view) {
        // Each step writes the id it is about to search into i; a null at any step falls through
        // every nested if to the throw, which reports the last id written.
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
                        return new AppshareselnightlayoutBinding((LinearLayout) view, textView, textView2, linearLayout, listView);
                    }
                }
            }
        }
        // The int id is turned into its resource name for the message, for example one ending in
        // id/sortTypeSelList when the list alone is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
