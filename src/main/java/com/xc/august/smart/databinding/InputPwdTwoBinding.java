/*
 * Binds the input_pwd_two layout: a password EditText, a check box, a FrameLayout and a title text
 * under a ConstraintLayout root. inflate passes the new view to bind, which looks up four children
 * by id. pw is the root itself, so pw and getRoot return the same object.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class InputPwdTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final FrameLayout eyePwd;

  @NonNull
  public final TextView inputPwdTitle;

  /**
   * Same object as rootView, since bind assigns it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout pw;

  @NonNull
  public final EditText pwd;

  private InputPwdTwoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPassword,
      @NonNull FrameLayout eyePwd, @NonNull TextView inputPwdTitle, @NonNull ConstraintLayout pw,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPwdTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPwdTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater only uses parent for layout parameters. The explicit addView
    // below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.input_pwd_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPwdTwoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is set before each lookup. With cb_password and eye_pwd present and input_pwd_title
    // missing, the break leaves id at R.id.input_pwd_title and pwd is not checked.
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

      // Cast instead of looked up, because findChildViewById searches only beneath the root. A
      // root of another type throws ClassCastException here.
      ConstraintLayout pw = (ConstraintLayout) rootView;

      id = R.id.pwd;
      EditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      return new InputPwdTwoBinding((ConstraintLayout) rootView, cbPassword, eyePwd, inputPwdTitle,
          pw, pwd);
    }
    // Reached only after a break. The resource name of the recorded id goes into the message, so
    // bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
