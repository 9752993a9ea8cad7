/*
 * Wraps the view_hot_image layout, a ConstraintLayout root with eleven required child views, so
 * callers reach each child through a typed final field instead of repeated lookups. Both inflate
 * overloads lead into bind, which finds every child by id and passes them to the private
 * constructor. bind can also be called on a root that was inflated elsewhere. The lookups run in a
 * fixed order and stop at the first absent child, so a binding object exists only when all eleven
 * children were found. The binding holds view references only and keeps no other state.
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

public final class ViewHotImageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final LinearLayout configureNet;

  @NonNull
  public final LinearLayout curTemp;

  @NonNull
  public final TextView curTempText;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final TextView playFailTip;

  /**
   * Typed as an ImageView even though the id is progress_bar. If the layout puts a different
   * widget under that id, the assignment in bind throws ClassCastException.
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
  public final ImageView video;

  /**
   * Private, so instances come only from bind after every child was found. The arguments are
   * stored as given, with no further checks.
   */
  private ViewHotImageBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull LinearLayout configureNet, @NonNull LinearLayout curTemp,
      @NonNull TextView curTempText, @NonNull LinearLayout load, @NonNull TextView playFailTip,
      @NonNull ImageView progressBar, @NonNull TextView toConfigureNet,
      @NonNull TextView toObtain, @NonNull LinearLayout tryAgain, @NonNull ImageView video) {
    this.rootView = rootView;
    this.bg = bg;
    this.configureNet = configureNet;
    this.curTemp = curTemp;
    this.curTempText = curTempText;
    this.load = load;
    this.playFailTip = playFailTip;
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
  public static ViewHotImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because attaching here would make inflate return
    // the parent instead of the layout root. A non-null parent still supplies the layout params
    // for the root.
    View root = inflater.inflate(R.layout.view_hot_image, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws before bind runs.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewHotImageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id holds the
    // child that failed. For example, if bg is found but configure_net is absent, id is left at
    // R.id.configure_net and no later child is searched.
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

      id = R.id.cur_temp;
      LinearLayout curTemp = ViewBindings.findChildViewById(rootView, id);
      if (curTemp == null) {
        break missingId;
      }

      id = R.id.cur_temp_text;
      TextView curTempText = ViewBindings.findChildViewById(rootView, id);
      if (curTempText == null) {
        break missingId;
      }

      id = R.id.load;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.play_fail_tip;
      TextView playFailTip = ViewBindings.findChildViewById(rootView, id);
      if (playFailTip == null) {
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
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ViewHotImageBinding((ConstraintLayout) rootView, bg, configureNet, curTemp,
          curTempText, load, playFailTip, progressBar, toConfigureNet, toObtain, tryAgain, video);
    }
    // getResourceName returns the full package:type/entry form, so in the example above the
    // message ends in id/configure_net.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
