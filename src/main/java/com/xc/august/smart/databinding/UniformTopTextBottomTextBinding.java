/*
 * Binds the uniform_top_text_bottom_text layout: a LinearLayout root with a top title and a bottom
 * title TextView. The inflate overloads produce the tree and defer to bind. bind looks up the
 * bottom title first, then the top, and constructs the binding only if both exist.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class UniformTopTextBottomTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uniformBottomTitle;

  @NonNull
  public final TextView uniformTopTitle;

  private UniformTopTextBottomTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uniformBottomTitle, @NonNull TextView uniformTopTitle) {
    this.rootView = rootView;
    this.uniformBottomTitle = uniformBottomTitle;
    this.uniformTopTitle = uniformTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniformTopTextBottomTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniformTopTextBottomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uniform_top_text_bottom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniformTopTextBottomTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent. With both titles
      // missing, the message names uniform_bottom_title, since the block is left at the first
      // failure.
      id = R.id.uniform_bottom_title;
      TextView uniformBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (uniformBottomTitle == null) {
        break missingId;
      }

      id = R.id.uniform_top_title;
      TextView uniformTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (uniformTopTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so binding a tree whose root is some other view type
      // throws ClassCastException here. The two titles are passed in constructor order, bottom
      // before top.
      return new UniformTopTextBottomTextBinding((LinearLayout) rootView, uniformBottomTitle,
          uniformTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
