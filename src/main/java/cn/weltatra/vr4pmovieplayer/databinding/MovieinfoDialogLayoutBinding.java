/*
 * Holds typed references to the 24 identified children of the movieinfo_dialog_layout tree: a
 * header TextView, eleven labelled items each shown as a Head and a Value TextView, and one
 * Button. inflate creates the tree without attaching, optionally adds it to a parent, and hands
 * the root to bind. bind looks up every child in field order and throws a NullPointerException
 * naming the first id not found, so a holder exists only when all 24 are present. The object keeps
 * no state beyond these final references and the private root returned by getRoot.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class MovieinfoDialogLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the supplied view to LinearLayout to fill it, and getRoot
     * returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The dialog's title view, and the only TextView outside the Head/Value pairs.
     */
    @NonNull
    public final TextView DialogHead;

    /**
     * The pairs are declared in ASCII order of the item name, which puts FPS before FileName, with
     * Head always before Value; constructor parameters and bind lookups follow the same order.
     */
    @NonNull
    public final TextView MediaInfoAllPlayTimeHead;

    /**
     * Each Value view pairs with the Head just above it; both are required, so a layout with a
     * label but no value fails bind.
     */
    @NonNull
    public final TextView MediaInfoAllPlayTimeValue;

    @NonNull
    public final TextView MediaInfoCodecHead;

    @NonNull
    public final TextView MediaInfoCodecValue;

    @NonNull
    public final TextView MediaInfoCreateDateHead;

    @NonNull
    public final TextView MediaInfoCreateDateValue;

    @NonNull
    public final TextView MediaInfoFPSHead;

    @NonNull
    public final TextView MediaInfoFPSValue;

    @NonNull
    public final TextView MediaInfoFileNameHead;

    @NonNull
    public final TextView MediaInfoFileNameValue;

    @NonNull
    public final TextView MediaInfoFilePathHead;

    @NonNull
    public final TextView MediaInfoFilePathValue;

    @NonNull
    public final TextView MediaInfoFileSizeHead;

    @NonNull
    public final TextView MediaInfoFileSizeValue;

    @NonNull
    public final TextView MediaInfoLastPlayPosHead;

    @NonNull
    public final TextView MediaInfoLastPlayPosValue;

    @NonNull
    public final TextView MediaInfoMaxPlayPosHead;

    @NonNull
    public final TextView MediaInfoMaxPlayPosValue;

    @NonNull
    public final TextView MediaInfoPlayDateHead;

    @NonNull
    public final TextView MediaInfoPlayDateValue;

    @NonNull
    public final TextView MediaInfoResolutionHead;

    @NonNull
    public final TextView MediaInfoResolutionValue;

    /**
     * The only child that is not a TextView; it comes last in the fields, the constructor and the
     * lookups.
     */
    @NonNull
    public final Button PositiveBtn;

    /**
     * Private, so instances come only from bind; 23 of the 24 view parameters share the TextView
     * type, so the compiler cannot catch two of them passed in swapped order.
     */
    private MovieinfoDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView DialogHead, @NonNull TextView MediaInfoAllPlayTimeHead,
            @NonNull TextView MediaInfoAllPlayTimeValue, @NonNull TextView MediaInfoCodecHead,
            @NonNull TextView MediaInfoCodecValue, @NonNull TextView MediaInfoCreateDateHead,
            @NonNull TextView MediaInfoCreateDateValue, @NonNull TextView MediaInfoFPSHead,
            @NonNull TextView MediaInfoFPSValue, @NonNull TextView MediaInfoFileNameHead,
            @NonNull TextView MediaInfoFileNameValue, @NonNull TextView MediaInfoFilePathHead,
            @NonNull TextView MediaInfoFilePathValue, @NonNull TextView MediaInfoFileSizeHead,
            @NonNull TextView MediaInfoFileSizeValue, @NonNull TextView MediaInfoLastPlayPosHead,
            @NonNull TextView MediaInfoLastPlayPosValue,
            @NonNull TextView MediaInfoMaxPlayPosHead, @NonNull TextView MediaInfoMaxPlayPosValue,
            @NonNull TextView MediaInfoPlayDateHead, @NonNull TextView MediaInfoPlayDateValue,
            @NonNull TextView MediaInfoResolutionHead,
            @NonNull TextView MediaInfoResolutionValue, @NonNull Button PositiveBtn) {
        // Stores each reference unchanged; the fields are final, so a holder always points at the
        // views of the tree it was bound to.
        this.rootView = rootView;
        this.DialogHead = DialogHead;
        this.MediaInfoAllPlayTimeHead = MediaInfoAllPlayTimeHead;
        this.MediaInfoAllPlayTimeValue = MediaInfoAllPlayTimeValue;
        this.MediaInfoCodecHead = MediaInfoCodecHead;
        this.MediaInfoCodecValue = MediaInfoCodecValue;
        this.MediaInfoCreateDateHead = MediaInfoCreateDateHead;
        this.MediaInfoCreateDateValue = MediaInfoCreateDateValue;
        this.MediaInfoFPSHead = MediaInfoFPSHead;
        this.MediaInfoFPSValue = MediaInfoFPSValue;
        this.MediaInfoFileNameHead = MediaInfoFileNameHead;
        this.MediaInfoFileNameValue = MediaInfoFileNameValue;
        this.MediaInfoFilePathHead = MediaInfoFilePathHead;
        this.MediaInfoFilePathValue = MediaInfoFilePathValue;
        this.MediaInfoFileSizeHead = MediaInfoFileSizeHead;
        this.MediaInfoFileSizeValue = MediaInfoFileSizeValue;
        this.MediaInfoLastPlayPosHead = MediaInfoLastPlayPosHead;
        this.MediaInfoLastPlayPosValue = MediaInfoLastPlayPosValue;
        this.MediaInfoMaxPlayPosHead = MediaInfoMaxPlayPosHead;
        this.MediaInfoMaxPlayPosValue = MediaInfoMaxPlayPosValue;
        this.MediaInfoPlayDateHead = MediaInfoPlayDateHead;
        this.MediaInfoPlayDateValue = MediaInfoPlayDateValue;
        this.MediaInfoResolutionHead = MediaInfoResolutionHead;
        this.MediaInfoResolutionValue = MediaInfoResolutionValue;
        this.PositiveBtn = PositiveBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same stored view on every call; callers attach this view, not the individual
        // fields.
        return rootView;
    }

    /**
     * Null parent and no attach: the root gets no parent layout params and stays detached until
     * the caller adds it.
     */
    @NonNull
    public static MovieinfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MovieinfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the call returns the layout root; with true it would
        // return the parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.movieinfo_dialog_layout, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the subtree of rootView; the 24 checks run in sequence and stop at the
     * first failure, and the children found before it are dropped.
     */
    @NonNull
    public static MovieinfoDialogLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id still set.
        int id;
        missingId: {
            // The header is checked first; if it is missing, no MediaInfo id is looked up at all.
            id = R.id.DialogHead;
            TextView DialogHead = rootView.findViewById(id);
            if (DialogHead == null) {
                break missingId;
            }

            // The layout ids carry an underscore after MediaInfo that the field and local names
            // drop, so MediaInfoAllPlayTimeHead is found through MediaInfo_AllPlayTimeHead.
            id = R.id.MediaInfo_AllPlayTimeHead;
            TextView MediaInfoAllPlayTimeHead = rootView.findViewById(id);
            if (MediaInfoAllPlayTimeHead == null) {
                break missingId;
            }

            id = R.id.MediaInfo_AllPlayTimeValue;
            TextView MediaInfoAllPlayTimeValue = rootView.findViewById(id);
            if (MediaInfoAllPlayTimeValue == null) {
                break missingId;
            }

            id = R.id.MediaInfo_CodecHead;
            TextView MediaInfoCodecHead = rootView.findViewById(id);
            if (MediaInfoCodecHead == null) {
                break missingId;
            }

            id = R.id.MediaInfo_CodecValue;
            TextView MediaInfoCodecValue = rootView.findViewById(id);
            if (MediaInfoCodecValue == null) {
                break missingId;
            }

            id = R.id.MediaInfo_CreateDateHead;
            TextView MediaInfoCreateDateHead = rootView.findViewById(id);
            if (MediaInfoCreateDateHead == null) {
                break missingId;
            }

            id = R.id.MediaInfo_CreateDateValue;
            TextView MediaInfoCreateDateValue = rootView.findViewById(id);
            if (MediaInfoCreateDateValue == null) {
                break missingId;
            }

            // FPS is checked before FileName here, matching the field order, so a layout missing
            // both reports the FPS head.
            id = R.id.MediaInfo_FPSHead;
            TextView MediaInfoFPSHead = rootView.findViewById(id);
            if (MediaInfoFPSHead == null) {
                break missingId;
            }

            id = R.id.MediaInfo_FPSValue;
            TextView MediaInfoFPSValue = rootView.findViewById(id);
            if (MediaInfoFPSValue == null) {
                break missingId;
            }

            id = R.id.MediaInfo_FileNameHead;
            TextView MediaInfoFileNameHead = rootView.findViewById(id);
            if (MediaInfoFileNameHead == null) {
                break missingId;
            }

            id = R.id.MediaInfo_FileNameValue;
            TextView MediaInfoFileNameValue = rootView.findViewById(id);
            if (MediaInfoFileNameValue == null) {
                break missingId;
            }

            id = R.id.MediaInfo_FilePathHead;
            TextView MediaInfoFilePathHead = rootView.findViewById(id);
            if (MediaInfoFilePathHead == null) {
                break missingId;
            }

            id = R.id.MediaInfo_FilePathValue;
            TextView MediaInfoFilePathValue = rootView.findViewById(id);
            if (MediaInfoFilePathValue == null) {
                break missingId;
            }

            id = R.id.MediaInfo_FileSizeHead;
            TextView MediaInfoFileSizeHead = rootView.findViewById(id);
            if (MediaInfoFileSizeHead == null) {
                break missingId;
            }

            id = R.id.MediaInfo_FileSizeValue;
            TextView MediaInfoFileSizeValue = rootView.findViewById(id);
            if (MediaInfoFileSizeValue == null) {
                break missingId;
            }

            id = R.id.MediaInfo_LastPlayPosHead;
            TextView MediaInfoLastPlayPosHead = rootView.findViewById(id);
            if (MediaInfoLastPlayPosHead == null) {
                break missingId;
            }

            // A layout missing only a Value view still passes its Head check first, so the message
            // names the Value id, for example MediaInfo_LastPlayPosValue.
            id = R.id.MediaInfo_LastPlayPosValue;
            TextView MediaInfoLastPlayPosValue = rootView.findViewById(id);
            if (MediaInfoLastPlayPosValue == null) {
                break missingId;
            }

            id = R.id.MediaInfo_MaxPlayPosHead;
            TextView MediaInfoMaxPlayPosHead = rootView.findViewById(id);
            if (MediaInfoMaxPlayPosHead == null) {
                break missingId;
            }

            // MaxPlayPos and LastPlayPos are separate pairs with separate ids, and both must be
            // present.
            id = R.id.MediaInfo_MaxPlayPosValue;
            TextView MediaInfoMaxPlayPosValue = rootView.findViewById(id);
            if (MediaInfoMaxPlayPosValue == null) {
                break missingId;
            }

            id = R.id.MediaInfo_PlayDateHead;
            TextView MediaInfoPlayDateHead = rootView.findViewById(id);
            if (MediaInfoPlayDateHead == null) {
                break missingId;
            }

            id = R.id.MediaInfo_PlayDateValue;
            TextView MediaInfoPlayDateValue = rootView.findViewById(id);
            if (MediaInfoPlayDateValue == null) {
                break missingId;
            }

            id = R.id.MediaInfo_ResolutionHead;
            TextView MediaInfoResolutionHead = rootView.findViewById(id);
            if (MediaInfoResolutionHead == null) {
                break missingId;
            }

            id = R.id.MediaInfo_ResolutionValue;
            TextView MediaInfoResolutionValue = rootView.findViewById(id);
            if (MediaInfoResolutionValue == null) {
                break missingId;
            }

            // The button is looked up last, so a missing button is reported only once all 23
            // TextViews were found.
            id = R.id.PositiveBtn;
            Button PositiveBtn = rootView.findViewById(id);
            if (PositiveBtn == null) {
                break missingId;
            }

            // Reached only when all 24 lookups returned views; the arguments must stay in
            // constructor order, and the root must be a LinearLayout or the cast throws
            // ClassCastException.
            return new MovieinfoDialogLayoutBinding((LinearLayout) rootView, DialogHead,
                    MediaInfoAllPlayTimeHead, MediaInfoAllPlayTimeValue, MediaInfoCodecHead,
                    MediaInfoCodecValue, MediaInfoCreateDateHead, MediaInfoCreateDateValue,
                    MediaInfoFPSHead, MediaInfoFPSValue, MediaInfoFileNameHead,
                    MediaInfoFileNameValue, MediaInfoFilePathHead, MediaInfoFilePathValue,
                    MediaInfoFileSizeHead, MediaInfoFileSizeValue, MediaInfoLastPlayPosHead,
                    MediaInfoLastPlayPosValue, MediaInfoMaxPlayPosHead, MediaInfoMaxPlayPosValue,
                    MediaInfoPlayDateHead, MediaInfoPlayDateValue, MediaInfoResolutionHead,
                    MediaInfoResolutionValue, PositiveBtn);
        }
        // Resolves the int left in id to its package:type/entry name, so the exception names the
        // absent view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
