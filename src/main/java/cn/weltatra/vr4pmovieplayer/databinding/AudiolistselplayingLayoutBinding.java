/*
 * Binds the audiolistselplaying_layout resource to typed view references: two ImageButtons, three
 * TextViews, a LinearLayout, a RecyclerView and one view typed only as View. inflate builds the
 * tree and hands its root to bind. bind looks up each id in turn. It either constructs the binding
 * with all eight views or throws NullPointerException naming the first absent id. Callers wire
 * listeners and data through the public fields and show getRoot.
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
 * The private constructor means instances come only from bind, so each field of any instance is
 * non-null.
 */
public final class AudiolistselplayingLayoutBinding implements ViewBinding {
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
   * Declared as View, so the layout may use any view class for this id; callers need a cast to use
   * anything beyond View methods.
   */
  @NonNull
  public final View PlayListButton;

  @NonNull
  public final ImageButton SavePlayListButton;

  @NonNull
  public final TextView VideoListText;

  /**
   * Requires the androidx RecyclerView class, or a subclass, at this id; a view of another class
   * with the same id fails the cast in bind.
   */
  @NonNull
  public final RecyclerView VideoSelList;

  private AudiolistselplayingLayoutBinding(@NonNull LinearLayout rootView,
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
  public static AudiolistselplayingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiolistselplayingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, which bind needs, while
    // parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.audiolistselplaying_layout, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiolistselplayingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id at the view that failed. The
      // order also decides which id is reported when more than one is missing.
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

      // Reached only after all eight lookups returned non-null; rootView must be a LinearLayout
      // for the cast.
      return new AudiolistselplayingLayoutBinding((LinearLayout) rootView, DeletePlayListButton,
          DialogHead, DialogInfoRed, DialogInfoRedLayout, PlayListButton, SavePlayListButton,
          VideoListText, VideoSelList);
    }
    // For example, a layout without VideoSelList passes the first seven checks and reports the
    // resource name of R.id.VideoSelList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
