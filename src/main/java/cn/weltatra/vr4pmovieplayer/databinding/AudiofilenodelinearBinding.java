/*
 * Binds audiofilenodelinear, whose tree holds three ImageButtons, two TextViews, a FrameLayout and
 * an inner LinearLayout under a LinearLayout root. inflate creates the tree, and bind resolves the
 * seven children in a fixed order. The private constructor is called only once every lookup has
 * returned a view, so the public fields are never null.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class AudiofilenodelinearBinding implements ViewBinding {
    /**
     * Set from the view passed to bind by a plain cast, so the layout's top element must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Three ImageButton fields, MediaImage, MediaMoreOp and SelectLab, come from three distinct
     * ids; the type alone cannot tell them apart, so they are matched by name.
     */
    @NonNull
    public final ImageButton MediaImage;

    @NonNull
    public final ImageButton MediaMoreOp;

    @NonNull
    public final TextView MediaName;

    @NonNull
    public final TextView MediaResolution;

    @NonNull
    public final ImageButton SelectLab;

    /**
     * The frame and text groups are found by id like the leaf views, so the fields of this binding
     * give direct access to both containers and the views inside them.
     */
    @NonNull
    public final FrameLayout StorageLinearListFrameGroup;

    @NonNull
    public final LinearLayout StorageLinearListTextGroup;

    /**
     * The parameter order matches the order of lookups in bind; the three ImageButtons and two
     * TextViews can be swapped by mistake without a compile error.
     */
    private AudiofilenodelinearBinding(LinearLayout linearLayout2, ImageButton imageButton, ImageButton imageButton2, TextView textView, TextView textView2, ImageButton imageButton3, FrameLayout frameLayout, LinearLayout linearLayout3) {
        this.rootView = linearLayout2;
        this.MediaImage = imageButton;
        this.MediaMoreOp = imageButton2;
        this.MediaName = textView;
        this.MediaResolution = textView2;
        this.SelectLab = imageButton3;
        this.StorageLinearListFrameGroup = frameLayout;
        this.StorageLinearListTextGroup = linearLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AudiofilenodelinearBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, leaving placement to the caller.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AudiofilenodelinearBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the new layout, not viewGroup; a non-null
        // viewGroup still provides layout params for the new view.
        View inflate = layoutInflater.inflate(R.layout.audiofilenodelinear, viewGroup, false);
        // A true z needs a non-null viewGroup, because this call does not check it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AudiofilenodelinearBinding bind(@NonNull View view) {
        // Lookups run MediaImage, MediaMoreOp, MediaName, MediaResolution, SelectLab, then the two
        // groups; i tracks the current id, so if MediaName is absent the message ends in
        // id/MediaName.
        int i = R.id.MediaImage;
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.MediaImage);
        if (imageButton != null) {
            i = R.id.MediaMoreOp;
            ImageButton imageButton2 = (ImageButton) view.findViewById(R.id.MediaMoreOp);
            if (imageButton2 != null) {
                i = R.id.MediaName;
                TextView textView = (TextView) view.findViewById(R.id.MediaName);
                if (textView != null) {
                    i = R.id.MediaResolution;
                    TextView textView2 = (TextView) view.findViewById(R.id.MediaResolution);
                    if (textView2 != null) {
                        i = R.id.SelectLab;
                        ImageButton imageButton3 = (ImageButton) view.findViewById(R.id.SelectLab);
                        if (imageButton3 != null) {
                            i = R.id.StorageLinearListFrameGroup;
                            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.StorageLinearListFrameGroup);
                            if (frameLayout != null) {
                                i = R.id.StorageLinearListTextGroup;
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.StorageLinearListTextGroup);
                                if (linearLayout != null) {
                                    // Only reached once all seven lookups are non-null.
                                    return new AudiofilenodelinearBinding((LinearLayout) view, imageButton, imageButton2, textView, textView2, imageButton3, frameLayout, linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric id left in i is turned into its resource name so the error identifies the
        // view that is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
