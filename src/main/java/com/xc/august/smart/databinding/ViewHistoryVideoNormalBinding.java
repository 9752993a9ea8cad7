/*
 * Binds the layout resource view_history_video_normal, the smallest of the three history-video
 * holders in this package. inflate creates the view tree and passes the root to bind, which finds
 * nine children by ID and hands them to the private constructor. The root is cast to
 * ConstraintLayout and stored twice, as rootView and as historyVideoController. Any child that
 * cannot be found aborts binding with a NullPointerException naming its ID.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.warkiz.widget.IndicatorSeekBar;
import com.xc.august.smart.R;
import com.xc.august.smart.widge.XCHistoryVideoController;

/**
 * Built only through bind; all fields are final and stay bound to the tree passed in.
 */
public final class ViewHistoryVideoNormalBinding implements ViewBinding {
  /**
   * Shares its reference with historyVideoController.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final LinearLayout historyBottom;

  @NonNull
  public final ConstraintLayout historyToolbar;

  @NonNull
  public final RelativeLayout historyVideoBack;

  /**
   * The root view itself, assigned in bind without any lookup.
   */
  @NonNull
  public final ConstraintLayout historyVideoController;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView videoPlayBottom;

  @NonNull
  public final XCHistoryVideoController videoPlayer;

  /**
   * Assigns whatever bind supplies; bind has already ensured that every argument is non-null.
   */
  private ViewHistoryVideoNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullScreen, @NonNull LinearLayout historyBottom,
      @NonNull ConstraintLayout historyToolbar, @NonNull RelativeLayout historyVideoBack,
      @NonNull ConstraintLayout historyVideoController, @NonNull ImageView ivBack,
      @NonNull IndicatorSeekBar seekBar, @NonNull TextView tvTitle,
      @NonNull ImageView videoPlayBottom, @NonNull XCHistoryVideoController videoPlayer) {
    this.rootView = rootView;
    this.fullScreen = fullScreen;
    this.historyBottom = historyBottom;
    this.historyToolbar = historyToolbar;
    this.historyVideoBack = historyVideoBack;
    this.historyVideoController = historyVideoController;
    this.ivBack = ivBack;
    this.seekBar = seekBar;
    this.tvTitle = tvTitle;
    this.videoPlayBottom = videoPlayBottom;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryVideoNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryVideoNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind to check; the parent, if
    // any, only contributes layout parameters.
    View root = inflater.inflate(R.layout.view_history_video_normal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because the view is added to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryVideoNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // On break, id holds the resource ID of the failed lookup for the error message after the
    // block. The checks run top to bottom, so if full_screen and video_player are both absent,
    // full_screen is reported.
    missingId: {
      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.history_bottom;
      LinearLayout historyBottom = ViewBindings.findChildViewById(rootView, id);
      if (historyBottom == null) {
        break missingId;
      }

      id = R.id.history_toolbar;
      ConstraintLayout historyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (historyToolbar == null) {
        break missingId;
      }

      id = R.id.history_video_back;
      RelativeLayout historyVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (historyVideoBack == null) {
        break missingId;
      }

      // Cannot be missing, but throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout historyVideoController = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      IndicatorSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_play_bottom;
      ImageView videoPlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBottom == null) {
        break missingId;
      }

      id = R.id.video_player;
      XCHistoryVideoController videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ViewHistoryVideoNormalBinding((ConstraintLayout) rootView, fullScreen,
          historyBottom, historyToolbar, historyVideoBack, historyVideoController, ivBack, seekBar,
          tvTitle, videoPlayBottom, videoPlayer);
    }
    // Produces the package:id/entry name of the failed ID, so a missing iv_back reads as
    // id/iv_back in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
