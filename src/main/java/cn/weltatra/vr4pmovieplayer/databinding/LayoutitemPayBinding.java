/*
 * Wraps the layoutitem_pay layout's LinearLayout root together with the image button and text view
 * under the platform button1 and text1 ids. Inflation feeds the tree to bind. bind checks the
 * children in the order button1, then text1, and stops at the first one missing. A returned
 * binding always holds all three views.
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
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class LayoutitemPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button1;

  @NonNull
  public final TextView text1;

  private LayoutitemPayBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button1,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.button1 = button1;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutitemPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and uses default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutitemPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that, when a parent is given, it only shapes layout params; adding the
    // root happens just below, and only if requested.
    View root = inflater.inflate(R.layout.layoutitem_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutitemPayBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in order and the first failure jumps out with id naming that view. If button1 is
    // missing, text1 is never searched, and android:id/button1 is the id that gets reported.
    missingId: {
      id = android.R.id.button1;
      ImageButton button1 = rootView.findViewById(android.R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is anything other than a LinearLayout.
      return new LayoutitemPayBinding((LinearLayout) rootView, button1, text1);
    }
    // Converts the failed numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
