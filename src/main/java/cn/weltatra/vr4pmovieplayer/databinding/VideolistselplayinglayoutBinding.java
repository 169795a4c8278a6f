/*
 * Binds the videolistselplayinglayout resource, whose root LinearLayout holds twelve bound views:
 * a ListView and a RecyclerView, a RadioGroup and two RadioButtons, two ImageButtons, a View held
 * as PlayListButton, a LinearLayout and several TextViews. The two inflate overloads end in bind.
 * bind resolves the twelve IDs one after another and leaves its block through a break at the first
 * null. Otherwise it passes all twelve views, in field order, to the private constructor. Next to
 * the night list layout it adds the ListView, the RadioGroup with its buttons and
 * VideoListSelHead, and has no DialogHead.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class VideolistselplayinglayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView BlurayPlayListView;

  @NonNull
  public final ImageButton DeletePlayListButton;

  @NonNull
  public final TextView DialogInfoRed;

  @NonNull
  public final LinearLayout DialogInfoRedLayout;

  /**
   * Held as plain View, so any widget type is accepted under this ID and callers cast it for more
   * specific methods.
   */
  @NonNull
  public final View PlayListButton;

  @NonNull
  public final ImageButton SavePlayListButton;

  @NonNull
  public final TextView VideoListSelHead;

  @NonNull
  public final RadioGroup VideoListSelType;

  @NonNull
  public final TextView VideoListText;

  @NonNull
  public final RecyclerView VideoSelList;

  @NonNull
  public final RadioButton isolisttype;

  @NonNull
  public final RadioButton movielisttype;

  /**
   * Private, so instances come only from bind, which guarantees each argument was found; the
   * argument order must match the call in bind exactly, because several parameters share a type
   * and a swap would still compile.
   */
  private VideolistselplayinglayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView BlurayPlayListView, @NonNull ImageButton DeletePlayListButton,
      @NonNull TextView DialogInfoRed, @NonNull LinearLayout DialogInfoRedLayout,
      @NonNull View PlayListButton, @NonNull ImageButton SavePlayListButton,
      @NonNull TextView VideoListSelHead, @NonNull RadioGroup VideoListSelType,
      @NonNull TextView VideoListText, @NonNull RecyclerView VideoSelList,
      @NonNull RadioButton isolisttype, @NonNull RadioButton movielisttype) {
    this.rootView = rootView;
    this.BlurayPlayListView = BlurayPlayListView;
    this.DeletePlayListButton = DeletePlayListButton;
    this.DialogInfoRed = DialogInfoRed;
    this.DialogInfoRedLayout = DialogInfoRedLayout;
    this.PlayListButton = PlayListButton;
    this.SavePlayListButton = SavePlayListButton;
    this.VideoListSelHead = VideoListSelHead;
    this.VideoListSelType = VideoListSelType;
    this.VideoListText = VideoListText;
    this.VideoSelList = VideoSelList;
    this.isolisttype = isolisttype;
    this.movielisttype = movielisttype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideolistselplayinglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes from the XML have no container to apply to and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideolistselplayinglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent keeps its layout params while leaving the view detached; the attach
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.videolistselplayinglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideolistselplayinglayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // id is assigned before every findViewById, so when a break is taken it holds exactly the ID
    // that returned null. For example, if movielisttype is the only missing view, all eleven
    // earlier lookups pass and id ends as R.id.movielisttype.
    missingId: {
      id = R.id.BlurayPlayListView;
      ListView BlurayPlayListView = rootView.findViewById(id);
      if (BlurayPlayListView == null) {
        break missingId;
      }

      id = R.id.DeletePlayListButton;
      ImageButton DeletePlayListButton = rootView.findViewById(id);
      if (DeletePlayListButton == null) {
        break missingId;
      }

      id = R.id.DialogInfoRed;
      TextView DialogInfoRed = rootView.findViewById(id);
      if (DialogInfoRed == null) {
        break missingId;
      }

      id = R.id.DialogInfoRedLayout;
      LinearLayout DialogInfoRedLayout = rootView.findViewById(id);
      if (DialogInfoRedLayout == null) {
        break missingId;
      }

      id = R.id.PlayListButton;
      View PlayListButton = rootView.findViewById(id);
      if (PlayListButton == null) {
        break missingId;
      }

      id = R.id.SavePlayListButton;
      ImageButton SavePlayListButton = rootView.findViewById(id);
      if (SavePlayListButton == null) {
        break missingId;
      }

      id = R.id.VideoListSelHead;
      TextView VideoListSelHead = rootView.findViewById(id);
      if (VideoListSelHead == null) {
        break missingId;
      }

      // The RadioGroup and its two buttons are found independently, and nothing here checks that
      // isolisttype and movielisttype are children of VideoListSelType.
      id = R.id.VideoListSelType;
      RadioGroup VideoListSelType = rootView.findViewById(id);
      if (VideoListSelType == null) {
        break missingId;
      }

      id = R.id.VideoListText;
      TextView VideoListText = rootView.findViewById(id);
      if (VideoListText == null) {
        break missingId;
      }

      id = R.id.VideoSelList;
      // A non-RecyclerView under this ID throws ClassCastException, since findViewById casts to
      // the declared type.
      RecyclerView VideoSelList = rootView.findViewById(id);
      if (VideoSelList == null) {
        break missingId;
      }

      id = R.id.isolisttype;
      RadioButton isolisttype = rootView.findViewById(id);
      if (isolisttype == null) {
        break missingId;
      }

      id = R.id.movielisttype;
      RadioButton movielisttype = rootView.findViewById(id);
      if (movielisttype == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here rather than the NullPointerException below.
      return new VideolistselplayinglayoutBinding((LinearLayout) rootView, BlurayPlayListView,
          DeletePlayListButton, DialogInfoRed, DialogInfoRedLayout, PlayListButton,
          SavePlayListButton, VideoListSelHead, VideoListSelType, VideoListText, VideoSelList,
          isolisttype, movielisttype);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the message; an ID
    // unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
