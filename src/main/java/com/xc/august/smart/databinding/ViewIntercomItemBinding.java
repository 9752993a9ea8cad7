/*
 * Binds the view_intercom_item layout, a LinearLayout root with one ImageView and one TextView
 * child, and exposes both as final fields. Both inflate overloads end in bind. bind finds the two
 * children by id in that order and throws on the first one that is absent.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ViewIntercomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView intercomImg;

  @NonNull
  public final TextView intercomState;

  /**
   * Private, so a binding exists only after bind found both children.
   */
  private ViewIntercomItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView intercomImg,
      @NonNull TextView intercomState) {
    this.rootView = rootView;
    this.intercomImg = intercomImg;
    this.intercomState = intercomState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntercomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntercomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the returned root stays the layout's own
    // LinearLayout and the parent only lends layout params.
    View root = inflater.inflate(R.layout.view_intercom_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntercomItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // If intercom_img is absent, the intercom_state lookup never runs, so only the first missing
    // id is reported.
    missingId: {
      id = R.id.intercom_img;
      ImageView intercomImg = ViewBindings.findChildViewById(rootView, id);
      if (intercomImg == null) {
        break missingId;
      }

      id = R.id.intercom_state;
      TextView intercomState = ViewBindings.findChildViewById(rootView, id);
      if (intercomState == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewIntercomItemBinding((LinearLayout) rootView, intercomImg, intercomState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
