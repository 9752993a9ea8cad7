/*
 * Wraps the item_home_smart_security layout, a LinearLayout root holding three LinearLayout
 * children for at home, cancel and leave. inflate builds the tree and passes the root to bind,
 * which finds the three children by id and stores them with the root for callers to use.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemHomeSmartSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout securityAtHome;

  @NonNull
  public final LinearLayout securityCancel;

  @NonNull
  public final LinearLayout securityLeave;

  /**
   * Private, so instances come only from bind after all three children are found.
   */
  private ItemHomeSmartSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout securityAtHome, @NonNull LinearLayout securityCancel,
      @NonNull LinearLayout securityLeave) {
    this.rootView = rootView;
    this.securityAtHome = securityAtHome;
    this.securityCancel = securityCancel;
    this.securityLeave = securityLeave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSmartSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSmartSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_smart_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSmartSecurityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id tracks the current lookup, so after a break it names the first missing child; for
    // example, if security_at_home is found but security_cancel is not, security_leave is never
    // searched and the message names security_cancel.
    missingId: {
      id = R.id.security_at_home;
      LinearLayout securityAtHome = ViewBindings.findChildViewById(rootView, id);
      if (securityAtHome == null) {
        break missingId;
      }

      id = R.id.security_cancel;
      LinearLayout securityCancel = ViewBindings.findChildViewById(rootView, id);
      if (securityCancel == null) {
        break missingId;
      }

      id = R.id.security_leave;
      LinearLayout securityLeave = ViewBindings.findChildViewById(rootView, id);
      if (securityLeave == null) {
        break missingId;
      }

      return new ItemHomeSmartSecurityBinding((LinearLayout) rootView, securityAtHome,
          securityCancel, securityLeave);
    }
    // Produces the package:type/entry name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
