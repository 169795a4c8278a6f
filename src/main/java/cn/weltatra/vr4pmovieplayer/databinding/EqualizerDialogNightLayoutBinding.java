/*
 * Binds the views of R.layout.equalizer_dialog_night_layout to typed fields. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by id and hands them
 * all to the private constructor. The result exposes every child as a final public field, plus
 * getRoot, so callers reach the views without their own findViewById calls. bind can also be used
 * on a tree inflated elsewhere, as long as its root is a LinearLayout that holds every id.
 * Instances share no state; each one only holds references into the single tree it was built from.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class EqualizerDialogNightLayoutBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; every public field below was found inside this
   * tree, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView BassBoostHead;

  @NonNull
  public final LinearLayout BassBoostLayout;

  @NonNull
  public final SeekBar BassBoostSeekBar;

  @NonNull
  public final TextView BassBoostValue;

  @NonNull
  public final LinearLayout EquilizerBarLayout;

  /**
   * Looked up as a plain View, so a view of any class may carry this id in the layout; anything
   * beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View LayoutEnableCover;

  /**
   * The seven PresetReverb buttons below are bound as fields separate from this group; which of
   * them the group actually contains is decided by the layout, not here.
   */
  @NonNull
  public final RadioGroup PresetReverb;

  @NonNull
  public final HorizontalScrollView PresetReverbHorizontalScroll;

  @NonNull
  public final RadioButton PresetReverbLargeHall;

  @NonNull
  public final RadioButton PresetReverbLargeRoom;

  @NonNull
  public final RadioButton PresetReverbMediumHall;

  @NonNull
  public final RadioButton PresetReverbMediumRoom;

  @NonNull
  public final RadioButton PresetReverbNone;

  @NonNull
  public final RadioButton PresetReverbPlate;

  @NonNull
  public final RadioButton PresetReverbSmallRoom;

  @NonNull
  public final RadioGroup PresetsGroup;

  /**
   * PresetsGroup00 through PresetsGroup16 are seventeen required buttons; each has a field, a
   * constructor parameter and a lookup in bind, and a layout lacking any one of them makes bind
   * throw.
   */
  @NonNull
  public final RadioButton PresetsGroup00;

  @NonNull
  public final RadioButton PresetsGroup01;

  @NonNull
  public final RadioButton PresetsGroup02;

  @NonNull
  public final RadioButton PresetsGroup03;

  @NonNull
  public final RadioButton PresetsGroup04;

  @NonNull
  public final RadioButton PresetsGroup05;

  @NonNull
  public final RadioButton PresetsGroup06;

  @NonNull
  public final RadioButton PresetsGroup07;

  @NonNull
  public final RadioButton PresetsGroup08;

  @NonNull
  public final RadioButton PresetsGroup09;

  @NonNull
  public final RadioButton PresetsGroup10;

  @NonNull
  public final RadioButton PresetsGroup11;

  @NonNull
  public final RadioButton PresetsGroup12;

  @NonNull
  public final RadioButton PresetsGroup13;

  @NonNull
  public final RadioButton PresetsGroup14;

  @NonNull
  public final RadioButton PresetsGroup15;

  @NonNull
  public final RadioButton PresetsGroup16;

  @NonNull
  public final HorizontalScrollView PresetsGroupHorizontalScroll;

  /**
   * Typed as android.widget.Switch, so the view with this id must be a Switch or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch UseAudioEffect;

  @NonNull
  public final TextView VideoListSelHead;

  @NonNull
  public final TextView VirtualizerHead;

  @NonNull
  public final LinearLayout VirtualizerLayout;

  @NonNull
  public final SeekBar VirtualizerSeekBar;

  @NonNull
  public final TextView VirtualizerValue;

  /**
   * Private, so bind is the only way to build an instance; it does no null checks and relies on
   * bind having found every view first.
   */
  private EqualizerDialogNightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView BassBoostHead, @NonNull LinearLayout BassBoostLayout,
      @NonNull SeekBar BassBoostSeekBar, @NonNull TextView BassBoostValue,
      @NonNull LinearLayout EquilizerBarLayout, @NonNull View LayoutEnableCover,
      @NonNull RadioGroup PresetReverb, @NonNull HorizontalScrollView PresetReverbHorizontalScroll,
      @NonNull RadioButton PresetReverbLargeHall, @NonNull RadioButton PresetReverbLargeRoom,
      @NonNull RadioButton PresetReverbMediumHall, @NonNull RadioButton PresetReverbMediumRoom,
      @NonNull RadioButton PresetReverbNone, @NonNull RadioButton PresetReverbPlate,
      @NonNull RadioButton PresetReverbSmallRoom, @NonNull RadioGroup PresetsGroup,
      @NonNull RadioButton PresetsGroup00, @NonNull RadioButton PresetsGroup01,
      @NonNull RadioButton PresetsGroup02, @NonNull RadioButton PresetsGroup03,
      @NonNull RadioButton PresetsGroup04, @NonNull RadioButton PresetsGroup05,
      @NonNull RadioButton PresetsGroup06, @NonNull RadioButton PresetsGroup07,
      @NonNull RadioButton PresetsGroup08, @NonNull RadioButton PresetsGroup09,
      @NonNull RadioButton PresetsGroup10, @NonNull RadioButton PresetsGroup11,
      @NonNull RadioButton PresetsGroup12, @NonNull RadioButton PresetsGroup13,
      @NonNull RadioButton PresetsGroup14, @NonNull RadioButton PresetsGroup15,
      @NonNull RadioButton PresetsGroup16,
      @NonNull HorizontalScrollView PresetsGroupHorizontalScroll, @NonNull Switch UseAudioEffect,
      @NonNull TextView VideoListSelHead, @NonNull TextView VirtualizerHead,
      @NonNull LinearLayout VirtualizerLayout, @NonNull SeekBar VirtualizerSeekBar,
      @NonNull TextView VirtualizerValue) {
    // Arguments are positional and many share a type, so bind's call must list them in exactly
    // this order; swapping two RadioButton arguments still compiles but ties each field to the
    // other view.
    this.rootView = rootView;
    this.BassBoostHead = BassBoostHead;
    this.BassBoostLayout = BassBoostLayout;
    this.BassBoostSeekBar = BassBoostSeekBar;
    this.BassBoostValue = BassBoostValue;
    this.EquilizerBarLayout = EquilizerBarLayout;
    this.LayoutEnableCover = LayoutEnableCover;
    this.PresetReverb = PresetReverb;
    this.PresetReverbHorizontalScroll = PresetReverbHorizontalScroll;
    this.PresetReverbLargeHall = PresetReverbLargeHall;
    this.PresetReverbLargeRoom = PresetReverbLargeRoom;
    this.PresetReverbMediumHall = PresetReverbMediumHall;
    this.PresetReverbMediumRoom = PresetReverbMediumRoom;
    this.PresetReverbNone = PresetReverbNone;
    this.PresetReverbPlate = PresetReverbPlate;
    this.PresetReverbSmallRoom = PresetReverbSmallRoom;
    this.PresetsGroup = PresetsGroup;
    this.PresetsGroup00 = PresetsGroup00;
    this.PresetsGroup01 = PresetsGroup01;
    this.PresetsGroup02 = PresetsGroup02;
    this.PresetsGroup03 = PresetsGroup03;
    this.PresetsGroup04 = PresetsGroup04;
    this.PresetsGroup05 = PresetsGroup05;
    this.PresetsGroup06 = PresetsGroup06;
    this.PresetsGroup07 = PresetsGroup07;
    this.PresetsGroup08 = PresetsGroup08;
    this.PresetsGroup09 = PresetsGroup09;
    this.PresetsGroup10 = PresetsGroup10;
    this.PresetsGroup11 = PresetsGroup11;
    this.PresetsGroup12 = PresetsGroup12;
    this.PresetsGroup13 = PresetsGroup13;
    this.PresetsGroup14 = PresetsGroup14;
    this.PresetsGroup15 = PresetsGroup15;
    this.PresetsGroup16 = PresetsGroup16;
    this.PresetsGroupHorizontalScroll = PresetsGroupHorizontalScroll;
    this.UseAudioEffect = UseAudioEffect;
    this.VideoListSelHead = VideoListSelHead;
    this.VirtualizerHead = VirtualizerHead;
    this.VirtualizerLayout = VirtualizerLayout;
    this.VirtualizerSeekBar = VirtualizerSeekBar;
    this.VirtualizerValue = VirtualizerValue;
  }

  /**
   * Returns the stored reference itself, so changes made through it show in the live view tree the
   * fields belong to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static EqualizerDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqualizerDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent's type, while the adding is left to the explicit addView below.
    View root = inflater.inflate(R.layout.equalizer_dialog_night_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since parent.addView would otherwise
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a layout that lacks a required id throws with
    // the root already attached to parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants and returns the first view found
   * with each id, so where an id is used twice, the view the search meets first is the one bound.
   */
  @NonNull
  public static EqualizerDialogNightLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break leaves the block with id still holding the lookup that failed; the success path
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in field order and stop at the first miss: if BassBoostHead is found but
      // BassBoostLayout is not, the second check breaks with id equal to R.id.BassBoostLayout, the
      // error names that view, and no later id is checked.
      id = R.id.BassBoostHead;
      // findViewById is generic, so its result is cast to TextView on assignment; a view of
      // another class at this id throws ClassCastException here instead of yielding null.
      TextView BassBoostHead = rootView.findViewById(id);
      if (BassBoostHead == null) {
        break missingId;
      }

      id = R.id.BassBoostLayout;
      LinearLayout BassBoostLayout = rootView.findViewById(id);
      if (BassBoostLayout == null) {
        break missingId;
      }

      id = R.id.BassBoostSeekBar;
      SeekBar BassBoostSeekBar = rootView.findViewById(id);
      if (BassBoostSeekBar == null) {
        break missingId;
      }

      id = R.id.BassBoostValue;
      TextView BassBoostValue = rootView.findViewById(id);
      if (BassBoostValue == null) {
        break missingId;
      }

      id = R.id.EquilizerBarLayout;
      LinearLayout EquilizerBarLayout = rootView.findViewById(id);
      if (EquilizerBarLayout == null) {
        break missingId;
      }

      id = R.id.LayoutEnableCover;
      View LayoutEnableCover = rootView.findViewById(id);
      if (LayoutEnableCover == null) {
        break missingId;
      }

      id = R.id.PresetReverb;
      RadioGroup PresetReverb = rootView.findViewById(id);
      if (PresetReverb == null) {
        break missingId;
      }

      id = R.id.PresetReverbHorizontalScroll;
      HorizontalScrollView PresetReverbHorizontalScroll = rootView.findViewById(id);
      if (PresetReverbHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.PresetReverbLargeHall;
      RadioButton PresetReverbLargeHall = rootView.findViewById(id);
      if (PresetReverbLargeHall == null) {
        break missingId;
      }

      id = R.id.PresetReverbLargeRoom;
      RadioButton PresetReverbLargeRoom = rootView.findViewById(id);
      if (PresetReverbLargeRoom == null) {
        break missingId;
      }

      id = R.id.PresetReverbMediumHall;
      RadioButton PresetReverbMediumHall = rootView.findViewById(id);
      if (PresetReverbMediumHall == null) {
        break missingId;
      }

      id = R.id.PresetReverbMediumRoom;
      RadioButton PresetReverbMediumRoom = rootView.findViewById(id);
      if (PresetReverbMediumRoom == null) {
        break missingId;
      }

      id = R.id.PresetReverbNone;
      RadioButton PresetReverbNone = rootView.findViewById(id);
      if (PresetReverbNone == null) {
        break missingId;
      }

      id = R.id.PresetReverbPlate;
      RadioButton PresetReverbPlate = rootView.findViewById(id);
      if (PresetReverbPlate == null) {
        break missingId;
      }

      id = R.id.PresetReverbSmallRoom;
      RadioButton PresetReverbSmallRoom = rootView.findViewById(id);
      if (PresetReverbSmallRoom == null) {
        break missingId;
      }

      id = R.id.PresetsGroup;
      RadioGroup PresetsGroup = rootView.findViewById(id);
      if (PresetsGroup == null) {
        break missingId;
      }

      id = R.id.PresetsGroup00;
      RadioButton PresetsGroup00 = rootView.findViewById(id);
      if (PresetsGroup00 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup01;
      RadioButton PresetsGroup01 = rootView.findViewById(id);
      if (PresetsGroup01 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup02;
      RadioButton PresetsGroup02 = rootView.findViewById(id);
      if (PresetsGroup02 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup03;
      RadioButton PresetsGroup03 = rootView.findViewById(id);
      if (PresetsGroup03 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup04;
      RadioButton PresetsGroup04 = rootView.findViewById(id);
      if (PresetsGroup04 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup05;
      RadioButton PresetsGroup05 = rootView.findViewById(id);
      if (PresetsGroup05 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup06;
      RadioButton PresetsGroup06 = rootView.findViewById(id);
      if (PresetsGroup06 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup07;
      RadioButton PresetsGroup07 = rootView.findViewById(id);
      if (PresetsGroup07 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup08;
      RadioButton PresetsGroup08 = rootView.findViewById(id);
      if (PresetsGroup08 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup09;
      RadioButton PresetsGroup09 = rootView.findViewById(id);
      if (PresetsGroup09 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup10;
      RadioButton PresetsGroup10 = rootView.findViewById(id);
      if (PresetsGroup10 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup11;
      RadioButton PresetsGroup11 = rootView.findViewById(id);
      if (PresetsGroup11 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup12;
      RadioButton PresetsGroup12 = rootView.findViewById(id);
      if (PresetsGroup12 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup13;
      RadioButton PresetsGroup13 = rootView.findViewById(id);
      if (PresetsGroup13 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup14;
      RadioButton PresetsGroup14 = rootView.findViewById(id);
      if (PresetsGroup14 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup15;
      RadioButton PresetsGroup15 = rootView.findViewById(id);
      if (PresetsGroup15 == null) {
        break missingId;
      }

      id = R.id.PresetsGroup16;
      RadioButton PresetsGroup16 = rootView.findViewById(id);
      if (PresetsGroup16 == null) {
        break missingId;
      }

      id = R.id.PresetsGroupHorizontalScroll;
      HorizontalScrollView PresetsGroupHorizontalScroll = rootView.findViewById(id);
      if (PresetsGroupHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.UseAudioEffect;
      Switch UseAudioEffect = rootView.findViewById(id);
      if (UseAudioEffect == null) {
        break missingId;
      }

      id = R.id.VideoListSelHead;
      TextView VideoListSelHead = rootView.findViewById(id);
      if (VideoListSelHead == null) {
        break missingId;
      }

      id = R.id.VirtualizerHead;
      TextView VirtualizerHead = rootView.findViewById(id);
      if (VirtualizerHead == null) {
        break missingId;
      }

      id = R.id.VirtualizerLayout;
      LinearLayout VirtualizerLayout = rootView.findViewById(id);
      if (VirtualizerLayout == null) {
        break missingId;
      }

      id = R.id.VirtualizerSeekBar;
      SeekBar VirtualizerSeekBar = rootView.findViewById(id);
      if (VirtualizerSeekBar == null) {
        break missingId;
      }

      // VirtualizerValue is the last of the 40 lookups; getting past this check means every
      // required id was found under rootView.
      id = R.id.VirtualizerValue;
      TextView VirtualizerValue = rootView.findViewById(id);
      if (VirtualizerValue == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another class that still
      // holds every id throws ClassCastException here rather than the missing-view error.
      return new EqualizerDialogNightLayoutBinding((LinearLayout) rootView, BassBoostHead,
          BassBoostLayout, BassBoostSeekBar, BassBoostValue, EquilizerBarLayout, LayoutEnableCover,
          PresetReverb, PresetReverbHorizontalScroll, PresetReverbLargeHall, PresetReverbLargeRoom,
          PresetReverbMediumHall, PresetReverbMediumRoom, PresetReverbNone, PresetReverbPlate,
          PresetReverbSmallRoom, PresetsGroup, PresetsGroup00, PresetsGroup01, PresetsGroup02,
          PresetsGroup03, PresetsGroup04, PresetsGroup05, PresetsGroup06, PresetsGroup07,
          PresetsGroup08, PresetsGroup09, PresetsGroup10, PresetsGroup11, PresetsGroup12,
          PresetsGroup13, PresetsGroup14, PresetsGroup15, PresetsGroup16,
          PresetsGroupHorizontalScroll, UseAudioEffect, VideoListSelHead, VirtualizerHead,
          VirtualizerLayout, VirtualizerSeekBar, VirtualizerValue);
    }
    // getResourceName gives the package:type/entry form, for example
    // cn.weltatra.vr4pmovieplayer:id/VirtualizerValue. It throws Resources.NotFoundException if id is
    // not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so a caller that wants to handle a layout
    // missing a view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
