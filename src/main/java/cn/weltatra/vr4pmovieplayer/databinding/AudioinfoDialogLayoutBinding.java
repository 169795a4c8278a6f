/*
 * Gives typed access to the views of the audio info dialog layout: one field per labelled view,
 * plus the LinearLayout root. The inflate overloads build the layout from
 * R.layout.audioinfo_dialog_layout and hand the root to bind, which is the only path that creates
 * an instance. bind looks up every view by id in a fixed order and either returns a fully
 * populated binding or throws naming the first id it could not find. Callers then write into the
 * public fields and read the root through getRoot.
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

/**
 * Every field is final and set once in the private constructor. An instance therefore never exists
 * with a missing view.
 */
public final class AudioinfoDialogLayoutBinding implements ViewBinding {
  /**
   * This is the object that was passed to bind, cast to LinearLayout. getRoot returns it
   * unchanged, so it is the view a caller places in a dialog.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most text fields come in Head/Value pairs that share a prefix. Only DialogHead stands alone
   * with no matching Value view.
   */
  @NonNull
  public final TextView DialogHead;

  /**
   * The all-play-time pair is the first of the Head/Value text views. Each of these is bound by
   * the id formed by inserting an underscore after MediaInfo, e.g. R.id.MediaInfo_AllPlayTimeHead.
   */
  @NonNull
  public final TextView MediaInfoAllPlayTimeHead;

  @NonNull
  public final TextView MediaInfoAllPlayTimeValue;

  @NonNull
  public final TextView MediaInfoAudioAlbumHead;

  /**
   * Besides its Head and Value text views, the album entry also binds a LinearLayout and a plain
   * View by id. The artist and titles entries repeat the same four-field shape, and no other entry
   * has the Layout and Line pair.
   */
  @NonNull
  public final LinearLayout MediaInfoAudioAlbumLayout;

  /**
   * The type is plain View, so bind accepts any view class under R.id.MediaInfo_AudioAlbumLine.
   * The same holds for the artist and titles Line fields.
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

  /**
   * The spelling SampleRaten matches the resource ids R.id.MediaInfo_SampleRatenHead and
   * R.id.MediaInfo_SampleRatenValue that bind looks up. Renaming one side alone breaks the lookup.
   */
  @NonNull
  public final TextView MediaInfoSampleRatenHead;

  @NonNull
  public final TextView MediaInfoSampleRatenValue;

  /**
   * This is the only Button in the binding and the last view bind looks up. If it is missing, the
   * exception names R.id.PositiveBtn only after all 34 earlier lookups have succeeded.
   */
  @NonNull
  public final Button PositiveBtn;

  /**
   * The constructor is private, so instances come only from bind, which passes it views already
   * checked for null.
   */
  private AudioinfoDialogLayoutBinding(@NonNull LinearLayout rootView,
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
      @NonNull TextView MediaInfoFileSizeValue, @NonNull TextView MediaInfoLastPlayPosHead,
      @NonNull TextView MediaInfoLastPlayPosValue, @NonNull TextView MediaInfoMaxPlayPosHead,
      @NonNull TextView MediaInfoMaxPlayPosValue, @NonNull TextView MediaInfoPlayDateHead,
      @NonNull TextView MediaInfoPlayDateValue, @NonNull TextView MediaInfoSampleRatenHead,
      @NonNull TextView MediaInfoSampleRatenValue, @NonNull Button PositiveBtn) {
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
    this.MediaInfoLastPlayPosHead = MediaInfoLastPlayPosHead;
    this.MediaInfoLastPlayPosValue = MediaInfoLastPlayPosValue;
    this.MediaInfoMaxPlayPosHead = MediaInfoMaxPlayPosHead;
    this.MediaInfoMaxPlayPosValue = MediaInfoMaxPlayPosValue;
    this.MediaInfoPlayDateHead = MediaInfoPlayDateHead;
    this.MediaInfoPlayDateValue = MediaInfoPlayDateValue;
    this.MediaInfoSampleRatenHead = MediaInfoSampleRatenHead;
    this.MediaInfoSampleRatenValue = MediaInfoSampleRatenValue;
    this.PositiveBtn = PositiveBtn;
  }

