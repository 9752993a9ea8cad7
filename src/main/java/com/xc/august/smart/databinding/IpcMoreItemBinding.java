/*
 * Holds direct references to the views of the ipc_more_item layout: a LinearLayout root with one
 * image and one title text. Callers get an instance from an inflate method, which builds the view
 * tree and passes it to bind, or by calling bind on a tree inflated elsewhere. bind finds both
 * children once, and the final fields never change afterwards.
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

/**
 * A view Binding object can be used to reference views defined in the corresponding XML layout
 * files.
 */
public final class IpcMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ipcMoreItemImg;

  @NonNull
  public final TextView ipcMoreItemTitle;

  private IpcMoreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ipcMoreItemImg,
      @NonNull TextView ipcMoreItemTitle) {
    this.rootView = rootView;
    this.ipcMoreItemImg = ipcMoreItemImg;
    this.ipcMoreItemTitle = ipcMoreItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpcMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpcMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach but still receives parent, so the root gets layout
    // parameters that suit that parent. Attaching is done by addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ipc_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpcMoreItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first child that was
    // not found; if both are found, the return skips the throw.
    missingId: {
      id = R.id.ipc_more_item_img;
      ImageView ipcMoreItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ipcMoreItemImg == null) {
        break missingId;
      }

      id = R.id.ipc_more_item_title;
      TextView ipcMoreItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ipcMoreItemTitle == null) {
        break missingId;
      }

      return new IpcMoreItemBinding((LinearLayout) rootView, ipcMoreItemImg, ipcMoreItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
