/*
 * Connects the audioinfo_dialog_night_layout resource to typed references for its views. Either
 * inflate overload inflates the layout and hands the root to bind. bind looks up each listed id
 * under that root with findViewById and stops at the first one that is absent. Otherwise it passes
 * every view to the private constructor, which stores them in final fields. Callers read the
 * public fields to fill in the content and use getRoot as the view to show. bind also accepts a
 * root inflated elsewhere, as long as that root is a LinearLayout that holds every id.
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

/**
 * The constructor is private, so instances come only from bind, which returns one only after every
 * lookup succeeded; every field of an instance is therefore non-null.
 */
public final class AudioinfoDialogNightLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts whatever view it is given to LinearLayout, so the
   * layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView MediaInfoAllPlayTimeHead;

  @NonNull
  public final TextView MediaInfoAllPlayTimeValue;

  @NonNull
  public final TextView MediaInfoAudioAlbumHead;

  /**
   * Held as a LinearLayout, so callers can add or remove children or change its visibility without
   * a cast.
   */
  @NonNull
  public final LinearLayout MediaInfoAudioAlbumLayout;

  /**
   * Typed only as View, so the layout may use any view class for this id, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View MediaInfoAudioAlbumLine;

  @NonNull
  public final TextView MediaInfoAudioAlbumValue;

  @NonNull
  public final TextView MediaInfoAudioArtistHead;

  @NonNull
  public final LinearLayout MediaInfoAudioArtistLayout;

  @NonNull
  public final View MediaInfoAudioArtistLine;

  @NonNull
  public final TextView MediaInfoAudioArtistValue;

  @NonNull
  public final TextView MediaInfoAudioTitlesHead;

  @NonNull
  public final LinearLayout MediaInfoAudioTitlesLayout;

  @NonNull
  public final View MediaInfoAudioTitlesLine;

  @NonNull
  public final TextView MediaInfoAudioTitlesValue;

  @NonNull
  public final TextView MediaInfoCodecHead;

  @NonNull
  public final TextView MediaInfoCodecValue;

  @NonNull
  public final TextView MediaInfoCreateDateHead;

  @NonNull
  public final TextView MediaInfoCreateDateValue;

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
  public final TextView MediaInfoSampleRatenHead;

  @NonNull
  public final TextView MediaInfoSampleRatenValue;

  /**
   * Only stores references; bind has already checked every argument for null before calling this.
   */
  private AudioinfoDialogNightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView MediaInfoAllPlayTimeHead,
      @NonNull TextView MediaInfoAllPlayTimeValue, @NonNull TextView MediaInfoAudioAlbumHead,
      @NonNull LinearLayout MediaInfoAudioAlbumLayout, @NonNull View MediaInfoAudioAlbumLine,
      @NonNull TextView MediaInfoAudioAlbumValue, @NonNull TextView MediaInfoAudioArtistHead,
      @NonNull LinearLayout MediaInfoAudioArtistLayout, @NonNull View MediaInfoAudioArtistLine,
      @NonNull TextView MediaInfoAudioArtistValue, @NonNull TextView MediaInfoAudioTitlesHead,
      @NonNull LinearLayout MediaInfoAudioTitlesLayout, @NonNull View MediaInfoAudioTitlesLine,
      @NonNull TextView MediaInfoAudioTitlesValue, @NonNull TextView MediaInfoCodecHead,
      @NonNull TextView MediaInfoCodecValue, @NonNull TextView MediaInfoCreateDateHead,
      @NonNull TextView MediaInfoCreateDateValue, @NonNull TextView MediaInfoFileNameHead,
      @NonNull TextView MediaInfoFileNameValue, @NonNull TextView MediaInfoFilePathHead,
      @NonNull TextView MediaInfoFilePathValue, @NonNull TextView MediaInfoFileSizeHead,
      @NonNull TextView MediaInfoFileSizeValue, @NonNull TextView MediaInfoMaxPlayPosHead,
      @NonNull TextView MediaInfoMaxPlayPosValue, @NonNull TextView MediaInfoSampleRatenHead,
      @NonNull TextView MediaInfoSampleRatenValue) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.MediaInfoAllPlayTimeHead = MediaInfoAllPlayTimeHead;
    this.MediaInfoAllPlayTimeValue = MediaInfoAllPlayTimeValue;
    this.MediaInfoAudioAlbumHead = MediaInfoAudioAlbumHead;
    this.MediaInfoAudioAlbumLayout = MediaInfoAudioAlbumLayout;
    this.MediaInfoAudioAlbumLine = MediaInfoAudioAlbumLine;
    this.MediaInfoAudioAlbumValue = MediaInfoAudioAlbumValue;
    this.MediaInfoAudioArtistHead = MediaInfoAudioArtistHead;
    this.MediaInfoAudioArtistLayout = MediaInfoAudioArtistLayout;
    this.MediaInfoAudioArtistLine = MediaInfoAudioArtistLine;
    this.MediaInfoAudioArtistValue = MediaInfoAudioArtistValue;
    this.MediaInfoAudioTitlesHead = MediaInfoAudioTitlesHead;
    this.MediaInfoAudioTitlesLayout = MediaInfoAudioTitlesLayout;
    this.MediaInfoAudioTitlesLine = MediaInfoAudioTitlesLine;
    this.MediaInfoAudioTitlesValue = MediaInfoAudioTitlesValue;
    this.MediaInfoCodecHead = MediaInfoCodecHead;
    this.MediaInfoCodecValue = MediaInfoCodecValue;
    this.MediaInfoCreateDateHead = MediaInfoCreateDateHead;
    this.MediaInfoCreateDateValue = MediaInfoCreateDateValue;
    this.MediaInfoFileNameHead = MediaInfoFileNameHead;
    this.MediaInfoFileNameValue = MediaInfoFileNameValue;
    this.MediaInfoFilePathHead = MediaInfoFilePathHead;
    this.MediaInfoFilePathValue = MediaInfoFilePathValue;
    this.MediaInfoFileSizeHead = MediaInfoFileSizeHead;
    this.MediaInfoFileSizeValue = MediaInfoFileSizeValue;
    this.MediaInfoMaxPlayPosHead = MediaInfoMaxPlayPosHead;
    this.MediaInfoMaxPlayPosValue = MediaInfoMaxPlayPosValue;
    this.MediaInfoSampleRatenHead = MediaInfoSampleRatenHead;
    this.MediaInfoSampleRatenValue = MediaInfoSampleRatenValue;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowing the View return type that
   * ViewBinding declares for getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root element have no parent to build
   * LayoutParams from; this overload suits a caller that places the root somewhere itself.
   */
  @NonNull
  public static AudioinfoDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static AudioinfoDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams that suit the
    // parent's type and still return the inflated root. With attachToRoot true the call would
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.audioinfo_dialog_night_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if an id is missing the exception comes after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning null when a required id is absent, so a
   * caller either gets a fully populated binding or an exception.
   */
  @NonNull
  public static AudioinfoDialogNightLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that failed.
      // The lookup order, which matches the constructor's parameter order, decides which id is
      // reported when several are missing.
      id = R.id.DialogHead;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so a repeated id resolves to whichever view that search reaches first.
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
        break missingId;
      }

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

      id = R.id.MediaInfo_AudioAlbumHead;
      TextView MediaInfoAudioAlbumHead = rootView.findViewById(id);
      if (MediaInfoAudioAlbumHead == null) {
        break missingId;
      }

      // The declared local type sets the cast applied to the found view; a view with this id but
      // of another class throws ClassCastException here instead of taking the missing-id path.
      id = R.id.MediaInfo_AudioAlbumLayout;
      LinearLayout MediaInfoAudioAlbumLayout = rootView.findViewById(id);
      if (MediaInfoAudioAlbumLayout == null) {
        break missingId;
      }

      // A plain View target accepts any view class, so for this id only its presence is checked.
      id = R.id.MediaInfo_AudioAlbumLine;
      View MediaInfoAudioAlbumLine = rootView.findViewById(id);
      if (MediaInfoAudioAlbumLine == null) {
        break missingId;
      }

      id = R.id.MediaInfo_AudioAlbumValue;
      TextView MediaInfoAudioAlbumValue = rootView.findViewById(id);
      if (MediaInfoAudioAlbumValue == null) {
        break missingId;
      }

      id = R.id.MediaInfo_AudioArtistHead;
      TextView MediaInfoAudioArtistHead = rootView.findViewById(id);
      if (MediaInfoAudioArtistHead == null) {
        break missingId;
      }

      id = R.id.MediaInfo_AudioArtistLayout;
      LinearLayout MediaInfoAudioArtistLayout = rootView.findViewById(id);
      if (MediaInfoAudioArtistLayout == null) {
        break missingId;
      }

      id = R.id.MediaInfo_AudioArtistLine;
      View MediaInfoAudioArtistLine = rootView.findViewById(id);
      if (MediaInfoAudioArtistLine == null) {
        break missingId;
      }

      id = R.id.MediaInfo_AudioArtistValue;
      TextView MediaInfoAudioArtistValue = rootView.findViewById(id);
      if (MediaInfoAudioArtistValue == null) {
        break missingId;
      }

      id = R.id.MediaInfo_AudioTitlesHead;
      TextView MediaInfoAudioTitlesHead = rootView.findViewById(id);
      if (MediaInfoAudioTitlesHead == null) {
        break missingId;
      }

      id = R.id.MediaInfo_AudioTitlesLayout;
      LinearLayout MediaInfoAudioTitlesLayout = rootView.findViewById(id);
      if (MediaInfoAudioTitlesLayout == null) {
        break missingId;
      }

      id = R.id.MediaInfo_AudioTitlesLine;
      View MediaInfoAudioTitlesLine = rootView.findViewById(id);
      if (MediaInfoAudioTitlesLine == null) {
        break missingId;
      }

      id = R.id.MediaInfo_AudioTitlesValue;
      TextView MediaInfoAudioTitlesValue = rootView.findViewById(id);
      if (MediaInfoAudioTitlesValue == null) {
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

      id = R.id.MediaInfo_SampleRatenHead;
      TextView MediaInfoSampleRatenHead = rootView.findViewById(id);
      if (MediaInfoSampleRatenHead == null) {
        break missingId;
      }

      id = R.id.MediaInfo_SampleRatenValue;
      TextView MediaInfoSampleRatenValue = rootView.findViewById(id);
      if (MediaInfoSampleRatenValue == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the cast requires rootView to be a
      // LinearLayout, the type getRoot returns.
      return new AudioinfoDialogNightLayoutBinding((LinearLayout) rootView, DialogHead,
          MediaInfoAllPlayTimeHead, MediaInfoAllPlayTimeValue, MediaInfoAudioAlbumHead,
          MediaInfoAudioAlbumLayout, MediaInfoAudioAlbumLine, MediaInfoAudioAlbumValue,
          MediaInfoAudioArtistHead, MediaInfoAudioArtistLayout, MediaInfoAudioArtistLine,
          MediaInfoAudioArtistValue, MediaInfoAudioTitlesHead, MediaInfoAudioTitlesLayout,
          MediaInfoAudioTitlesLine, MediaInfoAudioTitlesValue, MediaInfoCodecHead,
          MediaInfoCodecValue, MediaInfoCreateDateHead, MediaInfoCreateDateValue,
          MediaInfoFileNameHead, MediaInfoFileNameValue, MediaInfoFilePathHead,
          MediaInfoFilePathValue, MediaInfoFileSizeHead, MediaInfoFileSizeValue,
          MediaInfoMaxPlayPosHead, MediaInfoMaxPlayPosValue, MediaInfoSampleRatenHead,
          MediaInfoSampleRatenValue);
    }
    // Converts the numeric id into its package:type/name resource name so the message is readable.
    // For example, if only MediaInfo_CodecHead is missing, the fifteen earlier lookups succeed and
    // the name ends in id/MediaInfo_CodecHead.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw leaves bind before any binding is built, so no partly filled instance is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
