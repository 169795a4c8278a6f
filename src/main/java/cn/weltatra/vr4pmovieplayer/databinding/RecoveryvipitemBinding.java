/*
 * Binds the recoveryvipitem layout, whose three children use framework IDs from android.R.id
 * rather than the app's R.id. Both inflate overloads inflate the layout, optionally attach it,
 * then pass the root to bind. bind looks up button1, text1 and text2 and stores them.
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

/**
 * The type Recoveryvipitem binding.
 */
public final class RecoveryvipitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ID is the framework button1 but the field is typed ImageButton. A layout that puts a
   * different view class under that ID fails at the typed assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final ImageButton button1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private RecoveryvipitemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button1,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryvipitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryvipitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recoveryvipitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryvipitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // android.R.id values belong to the platform, so the message built below names them in the
      // android package, for example "android:id/button1".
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

      id = android.R.id.text2;
      TextView text2 = rootView.findViewById(android.R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; the views are passed in lookup order: button1, text1,
      // text2.
      return new RecoveryvipitemBinding((LinearLayout) rootView, button1, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
