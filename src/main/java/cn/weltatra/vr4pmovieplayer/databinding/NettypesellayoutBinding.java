/*
 * Binds a nettypesellayout tree to two final fields, a DialogHead TextView and the sortTypeSelList
 * ListView, under a LinearLayout root. The inflate overloads inflate detached and call bind. bind
 * finds both IDs in order and either builds the instance or throws a NullPointerException naming
 * the missing one.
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

public final class NettypesellayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView DialogHead;

    /**
     * This class sets no adapter or listener on the list; it only holds the reference.
     */
    @NonNull
    public final ListView sortTypeSelList;

    private NettypesellayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView DialogHead,
            @NonNull ListView sortTypeSelList) {
        this.rootView = rootView;
        this.DialogHead = DialogHead;
        this.sortTypeSelList = sortTypeSelList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NettypesellayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NettypesellayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the layout root is returned and a non-null parent
        // only supplies LayoutParams; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.nettypesellayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NettypesellayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // DialogHead is checked before sortTypeSelList, so when both are absent the message names
        // DialogHead.
        missingId: {
            id = R.id.DialogHead;
            TextView DialogHead = rootView.findViewById(id);
            if (DialogHead == null) {
                break missingId;
            }

            id = R.id.sortTypeSelList;
            ListView sortTypeSelList = rootView.findViewById(id);
            if (sortTypeSelList == null) {
                break missingId;
            }

            return new NettypesellayoutBinding((LinearLayout) rootView, DialogHead,
                    sortTypeSelList);
        }
        // Yields the package-qualified name of whichever ID failed, for example one ending in
        // id/sortTypeSelList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
