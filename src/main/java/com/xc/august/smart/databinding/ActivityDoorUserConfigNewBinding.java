/*
 * Binds the activity_door_user_config_new layout, a LinearLayout root holding ten required
 * children of mixed types, to typed final fields. Callers get an instance from inflate, which
 * creates the tree and delegates to bind, or from bind directly on an existing tree. bind checks
 * the children one at a time in a fixed order. It stops at the first one it cannot find and
 * throws, so no partly filled binding is ever returned.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityDoorUserConfigNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final TextView doorUserConfigNewSure;

  @NonNull
  public final FrameLayout eyePwd;

  @NonNull
  public final LinearLayout periodOfValidity;

  @NonNull
  public final TextView periodOfValidityTime;

  @NonNull
  public final LinearLayout pw;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final LinearLayout userType;

  @NonNull
  public final TextView userTypeText;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * found and checked for null.
   */
  private ActivityDoorUserConfigNewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPassword, @NonNull TextView doorUserConfigNewSure,
      @NonNull FrameLayout eyePwd, @NonNull LinearLayout periodOfValidity,
      @NonNull TextView periodOfValidityTime, @NonNull LinearLayout pw, @NonNull EditText pwd,
      @NonNull CommonToolBar toolbar, @NonNull LinearLayout userType,
      @NonNull TextView userTypeText) {
    this.rootView = rootView;
    this.cbPassword = cbPassword;
    this.doorUserConfigNewSure = doorUserConfigNewSure;
    this.eyePwd = eyePwd;
    this.periodOfValidity = periodOfValidity;
    this.periodOfValidityTime = periodOfValidityTime;
    this.pw = pw;
    this.pwd = pwd;
    this.toolbar = toolbar;
    this.userType = userType;
    this.userTypeText = userTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorUserConfigNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorUserConfigNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's top view, which
    // is what bind needs to search.
    View root = inflater.inflate(R.layout.activity_door_user_config_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorUserConfigNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ten lookups share one exit. The first null jumps past the return with id naming that view.
    // For example, if user_type and user_type_text were both missing, user_type is reached first
    // and is the one reported.
    missingId: {
      id = R.id.cb_password;
      CheckBox cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.door_user_config_new_sure;
      TextView doorUserConfigNewSure = ViewBindings.findChildViewById(rootView, id);
      if (doorUserConfigNewSure == null) {
        break missingId;
      }

      id = R.id.eye_pwd;
      FrameLayout eyePwd = ViewBindings.findChildViewById(rootView, id);
      if (eyePwd == null) {
        break missingId;
      }

      id = R.id.period_of_validity;
      LinearLayout periodOfValidity = ViewBindings.findChildViewById(rootView, id);
      if (periodOfValidity == null) {
        break missingId;
      }

      id = R.id.period_of_validity_time;
      TextView periodOfValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (periodOfValidityTime == null) {
        break missingId;
      }

      id = R.id.pw;
      LinearLayout pw = ViewBindings.findChildViewById(rootView, id);
      if (pw == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_type;
      LinearLayout userType = ViewBindings.findChildViewById(rootView, id);
      if (userType == null) {
        break missingId;
      }

      id = R.id.user_type_text;
      TextView userTypeText = ViewBindings.findChildViewById(rootView, id);
      if (userTypeText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. If the root is not a LinearLayout, this cast
      // throws ClassCastException instead of the missing-view error.
      return new ActivityDoorUserConfigNewBinding((LinearLayout) rootView, cbPassword,
          doorUserConfigNewSure, eyePwd, periodOfValidity, periodOfValidityTime, pw, pwd, toolbar,
          userType, userTypeText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
