/*
 * Binds the searchview_actionbar layout, whose only required child is a text view with ID
 * status_text, exposed as statusText. With a single lookup, bind either returns a binding or
 * throws naming status_text.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * The type Searchview actionbar binding.
 */
public final class SearchviewActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name is the camel-cased form of the ID status_text.
   */
  @NonNull
  public final TextView statusText;

  private SearchviewActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchviewActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchviewActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchview_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchviewActionbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is kept even for one lookup; a break skips the return and falls through to
    // the throw below.
    missingId: {
      id = R.id.status_text;
      TextView statusText = rootView.findViewById(R.id.status_text);
      if (statusText == null) {
        break missingId;
      }

      return new SearchviewActionbarBinding((LinearLayout) rootView, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
