/*
 * Binds the audiolistselplaying_night_layout resource with the same eight views, types and lookup
 * order as the audiolistselplaying_layout binding. inflate turns the resource into a view tree and
 * passes the root to bind. bind returns a binding only if every id is found; otherwise it throws
 * NullPointerException carrying the first missing id's resource name. Both layouts must therefore
 * carry the same ids with compatible view types.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * There is no public constructor, so bind is the only way to get an instance, and it checks every
 * view before building one.
 */
public final class AudiolistselplayingNightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton DeletePlayListButton;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView DialogInfoRed;

  @NonNull
  public final LinearLayout DialogInfoRedLayout;

  /**
   * Only the presence of this id is checked; any view class is accepted because the target type is
   * View.
   */
  @NonNull
  public final View PlayListButton;

  @NonNull
  public final ImageButton SavePlayListButton;

  @NonNull
  public final TextView VideoListText;

  /**
   * Must be an androidx RecyclerView or a subclass; a view of another class here raises
   * ClassCastException in bind rather than the missing-id exception.
   */
  @NonNull
  public final RecyclerView VideoSelList;

  private AudiolistselplayingNightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton DeletePlayListButton, @NonNull TextView DialogHead,
      @NonNull TextView DialogInfoRed, @NonNull LinearLayout DialogInfoRedLayout,
      @NonNull View PlayListButton, @NonNull ImageButton SavePlayListButton,
      @NonNull TextView VideoListText, @NonNull RecyclerView VideoSelList) {
    this.rootView = rootView;
    this.DeletePlayListButton = DeletePlayListButton;
    this.DialogHead = DialogHead;
    this.DialogInfoRed = DialogInfoRed;
    this.DialogInfoRedLayout = DialogInfoRedLayout;
    this.PlayListButton = PlayListButton;
    this.SavePlayListButton = SavePlayListButton;
    this.VideoListText = VideoListText;
    this.VideoSelList = VideoSelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiolistselplayingNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiolistselplayingNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; passing parent still lets the
    // inflater create matching LayoutParams.
    View root = inflater.inflate(R.layout.audiolistselplaying_night_layout, parent, false);
    // Attaching here requires a non-null parent; with the one-argument inflate this branch is
    // never taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiolistselplayingNightLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is assigned before each lookup, so the exit path after the block reports exactly the id
      // that failed.
      id = R.id.DeletePlayListButton;
      ImageButton DeletePlayListButton = rootView.findViewById(id);
      if (DeletePlayListButton == null) {
        break missingId;
      }

      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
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
      // Checked only for presence, which matches the View type of the field.
      View PlayListButton = rootView.findViewById(id);
      if (PlayListButton == null) {
        break missingId;
      }

      id = R.id.SavePlayListButton;
      ImageButton SavePlayListButton = rootView.findViewById(id);
      if (SavePlayListButton == null) {
        break missingId;
      }

      id = R.id.VideoListText;
      TextView VideoListText = rootView.findViewById(id);
      if (VideoListText == null) {
        break missingId;
      }

      id = R.id.VideoSelList;
      RecyclerView VideoSelList = rootView.findViewById(id);
      if (VideoSelList == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout, since it is cast here and later returned
      // by getRoot.
      return new AudiolistselplayingNightLayoutBinding((LinearLayout) rootView, DeletePlayListButton,
          DialogHead, DialogInfoRed, DialogInfoRedLayout, PlayListButton, SavePlayListButton,
          VideoListText, VideoSelList);
    }
    // For example, if DeletePlayListButton is absent, the very first lookup fails and its resource
    // name is reported without the other seven being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
