/*
 * Keeps typed references to the about screen's views so callers reach them without repeated
 * lookups. Either inflate overload loads R.layout.activity_v4_about_us and hands its root to bind.
 * bind looks up each of the twenty-two child views by ID, in field order, and stops at the first
 * one that is absent. It calls the private constructor only when every lookup succeeds, so each
 * public field is non-null once an instance exists. getRoot returns the same CoordinatorLayout
 * that bind was given.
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

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * or from the inflate overloads that call it.
 */
public final class ActivityV4AboutUsBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; bind casts whatever root it
   * receives to CoordinatorLayout before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView AboutAPPContract;

  @NonNull
  public final LinearLayout AboutAPPContractLayout;

  @NonNull
  public final ImageButton AboutAPPIcon;

  @NonNull
  public final TextView AboutAPPInfo;

  @NonNull
  public final TextView AboutAPPName;

  @NonNull
  public final TextView AboutAPPPrivacy;

  @NonNull
  public final LinearLayout AboutAPPPrivacyLayout;

  @NonNull
  public final ImageView AboutAPPRedWarn;

  @NonNull
  public final TextView AboutAPPVersion;

  @NonNull
  public final TextView AboutAPPVersionHead;

  @NonNull
  public final LinearLayout AboutAPPVersionLayout;

  @NonNull
  public final TextView AboutBusinessEmail;

  @NonNull
  public final LinearLayout AboutBusinessEmailLayout;

  @NonNull
  public final TextView AboutfeedbackEmail;

  @NonNull
  public final LinearLayout AboutfeedbackEmailLayout;

  /**
   * LineView00, 01, 04 and 05 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View LineView00;

  @NonNull
  public final View LineView01;

  @NonNull
  public final View LineView04;

  @NonNull
  public final View LineView05;

  @NonNull
  public final LinearLayout aboutActivityContent;

  @NonNull
  public final LinearLayout aboutActivityNavigation;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so it fits only APIs that
   * take the appcompat type.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores its arguments and does no checking of its own; it relies on bind having already
   * found every view non-null.
   */
  private ActivityV4AboutUsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView AboutAPPContract, @NonNull LinearLayout AboutAPPContractLayout,
      @NonNull ImageButton AboutAPPIcon, @NonNull TextView AboutAPPInfo,
      @NonNull TextView AboutAPPName, @NonNull TextView AboutAPPPrivacy,
      @NonNull LinearLayout AboutAPPPrivacyLayout, @NonNull ImageView AboutAPPRedWarn,
      @NonNull TextView AboutAPPVersion, @NonNull TextView AboutAPPVersionHead,
      @NonNull LinearLayout AboutAPPVersionLayout, @NonNull TextView AboutBusinessEmail,
      @NonNull LinearLayout AboutBusinessEmailLayout, @NonNull TextView AboutfeedbackEmail,
      @NonNull LinearLayout AboutfeedbackEmailLayout, @NonNull View LineView00,
      @NonNull View LineView01, @NonNull View LineView04, @NonNull View LineView05,
      @NonNull LinearLayout aboutActivityContent, @NonNull LinearLayout aboutActivityNavigation,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.AboutAPPContract = AboutAPPContract;
    this.AboutAPPContractLayout = AboutAPPContractLayout;
    this.AboutAPPIcon = AboutAPPIcon;
    this.AboutAPPInfo = AboutAPPInfo;
    this.AboutAPPName = AboutAPPName;
    this.AboutAPPPrivacy = AboutAPPPrivacy;
    this.AboutAPPPrivacyLayout = AboutAPPPrivacyLayout;
    this.AboutAPPRedWarn = AboutAPPRedWarn;
    this.AboutAPPVersion = AboutAPPVersion;
    this.AboutAPPVersionHead = AboutAPPVersionHead;
    this.AboutAPPVersionLayout = AboutAPPVersionLayout;
    this.AboutBusinessEmail = AboutBusinessEmail;
    this.AboutBusinessEmailLayout = AboutBusinessEmailLayout;
    this.AboutfeedbackEmail = AboutfeedbackEmail;
    this.AboutfeedbackEmailLayout = AboutfeedbackEmailLayout;
    this.LineView00 = LineView00;
    this.LineView01 = LineView01;
    this.LineView04 = LineView04;
    this.LineView05 = LineView05;
    this.aboutActivityContent = aboutActivityContent;
    this.aboutActivityNavigation = aboutActivityNavigation;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root instance bind received, typed as CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any parent.
   */
  @NonNull
  public static ActivityV4AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, because parent.addView is then called
   * on it and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityV4AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, and a given parent still
    // supplies the root's layout params. With true the inflater would return the parent, so bind
    // would search the wrong view; attaching explicitly below keeps bind working on the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_v4_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A single missing view fails the whole call, so callers never receive a partly filled binding.
   * A root that is not a CoordinatorLayout fails the cast with ClassCastException; otherwise the
   * error is a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static ActivityV4AboutUsBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path below; the block never finishes normally because it ends in a return.
    missingId: {
      id = R.id.AboutAPPContract;
      TextView AboutAPPContract = rootView.findViewById(id);
      if (AboutAPPContract == null) {
        break missingId;
      }

      id = R.id.AboutAPPContractLayout;
      LinearLayout AboutAPPContractLayout = rootView.findViewById(id);
      if (AboutAPPContractLayout == null) {
        break missingId;
      }

      id = R.id.AboutAPPIcon;
      ImageButton AboutAPPIcon = rootView.findViewById(id);
      if (AboutAPPIcon == null) {
        break missingId;
      }

      id = R.id.AboutAPPInfo;
      TextView AboutAPPInfo = rootView.findViewById(id);
      if (AboutAPPInfo == null) {
        break missingId;
      }

      id = R.id.AboutAPPName;
      TextView AboutAPPName = rootView.findViewById(id);
      if (AboutAPPName == null) {
        break missingId;
      }

      id = R.id.AboutAPPPrivacy;
      TextView AboutAPPPrivacy = rootView.findViewById(id);
      if (AboutAPPPrivacy == null) {
        break missingId;
      }

      id = R.id.AboutAPPPrivacyLayout;
      LinearLayout AboutAPPPrivacyLayout = rootView.findViewById(id);
      if (AboutAPPPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.AboutAPPRedWarn;
      ImageView AboutAPPRedWarn = rootView.findViewById(id);
      if (AboutAPPRedWarn == null) {
        break missingId;
      }

      id = R.id.AboutAPPVersion;
      TextView AboutAPPVersion = rootView.findViewById(id);
      if (AboutAPPVersion == null) {
        break missingId;
      }

      id = R.id.AboutAPPVersionHead;
      TextView AboutAPPVersionHead = rootView.findViewById(id);
      if (AboutAPPVersionHead == null) {
        break missingId;
      }

      id = R.id.AboutAPPVersionLayout;
      LinearLayout AboutAPPVersionLayout = rootView.findViewById(id);
      if (AboutAPPVersionLayout == null) {
        break missingId;
      }

      id = R.id.AboutBusinessEmail;
      TextView AboutBusinessEmail = rootView.findViewById(id);
      if (AboutBusinessEmail == null) {
        break missingId;
      }

      id = R.id.AboutBusinessEmailLayout;
      LinearLayout AboutBusinessEmailLayout = rootView.findViewById(id);
      if (AboutBusinessEmailLayout == null) {
        break missingId;
      }

      id = R.id.AboutfeedbackEmail;
      TextView AboutfeedbackEmail = rootView.findViewById(id);
      if (AboutfeedbackEmail == null) {
        break missingId;
      }

      id = R.id.AboutfeedbackEmailLayout;
      LinearLayout AboutfeedbackEmailLayout = rootView.findViewById(id);
      if (AboutfeedbackEmailLayout == null) {
        break missingId;
      }

      id = R.id.LineView00;
      View LineView00 = rootView.findViewById(id);
      if (LineView00 == null) {
        break missingId;
      }

      id = R.id.LineView01;
      View LineView01 = rootView.findViewById(id);
      if (LineView01 == null) {
        break missingId;
      }

      id = R.id.LineView04;
      View LineView04 = rootView.findViewById(id);
      if (LineView04 == null) {
        break missingId;
      }

      id = R.id.LineView05;
      View LineView05 = rootView.findViewById(id);
      if (LineView05 == null) {
        break missingId;
      }

      id = R.id.about_activity_Content;
      LinearLayout aboutActivityContent = rootView.findViewById(id);
      if (aboutActivityContent == null) {
        break missingId;
      }

      id = R.id.about_activity_Navigation;
      LinearLayout aboutActivityNavigation = rootView.findViewById(id);
      if (aboutActivityNavigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null; the cast is not checked at
      // compile time, so a root of any other type fails here.
      return new ActivityV4AboutUsBinding((CoordinatorLayout) rootView, AboutAPPContract,
          AboutAPPContractLayout, AboutAPPIcon, AboutAPPInfo, AboutAPPName, AboutAPPPrivacy,
          AboutAPPPrivacyLayout, AboutAPPRedWarn, AboutAPPVersion, AboutAPPVersionHead,
          AboutAPPVersionLayout, AboutBusinessEmail, AboutBusinessEmailLayout, AboutfeedbackEmail,
          AboutfeedbackEmailLayout, LineView00, LineView01, LineView04, LineView05,
          aboutActivityContent, aboutActivityNavigation, toolbar);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so a layout
    // lacking the toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the resource name, so the failure points to the exact view that is absent from the
    // inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
