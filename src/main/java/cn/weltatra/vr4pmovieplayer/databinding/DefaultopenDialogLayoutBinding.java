/*
 * Inflates defaultopen_dialog_layout, or wraps a view inflated elsewhere, and resolves its four
 * required children by ID into public final fields, keeping the LinearLayout root for getRoot.
 * Both inflate overloads end in bind, the only place an instance is built. bind throws rather than
 * return a partial binding, so every field of any instance is set.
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
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class DefaultopenDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView DefaultOpenHelpImage;

  @NonNull
  public final ImageButton PayV4VIP;

  @NonNull
  public final TextView PayV4VIPText;

  @NonNull
  public final TextView ScreenTypeSelHead;

  private DefaultopenDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView DefaultOpenHelpImage, @NonNull ImageButton PayV4VIP,
      @NonNull TextView PayV4VIPText, @NonNull TextView ScreenTypeSelHead) {
    this.rootView = rootView;
    this.DefaultOpenHelpImage = DefaultOpenHelpImage;
    this.PayV4VIP = PayV4VIP;
    this.PayV4VIPText = PayV4VIPText;
    this.ScreenTypeSelHead = ScreenTypeSelHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultopenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultopenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // call still returns the layout's own root for bind to search. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.defaultopen_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultopenDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the missing view's ID.
    // Lookups stop at the first null: with PayV4VIP absent, for example, the last two are never
    // tried.
    missingId: {
      id = R.id.DefaultOpen_HelpImage;
      ImageView DefaultOpenHelpImage = rootView.findViewById(id);
      if (DefaultOpenHelpImage == null) {
        break missingId;
      }

      id = R.id.PayV4VIP;
      ImageButton PayV4VIP = rootView.findViewById(id);
      if (PayV4VIP == null) {
        break missingId;
      }

      id = R.id.PayV4VIPText;
      TextView PayV4VIPText = rootView.findViewById(id);
      if (PayV4VIPText == null) {
        break missingId;
      }

      id = R.id.ScreenTypeSelHead;
      TextView ScreenTypeSelHead = rootView.findViewById(id);
      if (ScreenTypeSelHead == null) {
        break missingId;
      }

      return new DefaultopenDialogLayoutBinding((LinearLayout) rootView, DefaultOpenHelpImage,
          PayV4VIP, PayV4VIPText, ScreenTypeSelHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
