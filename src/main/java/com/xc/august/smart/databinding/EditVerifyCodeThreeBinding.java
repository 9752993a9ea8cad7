/*
 * Binds the edit_verify_code_three layout to a countdown TextView, getCode and noVerifyCode
 * TextViews and a VerifyEditText input, all under a LinearLayout root. Either inflate method
 * inflates the layout and hands it to bind, which resolves the four children in order and throws
 * naming the first missing one. It reuses the get_code and verify_code IDs of the edit_verify_code
 * layout, but here verify_code must be a VerifyEditText. The instance holds only final references.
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
import com.xc.august.smart.widge.VerifyEditText;

public final class EditVerifyCodeThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownTime;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextView noVerifyCode;

  @NonNull
  public final VerifyEditText verifyCode;

  /**
   * Three of the parameters are TextViews, so the compiler would not notice countdownTime, getCode
   * and noVerifyCode passed out of order.
   */
  private EditVerifyCodeThreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countdownTime, @NonNull TextView getCode, @NonNull TextView noVerifyCode,
      @NonNull VerifyEditText verifyCode) {
    this.rootView = rootView;
    this.countdownTime = countdownTime;
    this.getCode = getCode;
    this.noVerifyCode = noVerifyCode;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditVerifyCodeThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditVerifyCodeThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still takes layout parameters from the parent; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_verify_code_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditVerifyCodeThreeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Checks run countdown_time, get_code, no_verify_code, verify_code; a missing get_code stops
    // the block before no_verify_code is ever looked up.
    missingId: {
      id = R.id.countdown_time;
      TextView countdownTime = ViewBindings.findChildViewById(rootView, id);
      if (countdownTime == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.no_verify_code;
      TextView noVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (noVerifyCode == null) {
        break missingId;
      }

      id = R.id.verify_code;
      // The result type comes from the assignment, so a plain EditText under this ID throws
      // ClassCastException here instead of being reported as missing.
      VerifyEditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new EditVerifyCodeThreeBinding((LinearLayout) rootView, countdownTime, getCode,
          noVerifyCode, verifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
