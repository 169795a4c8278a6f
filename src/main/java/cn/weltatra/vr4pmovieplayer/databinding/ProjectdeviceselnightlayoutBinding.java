/*
 * Binds the night-styled project device selection layout, which has a header, a ListView and a
 * ProgressBar. Each child is found once and kept as a final typed field. inflate builds the view
 * tree and hands its root to bind. bind can also be called directly on a view inflated elsewhere,
 * as long as the view contains all three IDs.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * The type Projectdeviceselnightlayout binding.
 */
public final class ProjectdeviceselnightlayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field unchanged; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final ListView ProjectDeviceListView;

  @NonNull
  public final ProgressBar ProjectDeviceProgressBar;

  private ProjectdeviceselnightlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull ListView ProjectDeviceListView,
      @NonNull ProgressBar ProjectDeviceProgressBar) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.ProjectDeviceListView = ProjectDeviceListView;
    this.ProjectDeviceProgressBar = ProjectDeviceProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectdeviceselnightlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectdeviceselnightlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projectdeviceselnightlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectdeviceselnightlayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first absent view; later views are not searched.
    missingId: {
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(R.id.DialogHead);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.ProjectDeviceListView;
      ListView ProjectDeviceListView = rootView.findViewById(R.id.ProjectDeviceListView);
      if (ProjectDeviceListView == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so a matching ID nested at any depth
      // satisfies the check.
      id = R.id.ProjectDeviceProgressBar;
      ProgressBar ProjectDeviceProgressBar = rootView.findViewById(R.id.ProjectDeviceProgressBar);
      if (ProjectDeviceProgressBar == null) {
        break missingId;
      }

      return new ProjectdeviceselnightlayoutBinding((LinearLayout) rootView, DialogHead,
          ProjectDeviceListView, ProjectDeviceProgressBar);
    }
    // Resources.getResourceName turns the int ID into a readable "package:type/entry" name, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
