/*
 * Binds the base_videoscale_dialog_night_layout tree, exposing its header and info texts, negative
 * and positive buttons, the ManualVideoSize radio group with six radio buttons, and two sets of
 * head text, LinearLayout and SeekBar for height and for width. The inflate methods inflate the
 * layout and pass the root to bind, which looks up all seventeen children in field order before
 * calling the private constructor. The binding only stores references: it sets no listeners,
 * checked state or seek bar range, so all of that comes from the layout or from callers working
 * through these fields.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * @noinspection ALL
 */
public final class BaseVideoscaleDialogNightLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so another root class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView DialogInfo;

  /**
   * Held separately from the radio buttons below; the binding does not tie them together, and any
   * grouping comes from the layout itself.
   */
  @NonNull
  public final RadioGroup ManualVideoSize;

  @NonNull
  public final Button NegativeBtn;

  @NonNull
  public final Button PositiveBtn;

  /**
   * Each radio button field is found by its own id, so its place under ManualVideoSize in the tree
   * does not affect the lookup.
   */
  @NonNull
  public final RadioButton VideoSize11;

  @NonNull
  public final RadioButton VideoSize169;

  @NonNull
  public final RadioButton VideoSize189;

  @NonNull
  public final RadioButton VideoSize43;

  @NonNull
  public final RadioButton VideoSize916;

  @NonNull
  public final RadioButton VideoSizeDefine;

  /**
   * Height and width each get a head, a layout and a seek bar as separate fields; the binding does
   * not link a seek bar to its head text.
   */
  @NonNull
  public final TextView videowidthsizeHeightHead;

  @NonNull
  public final LinearLayout videowidthsizeHeightLayout;

  @NonNull
  public final SeekBar videowidthsizeHeightSeekbar;

  @NonNull
  public final TextView videowidthsizeWidthHead;

  @NonNull
  public final LinearLayout videowidthsizeWidthLayout;

  @NonNull
  public final SeekBar videowidthsizeWidthSeekbar;

  /**
   * Parameters come in the same order as bind resolves them, so adding a view means changing bind,
   * this signature and the assignments together.
   */
  private BaseVideoscaleDialogNightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView DialogInfo,
      @NonNull RadioGroup ManualVideoSize, @NonNull Button NegativeBtn,
      @NonNull Button PositiveBtn, @NonNull RadioButton VideoSize11,
      @NonNull RadioButton VideoSize169, @NonNull RadioButton VideoSize189,
      @NonNull RadioButton VideoSize43, @NonNull RadioButton VideoSize916,
      @NonNull RadioButton VideoSizeDefine, @NonNull TextView videowidthsizeHeightHead,
      @NonNull LinearLayout videowidthsizeHeightLayout,
      @NonNull SeekBar videowidthsizeHeightSeekbar, @NonNull TextView videowidthsizeWidthHead,
      @NonNull LinearLayout videowidthsizeWidthLayout,
      @NonNull SeekBar videowidthsizeWidthSeekbar) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.DialogInfo = DialogInfo;
    this.ManualVideoSize = ManualVideoSize;
    this.NegativeBtn = NegativeBtn;
    this.PositiveBtn = PositiveBtn;
    this.VideoSize11 = VideoSize11;
    this.VideoSize169 = VideoSize169;
    this.VideoSize189 = VideoSize189;
    this.VideoSize43 = VideoSize43;
    this.VideoSize916 = VideoSize916;
    this.VideoSizeDefine = VideoSizeDefine;
    this.videowidthsizeHeightHead = videowidthsizeHeightHead;
    this.videowidthsizeHeightLayout = videowidthsizeHeightLayout;
    this.videowidthsizeHeightSeekbar = videowidthsizeHeightSeekbar;
    this.videowidthsizeWidthHead = videowidthsizeWidthHead;
    this.videowidthsizeWidthLayout = videowidthsizeWidthLayout;
    this.videowidthsizeWidthSeekbar = videowidthsizeWidthSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseVideoscaleDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach, so the root gets no parent layout params and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseVideoscaleDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the add below attaches it
    // and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.base_videoscale_dialog_night_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseVideoscaleDialogNightLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order and the first null ends the block, leaving later views
    // unchecked.
    missingId: {
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.DialogInfo;
      TextView DialogInfo = rootView.findViewById(id);
      if (DialogInfo == null) {
        break missingId;
      }

      id = R.id.ManualVideoSize;
      // findViewById returns a generic type, so a view with this id that is not a RadioGroup fails
      // with ClassCastException at this assignment, not with the missing-view error.
      RadioGroup ManualVideoSize = rootView.findViewById(id);
      if (ManualVideoSize == null) {
        break missingId;
      }

      id = R.id.NegativeBtn;
      Button NegativeBtn = rootView.findViewById(id);
      if (NegativeBtn == null) {
        break missingId;
      }

      id = R.id.PositiveBtn;
      Button PositiveBtn = rootView.findViewById(id);
      if (PositiveBtn == null) {
        break missingId;
      }

      // Field names drop the underscores of their ids, and the error message uses the id name: if
      // VideoSize_4_3 is absent, the message ends in id/VideoSize_4_3, not VideoSize43.
      id = R.id.VideoSize_1_1;
      RadioButton VideoSize11 = rootView.findViewById(id);
      if (VideoSize11 == null) {
        break missingId;
      }

      id = R.id.VideoSize_16_9;
      RadioButton VideoSize169 = rootView.findViewById(id);
      if (VideoSize169 == null) {
        break missingId;
      }

      id = R.id.VideoSize_18_9;
      RadioButton VideoSize189 = rootView.findViewById(id);
      if (VideoSize189 == null) {
        break missingId;
      }

      id = R.id.VideoSize_4_3;
      RadioButton VideoSize43 = rootView.findViewById(id);
      if (VideoSize43 == null) {
        break missingId;
      }

      id = R.id.VideoSize_9_16;
      RadioButton VideoSize916 = rootView.findViewById(id);
      if (VideoSize916 == null) {
        break missingId;
      }

      id = R.id.VideoSize_define;
      RadioButton VideoSizeDefine = rootView.findViewById(id);
      if (VideoSizeDefine == null) {
        break missingId;
      }

      // The six videowidthsize views are found by id across the whole tree; a head placed outside
      // its layout would still bind.
      id = R.id.videowidthsize_height_head;
      TextView videowidthsizeHeightHead = rootView.findViewById(id);
      if (videowidthsizeHeightHead == null) {
        break missingId;
      }

      id = R.id.videowidthsize_height_layout;
      LinearLayout videowidthsizeHeightLayout = rootView.findViewById(id);
      if (videowidthsizeHeightLayout == null) {
        break missingId;
      }

      id = R.id.videowidthsize_height_seekbar;
      SeekBar videowidthsizeHeightSeekbar = rootView.findViewById(id);
      if (videowidthsizeHeightSeekbar == null) {
        break missingId;
      }

      id = R.id.videowidthsize_width_head;
      TextView videowidthsizeWidthHead = rootView.findViewById(id);
      if (videowidthsizeWidthHead == null) {
        break missingId;
      }

      id = R.id.videowidthsize_width_layout;
      LinearLayout videowidthsizeWidthLayout = rootView.findViewById(id);
      if (videowidthsizeWidthLayout == null) {
        break missingId;
      }

      id = R.id.videowidthsize_width_seekbar;
      SeekBar videowidthsizeWidthSeekbar = rootView.findViewById(id);
      if (videowidthsizeWidthSeekbar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded, so every field passed in is
      // non-null.
      return new BaseVideoscaleDialogNightLayoutBinding((LinearLayout) rootView, DialogHead,
          DialogInfo, ManualVideoSize, NegativeBtn, PositiveBtn, VideoSize11, VideoSize169,
          VideoSize189, VideoSize43, VideoSize916, VideoSizeDefine, videowidthsizeHeightHead,
          videowidthsizeHeightLayout, videowidthsizeHeightSeekbar, videowidthsizeWidthHead,
          videowidthsizeWidthLayout, videowidthsizeWidthSeekbar);
    }
    // getResourceName turns the id that failed into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
