/*
 * Wraps R.layout.activity_in_file_load, whose root FrameLayout is the only view exposed. inflate
 * builds the layout, and bind wraps the root without looking up any children.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class ActivityInFileLoadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, since bind casts the one root view into both fields.
     */
    @NonNull
    public final FrameLayout MyMainWindows;

    private ActivityInFileLoadBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout MyMainWindows) {
        this.rootView = rootView;
        this.MyMainWindows = MyMainWindows;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInFileLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInFileLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_in_file_load, parent, false);
        // parent must be non-null here. The inflater is given false so it returns the layout's own
        // root, which is then attached by hand.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInFileLoadBinding bind(@NonNull View rootView) {
        // Casting null would not throw and would leave both fields null, so this check is what
        // enforces a non-null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout MyMainWindows = (FrameLayout) rootView;

        return new ActivityInFileLoadBinding((FrameLayout) rootView, MyMainWindows);
    }
}
