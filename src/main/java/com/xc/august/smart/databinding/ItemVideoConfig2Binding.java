/*
 * Wraps item_video_config_2, a layout made of one TextView that acts as both root and content.
 * inflate hands the new view to bind, which casts it and stores it in both fields; nothing else is
 * kept.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xc.august.smart.R;

public final class ItemVideoConfig2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Identical to rootView: both fields receive the same cast view in bind.
   */
  @NonNull
  public final TextView name;

  private ItemVideoConfig2Binding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoConfig2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoConfig2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added only when asked. Passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_video_config_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoConfig2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, because the root is the only view. A root of any other type fails
    // here with ClassCastException.
    TextView name = (TextView) rootView;

    return new ItemVideoConfig2Binding((TextView) rootView, name);
  }
}
