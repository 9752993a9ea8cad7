/*
 * Binds the activity_code_verify layout to typed fields. inflate builds the tree and hands its
 * root to bind. bind fetches five views by id in a fixed order and either returns a binding
 * holding all of them or throws, naming the first id it could not find.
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
import com.xc.august.smart.widge.EditVerifyCode2;
import com.xc.august.smart.widge.InputPwdView;

public final class ActivityCodeVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePwdSure;

  @NonNull
  public final TextView codeIntroduce;

  @NonNull
  public final EditVerifyCode2 newCode;

  @NonNull
  public final InputPwdView newPwd;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityCodeVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePwdSure, @NonNull TextView codeIntroduce,
      @NonNull EditVerifyCode2 newCode, @NonNull InputPwdView newPwd,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.changePwdSure = changePwdSure;
    this.codeIntroduce = codeIntroduce;
    this.newCode = newCode;
    this.newPwd = newPwd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and nothing attaches it,
    // so the returned root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; when attachToParent is true the root is added
    // afterwards with addView. This means the binding's root is always the inflated layout and
    // never the parent. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_code_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides the message: if change_pwd_sure and toolbar were both
      // absent, the exception would name change_pwd_sure, since it is checked first.
      id = R.id.change_pwd_sure;
      TextView changePwdSure = ViewBindings.findChildViewById(rootView, id);
      if (changePwdSure == null) {
        break missingId;
      }

      id = R.id.code_introduce;
      TextView codeIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (codeIntroduce == null) {
        break missingId;
      }

      id = R.id.new_code;
      EditVerifyCode2 newCode = ViewBindings.findChildViewById(rootView, id);
      if (newCode == null) {
        break missingId;
      }

      id = R.id.new_pwd;
      InputPwdView newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new ActivityCodeVerifyBinding((LinearLayout) rootView, changePwdSure, codeIntroduce,
          newCode, newPwd, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
