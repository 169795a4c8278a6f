/*
 * Binds imageinfo_dialog_layout: a LinearLayout root with a title, five pairs of head and value
 * text views (creation date, file name, file path, file size and resolution) and two buttons, all
 * reachable through public fields. bind is the only builder. It checks thirteen IDs in order and
 * either returns a complete binding or throws NullPointerException naming the first absent ID.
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
 * The binding class for {@code imageinfo_dialog_layout.xml}.
 */
public final class ImageinfoDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives; getRoot returns this same
   * object.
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

  /**
   * Field names drop the underscore from the XML IDs, so MediaInfo_CreateDateHead in the layout
   * becomes MediaInfoCreateDateHead here. The parameter order matches the lookup order in bind.
   */
  private ImageinfoDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView MediaInfoCreateDateHead,
      @NonNull TextView MediaInfoCreateDateValue, @NonNull TextView MediaInfoFileNameHead,
      @NonNull TextView MediaInfoFileNameValue, @NonNull TextView MediaInfoFilePathHead,
      @NonNull TextView MediaInfoFilePathValue, @NonNull TextView MediaInfoFileSizeHead,
      @NonNull TextView MediaInfoFileSizeValue, @NonNull TextView MediaInfoResolutionHead,
      @NonNull TextView MediaInfoResolutionValue, @NonNull Button ModifyName,
      @NonNull Button PositiveBtn) {
    // Each assignment stores the reference bind found. No field is reassigned later because all
    // are final.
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
    // Returns the same root reference passed to bind, whose descendants are the very objects held
    // in the public fields.
    return rootView;
  }

  @NonNull
  public static ImageinfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater cannot build layout parameters from the root element's
    // layout attributes and they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageinfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here by hand rather than by the inflater, so the root is added to
    // parent exactly once. parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.imageinfo_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageinfoDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error message.
    int id;
    // Thirteen lookups follow, each reassigning id before searching. If, for example,
    // MediaInfo_FileSizeValue is missing, the eight views before it were found and the block exits
    // with id equal to R.id.MediaInfo_FileSizeValue.
    missingId: {
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
        break missingId;
      }

      // Head and value views are looked up as separate IDs, so a layout that drops only the value
      // view of a pair still fails here.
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

      // Both buttons are checked last, so a layout missing a button and any text view reports the
      // text view.
      id = R.id.ModifyName;
      Button ModifyName = rootView.findViewById(id);
      if (ModifyName == null) {
        break missingId;
      }

      id = R.id.PositiveBtn;
      Button PositiveBtn = rootView.findViewById(id);
      if (PositiveBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen views exist. The cast to LinearLayout can still throw
      // ClassCastException if the layout root changes type.
      return new ImageinfoDialogLayoutBinding((LinearLayout) rootView, DialogHead,
          MediaInfoCreateDateHead, MediaInfoCreateDateValue, MediaInfoFileNameHead,
          MediaInfoFileNameValue, MediaInfoFilePathHead, MediaInfoFilePathValue,
          MediaInfoFileSizeHead, MediaInfoFileSizeValue, MediaInfoResolutionHead,
          MediaInfoResolutionValue, ModifyName, PositiveBtn);
    }
    // getResourceName gives the package:type/entry form, for example
    // cn.weltatra.vr4pmovieplayer:id/ModifyName.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout out of step with this class. Nothing partial is
    // returned, so a caller that catches it has no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
