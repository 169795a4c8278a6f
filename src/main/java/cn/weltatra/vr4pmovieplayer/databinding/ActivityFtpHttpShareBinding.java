/*
 * Binds the activity_ftp_http_share layout to typed, final fields. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up twenty-two child views by ID in a
 * fixed order, casts the root to CoordinatorLayout and hands everything to the private
 * constructor. If a lookup returns null, bind throws a NullPointerException naming that view's
 * resource, so it never returns a half-filled instance. Because every field is set once, an
 * instance keeps referring to the same views for its whole life.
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

public final class ActivityFtpHttpShareBinding implements ViewBinding {
  /**
   * bind casts the inflated root to this type, so the layout's top element must be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once from a lookup that bind has already checked for null, so
   * callers can use them without their own null checks.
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
   * ftpActivityHelpLayout and ftpActivityHelplayout are separate views from separate IDs whose
   * names differ only in the case of one letter.
   */
  @NonNull
  public final FrameLayout ftpActivityHelpLayout;

  @NonNull
  public final LinearLayout ftpActivityHelpinfolayout;

  @NonNull
  public final FrameLayout ftpActivityHelplayout;

  @NonNull
  public final LinearLayout ftpActivityLinear;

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
   * The constructor is private and bind is its only caller, so an instance exists only after every
   * lookup has succeeded. Many neighbouring parameters share a type, such as the four TextView
   * detail views. Swapping two of them in the call would still compile but would wire the wrong
   * views.
   */
  private ActivityFtpHttpShareBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout CopyFtp, @NonNull TextView CopyFtpBtn, @NonNull ImageView FtpHelpImage,
      @NonNull ImageButton FtpServer, @NonNull BottomNavigationView FtpServerLayout,
      @NonNull TextView FtpServerText, @NonNull FrameLayout ShareFtp, @NonNull TextView ShareFtpBtn,
      @NonNull FrameLayout ShowUrl, @NonNull TextView ShowUrlTextView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView ftpActivityHelpHead,
      @NonNull FrameLayout ftpActivityHelpLayout, @NonNull LinearLayout ftpActivityHelpinfolayout,
      @NonNull FrameLayout ftpActivityHelplayout, @NonNull LinearLayout ftpActivityLinear,
      @NonNull TextView term2TextDetail0, @NonNull TextView term2TextDetail1,
      @NonNull TextView term2TextDetail3, @NonNull TextView term2TextDetail4,
      @NonNull Toolbar toolbar, @NonNull ScrollView vipActivityScroll) {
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
    this.ftpActivityLinear = ftpActivityLinear;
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
  public static ActivityFtpHttpShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the layout
    // root's own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFtpHttpShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of parent, while parent, if
    // given, still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_ftp_http_share, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtpHttpShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any break leaves this labelled block, skips the return and falls through to the error. At
    // that point id still holds the last ID assigned, which is the one whose lookup failed.
    missingId: {
      // The lookup order decides which view is reported when several are missing. For example, if
      // ShowUrl and toolbar are both absent, bind stops at ShowUrl and never looks for toolbar.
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

      id = R.id.ftp_activity_linear;
      LinearLayout ftpActivityLinear = rootView.findViewById(id);
      if (ftpActivityLinear == null) {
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

      // The root is cast only after all lookups pass. A root of the wrong type with every child
      // present therefore fails here with ClassCastException, not with the missing-view error.
      return new ActivityFtpHttpShareBinding((CoordinatorLayout) rootView, CopyFtp, CopyFtpBtn,
          FtpHelpImage, FtpServer, FtpServerLayout, FtpServerText, ShareFtp, ShareFtpBtn, ShowUrl,
          ShowUrlTextView, constraintLayout, ftpActivityHelpHead, ftpActivityHelpLayout,
          ftpActivityHelpinfolayout, ftpActivityHelplayout, ftpActivityLinear, term2TextDetail0,
          term2TextDetail1, term2TextDetail3, term2TextDetail4, toolbar, vipActivityScroll);
    }
    // The local String shares its name with the block label, which Java allows because labels have
    // their own namespace. getResourceName returns the full package:type/entry name of the failed
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller must catch that type to handle a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
