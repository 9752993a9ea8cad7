/*
 * Wraps the item_home_smart_scene layout, exposing a scene row's active text, device text, image
 * and name text as typed fields. inflate builds the tree and passes the root to bind, which finds
 * each child by id under a ConstraintLayout root. Callers fill these views and place the row with
 * getRoot.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemHomeSmartSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeSmartSceneActive;

  @NonNull
  public final TextView homeSmartSceneDevices;

  @NonNull
  public final ImageView homeSmartSceneImg;

  @NonNull
  public final TextView homeSmartSceneName;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ItemHomeSmartSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeSmartSceneActive, @NonNull TextView homeSmartSceneDevices,
      @NonNull ImageView homeSmartSceneImg, @NonNull TextView homeSmartSceneName) {
    this.rootView = rootView;
    this.homeSmartSceneActive = homeSmartSceneActive;
    this.homeSmartSceneDevices = homeSmartSceneDevices;
    this.homeSmartSceneImg = homeSmartSceneImg;
    this.homeSmartSceneName = homeSmartSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSmartSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSmartSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; adding it to parent afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_smart_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSmartSceneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Lookups run in declaration order and stop at the first null; for example, if
    // home_smart_scene_active is missing, the other three are never searched and the message names
    // home_smart_scene_active.
    missingId: {
      id = R.id.home_smart_scene_active;
      TextView homeSmartSceneActive = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartSceneActive == null) {
        break missingId;
      }

      id = R.id.home_smart_scene_devices;
      TextView homeSmartSceneDevices = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartSceneDevices == null) {
        break missingId;
      }

      id = R.id.home_smart_scene_img;
      ImageView homeSmartSceneImg = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartSceneImg == null) {
        break missingId;
      }

      id = R.id.home_smart_scene_name;
      TextView homeSmartSceneName = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartSceneName == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemHomeSmartSceneBinding((ConstraintLayout) rootView, homeSmartSceneActive,
          homeSmartSceneDevices, homeSmartSceneImg, homeSmartSceneName);
    }
    // Gives the readable package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
