/*
 * Binds the videolistselnightlayout resource. Under its root LinearLayout are a RecyclerView, two
 * ImageButtons, a View held as PlayListButton, a red info TextView and a LinearLayout, a heading
 * and a list text TextView. inflate creates the tree and hands it to bind, which looks up the
 * eight IDs in declaration order. The binding is constructed only when every lookup resolves.
 * Otherwise a NullPointerException names the first missing ID.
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

public final class VideolistselnightlayoutBinding implements ViewBinding {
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
   * Typed as View, so the layout may use any widget under this ID; code needing button-specific
   * methods has to cast it.
   */
  @NonNull
  public final View PlayListButton;

  @NonNull
  public final ImageButton SavePlayListButton;

  @NonNull
  public final TextView VideoListText;

  @NonNull
  public final RecyclerView VideoSelList;

  private VideolistselnightlayoutBinding(@NonNull LinearLayout rootView,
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
  public static VideolistselnightlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideolistselnightlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching layout params without attaching it; the attach below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.videolistselnightlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideolistselnightlayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // The lookup order decides which ID is reported: with both DialogInfoRed and VideoSelList
    // missing, the break at DialogInfoRed is taken first and the message names only it.
    missingId: {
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
      // DialogInfoRed and DialogInfoRedLayout are each found from the root, so the binding does
      // not check how the two views are nested.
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
      // A view under this ID must be a RecyclerView or a subclass; another type fails with
      // ClassCastException rather than the missing-ID exception.
      RecyclerView VideoSelList = rootView.findViewById(id);
      if (VideoSelList == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups pass; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new VideolistselnightlayoutBinding((LinearLayout) rootView, DeletePlayListButton,
          DialogHead, DialogInfoRed, DialogInfoRedLayout, PlayListButton, SavePlayListButton,
          VideoListText, VideoSelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
