/*
 * Binds imageinfo_dialog_night_layout, whose required views match the imageinfo dialog binding one
 * for one: the same thirteen IDs, the same view types and a LinearLayout root. The two classes
 * share no type beyond ViewBinding, so code that fills either dialog must be written against each
 * class or take the individual views. Both inflate overloads funnel into bind, which yields a
 * complete binding or a NullPointerException naming the first missing ID.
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
 * The binding class for {@code imageinfo_dialog_night_layout.xml}.
 */
public final class ImageinfoDialogNightLayoutBinding implements ViewBinding {
  /**
   * Holds the same object bind was given. Any layout root other than LinearLayout fails the cast
   * in bind before this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code @+id/DialogHead}.
   */
  @NonNull
  public final TextView DialogHead;

  /**
   * {@code @+id/MediaInfo_CreateDateHead}.
   */
  @NonNull
  public final TextView MediaInfoCreateDateHead;

  /**
   * {@code @+id/MediaInfo_CreateDateValue}.
   */
  @NonNull
  public final TextView MediaInfoCreateDateValue;

  /**
   * {@code @+id/MediaInfo_FileNameHead}.
   */
  @NonNull
  public final TextView MediaInfoFileNameHead;

  /**
   * {@code @+id/MediaInfo_FileNameValue}.
   */
  @NonNull
  public final TextView MediaInfoFileNameValue;

  /**
   * {@code @+id/MediaInfo_FilePathHead}.
   */
  @NonNull
  public final TextView MediaInfoFilePathHead;

  /**
   * {@code @+id/MediaInfo_FilePathValue}.
   */
  @NonNull
  public final TextView MediaInfoFilePathValue;

  /**
   * {@code @+id/MediaInfo_FileSizeHead}.
   */
  @NonNull
  public final TextView MediaInfoFileSizeHead;

  /**
   * {@code @+id/MediaInfo_FileSizeValue}.
   */
  @NonNull
  public final TextView MediaInfoFileSizeValue;

  /**
   * {@code @+id/MediaInfo_ResolutionHead}.
   */
  @NonNull
  public final TextView MediaInfoResolutionHead;

  /**
   * {@code @+id/MediaInfo_ResolutionValue}.
   */
  @NonNull
  public final TextView MediaInfoResolutionValue;

  /**
   * {@code @+id/ModifyName}.
   */
  @NonNull
  public final Button ModifyName;

  /**
   * {@code @+id/PositiveBtn}.
   */
  @NonNull
  public final Button PositiveBtn;

  private ImageinfoDialogNightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView MediaInfoCreateDateHead,
      @NonNull TextView MediaInfoCreateDateValue, @NonNull TextView MediaInfoFileNameHead,
      @NonNull TextView MediaInfoFileNameValue, @NonNull TextView MediaInfoFilePathHead,
      @NonNull TextView MediaInfoFilePathValue, @NonNull TextView MediaInfoFileSizeHead,
      @NonNull TextView MediaInfoFileSizeValue, @NonNull TextView MediaInfoResolutionHead,
      @NonNull TextView MediaInfoResolutionValue, @NonNull Button ModifyName,
      @NonNull Button PositiveBtn) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.MediaInfoCreateDateHead = MediaInfoCreateDateHead;
    this.MediaInfoCreateDateValue = MediaInfoCreateDateValue;
    this.MediaInfoFileNameHead = MediaInfoFileNameHead;
    this.MediaInfoFileNameValue = MediaInfoFileNameValue;
    this.MediaInfoFilePathHead = MediaInfoFilePathHead;
    this.MediaInfoFilePathValue = MediaInfoFilePathValue;
    this.MediaInfoFileSizeHead = MediaInfoFileSizeHead;
    this.MediaInfoFileSizeValue = MediaInfoFileSizeValue;
    this.MediaInfoResolutionHead = MediaInfoResolutionHead;
    this.MediaInfoResolutionValue = MediaInfoResolutionValue;
    this.ModifyName = ModifyName;
    this.PositiveBtn = PositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The text views reached through the fields are descendants of this view, since none of them
    // can be the LinearLayout root itself.
    return rootView;
  }

  @NonNull
  public static ImageinfoDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root element's
    // layout attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageinfoDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The night layout resource is the only difference from the daytime binding's inflate. When a
    // parent is given, it only shapes the layout parameters here.
    View root = inflater.inflate(R.layout.imageinfo_dialog_night_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent has to be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageinfoDialogNightLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error message.
    int id;
    // Each failed check jumps past the return to the error code, carrying whichever ID was set
    // last. For example, a missing ModifyName leaves id at R.id.ModifyName after eleven successful
    // lookups.
    missingId: {
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
        break missingId;
      }

      // If an ID occurs more than once in the tree, findViewById returns the first match it meets,
      // and that is the view this binding keeps.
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

      id = R.id.ModifyName;
      Button ModifyName = rootView.findViewById(id);
      if (ModifyName == null) {
        break missingId;
      }

      // PositiveBtn is the last lookup, so it is reported only when every other required view
      // exists.
      id = R.id.PositiveBtn;
      Button PositiveBtn = rootView.findViewById(id);
      if (PositiveBtn == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Since eleven parameters share
      // the TextView type, a swap would compile and silently mislabel fields.
      return new ImageinfoDialogNightLayoutBinding((LinearLayout) rootView, DialogHead,
          MediaInfoCreateDateHead, MediaInfoCreateDateValue, MediaInfoFileNameHead,
          MediaInfoFileNameValue, MediaInfoFilePathHead, MediaInfoFilePathValue,
          MediaInfoFileSizeHead, MediaInfoFileSizeValue, MediaInfoResolutionHead,
          MediaInfoResolutionValue, ModifyName, PositiveBtn);
    }
    // The message is built only after leaving the block, so this is the single place the error
    // text is formed, and it names exactly one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
