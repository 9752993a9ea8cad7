/*
 * Binds the user-experience-plan layout, holding its toolbar and one TextView. inflate builds the
 * layout and calls bind, which looks both views up by id and throws a NullPointerException naming
 * the first one missing. The LinearLayout root comes back from getRoot.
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
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityUserExperiencePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView userExperienceTv;

  /**
   * Private; bind has already checked both views for null before calling it.
   */
  private ActivityUserExperiencePlanBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolBar toolbar, @NonNull TextView userExperienceTv) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.userExperienceTv = userExperienceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserExperiencePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserExperiencePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the inflated root. addView below does the attaching
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_experience_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserExperiencePlanBinding bind(@NonNull View rootView) {
    int id;
    // toolbar is checked before user_experience_tv, so if both are missing the message names
    // toolbar.
    missingId: {
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_experience_tv;
      TextView userExperienceTv = ViewBindings.findChildViewById(rootView, id);
      if (userExperienceTv == null) {
        break missingId;
      }

      return new ActivityUserExperiencePlanBinding((LinearLayout) rootView, toolbar,
          userExperienceTv);
    }
    // When control arrives here, id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
