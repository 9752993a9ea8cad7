/*
 * Binds the picture flip screen layout to typed fields: four option rows, each paired with its own
 * CheckBox, plus a toolbar and a title. inflate builds R.layout.activity_picture_flip and passes
 * the root to bind, which also works on a view that is already inflated. Every view is required:
 * bind looks them up in a fixed order and throws on the first that is absent, so a binding never
 * holds a null field. The layout root must be a LinearLayout, which is the type getRoot returns.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityPictureFlipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flipHorizontal;

  @NonNull
  public final CheckBox flipHorizontalCk;

  @NonNull
  public final LinearLayout flipNormal;

  @NonNull
  public final CheckBox flipNormalCk;

  @NonNull
  public final LinearLayout flipRotating;

  @NonNull
  public final CheckBox flipRotatingCk;

  @NonNull
  public final LinearLayout flipVertical;

  @NonNull
  public final CheckBox flipVerticalCk;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView uniformSingleTitle;

  /**
   * Reached only from bind, after each reference has been checked for null.
   */
  private ActivityPictureFlipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flipHorizontal, @NonNull CheckBox flipHorizontalCk,
      @NonNull LinearLayout flipNormal, @NonNull CheckBox flipNormalCk,
      @NonNull LinearLayout flipRotating, @NonNull CheckBox flipRotatingCk,
      @NonNull LinearLayout flipVertical, @NonNull CheckBox flipVerticalCk,
      @NonNull CommonToolBar toolbar, @NonNull TextView uniformSingleTitle) {
    this.rootView = rootView;
    this.flipHorizontal = flipHorizontal;
    this.flipHorizontalCk = flipHorizontalCk;
    this.flipNormal = flipNormal;
    this.flipNormalCk = flipNormalCk;
    this.flipRotating = flipRotating;
    this.flipRotatingCk = flipRotatingCk;
    this.flipVertical = flipVertical;
    this.flipVerticalCk = flipVerticalCk;
    this.toolbar = toolbar;
    this.uniformSingleTitle = uniformSingleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no layout parameters are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_picture_flip, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureFlipBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the exception after the block can name the view that
    // failed.
    int id;
    missingId: {
      // Each row container and its CheckBox are looked up as separate views, so a layout that has
      // a row but lacks its CheckBox still fails here.
      id = R.id.flip_horizontal;
      LinearLayout flipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontal == null) {
        break missingId;
      }

      id = R.id.flip_horizontal_ck;
      CheckBox flipHorizontalCk = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontalCk == null) {
        break missingId;
      }

      id = R.id.flip_normal;
      LinearLayout flipNormal = ViewBindings.findChildViewById(rootView, id);
      if (flipNormal == null) {
        break missingId;
      }

      id = R.id.flip_normal_ck;
      CheckBox flipNormalCk = ViewBindings.findChildViewById(rootView, id);
      if (flipNormalCk == null) {
        break missingId;
      }

      id = R.id.flip_rotating;
      LinearLayout flipRotating = ViewBindings.findChildViewById(rootView, id);
      if (flipRotating == null) {
        break missingId;
      }

      id = R.id.flip_rotating_ck;
      CheckBox flipRotatingCk = ViewBindings.findChildViewById(rootView, id);
      if (flipRotatingCk == null) {
        break missingId;
      }

      id = R.id.flip_vertical;
      LinearLayout flipVertical = ViewBindings.findChildViewById(rootView, id);
      if (flipVertical == null) {
        break missingId;
      }

      id = R.id.flip_vertical_ck;
      CheckBox flipVerticalCk = ViewBindings.findChildViewById(rootView, id);
      if (flipVerticalCk == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uniform_single_title;
      TextView uniformSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (uniformSingleTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityPictureFlipBinding((LinearLayout) rootView, flipHorizontal,
          flipHorizontalCk, flipNormal, flipNormalCk, flipRotating, flipRotatingCk, flipVertical,
          flipVerticalCk, toolbar, uniformSingleTitle);
    }
    // For example, if flip_normal_ck is absent but the three views before it exist, the message
    // ends in "id/flip_normal_ck", and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
