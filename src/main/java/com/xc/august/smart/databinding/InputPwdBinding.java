/*
 * Binds the input_pwd layout: a password EditText, a check box, a FrameLayout and a title text
 * under a LinearLayout root. Both inflate forms create the view and pass it to bind. bind looks up
 * four children by id and takes pw from the root itself, so pw and getRoot return the same object.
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

public final class InputPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final FrameLayout eyePwd;

  @NonNull
  public final TextView inputPwdTitle;

  /**
   * Same object as rootView. It is assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout pw;

  @NonNull
  public final EditText pwd;

  private InputPwdBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPassword,
      @NonNull FrameLayout eyePwd, @NonNull TextView inputPwdTitle, @NonNull LinearLayout pw,
      @NonNull EditText pwd) {
    this.rootView = rootView;
    this.cbPassword = cbPassword;
    this.eyePwd = eyePwd;
    this.inputPwdTitle = inputPwdTitle;
    this.pw = pw;
    this.pwd = pwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view, and parent only lends layout parameters.
    // attachToParent true then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPwdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is updated before each lookup. If eye_pwd is missing after cb_password was found, the
    // message names eye_pwd and input_pwd_title and pwd are never checked.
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

      id = R.id.input_pwd_title;
      TextView inputPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputPwdTitle == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById only searches beneath the root. A
      // root of another type throws ClassCastException here, before pwd is checked.
      LinearLayout pw = (LinearLayout) rootView;

      id = R.id.pwd;
      EditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      return new InputPwdBinding((LinearLayout) rootView, cbPassword, eyePwd, inputPwdTitle, pw,
          pwd);
    }
    // Only reached through a break. The resource name of the recorded id makes the message point
    // at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
