/*
 * Wraps the xc_history_video_controler layout: the inflate overloads create the view tree, and
 * bind finds six required children under a ConstraintLayout root and keeps them as final public
 * fields. Both inflate overloads end in bind, so every way of getting a binding goes through the
 * same lookup. bind returns a binding only when all six views exist; otherwise it throws a
 * NullPointerException naming the first id it could not find, so no partly filled binding is ever
 * returned.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.XCVideoFactoryView;

public final class XcHistoryVideoControlerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout load;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView toObtain;

  @NonNull
  public final LinearLayout tryAgain;

  @NonNull
  public final XCVideoFactoryView video;

  @NonNull
  public final ImageView videoPlayCenter;

  private XcHistoryVideoControlerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout load, @NonNull ProgressBar progressBar, @NonNull TextView toObtain,
      @NonNull LinearLayout tryAgain, @NonNull XCVideoFactoryView video,
      @NonNull ImageView videoPlayCenter) {
    this.rootView = rootView;
    this.load = load;
    this.progressBar = progressBar;
    this.toObtain = toObtain;
    this.tryAgain = tryAgain;
    this.video = video;
    this.videoPlayCenter = videoPlayCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XcHistoryVideoControlerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XcHistoryVideoControlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root itself afterwards, so bind
    // receives the layout's own root rather than the parent; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.xc_history_video_controler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return XcHistoryVideoControlerBinding.bind(root);
  }

  @NonNull
  public static XcHistoryVideoControlerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // The lookup order decides which id is reported: if both progress_bar and video are absent, id
    // still holds progress_bar when the break runs.
    missingId: {
      id = R.id.load;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.video_play_center;
      ImageView videoPlayCenter = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayCenter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new XcHistoryVideoControlerBinding((ConstraintLayout) rootView, load, progressBar,
          toObtain, tryAgain, video, videoPlayCenter);
    }
    // id still holds the last id tried, which is the one that was not found, and getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
