/*
 * Wraps an inflated movieinfo_playing_dialog_layout tree in an object holding direct references to
 * its root ScrollView and to nine Head/Value pairs of TextViews, so callers do not need repeated
 * findViewById lookups. Both inflate overloads end in bind. bind looks up every required child ID
 * in a fixed order, then either builds the instance through the private constructor or throws a
 * NullPointerException naming the first ID it could not find. Every field is final and set once.
 * The layout's top element must itself be a ScrollView, because bind casts the root both for
 * getRoot and for mainActivityScroll.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class MovieinfoPlayingDialogLayoutBinding implements ViewBinding {
    /**
     * Holds the root of the inflated tree and is exposed only through getRoot; bind stores this
     * same object in mainActivityScroll as well.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The TextView fields come in Head/Value pairs sharing one prefix. bind requires all eighteen
     * to exist under the root, so none is null after construction.
     */
    @NonNull
    public final TextView MediaInfoAllPlayTimeHead;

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
    public final TextView MediaInfoMaxPlayPosHead;

    @NonNull
    public final TextView MediaInfoMaxPlayPosValue;

    @NonNull
    public final TextView MediaInfoResolutionHead;

    @NonNull
    public final TextView MediaInfoResolutionValue;

    /**
     * Refers to the very same ScrollView as rootView, not to a child, because bind fills it by
     * casting the root rather than by searching for an ID.
     */
    @NonNull
    public final ScrollView mainActivityScroll;

    private MovieinfoPlayingDialogLayoutBinding(@NonNull ScrollView rootView,
            @NonNull TextView MediaInfoAllPlayTimeHead, @NonNull TextView MediaInfoAllPlayTimeValue,
            @NonNull TextView MediaInfoCodecHead, @NonNull TextView MediaInfoCodecValue,
            @NonNull TextView MediaInfoCreateDateHead, @NonNull TextView MediaInfoCreateDateValue,
            @NonNull TextView MediaInfoFPSHead, @NonNull TextView MediaInfoFPSValue,
            @NonNull TextView MediaInfoFileNameHead, @NonNull TextView MediaInfoFileNameValue,
            @NonNull TextView MediaInfoFilePathHead, @NonNull TextView MediaInfoFilePathValue,
            @NonNull TextView MediaInfoFileSizeHead, @NonNull TextView MediaInfoFileSizeValue,
            @NonNull TextView MediaInfoMaxPlayPosHead, @NonNull TextView MediaInfoMaxPlayPosValue,
            @NonNull TextView MediaInfoResolutionHead, @NonNull TextView MediaInfoResolutionValue,
            @NonNull ScrollView mainActivityScroll) {
        this.rootView = rootView;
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
        this.MediaInfoMaxPlayPosHead = MediaInfoMaxPlayPosHead;
        this.MediaInfoMaxPlayPosValue = MediaInfoMaxPlayPosValue;
        this.MediaInfoResolutionHead = MediaInfoResolutionHead;
        this.MediaInfoResolutionValue = MediaInfoResolutionValue;
        this.mainActivityScroll = mainActivityScroll;
    }

    /**
     * Returns the object that bind received, typed as ScrollView through the covariant override of
     * ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build LayoutParams from, so the root's XML
     * layout attributes are not applied and the view is attached nowhere until the caller places
     * it.
     */
    @NonNull
    public static MovieinfoPlayingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MovieinfoPlayingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that the inflater returns the layout root itself rather than the
        // parent; a non-null parent is still used to create matching LayoutParams for the root.
        View root = inflater.inflate(R.layout.movieinfo_playing_dialog_layout, parent, false);
        // The parent is dereferenced here, so attachToParent true requires a non-null parent. The
        // view is added before bind runs, so if a required child is missing the exception is
        // thrown with the view already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MovieinfoPlayingDialogLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the ID just tried,
        // skipping the return and falling through to the throw below. Lookups run in field order,
        // so if both MediaInfo_CodecHead and MediaInfo_FPSValue are absent, only CodecHead is
        // reported.
        missingId: {
            id = R.id.MediaInfo_AllPlayTimeHead;
            // findViewById searches rootView and its descendants, and its generic result is cast
            // by this assignment. A view of another type carrying this ID would fail with
            // ClassCastException instead of reaching the null check.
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

            id = R.id.MediaInfo_MaxPlayPosHead;
            TextView MediaInfoMaxPlayPosHead = rootView.findViewById(id);
            if (MediaInfoMaxPlayPosHead == null) {
                break missingId;
            }

            id = R.id.MediaInfo_MaxPlayPosValue;
            TextView MediaInfoMaxPlayPosValue = rootView.findViewById(id);
            if (MediaInfoMaxPlayPosValue == null) {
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

            // No lookup happens here: the root itself is the scroll view, so this cast succeeds
            // only when the layout's top element is a ScrollView.
            ScrollView mainActivityScroll = (ScrollView) rootView;

            // Reached only when all eighteen lookups succeeded; the root is passed twice, once as
            // rootView and once as mainActivityScroll.
            return new MovieinfoPlayingDialogLayoutBinding((ScrollView) rootView, MediaInfoAllPlayTimeHead,
                    MediaInfoAllPlayTimeValue, MediaInfoCodecHead, MediaInfoCodecValue,
                    MediaInfoCreateDateHead, MediaInfoCreateDateValue, MediaInfoFPSHead,
                    MediaInfoFPSValue, MediaInfoFileNameHead, MediaInfoFileNameValue,
                    MediaInfoFilePathHead, MediaInfoFilePathValue, MediaInfoFileSizeHead,
                    MediaInfoFileSizeValue, MediaInfoMaxPlayPosHead, MediaInfoMaxPlayPosValue,
                    MediaInfoResolutionHead, MediaInfoResolutionValue, mainActivityScroll);
        }
        // Turns the numeric ID left in id into its package-qualified resource name. For example, a
        // missing MediaInfo_ResolutionValue yields a name ending in id/MediaInfo_ResolutionValue,
        // which the next line prefixes with fixed text.
        String missingId = rootView.getResources().getResourceName(id);
        // Being unchecked, this exception needs no throws clause on bind or either inflate
        // overload.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
