/*
 * Holds typed references to the views that the activity_encryption layout must contain, so callers
 * reach widgets through fields instead of repeated lookups. Either inflate method builds the view
 * tree from that layout and passes its root to bind. bind looks up each required id under that
 * root in a fixed order, and it either builds the holder from all of them or throws naming the
 * first id it could not find. The layout's root element must be a CoordinatorLayout, because bind
 * casts it to that type. Every field is final and set once in the private constructor, so a built
 * instance never points at different views later.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * Implements ViewBinding, whose only contract here is getRoot; every other accessor is a public
 * final field, read directly rather than through getters.
 */
public final class ActivityEncryptionBinding implements ViewBinding {
  /**
   * Kept private so outside code reaches it only through getRoot; it is typed as CoordinatorLayout
   * because bind casts the root to that class before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field and the three DialogInfo fields below it are the first four ids bind checks, so a
   * layout missing any of them fails before any later lookup is tried.
   */
  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView DialogInfo0;

  @NonNull
  public final TextView DialogInfo1;

  @NonNull
  public final TextView DialogInfo2;

  /**
   * Heads the group of lookups bind makes after the dialog views; the field order here matches the
   * constructor parameter order and the order of the checks in bind.
   */
  @NonNull
  public final TextView EncryptionHead;

  @NonNull
  public final FrameLayout EncryptionHelpInfo;

  /**
   * Fields ending in 0 and 1 come in pairs, each bound to its own id; the binding treats the two
   * as independent views and does not link one to the other.
   */
  @NonNull
  public final ImageButton EncryptionOKButton0;

  @NonNull
  public final ImageButton EncryptionOKButton1;

  /**
   * Three FrameLayout fields share this prefix: one without a suffix and two with 0 and 1. Each is
   * looked up by its own id, so the layout needs all three.
   */
  @NonNull
  public final FrameLayout EncryptionOKFrameLayout;

  @NonNull
  public final FrameLayout EncryptionOKFrameLayout0;

  @NonNull
  public final FrameLayout EncryptionOKFrameLayout1;

  @NonNull
  public final TextView EncryptionOKText0;

  @NonNull
  public final TextView EncryptionOKText1;

  /**
   * These two LinearLayouts and the InputingKeysLayout FrameLayout below are separate lookups; the
   * binding does not check whether one is nested inside another.
   */
  @NonNull
  public final LinearLayout InputingKeys0;

  @NonNull
  public final LinearLayout InputingKeys1;

  @NonNull
  public final FrameLayout InputingKeysLayout;

  /**
   * A FrameLayout with two TextViews after it, KeyInputInfoText0 and KeyInputInfoText1; all three
   * must exist or bind throws.
   */
  @NonNull
  public final FrameLayout KeyInputInfo;

  @NonNull
  public final TextView KeyInputInfoText0;

  @NonNull
  public final TextView KeyInputInfoText1;

  /**
   * First of sixteen ImageButtons, KeyValue0 through KeyValue7, each with an Image0 and an Image1
   * variant. bind checks them index by index, Image0 before Image1.
   */
  @NonNull
  public final ImageButton KeyValue0Image0;

  @NonNull
  public final ImageButton KeyValue0Image1;

  @NonNull
  public final ImageButton KeyValue1Image0;

  @NonNull
  public final ImageButton KeyValue1Image1;

  @NonNull
  public final ImageButton KeyValue2Image0;

  @NonNull
  public final ImageButton KeyValue2Image1;

  @NonNull
  public final ImageButton KeyValue3Image0;

  @NonNull
  public final ImageButton KeyValue3Image1;

  @NonNull
  public final ImageButton KeyValue4Image0;

  @NonNull
  public final ImageButton KeyValue4Image1;

  @NonNull
  public final ImageButton KeyValue5Image0;

  @NonNull
  public final ImageButton KeyValue5Image1;

  @NonNull
  public final ImageButton KeyValue6Image0;

  @NonNull
  public final ImageButton KeyValue6Image1;

  /**
   * Last index of the KeyValue series; bind checks KeyValue7Image1, declared three lines below,
   * just before it starts on the Keyboard views.
   */
  @NonNull
  public final ImageButton KeyValue7Image0;

