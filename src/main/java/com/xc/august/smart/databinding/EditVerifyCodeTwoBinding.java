/*
 * Wraps the edit_verify_code_two layout in a binding that holds its root LinearLayout, the
 * get_code TextView and the verify_code EditText. Both inflate overloads end in bind, which looks
 * the two ids up in order beneath the root. It builds the binding only when both are found; the
 * first missing one ends the lookup with a NullPointerException that names it.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class EditVerifyCodeTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final EditText verifyCode;

  private EditVerifyCodeTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView getCode,
      @NonNull EditText verifyCode) {
    this.rootView = rootView;
    this.getCode = getCode;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditVerifyCodeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditVerifyCodeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout parameters from the parent while
    // attaching stays under the flag below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_verify_code_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditVerifyCodeTwoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.verify_code;
      EditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      return new EditVerifyCodeTwoBinding((LinearLayout) rootView, getCode, verifyCode);
    }
    // If get_code is found but verify_code is not, id still holds R.id.verify_code here, so the
    // message names verify_code's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
