/*
 * Gives typed access to the eight required views of the activity_bind layout, which include a
 * verification-code field, a text input, a country-code row and a toolbar. Both inflate overloads
 * pass the new tree to bind, which looks each child up by id in a fixed order. It throws a
 * NullPointerException for the first child it cannot find, so a returned binding never holds a
 * null field. The root must be a LinearLayout.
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
import com.xc.august.smart.widge.WithDelEdiText;

public final class ActivityBindBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditVerifyCode2 bindCode;

  @NonNull
  public final WithDelEdiText bindInput;

  @NonNull
  public final TextView bindName;

  @NonNull
  public final TextView bindSure;

  @NonNull
  public final LinearLayout countryCode;

  /**
   * Typed as plain View, so the layout may use any view class under this id without breaking the
   * lookup.
   */
  @NonNull
  public final View countryCodeUnderLine;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private so that instances exist only after bind has found all eight children.
   */
  private ActivityBindBinding(@NonNull LinearLayout rootView, @NonNull EditVerifyCode2 bindCode,
      @NonNull WithDelEdiText bindInput, @NonNull TextView bindName, @NonNull TextView bindSure,
      @NonNull LinearLayout countryCode, @NonNull View countryCodeUnderLine,
      @NonNull TextView textCountryCode, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.bindCode = bindCode;
    this.bindInput = bindInput;
    this.bindName = bindName;
    this.bindSure = bindSure;
    this.countryCode = countryCode;
    this.countryCodeUnderLine = countryCodeUnderLine;
    this.textCountryCode = textCountryCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root gets no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root; adding it
    // happens below.
    View root = inflater.inflate(R.layout.activity_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups go from bind_code to toolbar; if text_country_code and toolbar are both missing,
    // only text_country_code is named, because id is set just before each lookup and the first
    // failure breaks out.
    missingId: {
      id = R.id.bind_code;
      EditVerifyCode2 bindCode = ViewBindings.findChildViewById(rootView, id);
      if (bindCode == null) {
        break missingId;
      }

      id = R.id.bind_input;
      WithDelEdiText bindInput = ViewBindings.findChildViewById(rootView, id);
      if (bindInput == null) {
        break missingId;
      }

      id = R.id.bind_name;
      TextView bindName = ViewBindings.findChildViewById(rootView, id);
      if (bindName == null) {
        break missingId;
      }

      id = R.id.bind_sure;
      TextView bindSure = ViewBindings.findChildViewById(rootView, id);
      if (bindSure == null) {
        break missingId;
      }

      id = R.id.country_code;
      LinearLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_code_under_line;
      View countryCodeUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeUnderLine == null) {
        break missingId;
      }

      id = R.id.text_country_code;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // lookups pass.
      return new ActivityBindBinding((LinearLayout) rootView, bindCode, bindInput, bindName,
          bindSure, countryCode, countryCodeUnderLine, textCountryCode, toolbar);
    }
    // Example: a missing country_code_under_line view leaves id equal to
    // R.id.country_code_under_line, and getResourceName gives the full name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