  @NonNull
  public final ImageButton KeyValue7Image1;

  /**
   * First of ten triples, Keyboard0 through Keyboard9. Each triple is a FrameLayout plus an
   * ImageButton and a TextView whose names extend the FrameLayout's name, giving thirty fields in
   * all.
   */
  @NonNull
  public final FrameLayout Keyboard0;

  @NonNull
  public final ImageButton Keyboard0Image;

  @NonNull
  public final TextView Keyboard0Text;

  @NonNull
  public final FrameLayout Keyboard1;

  @NonNull
  public final ImageButton Keyboard1Image;

  @NonNull
  public final TextView Keyboard1Text;

  @NonNull
  public final FrameLayout Keyboard2;

  @NonNull
  public final ImageButton Keyboard2Image;

  @NonNull
  public final TextView Keyboard2Text;

  @NonNull
  public final FrameLayout Keyboard3;

  @NonNull
  public final ImageButton Keyboard3Image;

  @NonNull
  public final TextView Keyboard3Text;

  @NonNull
  public final FrameLayout Keyboard4;

  @NonNull
  public final ImageButton Keyboard4Image;

  @NonNull
  public final TextView Keyboard4Text;

  @NonNull
  public final FrameLayout Keyboard5;

  @NonNull
  public final ImageButton Keyboard5Image;

  @NonNull
  public final TextView Keyboard5Text;

  @NonNull
  public final FrameLayout Keyboard6;

  @NonNull
  public final ImageButton Keyboard6Image;

  @NonNull
  public final TextView Keyboard6Text;

  @NonNull
  public final FrameLayout Keyboard7;

  @NonNull
  public final ImageButton Keyboard7Image;

  @NonNull
  public final TextView Keyboard7Text;

  /**
   * The triples run in ascending index order here and in bind, so a missing Keyboard8 view is
   * reported before any Keyboard9 view is looked up.
   */
  @NonNull
  public final FrameLayout Keyboard8;

  @NonNull
  public final ImageButton Keyboard8Image;

  @NonNull
  public final TextView Keyboard8Text;

  @NonNull
  public final FrameLayout Keyboard9;

  @NonNull
  public final ImageButton Keyboard9Image;

  @NonNull
  public final TextView Keyboard9Text;

  /**
   * This LinearLayout and the four KeyboardLinear fields below it are the containers in this part
   * of the layout; each is still found by id from the root, not through its parent.
   */
  @NonNull
  public final LinearLayout KeyboardGroup;

  @NonNull
  public final LinearLayout KeyboardLinear0;

  @NonNull
  public final LinearLayout KeyboardLinear1;

  @NonNull
  public final LinearLayout KeyboardLinear2;

  @NonNull
  public final LinearLayout KeyboardLinear3;

  /**
   * Keyboardback follows the same FrameLayout plus ImageButton pattern as the numbered triples,
   * but its third member is an ImageView rather than a TextView.
   */
  @NonNull
  public final FrameLayout Keyboardback;

  @NonNull
  public final ImageButton KeyboardbackImage;

