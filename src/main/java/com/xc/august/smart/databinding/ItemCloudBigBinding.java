/*
 * Exposes the views of the item_cloud_big layout: a ConstraintLayout root holding a PhotoView, a
 * download image, and a LinearLayout with two text views for state and temperature. inflate builds
 * the tree from the layout resource and passes it to bind. bind looks up all five children and
 * returns an instance only if each one is present; otherwise it throws and names the first absent
 * child. All fields are final and set once in the private constructor, so the binding stays tied
 * to the tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.xc.august.smart.R;

/**
 * A view Binding object can be used to reference views defined in the corresponding XML layout
 * files.
 */
public final class ItemCloudBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView cloudPhoto;

  @NonNull
  public final ImageView download;

  @NonNull
  public final LinearLayout hotIpcInfo;

  @NonNull
  public final TextView hotIpcState;

  @NonNull
  public final TextView hotIpcTemp;

  private ItemCloudBigBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView cloudPhoto,
      @NonNull ImageView download, @NonNull LinearLayout hotIpcInfo,
      @NonNull TextView hotIpcState, @NonNull TextView hotIpcTemp) {
    this.rootView = rootView;
    this.cloudPhoto = cloudPhoto;
    this.download = download;
    this.hotIpcInfo = hotIpcInfo;
    this.hotIpcState = hotIpcState;
    this.hotIpcTemp = hotIpcTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout parameters without attaching it.
    // Attaching is done separately, so the view returned here is always the item root that bind
    // expects.
    View root = inflater.inflate(R.layout.item_cloud_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudBigBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    // Lookups run in constructor-parameter order and stop at the first miss. For example, if
    // cloud_photo and download exist but hot_ipc_info does not, id still holds R.id.hot_ipc_info
    // and the message names that entry, whatever else is missing after it.
    missingId: {
      id = R.id.cloud_photo;
      PhotoView cloudPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cloudPhoto == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.hot_ipc_info;
      LinearLayout hotIpcInfo = ViewBindings.findChildViewById(rootView, id);
      if (hotIpcInfo == null) {
        break missingId;
      }

      id = R.id.hot_ipc_state;
      TextView hotIpcState = ViewBindings.findChildViewById(rootView, id);
      if (hotIpcState == null) {
        break missingId;
      }

      id = R.id.hot_ipc_temp;
      TextView hotIpcTemp = ViewBindings.findChildViewById(rootView, id);
      if (hotIpcTemp == null) {
        break missingId;
      }

      return new ItemCloudBigBinding((ConstraintLayout) rootView, cloudPhoto, download, hotIpcInfo,
          hotIpcState, hotIpcTemp);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows the
    // layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
