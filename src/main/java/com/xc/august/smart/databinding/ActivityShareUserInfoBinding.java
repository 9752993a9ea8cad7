/*
 * Binds the share-user-info layout to final fields. The root is a LinearLayout, and the bound
 * views are a LinearLayout, three TextViews, an ImageView and a CommonToolBar. The inflate
 * overloads create the tree and call bind. bind resolves the six child ids in declaration order
 * and returns a binding only if every one is found. If one is absent, it throws with the name of
 * the first missing id, so no field of a returned binding is null.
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

public final class ActivityShareUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot as the LinearLayout the whole layout hangs from.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container rather than a text or image view; its type is fixed by the lookup in bind.
   */
  @NonNull
  public final LinearLayout infoClickPortrait;

  @NonNull
  public final TextView setPermission;

  @NonNull
  public final TextView shareAccount;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final ImageView sharePortrait;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Called only from bind after all six lookups succeed, so every reference given here is
   * non-null.
   */
  private ActivityShareUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoClickPortrait, @NonNull TextView setPermission,
      @NonNull TextView shareAccount, @NonNull TextView shareName,
      @NonNull ImageView sharePortrait, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.infoClickPortrait = infoClickPortrait;
    this.setPermission = setPermission;
    this.shareAccount = shareAccount;
    this.shareName = shareName;
    this.sharePortrait = sharePortrait;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind is handed the layout's root rather than the
    // parent passed in.
    View root = inflater.inflate(R.layout.activity_share_user_info, parent, false);
    if (attachToParent) {
      // Attached by hand only on request; a null parent with true throws here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The block exits early on the first null result. For example, if set_permission is absent,
    // info_click_portrait was found, and id is left at R.id.set_permission for the error path.
    missingId: {
      id = R.id.info_click_portrait;
      LinearLayout infoClickPortrait = ViewBindings.findChildViewById(rootView, id);
      if (infoClickPortrait == null) {
        break missingId;
      }

      id = R.id.set_permission;
      TextView setPermission = ViewBindings.findChildViewById(rootView, id);
      if (setPermission == null) {
        break missingId;
      }

      id = R.id.share_account;
      TextView shareAccount = ViewBindings.findChildViewById(rootView, id);
      if (shareAccount == null) {
        break missingId;
      }

      id = R.id.share_name;
      TextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.share_portrait;
      // The result takes the declared ImageView type; any other view class under share_portrait
      // throws ClassCastException.
      ImageView sharePortrait = ViewBindings.findChildViewById(rootView, id);
      if (sharePortrait == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructed only when no lookup broke out; the root cast throws if the layout root is not
      // a LinearLayout.
      return new ActivityShareUserInfoBinding((LinearLayout) rootView, infoClickPortrait,
          setPermission, shareAccount, shareName, sharePortrait, toolbar);
    }
    // Resolves the failing id to its resource name so the thrown message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
