/*
 * Binds the dialog_privacy layout: a LinearLayout root plus five TextViews found under
 * agree_register, not_agree_register, privacy_statement_register, privacy_title and
 * service_agreement_register. Both inflate overloads end in bind, so every path checks the same
 * five ids. Callers reach the views through the public final fields and the root through getRoot.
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

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeRegister;

  @NonNull
  public final TextView notAgreeRegister;

  @NonNull
  public final TextView privacyStatementRegister;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final TextView serviceAgreementRegister;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeRegister,
      @NonNull TextView notAgreeRegister, @NonNull TextView privacyStatementRegister,
      @NonNull TextView privacyTitle, @NonNull TextView serviceAgreementRegister) {
    this.rootView = rootView;
    this.agreeRegister = agreeRegister;
    this.notAgreeRegister = notAgreeRegister;
    this.privacyStatementRegister = privacyStatementRegister;
    this.privacyTitle = privacyTitle;
    this.serviceAgreementRegister = serviceAgreementRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // params; the result is detached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, because inflate with
    // attach set returns parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; with the first four found and
    // service_agreement_register absent, id ends as R.id.service_agreement_register and the
    // exception names that view.
    missingId: {
      id = R.id.agree_register;
      TextView agreeRegister = ViewBindings.findChildViewById(rootView, id);
      if (agreeRegister == null) {
        break missingId;
      }

      id = R.id.not_agree_register;
      TextView notAgreeRegister = ViewBindings.findChildViewById(rootView, id);
      if (notAgreeRegister == null) {
        break missingId;
      }

      id = R.id.privacy_statement_register;
      TextView privacyStatementRegister = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatementRegister == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.service_agreement_register;
      TextView serviceAgreementRegister = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreementRegister == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type ends in
      // ClassCastException here.
      return new DialogPrivacyBinding((LinearLayout) rootView, agreeRegister, notAgreeRegister,
          privacyStatementRegister, privacyTitle, serviceAgreementRegister);
    }
    // getResourceName turns the int id into package:type/entry text so the message is readable; an
    // id unknown to the resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
