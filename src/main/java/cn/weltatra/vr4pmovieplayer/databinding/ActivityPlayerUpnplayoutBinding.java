/*
 * Collects the views of a player layout, rooted at a ConstraintLayout, into one object of typed,
 * non-null fields. Both inflate methods create the tree and hand it to bind, while code that
 * already has the tree calls bind itself. bind searches for every required id in turn and throws
 * on the first it cannot find. Otherwise it passes all the results to the private constructor,
 * which only stores them. Unlike the image layout's binding, no field here aliases the root: every
 * public field comes from an id lookup, and the root is reached only through getRoot.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.BatteryView;
import cn.weltatra.vr4pmovieplayer.R;

public final class ActivityPlayerUpnplayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it. A root of any other type
   * fails that cast with ClassCastException, but only after all child lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so re-inflating the layout needs
   * a new binding rather than an update to this one.
   */
  @NonNull
  public final TextView AppShareFrameBtn;

  @NonNull
  public final FrameLayout AppShareFrameLayout;

  @NonNull
  public final TextView CurSystemTime;

  @NonNull
  public final TextView DeviceNameHead;

  @NonNull
  public final LinearLayout DeviceNameLayout;

  @NonNull
  public final TextView DeviceNameSelOther;

  @NonNull
  public final TextView DeviceNameShow;

  @NonNull
  public final TextView MediaNameTxt;

  /**
   * Typed as the app's BatteryView, so the view inflated under this id must be that class or a
   * subclass of it. Any other class under the id fails the typed lookup in bind.
   */
  @NonNull
  public final BatteryView MyBatteryView;

  @NonNull
  public final LinearLayout PlayerHeadBar;

  /**
   * Declared as plain View, so a widget of any type with this id binds, as with ProjectReturnImage
   * and ProjectVideoListImage. Callers who need a specific subclass must cast it themselves, and
   * that cast can fail if the layout changes.
   */
  @NonNull
  public final View ProjectCloseImage;

  @NonNull
  public final FrameLayout ProjectCloseLayout;

  @NonNull
  public final TextView ProjectCloseText;

  @NonNull
  public final LinearLayout ProjectControlButton;

  @NonNull
  public final ImageButton ProjectControlMediaBack;

  @NonNull
  public final ImageButton ProjectControlMediaNext;

  @NonNull
  public final FrameLayout ProjectControlPanel;

  @NonNull
  public final ImageButton ProjectControlPlayStopButton;

  @NonNull
  public final FrameLayout ProjectControlPlayStopLayout;

  @NonNull
  public final ImageButton ProjectControlVolumeAdd;

  @NonNull
  public final ImageButton ProjectControlVolumeSub;

  @NonNull
  public final TextView ProjectCurMediaPosTxt;

  @NonNull
  public final TextView ProjectMaxMediaPosTxt;

  /**
   * The only SeekBar in the binding. bind just hands it over, so any listener or range has to be
   * set by the caller after binding.
   */
  @NonNull
  public final SeekBar ProjectMediaSeekBar;

  /**
   * A LinearLayout despite its name. SeekBar methods belong to ProjectMediaSeekBar, not to this
   * field.
   */
  @NonNull
  public final LinearLayout ProjectPlayerSeekBar;

  @NonNull
  public final View ProjectReturnImage;

  @NonNull
  public final FrameLayout ProjectReturnLayout;

  @NonNull
  public final TextView ProjectReturnText;

  @NonNull
  public final View ProjectVideoListImage;

  @NonNull
  public final FrameLayout ProjectVideoListLayout;

  @NonNull
  public final TextView ProjectVideoListText;

  @NonNull
  public final FrameLayout TV4XPlayerInfo;

  @NonNull
  public final LinearLayout TV4XPlayerInfoGroup;

  /**
   * The four detail TextViews are separate required fields, so a layout with fewer of them fails
   * bind at the first one absent. For example, a layout holding only TVTextDetail1 and
   * TVTextDetail2 reports TVTextDetail3.
   */
  @NonNull
  public final TextView TVTextDetail1;

  @NonNull
  public final TextView TVTextDetail2;

  @NonNull
  public final TextView TVTextDetail3;

  @NonNull
  public final TextView TVTextDetail4;

  @NonNull
  public final TextView TVTextHeadInfo;

  /**
   * Private; instances come only from bind. bind passes the cast root first and then each found
   * view in field order, matching this parameter list. Arguments are matched by position, so
   * adding a view means changing the field, this list, the assignment and bind together, or views
   * can end up in the wrong fields when neighbouring types agree.
   */
  private ActivityPlayerUpnplayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView AppShareFrameBtn, @NonNull FrameLayout AppShareFrameLayout,
      @NonNull TextView CurSystemTime, @NonNull TextView DeviceNameHead,
      @NonNull LinearLayout DeviceNameLayout, @NonNull TextView DeviceNameSelOther,
      @NonNull TextView DeviceNameShow, @NonNull TextView MediaNameTxt,
      @NonNull BatteryView MyBatteryView, @NonNull LinearLayout PlayerHeadBar,
      @NonNull View ProjectCloseImage, @NonNull FrameLayout ProjectCloseLayout,
      @NonNull TextView ProjectCloseText, @NonNull LinearLayout ProjectControlButton,
      @NonNull ImageButton ProjectControlMediaBack, @NonNull ImageButton ProjectControlMediaNext,
      @NonNull FrameLayout ProjectControlPanel, @NonNull ImageButton ProjectControlPlayStopButton,
      @NonNull FrameLayout ProjectControlPlayStopLayout,
      @NonNull ImageButton ProjectControlVolumeAdd, @NonNull ImageButton ProjectControlVolumeSub,
      @NonNull TextView ProjectCurMediaPosTxt, @NonNull TextView ProjectMaxMediaPosTxt,
      @NonNull SeekBar ProjectMediaSeekBar, @NonNull LinearLayout ProjectPlayerSeekBar,
      @NonNull View ProjectReturnImage, @NonNull FrameLayout ProjectReturnLayout,
      @NonNull TextView ProjectReturnText, @NonNull View ProjectVideoListImage,
      @NonNull FrameLayout ProjectVideoListLayout, @NonNull TextView ProjectVideoListText,
      @NonNull FrameLayout TV4XPlayerInfo, @NonNull LinearLayout TV4XPlayerInfoGroup,
      @NonNull TextView TVTextDetail1, @NonNull TextView TVTextDetail2,
      @NonNull TextView TVTextDetail3, @NonNull TextView TVTextDetail4,
      @NonNull TextView TVTextHeadInfo) {
    this.rootView = rootView;
    this.AppShareFrameBtn = AppShareFrameBtn;
    this.AppShareFrameLayout = AppShareFrameLayout;
    this.CurSystemTime = CurSystemTime;
    this.DeviceNameHead = DeviceNameHead;
    this.DeviceNameLayout = DeviceNameLayout;
    this.DeviceNameSelOther = DeviceNameSelOther;
    this.DeviceNameShow = DeviceNameShow;
    this.MediaNameTxt = MediaNameTxt;
    this.MyBatteryView = MyBatteryView;
    this.PlayerHeadBar = PlayerHeadBar;
    this.ProjectCloseImage = ProjectCloseImage;
    this.ProjectCloseLayout = ProjectCloseLayout;
    this.ProjectCloseText = ProjectCloseText;
    this.ProjectControlButton = ProjectControlButton;
    this.ProjectControlMediaBack = ProjectControlMediaBack;
    this.ProjectControlMediaNext = ProjectControlMediaNext;
    this.ProjectControlPanel = ProjectControlPanel;
    this.ProjectControlPlayStopButton = ProjectControlPlayStopButton;
    this.ProjectControlPlayStopLayout = ProjectControlPlayStopLayout;
    this.ProjectControlVolumeAdd = ProjectControlVolumeAdd;
    this.ProjectControlVolumeSub = ProjectControlVolumeSub;
    this.ProjectCurMediaPosTxt = ProjectCurMediaPosTxt;
    this.ProjectMaxMediaPosTxt = ProjectMaxMediaPosTxt;
    this.ProjectMediaSeekBar = ProjectMediaSeekBar;
    this.ProjectPlayerSeekBar = ProjectPlayerSeekBar;
    this.ProjectReturnImage = ProjectReturnImage;
    this.ProjectReturnLayout = ProjectReturnLayout;
    this.ProjectReturnText = ProjectReturnText;
    this.ProjectVideoListImage = ProjectVideoListImage;
    this.ProjectVideoListLayout = ProjectVideoListLayout;
    this.ProjectVideoListText = ProjectVideoListText;
    this.TV4XPlayerInfo = TV4XPlayerInfo;
    this.TV4XPlayerInfoGroup = TV4XPlayerInfoGroup;
    this.TVTextDetail1 = TVTextDetail1;
    this.TVTextDetail2 = TVTextDetail2;
    this.TVTextDetail3 = TVTextDetail3;
    this.TVTextDetail4 = TVTextDetail4;
    this.TVTextHeadInfo = TVTextHeadInfo;
  }

  /**
   * Covariant override: callers get the ConstraintLayout type directly, and it is the same object
   * that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The caller receives a detached root and must add it
   * to a container or set it as content itself.
   */
  @NonNull
  public static ActivityPlayerUpnplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerUpnplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false here even when requested, so the inflater returns the layout's root
    // rather than the parent. A non-null parent still lets the root's layout params be generated
    // for that parent's type.
    View root = inflater.inflate(R.layout.activity_player__upnplayout, parent, false);
    // A true attachToParent with a null parent fails on this addView call with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception escapes with the root already
    // attached to parent. A caller that catches it should remove the root again if that matters.
    return bind(root);
  }

  /**
   * Accepts a root from any source. The first failed lookup in field order decides the reported
   * id: if ProjectCloseText and TVTextHeadInfo are both absent, only ProjectCloseText is named.
   * The root type is checked last, in the cast for the constructor call, so a wrong root type
   * shows up only when every child was found.
   */
  @NonNull
  public static ActivityPlayerUpnplayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // id is assigned before each search, so after a break it still holds the id that failed,
      // which the code after the block turns into a resource name.
      id = R.id.AppShareFrameBtn;
      TextView AppShareFrameBtn = rootView.findViewById(id);
      if (AppShareFrameBtn == null) {
        break missingId;
      }

      id = R.id.AppShareFrameLayout;
      FrameLayout AppShareFrameLayout = rootView.findViewById(id);
      if (AppShareFrameLayout == null) {
        break missingId;
      }

      id = R.id.CurSystemTime;
      TextView CurSystemTime = rootView.findViewById(id);
      if (CurSystemTime == null) {
        break missingId;
      }

      id = R.id.DeviceNameHead;
      TextView DeviceNameHead = rootView.findViewById(id);
      if (DeviceNameHead == null) {
        break missingId;
      }

      id = R.id.DeviceNameLayout;
      LinearLayout DeviceNameLayout = rootView.findViewById(id);
      if (DeviceNameLayout == null) {
        break missingId;
      }

      id = R.id.DeviceNameSelOther;
      TextView DeviceNameSelOther = rootView.findViewById(id);
      if (DeviceNameSelOther == null) {
        break missingId;
      }

      id = R.id.DeviceNameShow;
      TextView DeviceNameShow = rootView.findViewById(id);
      if (DeviceNameShow == null) {
        break missingId;
      }

      id = R.id.MediaNameTxt;
      TextView MediaNameTxt = rootView.findViewById(id);
      if (MediaNameTxt == null) {
        break missingId;
      }

      // The generic lookup result is cast to BatteryView at this assignment. A different class
      // under this id throws ClassCastException here, not the missing-view error.
      id = R.id.MyBatteryView;
      BatteryView MyBatteryView = rootView.findViewById(id);
      if (MyBatteryView == null) {
        break missingId;
      }

      id = R.id.PlayerHeadBar;
      LinearLayout PlayerHeadBar = rootView.findViewById(id);
      if (PlayerHeadBar == null) {
        break missingId;
      }

      id = R.id.ProjectCloseImage;
      // Assigned to plain View, so only presence is checked for this id, not the widget type.
      View ProjectCloseImage = rootView.findViewById(id);
      if (ProjectCloseImage == null) {
        break missingId;
      }

      id = R.id.ProjectCloseLayout;
      FrameLayout ProjectCloseLayout = rootView.findViewById(id);
      if (ProjectCloseLayout == null) {
        break missingId;
      }

      id = R.id.ProjectCloseText;
      TextView ProjectCloseText = rootView.findViewById(id);
      if (ProjectCloseText == null) {
        break missingId;
      }

      id = R.id.ProjectControlButton;
      LinearLayout ProjectControlButton = rootView.findViewById(id);
      if (ProjectControlButton == null) {
        break missingId;
      }

      id = R.id.ProjectControlMediaBack;
      ImageButton ProjectControlMediaBack = rootView.findViewById(id);
      if (ProjectControlMediaBack == null) {
        break missingId;
      }

      id = R.id.ProjectControlMediaNext;
      ImageButton ProjectControlMediaNext = rootView.findViewById(id);
      if (ProjectControlMediaNext == null) {
        break missingId;
      }

      id = R.id.ProjectControlPanel;
      FrameLayout ProjectControlPanel = rootView.findViewById(id);
      if (ProjectControlPanel == null) {
        break missingId;
      }

      id = R.id.ProjectControlPlayStopButton;
      ImageButton ProjectControlPlayStopButton = rootView.findViewById(id);
      if (ProjectControlPlayStopButton == null) {
        break missingId;
      }

      id = R.id.ProjectControlPlayStopLayout;
      FrameLayout ProjectControlPlayStopLayout = rootView.findViewById(id);
      if (ProjectControlPlayStopLayout == null) {
        break missingId;
      }

      id = R.id.ProjectControlVolumeAdd;
      ImageButton ProjectControlVolumeAdd = rootView.findViewById(id);
      if (ProjectControlVolumeAdd == null) {
        break missingId;
      }

      id = R.id.ProjectControlVolumeSub;
      ImageButton ProjectControlVolumeSub = rootView.findViewById(id);
      if (ProjectControlVolumeSub == null) {
        break missingId;
      }

      id = R.id.ProjectCurMediaPosTxt;
      TextView ProjectCurMediaPosTxt = rootView.findViewById(id);
      if (ProjectCurMediaPosTxt == null) {
        break missingId;
      }

      id = R.id.ProjectMaxMediaPosTxt;
      TextView ProjectMaxMediaPosTxt = rootView.findViewById(id);
      if (ProjectMaxMediaPosTxt == null) {
        break missingId;
      }

      id = R.id.ProjectMediaSeekBar;
      // Typed as SeekBar, so a view of another class under this id throws ClassCastException at
      // this assignment.
      SeekBar ProjectMediaSeekBar = rootView.findViewById(id);
      if (ProjectMediaSeekBar == null) {
        break missingId;
      }

      id = R.id.ProjectPlayerSeekBar;
      LinearLayout ProjectPlayerSeekBar = rootView.findViewById(id);
      if (ProjectPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.ProjectReturnImage;
      View ProjectReturnImage = rootView.findViewById(id);
      if (ProjectReturnImage == null) {
        break missingId;
      }

      id = R.id.ProjectReturnLayout;
      FrameLayout ProjectReturnLayout = rootView.findViewById(id);
      if (ProjectReturnLayout == null) {
        break missingId;
      }

      id = R.id.ProjectReturnText;
      TextView ProjectReturnText = rootView.findViewById(id);
      if (ProjectReturnText == null) {
        break missingId;
      }

      id = R.id.ProjectVideoListImage;
      View ProjectVideoListImage = rootView.findViewById(id);
      if (ProjectVideoListImage == null) {
        break missingId;
      }

      id = R.id.ProjectVideoListLayout;
      FrameLayout ProjectVideoListLayout = rootView.findViewById(id);
      if (ProjectVideoListLayout == null) {
        break missingId;
      }

      id = R.id.ProjectVideoListText;
      TextView ProjectVideoListText = rootView.findViewById(id);
      if (ProjectVideoListText == null) {
        break missingId;
      }

      id = R.id.TV4XPlayerInfo;
      FrameLayout TV4XPlayerInfo = rootView.findViewById(id);
      if (TV4XPlayerInfo == null) {
        break missingId;
      }

      id = R.id.TV4XPlayerInfoGroup;
      LinearLayout TV4XPlayerInfoGroup = rootView.findViewById(id);
      if (TV4XPlayerInfoGroup == null) {
        break missingId;
      }

      id = R.id.TVTextDetail1;
      TextView TVTextDetail1 = rootView.findViewById(id);
      if (TVTextDetail1 == null) {
        break missingId;
      }

      id = R.id.TVTextDetail2;
      TextView TVTextDetail2 = rootView.findViewById(id);
      if (TVTextDetail2 == null) {
        break missingId;
      }

      id = R.id.TVTextDetail3;
      TextView TVTextDetail3 = rootView.findViewById(id);
      if (TVTextDetail3 == null) {
        break missingId;
      }

      id = R.id.TVTextDetail4;
      TextView TVTextDetail4 = rootView.findViewById(id);
      if (TVTextDetail4 == null) {
        break missingId;
      }

      id = R.id.TVTextHeadInfo;
      TextView TVTextHeadInfo = rootView.findViewById(id);
      if (TVTextHeadInfo == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView here is the one
      // place where the root's type is enforced.
      return new ActivityPlayerUpnplayoutBinding((ConstraintLayout) rootView, AppShareFrameBtn,
          AppShareFrameLayout, CurSystemTime, DeviceNameHead, DeviceNameLayout, DeviceNameSelOther,
          DeviceNameShow, MediaNameTxt, MyBatteryView, PlayerHeadBar, ProjectCloseImage,
          ProjectCloseLayout, ProjectCloseText, ProjectControlButton, ProjectControlMediaBack,
          ProjectControlMediaNext, ProjectControlPanel, ProjectControlPlayStopButton,
          ProjectControlPlayStopLayout, ProjectControlVolumeAdd, ProjectControlVolumeSub,
          ProjectCurMediaPosTxt, ProjectMaxMediaPosTxt, ProjectMediaSeekBar, ProjectPlayerSeekBar,
          ProjectReturnImage, ProjectReturnLayout, ProjectReturnText, ProjectVideoListImage,
          ProjectVideoListLayout, ProjectVideoListText, TV4XPlayerInfo, TV4XPlayerInfoGroup,
          TVTextDetail1, TVTextDetail2, TVTextDetail3, TVTextDetail4, TVTextHeadInfo);
    }
    // Gives the full resource name, e.g. "Missing required view with ID:
    // cn.weltatra.vr4pmovieplayer:id/TVTextHeadInfo". It is thrown as NullPointerException, so callers
    // that want to catch a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a binding with some fields
    // unset. Because the type is NullPointerException, a broad catch of that type elsewhere would
    // also swallow this error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
