/*
 * Binds the views of activity_about_us so that callers reach them as typed fields. Both inflate
 * overloads end in bind, which looks up the five required children by id in field order and throws
 * on the first one missing, so a binding exists only when all were found. The root is inflated
 * without attaching and is added to parent afterwards only when attachToParent is set.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutUsAppName;

  @NonNull
  public final ImageView aboutUsLogo;

  @NonNull
  public final TextView buildVersion;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView uploadLog;

  /**
   * Private: bind is the only place a binding is built.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutUsAppName,
      @NonNull ImageView aboutUsLogo, @NonNull TextView buildVersion,
      @NonNull CommonToolBar toolbar, @NonNull TextView uploadLog) {
    this.rootView = rootView;
    this.aboutUsAppName = aboutUsAppName;
    this.aboutUsLogo = aboutUsLogo;
    this.buildVersion = buildVersion;
    this.toolbar = toolbar;
    this.uploadLog = uploadLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent. Passing
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still naming the view that was not found.
    missingId: {
      id = R.id.about_us_app_name;
      TextView aboutUsAppName = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsAppName == null) {
        break missingId;
      }

      id = R.id.about_us_logo;
      ImageView aboutUsLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLogo == null) {
        break missingId;
      }

      id = R.id.build_version;
      TextView buildVersion = ViewBindings.findChildViewById(rootView, id);
      if (buildVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_log;
      TextView uploadLog = ViewBindings.findChildViewById(rootView, id);
      if (uploadLog == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, aboutUsAppName, aboutUsLogo,
          buildVersion, toolbar, uploadLog);
    }
    // getResourceName gives a package:type/name string, such as com.xc.august.smart:id/toolbar,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
