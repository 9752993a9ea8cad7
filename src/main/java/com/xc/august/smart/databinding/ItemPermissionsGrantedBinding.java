/*
 * Binds the item_permissions_granted layout: a LinearLayout root with two TextViews and one
 * ImageView. inflate creates the tree and calls bind, which resolves the ids denied, granted and
 * permission in that order. It builds the binding only if all three exist and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class ItemPermissionsGrantedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView denied;

  /**
   * granted is an ImageView while denied is a TextView; layout changes must keep these types, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView granted;

  @NonNull
  public final TextView permission;

  private ItemPermissionsGrantedBinding(@NonNull LinearLayout rootView, @NonNull TextView denied,
      @NonNull ImageView granted, @NonNull TextView permission) {
    this.rootView = rootView;
    this.denied = denied;
    this.granted = granted;
    this.permission = permission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionsGrantedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionsGrantedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that root, not parent, is bound; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_permissions_granted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionsGrantedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.denied;
      TextView denied = ViewBindings.findChildViewById(rootView, id);
      if (denied == null) {
        break missingId;
      }

      id = R.id.granted;
      ImageView granted = ViewBindings.findChildViewById(rootView, id);
      if (granted == null) {
        break missingId;
      }

      id = R.id.permission;
      TextView permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      return new ItemPermissionsGrantedBinding((LinearLayout) rootView, denied, granted,
          permission);
    }
    // For example, if only permission is missing, id still holds R.id.permission and the message
    // ends with <package>:id/permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
