/*
 * Binds the share-user-list layout's root LinearLayout, its RecyclerView and its CommonToolBar to
 * final fields. The inflate overloads create the tree and pass it to bind. bind finds both
 * children by id and builds the binding only when both exist.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityShareUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvShareUser;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Only bind calls this, once both lookups have returned non-null.
   */
  private ActivityShareUserListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvShareUser, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.rvShareUser = rvShareUser;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root is the layout's own LinearLayout for bind to
    // cast.
    View root = inflater.inflate(R.layout.activity_share_user_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareUserListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // rv_share_user is checked first, so if both views are absent the message names it rather than
    // the toolbar.
    missingId: {
      id = R.id.rv_share_user;
      RecyclerView rvShareUser = ViewBindings.findChildViewById(rootView, id);
      if (rvShareUser == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed and throws ClassCastException for
      // any non-LinearLayout root.
      return new ActivityShareUserListBinding((LinearLayout) rootView, rvShareUser, toolbar);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
