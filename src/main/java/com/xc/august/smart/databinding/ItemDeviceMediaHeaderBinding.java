/*
 * Binds the item_device_media_header layout, a LinearLayout root with three text views: a header
 * plus separate image and video counts. bind resolves them in the order image_num, media_header,
 * video_num and constructs the binding only when all three are present. The inflate overloads
 * create the view tree and delegate to bind.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ItemDeviceMediaHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageNum;

  @NonNull
  public final TextView mediaHeader;

  @NonNull
  public final TextView videoNum;

  private ItemDeviceMediaHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageNum, @NonNull TextView mediaHeader, @NonNull TextView videoNum) {
    this.rootView = rootView;
    this.imageNum = imageNum;
    this.mediaHeader = mediaHeader;
    this.videoNum = videoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMediaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMediaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachment off, so the returned view is the header root itself. It
    // is added to parent only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_device_media_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMediaHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    // Each failed check breaks to the shared throw with id set to the child just searched. For
    // example, a layout lacking only video_num passes the first two checks and fails on the third,
    // so the exception names video_num.
    missingId: {
      id = R.id.image_num;
      TextView imageNum = ViewBindings.findChildViewById(rootView, id);
      if (imageNum == null) {
        break missingId;
      }

      id = R.id.media_header;
      TextView mediaHeader = ViewBindings.findChildViewById(rootView, id);
      if (mediaHeader == null) {
        break missingId;
      }

      id = R.id.video_num;
      TextView videoNum = ViewBindings.findChildViewById(rootView, id);
      if (videoNum == null) {
        break missingId;
      }

      return new ItemDeviceMediaHeaderBinding((LinearLayout) rootView, imageNum, mediaHeader,
          videoNum);
    }
    // The numeric id is converted to its resource name, which makes the message readable instead
    // of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
