/*
 * Binds the layoutitem_appshare layout's LinearLayout root to its image button and text view, so
 * callers use fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind, which finds each child by its platform id and throws at once if one is absent.
 * bind can also wrap a tree that was inflated elsewhere. A returned binding therefore always holds
 * all three views.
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

public final class LayoutitemAppshareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button1;

  @NonNull
  public final TextView text1;

  private LayoutitemAppshareBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button1,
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
  public static LayoutitemAppshareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutitemAppshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params; the flag below decides
    // whether the root is added, so it is added at most once.
    View root = inflater.inflate(R.layout.layoutitem_appshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutitemAppshareBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still naming the view it was
    // looking for. If button1 is found but text1 is not, id is android.R.id.text1 and that name is
    // reported.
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

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutitemAppshareBinding((LinearLayout) rootView, button1, text1);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string, such as
    // android:id/text1, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