  /**
   * This narrows the ViewBinding return type from View to LinearLayout, so callers can use the
   * root as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and no attach. With no parent to build layout params from, the
   * root's own layout attributes are not applied, which suits content handed to a dialog.
   */
  @NonNull
  public static AudioinfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. With attachToParent false, parent only supplies layout params during inflation.
   */
  @NonNull
  public static AudioinfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true it would return the parent
    // rather than the layout root, and bind would then search the wrong view and cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.audioinfo_dialog_layout, parent, false);
    // The root is added by hand only after inflation, so the returned binding always wraps the
    // layout root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. A missing view throws NullPointerException, while a root of
   * another class makes the final cast throw ClassCastException. findViewById also searches the
   * root's descendants, so the views may sit at any depth.
   */
  @NonNull
  public static AudioinfoDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the exception code with id still holding the id that failed. Only the first
    // missing view is reported, even if several are absent.
    missingId: {
      // The lookups run in a fixed order. For example, if MediaInfo_CodecHead is the only absent
      // view, the 16 lookups before it succeed, the 17th breaks, and id holds
      // R.id.MediaInfo_CodecHead.
      id = R.id.DialogHead;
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

      // A view found under this id must be a LinearLayout. If it is another type, the assignment
      // fails with ClassCastException instead of reaching the missing-view exception.
      id = R.id.MediaInfo_AudioAlbumLayout;
      LinearLayout MediaInfoAudioAlbumLayout = rootView.findViewById(id);
      if (MediaInfoAudioAlbumLayout == null) {
        break missingId;
      }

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

      id = R.id.MediaInfo_LastPlayPosHead;
      TextView MediaInfoLastPlayPosHead = rootView.findViewById(id);
      if (MediaInfoLastPlayPosHead == null) {
        break missingId;
      }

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

      // The declared type makes the view found under R.id.PositiveBtn be treated as a Button, so a
      // view of another class here throws ClassCastException, not the missing-view message.
      id = R.id.PositiveBtn;
      Button PositiveBtn = rootView.findViewById(id);
      if (PositiveBtn == null) {
        break missingId;
      }

      // This is reached only when all 35 lookups returned non-null. The arguments follow the
      // constructor's parameter order exactly, and since many are TextViews, swapping two would
      // still compile but bind the wrong views.
      return new AudioinfoDialogLayoutBinding((LinearLayout) rootView, DialogHead,
          MediaInfoAllPlayTimeHead, MediaInfoAllPlayTimeValue, MediaInfoAudioAlbumHead,
          MediaInfoAudioAlbumLayout, MediaInfoAudioAlbumLine, MediaInfoAudioAlbumValue,
          MediaInfoAudioArtistHead, MediaInfoAudioArtistLayout, MediaInfoAudioArtistLine,
          MediaInfoAudioArtistValue, MediaInfoAudioTitlesHead, MediaInfoAudioTitlesLayout,
          MediaInfoAudioTitlesLine, MediaInfoAudioTitlesValue, MediaInfoCodecHead,
          MediaInfoCodecValue, MediaInfoCreateDateHead, MediaInfoCreateDateValue,
          MediaInfoFileNameHead, MediaInfoFileNameValue, MediaInfoFilePathHead,
          MediaInfoFilePathValue, MediaInfoFileSizeHead, MediaInfoFileSizeValue,
          MediaInfoLastPlayPosHead, MediaInfoLastPlayPosValue, MediaInfoMaxPlayPosHead,
          MediaInfoMaxPlayPosValue, MediaInfoPlayDateHead, MediaInfoPlayDateValue,
          MediaInfoSampleRatenHead, MediaInfoSampleRatenValue, PositiveBtn);
    }
    // getResourceName turns the failing int id into its full name in the form package:id/entry.
    // The message then shows, for example, the entry MediaInfo_CodecHead instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers that catch it cannot tell a missing
    // view apart from other null errors by type alone, only by this message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
