/*
 * Wraps R.layout.activity_land_in_file_load and exposes only its root ConstraintLayout. inflate
 * builds the layout, and bind checks and casts the root without looking up any child views.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class ActivityLandInFileLoadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityLandInFileLoadBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLandInFileLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because the root is inflated
     * unattached and then added with addView.
     */
    @NonNull
    public static ActivityLandInFileLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_land_in_file_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLandInFileLoadBinding bind(@NonNull View rootView) {
        // The check comes before the cast because casting null would not throw and would leave
        // rootView null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new ActivityLandInFileLoadBinding((ConstraintLayout) rootView);
    }
}
