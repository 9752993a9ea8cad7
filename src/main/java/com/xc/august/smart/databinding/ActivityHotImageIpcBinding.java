/*
 * Wraps the views of the activity_hot_image_ipc layout so callers get typed references instead of
 * repeated findViewById calls. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves eight required child ids in a fixed order. It either returns an instance holding all of
 * them or throws on the first one that is absent, so a returned object never has a null view
 * field. Every field is final and set once by the private constructor.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.HotImageView;

public final class ActivityHotImageIpcBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is ConstraintLayout rather
   * than View, so callers can use constraint-layout APIs without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomActionLayout;

  @NonNull
  public final TextView hotAlarm;

  @NonNull
  public final HotImageView hotImage;

  @NonNull
  public final LinearLayout hotImageAlbum;

  @NonNull
  public final LinearLayout hotImageMsg;

  @NonNull
  public final FrameLayout takePhoto;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private so that the only way to get an instance is through bind, which passes only views it
   * has checked for null.
   */
  private ActivityHotImageIpcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomActionLayout, @NonNull TextView hotAlarm,
      @NonNull HotImageView hotImage, @NonNull LinearLayout hotImageAlbum,
      @NonNull LinearLayout hotImageMsg, @NonNull FrameLayout takePhoto,
      @NonNull TextView temperature, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.hotAlarm = hotAlarm;
    this.hotImage = hotImage;
    this.hotImageAlbum = hotImageAlbum;
    this.hotImageMsg = hotImageMsg;
    this.takePhoto = takePhoto;
    this.temperature = temperature;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes have no container to build
   * layout params from; use the three-argument overload when the view will live inside a known
   * ViewGroup.
   */
  @NonNull
  public static ActivityHotImageIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotImageIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; the root is then added by hand below.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_hot_image_ipc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotImageIpcBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the exception below reports.
    int id;
    // Lookups run one after another; the first null result breaks out of the block and skips all
    // later lookups.
    missingId: {
      id = R.id.bottom_action_layout;
      ConstraintLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.hot_alarm;
      TextView hotAlarm = ViewBindings.findChildViewById(rootView, id);
      if (hotAlarm == null) {
        break missingId;
      }

      id = R.id.hot_image;
      HotImageView hotImage = ViewBindings.findChildViewById(rootView, id);
      if (hotImage == null) {
        break missingId;
      }

      id = R.id.hot_image_album;
      LinearLayout hotImageAlbum = ViewBindings.findChildViewById(rootView, id);
      if (hotImageAlbum == null) {
        break missingId;
      }

      id = R.id.hot_image_msg;
      LinearLayout hotImageMsg = ViewBindings.findChildViewById(rootView, id);
      if (hotImageMsg == null) {
        break missingId;
      }

      id = R.id.take_photo;
      FrameLayout takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here even when every child was found.
      return new ActivityHotImageIpcBinding((ConstraintLayout) rootView, bottomActionLayout,
          hotAlarm, hotImage, hotImageAlbum, hotImageMsg, takePhoto, temperature, toolbar);
    }
    // Example: if hot_alarm is absent, id still equals R.id.hot_alarm, so the message ends with
    // that id's full resource name in the form package:id/hot_alarm. The local named missingId
    // does not clash with the label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
