/*
 * Wraps the xc_video_controler layout: the inflate overloads create the view tree, and bind finds
 * fourteen required children under a ConstraintLayout root and exposes them as final public
 * fields. Both inflate overloads end in bind, so every binding goes through the same checks. bind
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id it could not find. Several ids (load, progress_bar, to_obtain, try_again, video) are shared
 * with the history controller binding, but each class resolves them only against its own layout.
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

import com.xc.august.smart.R;
import com.xc.august.smart.widge.XCVideoFactoryView;

public final class XcVideoControlerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so whatever view carries the bg id in this layout is accepted without a
   * narrower type.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final LinearLayout configureNet;

  @NonNull
  public final ImageView defaultBg;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final TextView loadDid;

  @NonNull
  public final TextView loadTip;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView playFailTip;

  @NonNull
  public final LinearLayout privateMode;

  /**
   * Unlike the history binding, progress_bar is an ImageView here; the same id maps to a different
   * widget type in each layout, and code that handles both bindings must not treat the two fields
   * as the same type.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final TextView toConfigureNet;

  @NonNull
  public final TextView toObtain;

  @NonNull
  public final LinearLayout tryAgain;

  @NonNull
  public final XCVideoFactoryView video;

  private XcVideoControlerBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull LinearLayout configureNet, @NonNull ImageView defaultBg,
      @NonNull LinearLayout load, @NonNull TextView loadDid, @NonNull TextView loadTip,
      @NonNull ImageView play, @NonNull TextView playFailTip, @NonNull LinearLayout privateMode,
      @NonNull ImageView progressBar, @NonNull TextView toConfigureNet,
      @NonNull TextView toObtain, @NonNull LinearLayout tryAgain,
      @NonNull XCVideoFactoryView video) {
    this.rootView = rootView;
    this.bg = bg;
    this.configureNet = configureNet;
    this.defaultBg = defaultBg;
    this.load = load;
    this.loadDid = loadDid;
    this.loadTip = loadTip;
    this.play = play;
    this.playFailTip = playFailTip;
    this.privateMode = privateMode;
    this.progressBar = progressBar;
    this.toConfigureNet = toConfigureNet;
    this.toObtain = toObtain;
    this.tryAgain = tryAgain;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XcVideoControlerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment, so the root
    // has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XcVideoControlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so the root passed to bind is the layout's own
    // root rather than the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.xc_video_controler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return XcVideoControlerBinding.bind(root);
  }

  @NonNull
  public static XcVideoControlerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // The views are checked in the order below, so when several are missing the error names the
    // earliest: with both default_bg and play absent, id is still default_bg when the break runs.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.configure_net;
      LinearLayout configureNet = ViewBindings.findChildViewById(rootView, id);
      if (configureNet == null) {
        break missingId;
      }

      id = R.id.default_bg;
      ImageView defaultBg = ViewBindings.findChildViewById(rootView, id);
      if (defaultBg == null) {
        break missingId;
      }

      id = R.id.load;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.load_did;
      TextView loadDid = ViewBindings.findChildViewById(rootView, id);
      if (loadDid == null) {
        break missingId;
      }

      id = R.id.load_tip;
      TextView loadTip = ViewBindings.findChildViewById(rootView, id);
      if (loadTip == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_fail_tip;
      TextView playFailTip = ViewBindings.findChildViewById(rootView, id);
      if (playFailTip == null) {
        break missingId;
      }

      id = R.id.private_mode;
      LinearLayout privateMode = ViewBindings.findChildViewById(rootView, id);
      if (privateMode == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.to_configure_net;
      TextView toConfigureNet = ViewBindings.findChildViewById(rootView, id);
      if (toConfigureNet == null) {
        break missingId;
      }

      id = R.id.to_obtain;
      TextView toObtain = ViewBindings.findChildViewById(rootView, id);
      if (toObtain == null) {
        break missingId;
      }

      id = R.id.try_again;
      LinearLayout tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.video;
      XCVideoFactoryView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException here instead of the missing-view error, and only after all fourteen
      // lookups have succeeded.
      return new XcVideoControlerBinding((ConstraintLayout) rootView, bg, configureNet, defaultBg,
          load, loadDid, loadTip, play, playFailTip, privateMode, progressBar, toConfigureNet,
          toObtain, tryAgain, video);
    }
    // id is the last value assigned before the break, which is the view that was not found;
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
