/*
 * Binds the pop_talkback layout, a LinearLayout holding one image. Only the image is looked up as
 * a child. talkbackStop is the root view itself, so it and getRoot return the same object, and
 * tapping or hiding talkbackStop acts on the whole layout.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class PopTalkbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView talkbackImg;

  /**
   * Same object as rootView, typed for callers that use it as its own control.
   */
  @NonNull
  public final LinearLayout talkbackStop;

  private PopTalkbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView talkbackImg,
      @NonNull LinearLayout talkbackStop) {
    this.rootView = rootView;
    this.talkbackImg = talkbackImg;
    this.talkbackStop = talkbackStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTalkbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTalkbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_talkback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTalkbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Only talkback_img can trigger the break, so that is the only id this error path can ever
    // report.
    missingId: {
      id = R.id.talkback_img;
      ImageView talkbackImg = ViewBindings.findChildViewById(rootView, id);
      if (talkbackImg == null) {
        break missingId;
      }

      // Taken straight from the root instead of searched for, because findChildViewById looks only
      // below the root and would not return the root itself.
      LinearLayout talkbackStop = (LinearLayout) rootView;

      return new PopTalkbackBinding((LinearLayout) rootView, talkbackImg, talkbackStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
