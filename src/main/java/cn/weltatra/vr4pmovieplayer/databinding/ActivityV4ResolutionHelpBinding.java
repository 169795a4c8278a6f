/*
 * Binds the activity_v4_resolution_help layout to typed final fields, including a Material
 * BottomNavigationView and an ImageButton. Callers inflate through either inflate method, which
 * passes the new root to bind, or give an existing root to bind. bind looks up its required ids in
 * a fixed order, throws on the first one that is absent, and builds the instance through the
 * private constructor, whose root getRoot returns.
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

public final class ActivityV4ResolutionHelpBinding implements ViewBinding {
  /**
   * Bound root, held as CoordinatorLayout because bind casts to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is filled once from a successful lookup in bind, so none is null on a
   * constructed instance.
   */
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
  public final LinearLayout vipActivityLinear;

  /**
   * Only bind constructs this; its argument order matches these parameters.
   */
  private ActivityV4ResolutionHelpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton ResolutionBottomButton,
      @NonNull BottomNavigationView ResolutionBottomLayout,
      @NonNull TextView ResolutionBottomText, @NonNull ImageView term1Icon,
      @NonNull TextView term1TextDetail1, @NonNull TextView term1TextDetailInfo0,
      @NonNull TextView term1TextDetailInfo1, @NonNull TextView term1TextDetailInfo2,
      @NonNull Toolbar toolbar, @NonNull LinearLayout vipActivityLinear) {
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
    this.vipActivityLinear = vipActivityLinear;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV4ResolutionHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the inflater returns the layout root, not parent, then attaches
   * by hand; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityV4ResolutionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_v4_resolution_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing view throws after the root was added to parent.
    return bind(root);
  }

  /**
   * Requires every id below inside rootView's subtree and a CoordinatorLayout root.
   */
  @NonNull
  public static ActivityV4ResolutionHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    // Only a break exits this block without returning, and it leaves id holding the lookup that
    // failed.
    missingId: {
      // Lookups run in a fixed order, so only the first absent view is reported, e.g.
      // ResolutionBottomButton ahead of toolbar when both are absent.
      id = R.id.ResolutionBottomButton;
      ImageButton ResolutionBottomButton = rootView.findViewById(id);
      if (ResolutionBottomButton == null) {
        break missingId;
      }

      id = R.id.ResolutionBottomLayout;
      // The declared type is checked at assignment; a view with this id but another class throws
      // ClassCastException rather than counting as missing.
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

      id = R.id.vip_activity_linear;
      LinearLayout vipActivityLinear = rootView.findViewById(id);
      if (vipActivityLinear == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the cast still throws if the root is not a
      // CoordinatorLayout.
      return new ActivityV4ResolutionHelpBinding((CoordinatorLayout) rootView,
          ResolutionBottomButton, ResolutionBottomLayout, ResolutionBottomText, term1Icon,
          term1TextDetail1, term1TextDetailInfo0, term1TextDetailInfo1, term1TextDetailInfo2,
          toolbar, vipActivityLinear);
    }
    // Gives the full name, e.g. "<package>:id/toolbar"; the local may share the label's name since
    // labels have a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
