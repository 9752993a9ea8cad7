/*
 * Binds the input_pwd_three layout: a password EditText, a check box and a FrameLayout under a
 * ConstraintLayout root. inflate creates the view and passes it to bind, which looks up three
 * children by id and uses the root itself for pw.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class InputPwdThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final FrameLayout eyePwd;

  /**
   * Same object as rootView, because bind takes it from the root instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout pw;

  @NonNull
  public final EditText pwd;

  private InputPwdThreeBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPassword,
      @NonNull FrameLayout eyePwd, @NonNull ConstraintLayout pw, @NonNull EditText pwd) {
    this.rootView = rootView;
    this.cbPassword = cbPassword;
    this.eyePwd = eyePwd;
    this.pw = pw;
    this.pwd = pwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPwdThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPwdThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent only provides layout parameters, and addView
    // attaches the root when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.input_pwd_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPwdThreeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id names the lookup in progress. If pwd is the only absent view, the two earlier lookups
    // succeed and the message names pwd.
    missingId: {
      id = R.id.cb_password;
      CheckBox cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.eye_pwd;
      FrameLayout eyePwd = ViewBindings.findChildViewById(rootView, id);
      if (eyePwd == null) {
        break missingId;
      }

      // A child search cannot return the root, so pw comes from a cast. A root that is not a
      // ConstraintLayout throws ClassCastException here, before pwd is looked up.
      ConstraintLayout pw = (ConstraintLayout) rootView;

      id = R.id.pwd;
      EditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      return new InputPwdThreeBinding((ConstraintLayout) rootView, cbPassword, eyePwd, pw, pwd);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
