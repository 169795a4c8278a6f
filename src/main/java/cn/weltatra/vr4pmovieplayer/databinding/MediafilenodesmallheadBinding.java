/*
 * Gives typed access to the single required TextView of the mediafilenodesmallhead layout, whose
 * root must be a LinearLayout. Both inflate overloads inflate without attaching, optionally add
 * the root to the parent, and pass it to bind.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class MediafilenodesmallheadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView MediaSmallHead;

    private MediafilenodesmallheadBinding(@NonNull LinearLayout rootView,
            @NonNull TextView MediaSmallHead) {
        this.rootView = rootView;
        this.MediaSmallHead = MediaSmallHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediafilenodesmallheadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediafilenodesmallheadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view the layout root so bind searches the right tree;
        // attaching happens in addView below.
        View root = inflater.inflate(R.layout.mediafilenodesmallhead, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediafilenodesmallheadBinding bind(@NonNull View rootView) {
        TextView MediaSmallHead = rootView.findViewById(R.id.MediaSmallHead);
        // With one child there is no labelled block; a failed lookup throws right away with the
        // resource name of the id.
        if (MediaSmallHead == null) {
            int missingId = R.id.MediaSmallHead;
            String id = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }

        // Casting fails with ClassCastException if the supplied root is not a LinearLayout.
        return new MediafilenodesmallheadBinding((LinearLayout) rootView, MediaSmallHead);
    }
}
