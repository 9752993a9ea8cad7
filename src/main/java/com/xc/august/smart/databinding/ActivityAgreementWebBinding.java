/*
 * Binds activity_agreement_web, whose toolbar and WebView become typed fields once bind has found
 * both under the root. inflate inflates detached, attaches to parent only when attachToParent is
 * set, then binds.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

/**
 * Holds the views of activity_agreement_web. Once bind returns, every public field refers to a view found under
 * the root, so none is null.
 */
public final class ActivityAgreementWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolBar webBar;

  @NonNull
  public final WebView webProtocol;

  /**
   * Reached only from bind, after both lookups succeed.
   */
  private ActivityAgreementWebBinding(@NonNull LinearLayout rootView, @NonNull CommonToolBar webBar, @NonNull WebView webProtocol) {
    this.rootView = rootView;
    this.webBar = webBar;
    this.webProtocol = webProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityAgreementWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; a null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_agreement_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id set to the missing view's resource id; web_bar is checked before
    // web_protocol.
    missingId: {
      id = R.id.web_bar;
      CommonToolBar webBar = ViewBindings.findChildViewById(rootView, id);
      if (webBar == null) {
        break missingId;
      }

      id = R.id.web_protocol;
      WebView webProtocol = ViewBindings.findChildViewById(rootView, id);
      if (webProtocol == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActivityAgreementWebBinding((LinearLayout) rootView, webBar, webProtocol);
    }
    // The message names the resource, for example com.xc.august.smart:id/web_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