  /**
   * Typed as ImageView rather than ImageButton. The element with this id only has to be an
   * ImageView or a subclass; any other type throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageView KeyboardbackImageFont;

  /**
   * The androidx.appcompat Toolbar, not android.widget.Toolbar; it is the last id bind checks
   * before building the instance.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind can call it, and bind does so only after every lookup returned a
   * non-null view. No field of a built instance is therefore null. The parameter order must match
   * the argument list in bind exactly. Since many parameters share a type, swapping two of them
   * would still compile and silently bind the wrong widget.
   */
  private ActivityEncryptionBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView DialogHead,
      @NonNull TextView DialogInfo0, @NonNull TextView DialogInfo1, @NonNull TextView DialogInfo2,
      @NonNull TextView EncryptionHead, @NonNull FrameLayout EncryptionHelpInfo,
      @NonNull ImageButton EncryptionOKButton0, @NonNull ImageButton EncryptionOKButton1,
      @NonNull FrameLayout EncryptionOKFrameLayout, @NonNull FrameLayout EncryptionOKFrameLayout0,
      @NonNull FrameLayout EncryptionOKFrameLayout1, @NonNull TextView EncryptionOKText0,
      @NonNull TextView EncryptionOKText1, @NonNull LinearLayout InputingKeys0,
      @NonNull LinearLayout InputingKeys1, @NonNull FrameLayout InputingKeysLayout,
      @NonNull FrameLayout KeyInputInfo, @NonNull TextView KeyInputInfoText0,
      @NonNull TextView KeyInputInfoText1, @NonNull ImageButton KeyValue0Image0,
      @NonNull ImageButton KeyValue0Image1, @NonNull ImageButton KeyValue1Image0,
      @NonNull ImageButton KeyValue1Image1, @NonNull ImageButton KeyValue2Image0,
      @NonNull ImageButton KeyValue2Image1, @NonNull ImageButton KeyValue3Image0,
      @NonNull ImageButton KeyValue3Image1, @NonNull ImageButton KeyValue4Image0,
      @NonNull ImageButton KeyValue4Image1, @NonNull ImageButton KeyValue5Image0,
      @NonNull ImageButton KeyValue5Image1, @NonNull ImageButton KeyValue6Image0,
      @NonNull ImageButton KeyValue6Image1, @NonNull ImageButton KeyValue7Image0,
      @NonNull ImageButton KeyValue7Image1, @NonNull FrameLayout Keyboard0,
      @NonNull ImageButton Keyboard0Image, @NonNull TextView Keyboard0Text,
      @NonNull FrameLayout Keyboard1, @NonNull ImageButton Keyboard1Image,
      @NonNull TextView Keyboard1Text, @NonNull FrameLayout Keyboard2,
      @NonNull ImageButton Keyboard2Image, @NonNull TextView Keyboard2Text,
      @NonNull FrameLayout Keyboard3, @NonNull ImageButton Keyboard3Image,
      @NonNull TextView Keyboard3Text, @NonNull FrameLayout Keyboard4,
      @NonNull ImageButton Keyboard4Image, @NonNull TextView Keyboard4Text,
      @NonNull FrameLayout Keyboard5, @NonNull ImageButton Keyboard5Image,
      @NonNull TextView Keyboard5Text, @NonNull FrameLayout Keyboard6,
      @NonNull ImageButton Keyboard6Image, @NonNull TextView Keyboard6Text,
      @NonNull FrameLayout Keyboard7, @NonNull ImageButton Keyboard7Image,
      @NonNull TextView Keyboard7Text, @NonNull FrameLayout Keyboard8,
      @NonNull ImageButton Keyboard8Image, @NonNull TextView Keyboard8Text,
      @NonNull FrameLayout Keyboard9, @NonNull ImageButton Keyboard9Image,
      @NonNull TextView Keyboard9Text, @NonNull LinearLayout KeyboardGroup,
      @NonNull LinearLayout KeyboardLinear0, @NonNull LinearLayout KeyboardLinear1,
      @NonNull LinearLayout KeyboardLinear2, @NonNull LinearLayout KeyboardLinear3,
      @NonNull FrameLayout Keyboardback, @NonNull ImageButton KeyboardbackImage,
      @NonNull ImageView KeyboardbackImageFont, @NonNull Toolbar toolbar) {
    // Plain field copies with no checks of their own; the non-null guarantee comes entirely from
    // the lookups in bind.
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.DialogInfo0 = DialogInfo0;
    this.DialogInfo1 = DialogInfo1;
    this.DialogInfo2 = DialogInfo2;
    this.EncryptionHead = EncryptionHead;
    this.EncryptionHelpInfo = EncryptionHelpInfo;
    this.EncryptionOKButton0 = EncryptionOKButton0;
    this.EncryptionOKButton1 = EncryptionOKButton1;
    this.EncryptionOKFrameLayout = EncryptionOKFrameLayout;
    this.EncryptionOKFrameLayout0 = EncryptionOKFrameLayout0;
    this.EncryptionOKFrameLayout1 = EncryptionOKFrameLayout1;
    this.EncryptionOKText0 = EncryptionOKText0;
    this.EncryptionOKText1 = EncryptionOKText1;
    this.InputingKeys0 = InputingKeys0;
    this.InputingKeys1 = InputingKeys1;
    this.InputingKeysLayout = InputingKeysLayout;
    this.KeyInputInfo = KeyInputInfo;
    this.KeyInputInfoText0 = KeyInputInfoText0;
    this.KeyInputInfoText1 = KeyInputInfoText1;
    this.KeyValue0Image0 = KeyValue0Image0;
    this.KeyValue0Image1 = KeyValue0Image1;
    this.KeyValue1Image0 = KeyValue1Image0;
    this.KeyValue1Image1 = KeyValue1Image1;
    this.KeyValue2Image0 = KeyValue2Image0;
    this.KeyValue2Image1 = KeyValue2Image1;
    this.KeyValue3Image0 = KeyValue3Image0;
    this.KeyValue3Image1 = KeyValue3Image1;
    this.KeyValue4Image0 = KeyValue4Image0;
    this.KeyValue4Image1 = KeyValue4Image1;
    this.KeyValue5Image0 = KeyValue5Image0;
    this.KeyValue5Image1 = KeyValue5Image1;
    this.KeyValue6Image0 = KeyValue6Image0;
    this.KeyValue6Image1 = KeyValue6Image1;
    this.KeyValue7Image0 = KeyValue7Image0;
    this.KeyValue7Image1 = KeyValue7Image1;
    this.Keyboard0 = Keyboard0;
    this.Keyboard0Image = Keyboard0Image;
    this.Keyboard0Text = Keyboard0Text;
    this.Keyboard1 = Keyboard1;
    this.Keyboard1Image = Keyboard1Image;
    this.Keyboard1Text = Keyboard1Text;
    this.Keyboard2 = Keyboard2;
    this.Keyboard2Image = Keyboard2Image;
    this.Keyboard2Text = Keyboard2Text;
    this.Keyboard3 = Keyboard3;
    this.Keyboard3Image = Keyboard3Image;
    this.Keyboard3Text = Keyboard3Text;
    this.Keyboard4 = Keyboard4;
    this.Keyboard4Image = Keyboard4Image;
    this.Keyboard4Text = Keyboard4Text;
    this.Keyboard5 = Keyboard5;
    this.Keyboard5Image = Keyboard5Image;
    this.Keyboard5Text = Keyboard5Text;
    this.Keyboard6 = Keyboard6;
    this.Keyboard6Image = Keyboard6Image;
    this.Keyboard6Text = Keyboard6Text;
    this.Keyboard7 = Keyboard7;
    this.Keyboard7Image = Keyboard7Image;
    this.Keyboard7Text = Keyboard7Text;
    this.Keyboard8 = Keyboard8;
    this.Keyboard8Image = Keyboard8Image;
    this.Keyboard8Text = Keyboard8Text;
    this.Keyboard9 = Keyboard9;
    this.Keyboard9Image = Keyboard9Image;
    this.Keyboard9Text = Keyboard9Text;
    this.KeyboardGroup = KeyboardGroup;
    this.KeyboardLinear0 = KeyboardLinear0;
    this.KeyboardLinear1 = KeyboardLinear1;
    this.KeyboardLinear2 = KeyboardLinear2;
    this.KeyboardLinear3 = KeyboardLinear3;
    this.Keyboardback = Keyboardback;
    this.KeyboardbackImage = KeyboardbackImage;
    this.KeyboardbackImageFont = KeyboardbackImageFont;
    // Last assignment; adding a view to the binding means a new field, a new parameter, a new
    // assignment here, a new lookup block in bind and a new argument in its constructor call.
    this.toolbar = toolbar;
  }

  /**
   * Returns the same CoordinatorLayout on every call: the view bind received and cast, not a copy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because the inflater has no parent, layout
   * parameters on the root element are not resolved against anything at this point.
   */
  @NonNull
  public static ActivityEncryptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise parent.addView throws
   * NullPointerException once inflation has finished.
   */
  @NonNull
  public static ActivityEncryptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. If true were passed here, inflate would return parent and bind would try to cast
    // parent to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_encryption, parent, false);
    // Attaching by hand after inflation keeps the parent's layout parameters on the root, because
    // parent was given to the inflater, and still lets bind receive the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after any attachment, so the returned binding's root may already be in
    // parent's hierarchy.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout. A root of another type passes every lookup
   * and then throws ClassCastException at the constructor call, not the NullPointerException used
   * for missing ids.
   */
  @NonNull
  public static ActivityEncryptionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is named in the exception.
    int id;
    // A labeled block rather than a loop: each break jumps past the return to the exception code
    // at the end. Example: if the layout lacked DialogInfo1, the DialogHead and DialogInfo0
    // lookups succeed, id becomes R.id.DialogInfo1, findViewById returns null, control breaks out,
    // and the message names that resource.
    missingId: {
      // id is set before each lookup so that, when a break fires, it holds exactly the id that
      // failed and no earlier one.
      id = R.id.DialogHead;
      // findViewById searches rootView itself and all of its descendants, so a matching id
      // anywhere in the inflated tree satisfies the check.
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.DialogInfo0;
      TextView DialogInfo0 = rootView.findViewById(id);
      if (DialogInfo0 == null) {
        break missingId;
      }

      id = R.id.DialogInfo1;
      TextView DialogInfo1 = rootView.findViewById(id);
      if (DialogInfo1 == null) {
        break missingId;
      }

      id = R.id.DialogInfo2;
      TextView DialogInfo2 = rootView.findViewById(id);
      if (DialogInfo2 == null) {
        break missingId;
      }

      id = R.id.EncryptionHead;
      TextView EncryptionHead = rootView.findViewById(id);
      if (EncryptionHead == null) {
        break missingId;
      }

      // Lookups declare each local with the field's type; a view of an unrelated type under this
      // id throws ClassCastException here, before any later id is checked.
      id = R.id.EncryptionHelpInfo;
      FrameLayout EncryptionHelpInfo = rootView.findViewById(id);
      if (EncryptionHelpInfo == null) {
        break missingId;
      }

      id = R.id.EncryptionOKButton0;
      ImageButton EncryptionOKButton0 = rootView.findViewById(id);
      if (EncryptionOKButton0 == null) {
        break missingId;
      }

      id = R.id.EncryptionOKButton1;
      ImageButton EncryptionOKButton1 = rootView.findViewById(id);
      if (EncryptionOKButton1 == null) {
        break missingId;
      }

      id = R.id.EncryptionOKFrameLayout;
      FrameLayout EncryptionOKFrameLayout = rootView.findViewById(id);
      if (EncryptionOKFrameLayout == null) {
        break missingId;
      }

      id = R.id.EncryptionOKFrameLayout0;
      FrameLayout EncryptionOKFrameLayout0 = rootView.findViewById(id);
      if (EncryptionOKFrameLayout0 == null) {
        break missingId;
      }

      id = R.id.EncryptionOKFrameLayout1;
      FrameLayout EncryptionOKFrameLayout1 = rootView.findViewById(id);
      if (EncryptionOKFrameLayout1 == null) {
        break missingId;
      }

      id = R.id.EncryptionOKText0;
      TextView EncryptionOKText0 = rootView.findViewById(id);
      if (EncryptionOKText0 == null) {
        break missingId;
      }

      id = R.id.EncryptionOKText1;
      TextView EncryptionOKText1 = rootView.findViewById(id);
      if (EncryptionOKText1 == null) {
        break missingId;
      }

      // Only presence and type are checked; where the two InputingKeys views sit relative to
      // InputingKeysLayout is not verified.
      id = R.id.InputingKeys0;
      LinearLayout InputingKeys0 = rootView.findViewById(id);
      if (InputingKeys0 == null) {
        break missingId;
      }

      id = R.id.InputingKeys1;
      LinearLayout InputingKeys1 = rootView.findViewById(id);
      if (InputingKeys1 == null) {
        break missingId;
      }

      id = R.id.InputingKeysLayout;
      FrameLayout InputingKeysLayout = rootView.findViewById(id);
      if (InputingKeysLayout == null) {
        break missingId;
      }

      id = R.id.KeyInputInfo;
      FrameLayout KeyInputInfo = rootView.findViewById(id);
      if (KeyInputInfo == null) {
        break missingId;
      }

      id = R.id.KeyInputInfoText0;
      TextView KeyInputInfoText0 = rootView.findViewById(id);
      if (KeyInputInfoText0 == null) {
        break missingId;
      }

      id = R.id.KeyInputInfoText1;
      TextView KeyInputInfoText1 = rootView.findViewById(id);
      if (KeyInputInfoText1 == null) {
        break missingId;
      }

      // The sixteen KeyValue lookups follow, index 0 to 7 with Image0 before Image1, so a missing
      // KeyValue3Image1 is reported only after KeyValue0 through KeyValue3Image0 were all found.
      id = R.id.KeyValue0Image0;
      ImageButton KeyValue0Image0 = rootView.findViewById(id);
      if (KeyValue0Image0 == null) {
        break missingId;
      }

      id = R.id.KeyValue0Image1;
      ImageButton KeyValue0Image1 = rootView.findViewById(id);
      if (KeyValue0Image1 == null) {
        break missingId;
      }

      id = R.id.KeyValue1Image0;
      ImageButton KeyValue1Image0 = rootView.findViewById(id);
      if (KeyValue1Image0 == null) {
        break missingId;
      }

      id = R.id.KeyValue1Image1;
      ImageButton KeyValue1Image1 = rootView.findViewById(id);
      if (KeyValue1Image1 == null) {
        break missingId;
      }

      id = R.id.KeyValue2Image0;
      ImageButton KeyValue2Image0 = rootView.findViewById(id);
      if (KeyValue2Image0 == null) {
        break missingId;
      }

      id = R.id.KeyValue2Image1;
      ImageButton KeyValue2Image1 = rootView.findViewById(id);
      if (KeyValue2Image1 == null) {
        break missingId;
      }

      id = R.id.KeyValue3Image0;
      ImageButton KeyValue3Image0 = rootView.findViewById(id);
      if (KeyValue3Image0 == null) {
        break missingId;
      }

      id = R.id.KeyValue3Image1;
      ImageButton KeyValue3Image1 = rootView.findViewById(id);
      if (KeyValue3Image1 == null) {
        break missingId;
      }

      id = R.id.KeyValue4Image0;
      ImageButton KeyValue4Image0 = rootView.findViewById(id);
      if (KeyValue4Image0 == null) {
        break missingId;
      }

      id = R.id.KeyValue4Image1;
      ImageButton KeyValue4Image1 = rootView.findViewById(id);
      if (KeyValue4Image1 == null) {
        break missingId;
      }

      id = R.id.KeyValue5Image0;
      ImageButton KeyValue5Image0 = rootView.findViewById(id);
      if (KeyValue5Image0 == null) {
        break missingId;
      }

      id = R.id.KeyValue5Image1;
      ImageButton KeyValue5Image1 = rootView.findViewById(id);
      if (KeyValue5Image1 == null) {
        break missingId;
      }

      id = R.id.KeyValue6Image0;
      ImageButton KeyValue6Image0 = rootView.findViewById(id);
      if (KeyValue6Image0 == null) {
        break missingId;
      }

      id = R.id.KeyValue6Image1;
      ImageButton KeyValue6Image1 = rootView.findViewById(id);
      if (KeyValue6Image1 == null) {
        break missingId;
      }

      id = R.id.KeyValue7Image0;
      ImageButton KeyValue7Image0 = rootView.findViewById(id);
      if (KeyValue7Image0 == null) {
        break missingId;
      }

      id = R.id.KeyValue7Image1;
      ImageButton KeyValue7Image1 = rootView.findViewById(id);
      if (KeyValue7Image1 == null) {
        break missingId;
      }

      // For each Keyboard index the FrameLayout is checked before its Image and Text views. A
      // layout missing both Keyboard4 and Keyboard4Text therefore reports Keyboard4.
      id = R.id.Keyboard0;
      FrameLayout Keyboard0 = rootView.findViewById(id);
      if (Keyboard0 == null) {
        break missingId;
      }

      id = R.id.Keyboard0Image;
      ImageButton Keyboard0Image = rootView.findViewById(id);
      if (Keyboard0Image == null) {
        break missingId;
      }

      id = R.id.Keyboard0Text;
      TextView Keyboard0Text = rootView.findViewById(id);
      if (Keyboard0Text == null) {
        break missingId;
      }

      id = R.id.Keyboard1;
      FrameLayout Keyboard1 = rootView.findViewById(id);
      if (Keyboard1 == null) {
        break missingId;
      }

      id = R.id.Keyboard1Image;
      ImageButton Keyboard1Image = rootView.findViewById(id);
      if (Keyboard1Image == null) {
        break missingId;
      }

      id = R.id.Keyboard1Text;
      TextView Keyboard1Text = rootView.findViewById(id);
      if (Keyboard1Text == null) {
        break missingId;
      }

      id = R.id.Keyboard2;
      FrameLayout Keyboard2 = rootView.findViewById(id);
      if (Keyboard2 == null) {
        break missingId;
      }

      id = R.id.Keyboard2Image;
      ImageButton Keyboard2Image = rootView.findViewById(id);
      if (Keyboard2Image == null) {
        break missingId;
      }

      id = R.id.Keyboard2Text;
      TextView Keyboard2Text = rootView.findViewById(id);
      if (Keyboard2Text == null) {
        break missingId;
      }

      id = R.id.Keyboard3;
      FrameLayout Keyboard3 = rootView.findViewById(id);
      if (Keyboard3 == null) {
        break missingId;
      }

      id = R.id.Keyboard3Image;
      ImageButton Keyboard3Image = rootView.findViewById(id);
      if (Keyboard3Image == null) {
        break missingId;
      }

      id = R.id.Keyboard3Text;
      TextView Keyboard3Text = rootView.findViewById(id);
      if (Keyboard3Text == null) {
        break missingId;
      }

      id = R.id.Keyboard4;
      FrameLayout Keyboard4 = rootView.findViewById(id);
      if (Keyboard4 == null) {
        break missingId;
      }

      id = R.id.Keyboard4Image;
      ImageButton Keyboard4Image = rootView.findViewById(id);
      if (Keyboard4Image == null) {
        break missingId;
      }

      id = R.id.Keyboard4Text;
      TextView Keyboard4Text = rootView.findViewById(id);
      if (Keyboard4Text == null) {
        break missingId;
      }

      id = R.id.Keyboard5;
      FrameLayout Keyboard5 = rootView.findViewById(id);
      if (Keyboard5 == null) {
        break missingId;
      }

      id = R.id.Keyboard5Image;
      ImageButton Keyboard5Image = rootView.findViewById(id);
      if (Keyboard5Image == null) {
        break missingId;
      }

      id = R.id.Keyboard5Text;
      TextView Keyboard5Text = rootView.findViewById(id);
      if (Keyboard5Text == null) {
        break missingId;
      }

      id = R.id.Keyboard6;
      FrameLayout Keyboard6 = rootView.findViewById(id);
      if (Keyboard6 == null) {
        break missingId;
      }

      id = R.id.Keyboard6Image;
      ImageButton Keyboard6Image = rootView.findViewById(id);
      if (Keyboard6Image == null) {
        break missingId;
      }

      id = R.id.Keyboard6Text;
      TextView Keyboard6Text = rootView.findViewById(id);
      if (Keyboard6Text == null) {
        break missingId;
      }

      id = R.id.Keyboard7;
      FrameLayout Keyboard7 = rootView.findViewById(id);
      if (Keyboard7 == null) {
        break missingId;
      }

      id = R.id.Keyboard7Image;
      ImageButton Keyboard7Image = rootView.findViewById(id);
      if (Keyboard7Image == null) {
        break missingId;
      }

      id = R.id.Keyboard7Text;
      TextView Keyboard7Text = rootView.findViewById(id);
      if (Keyboard7Text == null) {
        break missingId;
      }

      id = R.id.Keyboard8;
      FrameLayout Keyboard8 = rootView.findViewById(id);
      if (Keyboard8 == null) {
        break missingId;
      }

      id = R.id.Keyboard8Image;
      ImageButton Keyboard8Image = rootView.findViewById(id);
      if (Keyboard8Image == null) {
        break missingId;
      }

      id = R.id.Keyboard8Text;
      TextView Keyboard8Text = rootView.findViewById(id);
      if (Keyboard8Text == null) {
        break missingId;
      }

      id = R.id.Keyboard9;
      FrameLayout Keyboard9 = rootView.findViewById(id);
      if (Keyboard9 == null) {
        break missingId;
      }

      id = R.id.Keyboard9Image;
      ImageButton Keyboard9Image = rootView.findViewById(id);
      if (Keyboard9Image == null) {
        break missingId;
      }

      id = R.id.Keyboard9Text;
      TextView Keyboard9Text = rootView.findViewById(id);
      if (Keyboard9Text == null) {
        break missingId;
      }

      // Container lookups come after all thirty Keyboard triples. A missing KeyboardGroup is
      // reported only if every keyboard key view was found.
      id = R.id.KeyboardGroup;
      LinearLayout KeyboardGroup = rootView.findViewById(id);
      if (KeyboardGroup == null) {
        break missingId;
      }

      id = R.id.KeyboardLinear0;
      LinearLayout KeyboardLinear0 = rootView.findViewById(id);
      if (KeyboardLinear0 == null) {
        break missingId;
      }

      id = R.id.KeyboardLinear1;
      LinearLayout KeyboardLinear1 = rootView.findViewById(id);
      if (KeyboardLinear1 == null) {
        break missingId;
      }

      id = R.id.KeyboardLinear2;
      LinearLayout KeyboardLinear2 = rootView.findViewById(id);
      if (KeyboardLinear2 == null) {
        break missingId;
      }

      id = R.id.KeyboardLinear3;
      LinearLayout KeyboardLinear3 = rootView.findViewById(id);
      if (KeyboardLinear3 == null) {
        break missingId;
      }

      // Keyboardback's three views are checked together, FrameLayout, then ImageButton, then the
      // ImageView.
      id = R.id.Keyboardback;
      FrameLayout Keyboardback = rootView.findViewById(id);
      if (Keyboardback == null) {
        break missingId;
      }

      id = R.id.KeyboardbackImage;
      ImageButton KeyboardbackImage = rootView.findViewById(id);
      if (KeyboardbackImage == null) {
        break missingId;
      }

      // The local is typed ImageView, matching the field, so an ImageButton in the layout under
      // this id would still be accepted.
      id = R.id.KeyboardbackImageFont;
      ImageView KeyboardbackImageFont = rootView.findViewById(id);
      if (KeyboardbackImageFont == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every one of the seventy-four views was
      // found, so none of the constructor arguments is null.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast is the only check on the root's type, and it runs last, after all child lookups
      // have succeeded.
      return new ActivityEncryptionBinding((CoordinatorLayout) rootView, DialogHead, DialogInfo0,
          DialogInfo1, DialogInfo2, EncryptionHead, EncryptionHelpInfo, EncryptionOKButton0,
          EncryptionOKButton1, EncryptionOKFrameLayout, EncryptionOKFrameLayout0,
          EncryptionOKFrameLayout1, EncryptionOKText0, EncryptionOKText1, InputingKeys0,
          InputingKeys1, InputingKeysLayout, KeyInputInfo, KeyInputInfoText0, KeyInputInfoText1,
          KeyValue0Image0, KeyValue0Image1, KeyValue1Image0, KeyValue1Image1, KeyValue2Image0,
          KeyValue2Image1, KeyValue3Image0, KeyValue3Image1, KeyValue4Image0, KeyValue4Image1,
          KeyValue5Image0, KeyValue5Image1, KeyValue6Image0, KeyValue6Image1, KeyValue7Image0,
          KeyValue7Image1, Keyboard0, Keyboard0Image, Keyboard0Text, Keyboard1, Keyboard1Image,
          Keyboard1Text, Keyboard2, Keyboard2Image, Keyboard2Text, Keyboard3, Keyboard3Image,
          Keyboard3Text, Keyboard4, Keyboard4Image, Keyboard4Text, Keyboard5, Keyboard5Image,
          Keyboard5Text, Keyboard6, Keyboard6Image, Keyboard6Text, Keyboard7, Keyboard7Image,
          Keyboard7Text, Keyboard8, Keyboard8Image, Keyboard8Text, Keyboard9, Keyboard9Image,
          Keyboard9Text, KeyboardGroup, KeyboardLinear0, KeyboardLinear1, KeyboardLinear2,
          KeyboardLinear3, Keyboardback, KeyboardbackImage, KeyboardbackImageFont, toolbar);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name, in
    // the form package:type/entry, so the message shows which view was missing instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it. A layout that does not match these
    // fields fails at bind time, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
