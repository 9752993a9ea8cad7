/*
 * Binds the activity_face_camera layout, whose root is a FrameLayout, to typed final fields. These
 * include ImageViews, a MaskView, a SurfaceView and two FrameLayouts. inflate creates the tree and
 * passes it to bind. bind finds seven children by id, then builds the binding, and throws on the
 * first one that is absent. One field is not a child at all: parentTemp is the root itself, so it
 * always refers to the same object as getRoot().
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.camera.MaskView;

public final class ActivityFaceCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView faceBack;

  @NonNull
  public final MaskView faceMask;

  @NonNull
  public final ImageView facePhoto;

  @NonNull
  public final SurfaceView faceTexture;

  /**
   * Filled in bind by casting the root rather than by an id lookup, so it shares its object with
   * rootView.
   */
  @NonNull
  public final FrameLayout parentTemp;

  @NonNull
  public final ImageView photoCancel;

  @NonNull
  public final ImageView photoSure;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final FrameLayout takePhoto;

  private ActivityFaceCameraBinding(@NonNull FrameLayout rootView, @NonNull ImageView faceBack,
      @NonNull MaskView faceMask, @NonNull ImageView facePhoto, @NonNull SurfaceView faceTexture,
      @NonNull FrameLayout parentTemp, @NonNull ImageView photoCancel,
      @NonNull ImageView photoSure, @NonNull ImageView switchCamera,
      @NonNull FrameLayout takePhoto) {
    this.rootView = rootView;
    this.faceBack = faceBack;
    this.faceMask = faceMask;
    this.facePhoto = facePhoto;
    this.faceTexture = faceTexture;
    this.parentTemp = parentTemp;
    this.photoCancel = photoCancel;
    this.photoSure = photoSure;
    this.switchCamera = switchCamera;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own top view, as bind
    // requires.
    View root = inflater.inflate(R.layout.activity_face_camera, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null breaks out of this block, leaving id on the view that failed. Order matters: if
    // face_mask and take_photo were both absent, face_mask would be reported.
    missingId: {
      id = R.id.face_back;
      ImageView faceBack = ViewBindings.findChildViewById(rootView, id);
      if (faceBack == null) {
        break missingId;
      }

      id = R.id.face_mask;
      MaskView faceMask = ViewBindings.findChildViewById(rootView, id);
      if (faceMask == null) {
        break missingId;
      }

      id = R.id.face_photo;
      ImageView facePhoto = ViewBindings.findChildViewById(rootView, id);
      if (facePhoto == null) {
        break missingId;
      }

      id = R.id.face_texture;
      SurfaceView faceTexture = ViewBindings.findChildViewById(rootView, id);
      if (faceTexture == null) {
        break missingId;
      }

      // No lookup, and id is not changed here. If the root is not a FrameLayout, this cast throws
      // ClassCastException after four successful lookups and before the rest are tried, so later
      // missing views go unreported.
      FrameLayout parentTemp = (FrameLayout) rootView;

      id = R.id.photo_cancel;
      ImageView photoCancel = ViewBindings.findChildViewById(rootView, id);
      if (photoCancel == null) {
        break missingId;
      }

      id = R.id.photo_sure;
      ImageView photoSure = ViewBindings.findChildViewById(rootView, id);
      if (photoSure == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.take_photo;
      FrameLayout takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The root was already cast for parentTemp, so by this point the cast cannot fail.
      return new ActivityFaceCameraBinding((FrameLayout) rootView, faceBack, faceMask, facePhoto,
          faceTexture, parentTemp, photoCancel, photoSure, switchCamera, takePhoto);
    }
    // Reached only through a break. The numeric id is turned into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
