/*
 * Binds the language switch layout to typed fields. The inflate overloads inflate the layout and
 * pass its root to bind, which looks up the language container and the toolbar and builds the
 * instance only if both exist. rootContainer is not looked up; it is the root view itself.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityLanguageSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout languageContainer;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityLanguageSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout languageContainer, @NonNull LinearLayout rootContainer,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.languageContainer = languageContainer;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.language_container;
      LinearLayout languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so no lookup could return the root itself;
      // the root is cast and reused instead, which makes rootContainer and rootView the same
      // object.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLanguageSwitchBinding((LinearLayout) rootView, languageContainer,
          rootContainer, toolbar);
    }
    // id still holds the value assigned just before the break, either language_container or
    // toolbar, and is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
