/*
 * Binds the QR code card layout: a ConstraintLayout root holding a Guideline, two TextViews, two
 * ImageViews and the toolbar, each kept in a final field. The inflate overloads build the tree and
 * pass it to bind, which resolves ids in field order and throws naming the first absent one. The
 * binding only stores references; filling the image and text views is left to its user.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityQrcodeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is an invisible positioning aid of ConstraintLayout, yet bind still requires it;
   * removing it from the layout makes every bind of this class throw.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView qrCodeAging;

  @NonNull
  public final ImageView qrCodeImg;

  @NonNull
  public final ImageView qrCodePortrait;

  @NonNull
  public final TextView qrCodeUsername;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityQrcodeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull TextView qrCodeAging, @NonNull ImageView qrCodeImg,
      @NonNull ImageView qrCodePortrait, @NonNull TextView qrCodeUsername,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.qrCodeAging = qrCodeAging;
    this.qrCodeImg = qrCodeImg;
    this.qrCodePortrait = qrCodePortrait;
    this.qrCodeUsername = qrCodeUsername;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not turned into layout params, and the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityQrcodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the card's root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_qrcode_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each id is written before its lookup, so a break leaves the failing one here for the message
    // below.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.qr_code_aging;
      TextView qrCodeAging = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeAging == null) {
        break missingId;
      }

      id = R.id.qr_code_img;
      ImageView qrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImg == null) {
        break missingId;
      }

      id = R.id.qr_code_portrait;
      ImageView qrCodePortrait = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePortrait == null) {
        break missingId;
      }

      id = R.id.qr_code_username;
      TextView qrCodeUsername = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeUsername == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityQrcodeCardBinding((ConstraintLayout) rootView, guideLine, qrCodeAging,
          qrCodeImg, qrCodePortrait, qrCodeUsername, toolbar);
    }
    // For a layout missing only qr_code_portrait, the first three lookups succeed and the fourth
    // breaks, so the message ends in ":id/qr_code_portrait".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
