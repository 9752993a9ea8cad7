/*
 * Binds the activity_face_ai layout, a LinearLayout root with two LinearLayout children and a
 * CommonToolBar, to typed final fields. inflate creates the tree and hands it to bind. bind
 * resolves each child by id and throws on the first one that is absent.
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
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityFaceAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout faceManage;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final LinearLayout trafficRules;

  private ActivityFaceAiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout faceManage,
      @NonNull CommonToolBar toolbar, @NonNull LinearLayout trafficRules) {
    this.rootView = rootView;
    this.faceManage = faceManage;
    this.toolbar = toolbar;
    this.trafficRules = trafficRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is the layout root, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_face_ai, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run as face_manage, toolbar, traffic_rules. If toolbar and traffic_rules were both
    // missing, the exception would name toolbar, because the block exits at the first null.
    missingId: {
      id = R.id.face_manage;
      LinearLayout faceManage = ViewBindings.findChildViewById(rootView, id);
      if (faceManage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.traffic_rules;
      LinearLayout trafficRules = ViewBindings.findChildViewById(rootView, id);
      if (trafficRules == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFaceAiBinding((LinearLayout) rootView, faceManage, toolbar, trafficRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
