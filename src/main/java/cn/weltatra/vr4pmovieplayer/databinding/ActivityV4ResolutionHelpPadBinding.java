/*
 * Gives typed access to the views of the activity_v4_resolution_help_pad layout. Either inflate
 * method builds the view tree from that layout and hands its root to bind. bind looks up each of
 * the eleven child views by id and passes them, with the root, to the private constructor. Callers
 * then read the public final fields, and the root from getRoot. bind stops at the first view it
 * cannot find, so the layout must declare every id used here.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityV4ResolutionHelpPadBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * CoordinatorLayout, so a layout whose root has another type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton ResolutionBottomButton;

  @NonNull
  public final BottomNavigationView ResolutionBottomLayout;

  @NonNull
  public final TextView ResolutionBottomText;

  @NonNull
  public final ImageView term1Icon;

  @NonNull
  public final TextView term1TextDetail1;

  @NonNull
  public final TextView term1TextDetailInfo0;

  @NonNull
  public final TextView term1TextDetailInfo1;

  @NonNull
  public final TextView term1TextDetailInfo2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vipActivityLinear0;

  @NonNull
  public final LinearLayout vipActivityLinear1;

  /**
   * Private and called only from bind, after every lookup has returned a view, so each public
   * field is assigned once and is never null.
   */
  private ActivityV4ResolutionHelpPadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton ResolutionBottomButton,
      @NonNull BottomNavigationView ResolutionBottomLayout, @NonNull TextView ResolutionBottomText,
      @NonNull ImageView term1Icon, @NonNull TextView term1TextDetail1,
      @NonNull TextView term1TextDetailInfo0, @NonNull TextView term1TextDetailInfo1,
      @NonNull TextView term1TextDetailInfo2, @NonNull Toolbar toolbar,
      @NonNull LinearLayout vipActivityLinear0, @NonNull LinearLayout vipActivityLinear1) {
    this.rootView = rootView;
    this.ResolutionBottomButton = ResolutionBottomButton;
    this.ResolutionBottomLayout = ResolutionBottomLayout;
    this.ResolutionBottomText = ResolutionBottomText;
    this.term1Icon = term1Icon;
    this.term1TextDetail1 = term1TextDetail1;
    this.term1TextDetailInfo0 = term1TextDetailInfo0;
    this.term1TextDetailInfo1 = term1TextDetailInfo1;
    this.term1TextDetailInfo2 = term1TextDetailInfo2;
    this.toolbar = toolbar;
    this.vipActivityLinear0 = vipActivityLinear0;
    this.vipActivityLinear1 = vipActivityLinear1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV4ResolutionHelpPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV4ResolutionHelpPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false. The inflater can then build the root's
    // layout params from the parent and still return the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_v4_resolution_help_pad, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV4ResolutionHelpPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order of the fields, and the first null breaks out with id still set to
    // that view's id, so no later view is checked. Example: if term1Icon is missing, the three
    // bottom-bar lookups succeed, id becomes R.id.term1Icon, and control jumps to the throw below.
    missingId: {
      id = R.id.ResolutionBottomButton;
      ImageButton ResolutionBottomButton = rootView.findViewById(id);
      if (ResolutionBottomButton == null) {
        break missingId;
      }

      id = R.id.ResolutionBottomLayout;
      BottomNavigationView ResolutionBottomLayout = rootView.findViewById(id);
      if (ResolutionBottomLayout == null) {
        break missingId;
      }

      id = R.id.ResolutionBottomText;
      TextView ResolutionBottomText = rootView.findViewById(id);
      if (ResolutionBottomText == null) {
        break missingId;
      }

      id = R.id.term1Icon;
      ImageView term1Icon = rootView.findViewById(id);
      if (term1Icon == null) {
        break missingId;
      }

      id = R.id.term1TextDetail1;
      TextView term1TextDetail1 = rootView.findViewById(id);
      if (term1TextDetail1 == null) {
        break missingId;
      }

      id = R.id.term1TextDetailInfo0;
      TextView term1TextDetailInfo0 = rootView.findViewById(id);
      if (term1TextDetailInfo0 == null) {
        break missingId;
      }

      id = R.id.term1TextDetailInfo1;
      TextView term1TextDetailInfo1 = rootView.findViewById(id);
      if (term1TextDetailInfo1 == null) {
        break missingId;
      }

      id = R.id.term1TextDetailInfo2;
      TextView term1TextDetailInfo2 = rootView.findViewById(id);
      if (term1TextDetailInfo2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vip_activity_linear0;
      LinearLayout vipActivityLinear0 = rootView.findViewById(id);
      if (vipActivityLinear0 == null) {
        break missingId;
      }

      id = R.id.vip_activity_linear1;
      LinearLayout vipActivityLinear1 = rootView.findViewById(id);
      if (vipActivityLinear1 == null) {
        break missingId;
      }

      return new ActivityV4ResolutionHelpPadBinding((CoordinatorLayout) rootView,
          ResolutionBottomButton, ResolutionBottomLayout, ResolutionBottomText, term1Icon,
          term1TextDetail1, term1TextDetailInfo0, term1TextDetailInfo1, term1TextDetailInfo2,
          toolbar, vipActivityLinear0, vipActivityLinear1);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. Only
    // the first missing view is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
