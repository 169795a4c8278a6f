/*
 * Wraps the layoutitem_playing layout, exposing two image buttons and a text view found under the
 * platform button1, button2 and text1 ids, plus the LinearLayout root. Each inflate overload
 * builds the tree and passes it to bind. bind looks the views up in that fixed order and throws
 * for the first one it cannot find. A binding exists only when all four views were resolved.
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

public final class LayoutitemPlayingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button1;

  @NonNull
  public final ImageButton button2;

  @NonNull
  public final TextView text1;

  private LayoutitemPlayingBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button1,
      @NonNull ImageButton button2, @NonNull TextView text1) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutitemPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, no attachment, default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutitemPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent can supply layout params while the flag below decides
    // attachment, avoiding a double add.
    View root = inflater.inflate(R.layout.layoutitem_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutitemPlayingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // id is set before each lookup, so a break always reports the view that failed. If button1
    // resolves but button2 does not, id is android.R.id.button2 and text1 is skipped.
    missingId: {
      id = android.R.id.button1;
      ImageButton button1 = rootView.findViewById(android.R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      ImageButton button2 = rootView.findViewById(android.R.id.button2);
      if (button2 == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new LayoutitemPlayingBinding((LinearLayout) rootView, button1, button2, text1);
    }
    // getResourceName yields a name such as android:id/button2, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
