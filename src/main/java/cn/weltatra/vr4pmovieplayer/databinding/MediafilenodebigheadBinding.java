/*
 * Binds a layout whose LinearLayout root holds one TextView, MediaBigHead. Both inflate overloads
 * finish in bind, which throws if that view is absent, so every binding carries a non-null field.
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

public final class MediafilenodebigheadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView MediaBigHead;

    private MediafilenodebigheadBinding(@NonNull LinearLayout rootView, @NonNull TextView MediaBigHead) {
        this.rootView = rootView;
        this.MediaBigHead = MediaBigHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MediafilenodebigheadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static MediafilenodebigheadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching; parent only provides layout params, and
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.mediafilenodebighead, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MediafilenodebigheadBinding bind(@NonNull View rootView) {

        // A single direct lookup with a null check takes the place of a labeled block, since only
        // one id can be missing.
        TextView MediaBigHead = (TextView)rootView.findViewById(R.id.MediaBigHead);
        if (MediaBigHead == null) {
            String missingId = rootView.getResources().getResourceName(R.id.MediaBigHead);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MediafilenodebigheadBinding((LinearLayout)rootView, MediaBigHead);
        }
    }
}
