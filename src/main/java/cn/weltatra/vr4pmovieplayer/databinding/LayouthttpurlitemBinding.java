/*
 * Binds layouthttpurlitem, whose root is itself the single TextView, so the binding holds that one
 * view twice: as the root and as text1. bind does no child lookup, only a null check and a cast.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * The binding class for {@code layouthttpurlitem.xml}.
 */
public final class LayouthttpurlitemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * {@code @android:id/text1}.
   */
  @NonNull
  public final TextView text1;

  private LayouthttpurlitemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayouthttpurlitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayouthttpurlitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layouthttpurlitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayouthttpurlitemBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with null fields, so this check throws first
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root has to be a TextView; any other view type throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new LayouthttpurlitemBinding((TextView) rootView, text1);
  }
}
