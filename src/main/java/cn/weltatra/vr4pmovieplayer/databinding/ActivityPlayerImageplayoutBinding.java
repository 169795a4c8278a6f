/*
 * Collects the views of the image player layout into one object of typed, non-null fields, so
 * callers reach each control without doing their own lookups. Both inflate methods build the tree
 * and pass it to bind, while code that already has an inflated tree calls bind itself. bind looks
 * up every required id under the root in a fixed order and throws at the first one it cannot find.
 * Only when every lookup succeeds does it call the private constructor, which just stores the
 * views. The root must be a FrameLayout, and it is also exposed as MoviePlayerUI, so that field
 * and getRoot() give the same object.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class ActivityPlayerImageplayoutBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot. bind fills it with the very view it was given, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set once by the constructor. A binding therefore always
   * reflects the tree it was built from, and a freshly inflated layout needs a new binding.
   */
  @NonNull
  public final LinearLayout AddToAlbum;

  @NonNull
  public final ImageButton AddToAlbumButton;

  /**
   * Land fields are looked up exactly like their plain partners, so the layout must hold both
   * versions of each such control at once for bind to succeed.
   */
  @NonNull
  public final ImageButton AddToAlbumButtonLand;

  @NonNull
  public final TextView AddToAlbumText;

  @NonNull
  public final LinearLayout DeleteImage;

  @NonNull
  public final ImageButton DeleteImageButton;

  @NonNull
  public final ImageButton DeleteImageButtonLand;

  @NonNull
  public final TextView DeleteImageText;

  @NonNull
  public final TextView ImageFileName;

  @NonNull
  public final TextView ImageFileNameLand;

  @NonNull
  public final LinearLayout ImageInfo;

  @NonNull
  public final ImageButton ImageInfoButton;

  @NonNull
  public final ImageButton ImageInfoButtonLand;

  @NonNull
  public final TextView ImageInfoText;

  @NonNull
  public final ImageButton LockButton;

  @NonNull
  public final ImageButton LockButtonLand;

  /**
   * Not found by id: bind fills this field with the root itself, so it is the same FrameLayout
   * that getRoot() returns.
   */
  @NonNull
  public final FrameLayout MoviePlayerUI;

  @NonNull
  public final ImageButton OrientationButton;

  @NonNull
  public final ImageButton OrientationButtonLand;

  @NonNull
  public final LinearLayout PlayerBottomBar;

  @NonNull
  public final LinearLayout PlayerHeadBar;

  @NonNull
  public final LinearLayout PlayerHeadBarLand;

  @NonNull
  public final ImageButton ReturnButton;

  @NonNull
  public final ImageButton ReturnButtonLand;

  @NonNull
  public final LinearLayout ShareImage;

  @NonNull
  public final ImageButton ShareImageButton;

  @NonNull
  public final ImageButton ShareImageButtonLand;

  @NonNull
  public final TextView ShareImageText;

  /**
   * Private, so instances come only from bind, either directly or through inflate. It stores what
   * it is given without checks and relies on bind having already rejected null lookups. Arguments
   * are matched by position, so adding a view means changing the field, this parameter list, the
   * assignment and bind together.
   */
  private ActivityPlayerImageplayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout AddToAlbum, @NonNull ImageButton AddToAlbumButton,
      @NonNull ImageButton AddToAlbumButtonLand, @NonNull TextView AddToAlbumText,
      @NonNull LinearLayout DeleteImage, @NonNull ImageButton DeleteImageButton,
      @NonNull ImageButton DeleteImageButtonLand, @NonNull TextView DeleteImageText,
      @NonNull TextView ImageFileName, @NonNull TextView ImageFileNameLand,
      @NonNull LinearLayout ImageInfo, @NonNull ImageButton ImageInfoButton,
      @NonNull ImageButton ImageInfoButtonLand, @NonNull TextView ImageInfoText,
      @NonNull ImageButton LockButton, @NonNull ImageButton LockButtonLand,
      @NonNull FrameLayout MoviePlayerUI, @NonNull ImageButton OrientationButton,
      @NonNull ImageButton OrientationButtonLand, @NonNull LinearLayout PlayerBottomBar,
      @NonNull LinearLayout PlayerHeadBar, @NonNull LinearLayout PlayerHeadBarLand,
      @NonNull ImageButton ReturnButton, @NonNull ImageButton ReturnButtonLand,
      @NonNull LinearLayout ShareImage, @NonNull ImageButton ShareImageButton,
      @NonNull ImageButton ShareImageButtonLand, @NonNull TextView ShareImageText) {
    this.rootView = rootView;
    this.AddToAlbum = AddToAlbum;
    this.AddToAlbumButton = AddToAlbumButton;
    this.AddToAlbumButtonLand = AddToAlbumButtonLand;
    this.AddToAlbumText = AddToAlbumText;
    this.DeleteImage = DeleteImage;
    this.DeleteImageButton = DeleteImageButton;
    this.DeleteImageButtonLand = DeleteImageButtonLand;
    this.DeleteImageText = DeleteImageText;
    this.ImageFileName = ImageFileName;
    this.ImageFileNameLand = ImageFileNameLand;
    this.ImageInfo = ImageInfo;
    this.ImageInfoButton = ImageInfoButton;
    this.ImageInfoButtonLand = ImageInfoButtonLand;
    this.ImageInfoText = ImageInfoText;
    this.LockButton = LockButton;
    this.LockButtonLand = LockButtonLand;
    this.MoviePlayerUI = MoviePlayerUI;
    this.OrientationButton = OrientationButton;
    this.OrientationButtonLand = OrientationButtonLand;
    this.PlayerBottomBar = PlayerBottomBar;
    this.PlayerHeadBar = PlayerHeadBar;
    this.PlayerHeadBarLand = PlayerHeadBarLand;
    this.ReturnButton = ReturnButton;
    this.ReturnButtonLand = ReturnButtonLand;
    this.ShareImage = ShareImage;
    this.ShareImageButton = ShareImageButton;
    this.ShareImageButtonLand = ShareImageButtonLand;
    this.ShareImageText = ShareImageText;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The caller gets back a detached root and must add
   * it to a container or set it as content itself.
   */
  @NonNull
  public static ActivityPlayerImageplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerImageplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching is requested, so the inflater returns the
    // layout's own root rather than the parent. Passing a non-null parent still lets the root's
    // layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.activity_player__imageplayout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception escapes with the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. Lookups run in field order, so
   * the error names the first missing id: if both LockButton and ShareImageText are absent, only
   * LockButton is reported. A view that exists under an id but has another class fails the typed
   * assignment with ClassCastException instead of the error below.
   */
  @NonNull
  public static ActivityPlayerImageplayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // id is set before each search, so after a break it still holds the id that failed, which
      // the code after the block turns into a name.
      id = R.id.AddToAlbum;
      LinearLayout AddToAlbum = rootView.findViewById(id);
      if (AddToAlbum == null) {
        break missingId;
      }

      id = R.id.AddToAlbumButton;
      ImageButton AddToAlbumButton = rootView.findViewById(id);
      if (AddToAlbumButton == null) {
        break missingId;
      }

      id = R.id.AddToAlbumButtonLand;
      ImageButton AddToAlbumButtonLand = rootView.findViewById(id);
      if (AddToAlbumButtonLand == null) {
        break missingId;
      }

      id = R.id.AddToAlbumText;
      TextView AddToAlbumText = rootView.findViewById(id);
      if (AddToAlbumText == null) {
        break missingId;
      }

      id = R.id.DeleteImage;
      LinearLayout DeleteImage = rootView.findViewById(id);
      if (DeleteImage == null) {
        break missingId;
      }

      id = R.id.DeleteImageButton;
      ImageButton DeleteImageButton = rootView.findViewById(id);
      if (DeleteImageButton == null) {
        break missingId;
      }

      id = R.id.DeleteImageButtonLand;
      ImageButton DeleteImageButtonLand = rootView.findViewById(id);
      if (DeleteImageButtonLand == null) {
        break missingId;
      }

      id = R.id.DeleteImageText;
      TextView DeleteImageText = rootView.findViewById(id);
      if (DeleteImageText == null) {
        break missingId;
      }

      id = R.id.ImageFileName;
      TextView ImageFileName = rootView.findViewById(id);
      if (ImageFileName == null) {
        break missingId;
      }

      id = R.id.ImageFileNameLand;
      TextView ImageFileNameLand = rootView.findViewById(id);
      if (ImageFileNameLand == null) {
        break missingId;
      }

      id = R.id.ImageInfo;
      LinearLayout ImageInfo = rootView.findViewById(id);
      if (ImageInfo == null) {
        break missingId;
      }

      id = R.id.ImageInfoButton;
      ImageButton ImageInfoButton = rootView.findViewById(id);
      if (ImageInfoButton == null) {
        break missingId;
      }

      id = R.id.ImageInfoButtonLand;
      ImageButton ImageInfoButtonLand = rootView.findViewById(id);
      if (ImageInfoButtonLand == null) {
        break missingId;
      }

      id = R.id.ImageInfoText;
      TextView ImageInfoText = rootView.findViewById(id);
      if (ImageInfoText == null) {
        break missingId;
      }

      id = R.id.LockButton;
      ImageButton LockButton = rootView.findViewById(id);
      if (LockButton == null) {
        break missingId;
      }

      id = R.id.LockButtonLand;
      ImageButton LockButtonLand = rootView.findViewById(id);
      if (LockButtonLand == null) {
        break missingId;
      }

      // Cast instead of looked up. If the root is not a FrameLayout, this throws
      // ClassCastException, and that happens only after every earlier lookup has succeeded.
      FrameLayout MoviePlayerUI = (FrameLayout) rootView;

      id = R.id.OrientationButton;
      ImageButton OrientationButton = rootView.findViewById(id);
      if (OrientationButton == null) {
        break missingId;
      }

      id = R.id.OrientationButtonLand;
      ImageButton OrientationButtonLand = rootView.findViewById(id);
      if (OrientationButtonLand == null) {
        break missingId;
      }

      id = R.id.PlayerBottomBar;
      LinearLayout PlayerBottomBar = rootView.findViewById(id);
      if (PlayerBottomBar == null) {
        break missingId;
      }

      id = R.id.PlayerHeadBar;
      LinearLayout PlayerHeadBar = rootView.findViewById(id);
      if (PlayerHeadBar == null) {
        break missingId;
      }

      id = R.id.PlayerHeadBarLand;
      LinearLayout PlayerHeadBarLand = rootView.findViewById(id);
      if (PlayerHeadBarLand == null) {
        break missingId;
      }

      id = R.id.ReturnButton;
      ImageButton ReturnButton = rootView.findViewById(id);
      if (ReturnButton == null) {
        break missingId;
      }

      id = R.id.ReturnButtonLand;
      ImageButton ReturnButtonLand = rootView.findViewById(id);
      if (ReturnButtonLand == null) {
        break missingId;
      }

      id = R.id.ShareImage;
      LinearLayout ShareImage = rootView.findViewById(id);
      if (ShareImage == null) {
        break missingId;
      }

      id = R.id.ShareImageButton;
      ImageButton ShareImageButton = rootView.findViewById(id);
      if (ShareImageButton == null) {
        break missingId;
      }

      id = R.id.ShareImageButtonLand;
      ImageButton ShareImageButtonLand = rootView.findViewById(id);
      if (ShareImageButtonLand == null) {
        break missingId;
      }

      id = R.id.ShareImageText;
      TextView ShareImageText = rootView.findViewById(id);
      if (ShareImageText == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for the private
      // field, so the same object lands in both rootView and MoviePlayerUI.
      return new ActivityPlayerImageplayoutBinding((FrameLayout) rootView, AddToAlbum,
          AddToAlbumButton, AddToAlbumButtonLand, AddToAlbumText, DeleteImage, DeleteImageButton,
          DeleteImageButtonLand, DeleteImageText, ImageFileName, ImageFileNameLand, ImageInfo,
          ImageInfoButton, ImageInfoButtonLand, ImageInfoText, LockButton, LockButtonLand,
          MoviePlayerUI, OrientationButton, OrientationButtonLand, PlayerBottomBar, PlayerHeadBar,
          PlayerHeadBarLand, ReturnButton, ReturnButtonLand, ShareImage, ShareImageButton,
          ShareImageButtonLand, ShareImageText);
    }
    // Gives the full resource name, e.g. "Missing required view with ID:
    // cn.weltatra.vr4pmovieplayer:id/LockButton". It is thrown as NullPointerException, so callers
    // that want to catch a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
