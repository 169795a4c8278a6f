/*
 * Wraps the layoutitemscore2vip layout, exposing its LinearLayout root and four text views found
 * under the app's scoretext1 to scoretext4 ids. Both inflate overloads build the tree and delegate
 * to bind. bind resolves the four views strictly in numeric order and throws on the first gap. A
 * returned binding therefore always holds all five views.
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

public final class Layoutitemscore2vipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scoretext1;

  @NonNull
  public final TextView scoretext2;

  @NonNull
  public final TextView scoretext3;

  @NonNull
  public final TextView scoretext4;

  private Layoutitemscore2vipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scoretext1, @NonNull TextView scoretext2, @NonNull TextView scoretext3,
      @NonNull TextView scoretext4) {
    this.rootView = rootView;
    this.scoretext1 = scoretext1;
    this.scoretext2 = scoretext2;
    this.scoretext3 = scoretext3;
    this.scoretext4 = scoretext4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layoutitemscore2vipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is built detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layoutitemscore2vipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so any parent only shapes layout params; the flag below performs the single
    // add.
    View root = inflater.inflate(R.layout.layoutitemscore2vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layoutitemscore2vipBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Before each lookup id is updated, so a break carries the failing id out of the block. If
    // scoretext1 and scoretext2 resolve but scoretext3 does not, id is R.id.scoretext3, scoretext4
    // is skipped, and the message names scoretext3.
    missingId: {
      id = R.id.scoretext1;
      TextView scoretext1 = rootView.findViewById(R.id.scoretext1);
      if (scoretext1 == null) {
        break missingId;
      }

      id = R.id.scoretext2;
      TextView scoretext2 = rootView.findViewById(R.id.scoretext2);
      if (scoretext2 == null) {
        break missingId;
      }

      id = R.id.scoretext3;
      TextView scoretext3 = rootView.findViewById(R.id.scoretext3);
      if (scoretext3 == null) {
        break missingId;
      }

      id = R.id.scoretext4;
      TextView scoretext4 = rootView.findViewById(R.id.scoretext4);
      if (scoretext4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all four text views
      // were found.
      return new Layoutitemscore2vipBinding((LinearLayout) rootView, scoretext1, scoretext2,
          scoretext3, scoretext4);
    }
    // The failing id is turned into its resource name so the exception names the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
