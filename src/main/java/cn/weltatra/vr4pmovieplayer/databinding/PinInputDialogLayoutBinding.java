/*
 * Wraps the view tree of R.layout.pin_input_dialog_layout in one object whose final fields hold
 * each named view, so callers reach the heading, the info texts, the eight KeyValue image buttons,
 * the ten numbered key cells, the back key and the two buttons without repeated lookups. Either
 * inflate overload builds the tree and hands its root to bind. bind resolves every id in a fixed
 * order and calls the private constructor only when all of them are found. The root must be a
 * LinearLayout, and a missing view stops binding with a NullPointerException that names its id.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the views
 * it was bound to even if the hierarchy later changes; a fresh set of references needs a new bind
 * call.
 */
public final class PinInputDialogLayoutBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot returns it, and every other field
   * was found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * DialogHead is a TextView; its id is the first one bind checks, so a view tree of an unrelated
   * layout usually fails on this id.
   */
  @NonNull
  public final TextView DialogHead;

  /**
   * InputingKeys is bound by id only; bind does not check which views sit inside it.
   */
  @NonNull
  public final LinearLayout InputingKeys;

  /**
   * KeyInputInfo and KeyInputInfo1 are two separate TextViews with distinct ids, and each must
   * exist for binding to succeed.
   */
  @NonNull
  public final TextView KeyInputInfo;

  @NonNull
  public final TextView KeyInputInfo1;

  /**
   * KeyValue0Image through KeyValue7Image are eight ImageButtons with separate ids; bind looks
   * them up in index order, so a gap at index 3 is reported before any gap at a later index.
   */
  @NonNull
  public final ImageButton KeyValue0Image;

  @NonNull
  public final ImageButton KeyValue1Image;

  @NonNull
  public final ImageButton KeyValue2Image;

  @NonNull
  public final ImageButton KeyValue3Image;

  @NonNull
  public final ImageButton KeyValue4Image;

  @NonNull
  public final ImageButton KeyValue5Image;

  @NonNull
  public final ImageButton KeyValue6Image;

  @NonNull
  public final ImageButton KeyValue7Image;

  /**
   * Each of Keyboard0 to Keyboard9 is a FrameLayout with its own ImageButton and TextView fields
   * (Keyboard0Image, Keyboard0Text and so on), and bind looks up the three views of one index
   * before moving to the next index. bind checks only that each id exists somewhere under the
   * root, not that the image and text are nested in their frame.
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
   * KeyboardGroup and KeyboardLinear0 to KeyboardLinear3 are LinearLayouts bound by id only; bind
   * does not check which key cells they hold.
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
   * Keyboardback follows the same frame and image button pattern as the numbered keys, but it has
   * no text field. Its extra KeyboardbackImageFont is declared as a plain ImageView, so the view
   * with that id may be an ImageView or any subclass of it.
   */
  @NonNull
  public final FrameLayout Keyboardback;

  @NonNull
  public final ImageButton KeyboardbackImage;

  @NonNull
  public final ImageView KeyboardbackImageFont;

  /**
   * NegativeBtn and PositiveBtn are the last two lookups in bind; a view with either id that is
   * not a Button fails the cast there.
   */
  @NonNull
  public final Button NegativeBtn;

  @NonNull
  public final Button PositiveBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores the references.
   */
  private PinInputDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull LinearLayout InputingKeys,
      @NonNull TextView KeyInputInfo, @NonNull TextView KeyInputInfo1,
      @NonNull ImageButton KeyValue0Image, @NonNull ImageButton KeyValue1Image,
      @NonNull ImageButton KeyValue2Image, @NonNull ImageButton KeyValue3Image,
      @NonNull ImageButton KeyValue4Image, @NonNull ImageButton KeyValue5Image,
      @NonNull ImageButton KeyValue6Image, @NonNull ImageButton KeyValue7Image,
      @NonNull FrameLayout Keyboard0, @NonNull ImageButton Keyboard0Image,
      @NonNull TextView Keyboard0Text, @NonNull FrameLayout Keyboard1,
      @NonNull ImageButton Keyboard1Image, @NonNull TextView Keyboard1Text,
      @NonNull FrameLayout Keyboard2, @NonNull ImageButton Keyboard2Image,
      @NonNull TextView Keyboard2Text, @NonNull FrameLayout Keyboard3,
      @NonNull ImageButton Keyboard3Image, @NonNull TextView Keyboard3Text,
      @NonNull FrameLayout Keyboard4, @NonNull ImageButton Keyboard4Image,
      @NonNull TextView Keyboard4Text, @NonNull FrameLayout Keyboard5,
      @NonNull ImageButton Keyboard5Image, @NonNull TextView Keyboard5Text,
      @NonNull FrameLayout Keyboard6, @NonNull ImageButton Keyboard6Image,
      @NonNull TextView Keyboard6Text, @NonNull FrameLayout Keyboard7,
      @NonNull ImageButton Keyboard7Image, @NonNull TextView Keyboard7Text,
      @NonNull FrameLayout Keyboard8, @NonNull ImageButton Keyboard8Image,
      @NonNull TextView Keyboard8Text, @NonNull FrameLayout Keyboard9,
      @NonNull ImageButton Keyboard9Image, @NonNull TextView Keyboard9Text,
      @NonNull LinearLayout KeyboardGroup, @NonNull LinearLayout KeyboardLinear0,
      @NonNull LinearLayout KeyboardLinear1, @NonNull LinearLayout KeyboardLinear2,
      @NonNull LinearLayout KeyboardLinear3, @NonNull FrameLayout Keyboardback,
      @NonNull ImageButton KeyboardbackImage, @NonNull ImageView KeyboardbackImageFont,
      @NonNull Button NegativeBtn, @NonNull Button PositiveBtn) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.InputingKeys = InputingKeys;
    this.KeyInputInfo = KeyInputInfo;
    this.KeyInputInfo1 = KeyInputInfo1;
    this.KeyValue0Image = KeyValue0Image;
    this.KeyValue1Image = KeyValue1Image;
    this.KeyValue2Image = KeyValue2Image;
    this.KeyValue3Image = KeyValue3Image;
    this.KeyValue4Image = KeyValue4Image;
    this.KeyValue5Image = KeyValue5Image;
    this.KeyValue6Image = KeyValue6Image;
    this.KeyValue7Image = KeyValue7Image;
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
    this.NegativeBtn = NegativeBtn;
    this.PositiveBtn = PositiveBtn;
  }

  /**
   * Returns the concrete LinearLayout type instead of View, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no LayoutParams and the
   * root stays detached; the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static PinInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the addView call below would
   * throw NullPointerException.
   */
  @NonNull
  public static PinInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return parent
    // instead of the inflated root, and bind would search the wrong view. parent is still passed
    // so that the root gets LayoutParams from its layout_ attributes.
    View root = inflater.inflate(R.layout.pin_input_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the returned fields refer to the same views that are now
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated. rootView must be a LinearLayout and must
   * contain all 52 ids below; success yields a binding, and a missing id throws instead of
   * returning a partly filled object.
   */
  @NonNull
  public static PinInputDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block gives every failed lookup one shared exit. break skips the return at its
    // end, and id still holds the value that just failed, which the code after the block turns
    // into a name.
    missingId: {
      // Each step writes id before its lookup, so on failure id names exactly the view that was
      // not found; moving a lookup without its id assignment would report the wrong name.
      id = R.id.DialogHead;
      // findViewById checks rootView itself and then its descendants and returns the first match.
      // The result is cast to the declared type, so a view with this id but an incompatible class
      // throws ClassCastException here rather than breaking out.
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.InputingKeys;
      LinearLayout InputingKeys = rootView.findViewById(id);
      if (InputingKeys == null) {
        break missingId;
      }

      id = R.id.KeyInputInfo;
      TextView KeyInputInfo = rootView.findViewById(id);
      if (KeyInputInfo == null) {
        break missingId;
      }

      id = R.id.KeyInputInfo1;
      TextView KeyInputInfo1 = rootView.findViewById(id);
      if (KeyInputInfo1 == null) {
        break missingId;
      }

      id = R.id.KeyValue0Image;
      ImageButton KeyValue0Image = rootView.findViewById(id);
      if (KeyValue0Image == null) {
        break missingId;
      }

      id = R.id.KeyValue1Image;
      ImageButton KeyValue1Image = rootView.findViewById(id);
      if (KeyValue1Image == null) {
        break missingId;
      }

      id = R.id.KeyValue2Image;
      ImageButton KeyValue2Image = rootView.findViewById(id);
      if (KeyValue2Image == null) {
        break missingId;
      }

      id = R.id.KeyValue3Image;
      ImageButton KeyValue3Image = rootView.findViewById(id);
      if (KeyValue3Image == null) {
        break missingId;
      }

      id = R.id.KeyValue4Image;
      ImageButton KeyValue4Image = rootView.findViewById(id);
      if (KeyValue4Image == null) {
        break missingId;
      }

      id = R.id.KeyValue5Image;
      ImageButton KeyValue5Image = rootView.findViewById(id);
      if (KeyValue5Image == null) {
        break missingId;
      }

      id = R.id.KeyValue6Image;
      ImageButton KeyValue6Image = rootView.findViewById(id);
      if (KeyValue6Image == null) {
        break missingId;
      }

      id = R.id.KeyValue7Image;
      ImageButton KeyValue7Image = rootView.findViewById(id);
      if (KeyValue7Image == null) {
        break missingId;
      }

      // The order of checks decides which id an error names. With both Keyboard3Text and
      // PositiveBtn absent, the exception names Keyboard3Text, because its lookup comes first.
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

      // From here on, the lookups cover the layout containers and then the back key, before the
      // two buttons.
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

      // The lookup result is typed as ImageView, so an ImageButton with this id would also pass.
      id = R.id.KeyboardbackImageFont;
      ImageView KeyboardbackImageFont = rootView.findViewById(id);
      if (KeyboardbackImageFont == null) {
        break missingId;
      }

      id = R.id.NegativeBtn;
      Button NegativeBtn = rootView.findViewById(id);
      if (NegativeBtn == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 52 lookups returned
      // non-null.
      id = R.id.PositiveBtn;
      Button PositiveBtn = rootView.findViewById(id);
      if (PositiveBtn == null) {
        break missingId;
      }

      // The cast of rootView is checked only here, after all lookups. A root of another type that
      // has every id throws ClassCastException; if it also lacks an id, it throws the
      // NullPointerException below.
      return new PinInputDialogLayoutBinding((LinearLayout) rootView, DialogHead, InputingKeys,
          KeyInputInfo, KeyInputInfo1, KeyValue0Image, KeyValue1Image, KeyValue2Image,
          KeyValue3Image, KeyValue4Image, KeyValue5Image, KeyValue6Image, KeyValue7Image, Keyboard0,
          Keyboard0Image, Keyboard0Text, Keyboard1, Keyboard1Image, Keyboard1Text, Keyboard2,
          Keyboard2Image, Keyboard2Text, Keyboard3, Keyboard3Image, Keyboard3Text, Keyboard4,
          Keyboard4Image, Keyboard4Text, Keyboard5, Keyboard5Image, Keyboard5Text, Keyboard6,
          Keyboard6Image, Keyboard6Text, Keyboard7, Keyboard7Image, Keyboard7Text, Keyboard8,
          Keyboard8Image, Keyboard8Text, Keyboard9, Keyboard9Image, Keyboard9Text, KeyboardGroup,
          KeyboardLinear0, KeyboardLinear1, KeyboardLinear2, KeyboardLinear3, Keyboardback,
          KeyboardbackImage, KeyboardbackImageFont, NegativeBtn, PositiveBtn);
    }
    // getResourceName gives a package:type/entry string, so a missing NegativeBtn yields a name
    // ending in :id/NegativeBtn; it throws Resources.NotFoundException if rootView's resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException, never as a null return, so no caller holds a
    // binding with empty fields; the message is the only place the failing id appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
