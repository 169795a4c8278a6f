/*
 * Binds the views of the activity_v4_projection_help_pad layout to typed final fields, so callers
 * reach them directly. Both inflate methods inflate that layout and pass its root to bind, which
 * can also be called on a tree inflated elsewhere. Bind resolves 22 ids in order and constructs
 * the binding only when every one is found under a CoordinatorLayout root. Unlike the
 * ActivityV4ProjectionHelpBinding above, it neither looks up nor exposes ftp_activity_linear, so
 * this layout may omit that view.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class ActivityV4ProjectionHelpPadBinding implements ViewBinding {
  /**
   * The only private field; getRoot returns it, and it is the very view given to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView AppShareFrameBtn;

  @NonNull
  public final FrameLayout AppShareFrameLayout;

  @NonNull
  public final FrameLayout TV4XPlayerInfo;

  @NonNull
  public final LinearLayout TV4XPlayerInfoGroup;

  @NonNull
  public final TextView TVTextDetail2;

  @NonNull
  public final TextView TVTextDetail3;

  @NonNull
  public final TextView TVTextDetail4;

  @NonNull
  public final TextView TVTextHeadInfo;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout mainActivityLinearHead0;

  @NonNull
  public final LinearLayout mainActivityLinearHead1;

  @NonNull
  public final LinearLayout mainActivityLinearHead2;

  @NonNull
  public final LinearLayout mainActivityLinearHead3;

  @NonNull
  public final ImageView term1ImageDetail0;

  @NonNull
  public final ImageView term1ImageDetail1;

  @NonNull
  public final ImageView term1ImageDetail2;

  @NonNull
  public final TextView term1TextDetail0;

  @NonNull
  public final TextView term1TextDetail1;

  @NonNull
  public final TextView term1TextDetail2;

  @NonNull
  public final TextView term1TextDetail3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView vipActivityScroll;

  /**
   * Reached only from bind, after every lookup succeeded, so no field is ever null. Its argument
   * order must match the call in bind, because many parameters share a type and a swap would still
   * compile.
   */
  private ActivityV4ProjectionHelpPadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView AppShareFrameBtn, @NonNull FrameLayout AppShareFrameLayout,
      @NonNull FrameLayout TV4XPlayerInfo, @NonNull LinearLayout TV4XPlayerInfoGroup,
      @NonNull TextView TVTextDetail2, @NonNull TextView TVTextDetail3,
      @NonNull TextView TVTextDetail4, @NonNull TextView TVTextHeadInfo,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout mainActivityLinearHead0,
      @NonNull LinearLayout mainActivityLinearHead1, @NonNull LinearLayout mainActivityLinearHead2,
      @NonNull LinearLayout mainActivityLinearHead3, @NonNull ImageView term1ImageDetail0,
      @NonNull ImageView term1ImageDetail1, @NonNull ImageView term1ImageDetail2,
      @NonNull TextView term1TextDetail0, @NonNull TextView term1TextDetail1,
      @NonNull TextView term1TextDetail2, @NonNull TextView term1TextDetail3,
      @NonNull Toolbar toolbar, @NonNull ScrollView vipActivityScroll) {
    this.rootView = rootView;
    this.AppShareFrameBtn = AppShareFrameBtn;
    this.AppShareFrameLayout = AppShareFrameLayout;
    this.TV4XPlayerInfo = TV4XPlayerInfo;
    this.TV4XPlayerInfoGroup = TV4XPlayerInfoGroup;
    this.TVTextDetail2 = TVTextDetail2;
    this.TVTextDetail3 = TVTextDetail3;
    this.TVTextDetail4 = TVTextDetail4;
    this.TVTextHeadInfo = TVTextHeadInfo;
    this.constraintLayout = constraintLayout;
    this.mainActivityLinearHead0 = mainActivityLinearHead0;
    this.mainActivityLinearHead1 = mainActivityLinearHead1;
    this.mainActivityLinearHead2 = mainActivityLinearHead2;
    this.mainActivityLinearHead3 = mainActivityLinearHead3;
    this.term1ImageDetail0 = term1ImageDetail0;
    this.term1ImageDetail1 = term1ImageDetail1;
    this.term1ImageDetail2 = term1ImageDetail2;
    this.term1TextDetail0 = term1TextDetail0;
    this.term1TextDetail1 = term1TextDetail1;
    this.term1TextDetail2 = term1TextDetail2;
    this.term1TextDetail3 = term1TextDetail3;
    this.toolbar = toolbar;
    this.vipActivityScroll = vipActivityScroll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV4ProjectionHelpPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the XML layout parameters of the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV4ProjectionHelpPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done below so that the
    // layout's own root, not the parent the inflater would return when attaching, reaches bind.
    View root = inflater.inflate(R.layout.activity_v4_projection_help_pad, parent, false);
    // Passing true with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent when bind runs, so a missing view leaves it attached
    // while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityV4ProjectionHelpPadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming exactly the view that
    // was absent. Later ids are never tried, and when several views are missing, only the earliest
    // in this order appears in the message.
    missingId: {
      id = R.id.AppShareFrameBtn;
      // A view that has this id but is not a TextView fails the implicit cast with
      // ClassCastException rather than going through the missing-view path.
      TextView AppShareFrameBtn = rootView.findViewById(id);
      if (AppShareFrameBtn == null) {
        break missingId;
      }

      id = R.id.AppShareFrameLayout;
      FrameLayout AppShareFrameLayout = rootView.findViewById(id);
      if (AppShareFrameLayout == null) {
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

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Field names drop underscores, as main_activity_linear_head0 becomes
      // mainActivityLinearHead0, so the layout must be searched by the id form.
      id = R.id.main_activity_linear_head0;
      LinearLayout mainActivityLinearHead0 = rootView.findViewById(id);
      if (mainActivityLinearHead0 == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_head1;
      LinearLayout mainActivityLinearHead1 = rootView.findViewById(id);
      if (mainActivityLinearHead1 == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_head2;
      LinearLayout mainActivityLinearHead2 = rootView.findViewById(id);
      if (mainActivityLinearHead2 == null) {
        break missingId;
      }

      id = R.id.main_activity_linear_head3;
      LinearLayout mainActivityLinearHead3 = rootView.findViewById(id);
      if (mainActivityLinearHead3 == null) {
        break missingId;
      }

      id = R.id.term1ImageDetail0;
      ImageView term1ImageDetail0 = rootView.findViewById(id);
      if (term1ImageDetail0 == null) {
        break missingId;
      }

      id = R.id.term1ImageDetail1;
      ImageView term1ImageDetail1 = rootView.findViewById(id);
      if (term1ImageDetail1 == null) {
        break missingId;
      }

      id = R.id.term1ImageDetail2;
      ImageView term1ImageDetail2 = rootView.findViewById(id);
      if (term1ImageDetail2 == null) {
        break missingId;
      }

      id = R.id.term1TextDetail0;
      TextView term1TextDetail0 = rootView.findViewById(id);
      if (term1TextDetail0 == null) {
        break missingId;
      }

      id = R.id.term1TextDetail1;
      TextView term1TextDetail1 = rootView.findViewById(id);
      if (term1TextDetail1 == null) {
        break missingId;
      }

      id = R.id.term1TextDetail2;
      TextView term1TextDetail2 = rootView.findViewById(id);
      if (term1TextDetail2 == null) {
        break missingId;
      }

      id = R.id.term1TextDetail3;
      TextView term1TextDetail3 = rootView.findViewById(id);
      if (term1TextDetail3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vip_activity_scroll;
      ScrollView vipActivityScroll = rootView.findViewById(id);
      if (vipActivityScroll == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all lookups pass, so a layout with a
      // different root type fails here with ClassCastException.
      return new ActivityV4ProjectionHelpPadBinding((CoordinatorLayout) rootView, AppShareFrameBtn,
          AppShareFrameLayout, TV4XPlayerInfo, TV4XPlayerInfoGroup, TVTextDetail2, TVTextDetail3,
          TVTextDetail4, TVTextHeadInfo, constraintLayout, mainActivityLinearHead0,
          mainActivityLinearHead1, mainActivityLinearHead2, mainActivityLinearHead3,
          term1ImageDetail0, term1ImageDetail1, term1ImageDetail2, term1TextDetail0,
          term1TextDetail1, term1TextDetail2, term1TextDetail3, toolbar, vipActivityScroll);
    }
    // getResourceName gives the full package:id/name string for the stored id, so a missing
    // toolbar yields a name ending in "id/toolbar". It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly keeps the all-non-null guarantee of the fields: no binding is returned with a
    // hole in it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
