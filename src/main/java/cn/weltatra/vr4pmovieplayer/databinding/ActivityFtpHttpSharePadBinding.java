/*
 * Binds the activity_ftp_http_share_pad layout to typed, final fields, following the same shape as
 * the non-pad share binding. The difference is that this layout is expected to hold two linear
 * views, ftpActivityLinear1 and ftpActivityLinear2, in place of one. inflate builds the tree and
 * passes its root to bind. bind finds twenty-three child views by ID in a fixed order and casts
 * the root to CoordinatorLayout. It either returns a fully wired instance or throws a
 * NullPointerException naming the first missing view.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityFtpHttpSharePadBinding implements ViewBinding {
  /**
   * The layout's top element must be a CoordinatorLayout, because bind casts the root to that type
   * before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field comes from a lookup that bind checked for null and is never reassigned, so
   * it is safe to read without a null check once an instance exists.
   */
  @NonNull
  public final FrameLayout CopyFtp;

  @NonNull
  public final TextView CopyFtpBtn;

  @NonNull
  public final ImageView FtpHelpImage;

  @NonNull
  public final ImageButton FtpServer;

  @NonNull
  public final BottomNavigationView FtpServerLayout;

  @NonNull
  public final TextView FtpServerText;

  @NonNull
  public final FrameLayout ShareFtp;

  @NonNull
  public final TextView ShareFtpBtn;

  @NonNull
  public final FrameLayout ShowUrl;

  @NonNull
  public final TextView ShowUrlTextView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView ftpActivityHelpHead;

  /**
   * ftpActivityHelpLayout and ftpActivityHelplayout map to two distinct IDs that differ only by
   * letter case, so take care not to mix them up when editing.
   */
  @NonNull
  public final FrameLayout ftpActivityHelpLayout;

  @NonNull
  public final LinearLayout ftpActivityHelpinfolayout;

  @NonNull
  public final FrameLayout ftpActivityHelplayout;

  /**
   * ftpActivityLinear1 and ftpActivityLinear2 take the place of the single linear view that the
   * non-pad binding holds; code shared between the two bindings cannot refer to either one
   * interchangeably.
   */
  @NonNull
  public final LinearLayout ftpActivityLinear1;

  @NonNull
  public final LinearLayout ftpActivityLinear2;

  @NonNull
  public final TextView term2TextDetail0;

  @NonNull
  public final TextView term2TextDetail1;

  @NonNull
  public final TextView term2TextDetail3;

  @NonNull
  public final TextView term2TextDetail4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView vipActivityScroll;

  /**
   * Only bind calls this private constructor, after all twenty-three lookups have succeeded.
   * Adjacent parameters of the same type, such as the two LinearLayouts or the four detail
   * TextViews, would compile if swapped. Keep the argument order in bind matching this list
   * exactly.
   */
  private ActivityFtpHttpSharePadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout CopyFtp, @NonNull TextView CopyFtpBtn, @NonNull ImageView FtpHelpImage,
      @NonNull ImageButton FtpServer, @NonNull BottomNavigationView FtpServerLayout,
      @NonNull TextView FtpServerText, @NonNull FrameLayout ShareFtp, @NonNull TextView ShareFtpBtn,
      @NonNull FrameLayout ShowUrl, @NonNull TextView ShowUrlTextView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView ftpActivityHelpHead,
      @NonNull FrameLayout ftpActivityHelpLayout, @NonNull LinearLayout ftpActivityHelpinfolayout,
      @NonNull FrameLayout ftpActivityHelplayout, @NonNull LinearLayout ftpActivityLinear1,
      @NonNull LinearLayout ftpActivityLinear2, @NonNull TextView term2TextDetail0,
      @NonNull TextView term2TextDetail1, @NonNull TextView term2TextDetail3,
      @NonNull TextView term2TextDetail4, @NonNull Toolbar toolbar,
      @NonNull ScrollView vipActivityScroll) {
    this.rootView = rootView;
    this.CopyFtp = CopyFtp;
    this.CopyFtpBtn = CopyFtpBtn;
    this.FtpHelpImage = FtpHelpImage;
    this.FtpServer = FtpServer;
    this.FtpServerLayout = FtpServerLayout;
    this.FtpServerText = FtpServerText;
    this.ShareFtp = ShareFtp;
    this.ShareFtpBtn = ShareFtpBtn;
    this.ShowUrl = ShowUrl;
    this.ShowUrlTextView = ShowUrlTextView;
    this.constraintLayout = constraintLayout;
    this.ftpActivityHelpHead = ftpActivityHelpHead;
    this.ftpActivityHelpLayout = ftpActivityHelpLayout;
    this.ftpActivityHelpinfolayout = ftpActivityHelpinfolayout;
    this.ftpActivityHelplayout = ftpActivityHelplayout;
    this.ftpActivityLinear1 = ftpActivityLinear1;
    this.ftpActivityLinear2 = ftpActivityLinear2;
    this.term2TextDetail0 = term2TextDetail0;
    this.term2TextDetail1 = term2TextDetail1;
    this.term2TextDetail3 = term2TextDetail3;
    this.term2TextDetail4 = term2TextDetail4;
    this.toolbar = toolbar;
    this.vipActivityScroll = vipActivityScroll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtpHttpSharePadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no ViewGroup to derive layout params from, so the layout
    // root's own layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFtpHttpSharePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the new root rather than parent, and
    // a given parent still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_ftp_http_share_pad, parent, false);
    // The view is added to parent only after inflation, which requires parent to be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtpHttpSharePadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break jumps past the return to the error path below, and id still holds the ID whose
    // lookup came back null.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. For example, if both
      // ftpActivityLinear2 and toolbar are absent, the error names ftpActivityLinear2 and toolbar
      // is never searched for.
      id = R.id.CopyFtp;
      FrameLayout CopyFtp = rootView.findViewById(id);
      if (CopyFtp == null) {
        break missingId;
      }

      id = R.id.CopyFtpBtn;
      TextView CopyFtpBtn = rootView.findViewById(id);
      if (CopyFtpBtn == null) {
        break missingId;
      }

      id = R.id.FtpHelpImage;
      ImageView FtpHelpImage = rootView.findViewById(id);
      if (FtpHelpImage == null) {
        break missingId;
      }

      id = R.id.FtpServer;
      ImageButton FtpServer = rootView.findViewById(id);
      if (FtpServer == null) {
        break missingId;
      }

      id = R.id.FtpServerLayout;
      BottomNavigationView FtpServerLayout = rootView.findViewById(id);
      if (FtpServerLayout == null) {
        break missingId;
      }

      id = R.id.FtpServerText;
      TextView FtpServerText = rootView.findViewById(id);
      if (FtpServerText == null) {
        break missingId;
      }

      id = R.id.ShareFtp;
      FrameLayout ShareFtp = rootView.findViewById(id);
      if (ShareFtp == null) {
        break missingId;
      }

      id = R.id.ShareFtpBtn;
      TextView ShareFtpBtn = rootView.findViewById(id);
      if (ShareFtpBtn == null) {
        break missingId;
      }

      id = R.id.ShowUrl;
      FrameLayout ShowUrl = rootView.findViewById(id);
      if (ShowUrl == null) {
        break missingId;
      }

      id = R.id.ShowUrlTextView;
      TextView ShowUrlTextView = rootView.findViewById(id);
      if (ShowUrlTextView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ftp_activity_helpHead;
      TextView ftpActivityHelpHead = rootView.findViewById(id);
      if (ftpActivityHelpHead == null) {
        break missingId;
      }

      id = R.id.ftp_activity_helpLayout;
      FrameLayout ftpActivityHelpLayout = rootView.findViewById(id);
      if (ftpActivityHelpLayout == null) {
        break missingId;
      }

      id = R.id.ftp_activity_helpinfolayout;
      LinearLayout ftpActivityHelpinfolayout = rootView.findViewById(id);
      if (ftpActivityHelpinfolayout == null) {
        break missingId;
      }

      id = R.id.ftp_activity_helplayout;
      FrameLayout ftpActivityHelplayout = rootView.findViewById(id);
      if (ftpActivityHelplayout == null) {
        break missingId;
      }

      id = R.id.ftp_activity_linear1;
      LinearLayout ftpActivityLinear1 = rootView.findViewById(id);
      if (ftpActivityLinear1 == null) {
        break missingId;
      }

      id = R.id.ftp_activity_linear2;
      LinearLayout ftpActivityLinear2 = rootView.findViewById(id);
      if (ftpActivityLinear2 == null) {
        break missingId;
      }

      id = R.id.term2TextDetail0;
      TextView term2TextDetail0 = rootView.findViewById(id);
      if (term2TextDetail0 == null) {
        break missingId;
      }

      id = R.id.term2TextDetail1;
      TextView term2TextDetail1 = rootView.findViewById(id);
      if (term2TextDetail1 == null) {
        break missingId;
      }

      id = R.id.term2TextDetail3;
      TextView term2TextDetail3 = rootView.findViewById(id);
      if (term2TextDetail3 == null) {
        break missingId;
      }

      id = R.id.term2TextDetail4;
      TextView term2TextDetail4 = rootView.findViewById(id);
      if (term2TextDetail4 == null) {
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

      // The cast to CoordinatorLayout happens only after every child is found. A wrongly typed
      // root with all children present therefore throws ClassCastException here instead of the
      // missing-view error.
      return new ActivityFtpHttpSharePadBinding((CoordinatorLayout) rootView, CopyFtp, CopyFtpBtn,
          FtpHelpImage, FtpServer, FtpServerLayout, FtpServerText, ShareFtp, ShareFtpBtn, ShowUrl,
          ShowUrlTextView, constraintLayout, ftpActivityHelpHead, ftpActivityHelpLayout,
          ftpActivityHelpinfolayout, ftpActivityHelplayout, ftpActivityLinear1, ftpActivityLinear2,
          term2TextDetail0, term2TextDetail1, term2TextDetail3, term2TextDetail4, toolbar,
          vipActivityScroll);
    }
    // This String reuses the block label's name, which is legal because labels live in a separate
    // namespace. It receives the full package:type/entry resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout without one of these views must catch
    // NullPointerException, since that is the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
