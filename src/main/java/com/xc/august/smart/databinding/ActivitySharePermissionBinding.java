/*
 * Binds the share-permission layout to final fields. The root is a LinearLayout, and the bound
 * views are a LinearLayout, a RecyclerView, four TextViews, an ImageView and a CommonToolBar. The
 * inflate overloads create the view tree from the layout resource and pass it to bind. bind finds
 * each view by id in a fixed order before it calls the private constructor. If any view is absent
 * or the root is not a LinearLayout, no binding is returned. The caller then gets an exception
 * instead of a half-filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivitySharePermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller passes to setContentView or adds to a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aclBottom;

  @NonNull
  public final RecyclerView rvAcl;

  @NonNull
  public final TextView sharePermission;

  @NonNull
  public final TextView sharePermissionAccount;

  @NonNull
  public final TextView sharePermissionName;

  @NonNull
  public final ImageView sharePermissionPortrait;

  @NonNull
  public final TextView surePermission;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once and
   * never reassigned.
   */
  private ActivitySharePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aclBottom, @NonNull RecyclerView rvAcl,
      @NonNull TextView sharePermission, @NonNull TextView sharePermissionAccount,
      @NonNull TextView sharePermissionName, @NonNull ImageView sharePermissionPortrait,
      @NonNull TextView surePermission, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.aclBottom = aclBottom;
    this.rvAcl = rvAcl;
    this.sharePermission = sharePermission;
    this.sharePermissionAccount = sharePermissionAccount;
    this.sharePermissionName = sharePermissionName;
    this.sharePermissionPortrait = sharePermissionPortrait;
    this.surePermission = surePermission;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be generated. The false flag keeps the
    // returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_share_permission, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation means parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePermissionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.acl_bottom;
      // findChildViewById is generic, so the result takes the declared type; a view with this id
      // but another class throws ClassCastException.
      LinearLayout aclBottom = ViewBindings.findChildViewById(rootView, id);
      if (aclBottom == null) {
        break missingId;
      }

      id = R.id.rv_acl;
      RecyclerView rvAcl = ViewBindings.findChildViewById(rootView, id);
      if (rvAcl == null) {
        break missingId;
      }

      id = R.id.share_permission;
      TextView sharePermission = ViewBindings.findChildViewById(rootView, id);
      if (sharePermission == null) {
        break missingId;
      }

      id = R.id.share_permission_account;
      TextView sharePermissionAccount = ViewBindings.findChildViewById(rootView, id);
      if (sharePermissionAccount == null) {
        break missingId;
      }

      id = R.id.share_permission_name;
      TextView sharePermissionName = ViewBindings.findChildViewById(rootView, id);
      if (sharePermissionName == null) {
        break missingId;
      }

      id = R.id.share_permission_portrait;
      ImageView sharePermissionPortrait = ViewBindings.findChildViewById(rootView, id);
      if (sharePermissionPortrait == null) {
        break missingId;
      }

      id = R.id.sure_permission;
      TextView surePermission = ViewBindings.findChildViewById(rootView, id);
      if (surePermission == null) {
        break missingId;
      }

      // The toolbar id also appears in other layouts; the lookup is scoped to this root, so only
      // this tree's toolbar is found.
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if none of the eight lookups broke out; the root cast is the final check.
      return new ActivitySharePermissionBinding((LinearLayout) rootView, aclBottom, rvAcl,
          sharePermission, sharePermissionAccount, sharePermissionName, sharePermissionPortrait,
          surePermission, toolbar);
    }
    // Turns the id of the first missing view into its resource name so the message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
