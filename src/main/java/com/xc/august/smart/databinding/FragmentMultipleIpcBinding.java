/*
 * Binds fragment_multiple_ipc: a ConstraintLayout that holds a Guideline, four XCVideoPlayer views
 * and four TextViews, numbered 1 to 4. inflate builds the layout and hands the root to bind. bind
 * finds the guideline, then players 1 to 4, then name views 1 to 4, and creates the binding only
 * when all nine are present. The numbered views are separate fields rather than an array, so code
 * that works on "number n" must pick videoPlayerN and videoPlayerNameN itself.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.XCVideoPlayer;

public final class FragmentMultipleIpcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is held as a Guideline; center_line must be present in the layout, or bind throws
   * like it does for any other missing view.
   */
  @NonNull
  public final Guideline centerLine;

  /**
   * The fields videoPlayer1 to videoPlayer4 come from the ids video_player_1 to video_player_4, in
   * that order.
   */
  @NonNull
  public final XCVideoPlayer videoPlayer1;

  @NonNull
  public final XCVideoPlayer videoPlayer2;

  @NonNull
  public final XCVideoPlayer videoPlayer3;

  @NonNull
  public final XCVideoPlayer videoPlayer4;

  /**
   * The fields videoPlayerName1 to videoPlayerName4 come from the ids video_player_name_1 to
   * video_player_name_4.
   */
  @NonNull
  public final TextView videoPlayerName1;

  @NonNull
  public final TextView videoPlayerName2;

  @NonNull
  public final TextView videoPlayerName3;

  @NonNull
  public final TextView videoPlayerName4;

  /**
   * The arguments go in this order: root, guideline, four players, four name views. bind passes
   * them in exactly this order.
   */
  private FragmentMultipleIpcBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerLine, @NonNull XCVideoPlayer videoPlayer1,
      @NonNull XCVideoPlayer videoPlayer2, @NonNull XCVideoPlayer videoPlayer3,
      @NonNull XCVideoPlayer videoPlayer4, @NonNull TextView videoPlayerName1,
      @NonNull TextView videoPlayerName2, @NonNull TextView videoPlayerName3,
      @NonNull TextView videoPlayerName4) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.videoPlayer1 = videoPlayer1;
    this.videoPlayer2 = videoPlayer2;
    this.videoPlayer3 = videoPlayer3;
    this.videoPlayer4 = videoPlayer4;
    this.videoPlayerName1 = videoPlayerName1;
    this.videoPlayerName2 = videoPlayerName2;
    this.videoPlayerName3 = videoPlayerName3;
    this.videoPlayerName4 = videoPlayerName4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipleIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToRoot false, the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_multiple_ipc, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleIpcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is rewritten before each lookup, so on a break it holds the id of the first view that was
    // not found.
    missingId: {
      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.video_player_1;
      XCVideoPlayer videoPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer1 == null) {
        break missingId;
      }

      id = R.id.video_player_2;
      XCVideoPlayer videoPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer2 == null) {
        break missingId;
      }

      id = R.id.video_player_3;
      XCVideoPlayer videoPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer3 == null) {
        break missingId;
      }

      id = R.id.video_player_4;
      XCVideoPlayer videoPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer4 == null) {
        break missingId;
      }

      // This step is reached only after all four players have been found.
      id = R.id.video_player_name_1;
      TextView videoPlayerName1 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerName1 == null) {
        break missingId;
      }

      id = R.id.video_player_name_2;
      TextView videoPlayerName2 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerName2 == null) {
        break missingId;
      }

      id = R.id.video_player_name_3;
      TextView videoPlayerName3 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerName3 == null) {
        break missingId;
      }

      id = R.id.video_player_name_4;
      TextView videoPlayerName4 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerName4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMultipleIpcBinding((ConstraintLayout) rootView, centerLine, videoPlayer1,
          videoPlayer2, videoPlayer3, videoPlayer4, videoPlayerName1, videoPlayerName2,
          videoPlayerName3, videoPlayerName4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if video_player_3 and video_player_name_1 are both missing, the players are checked
    // first, so the message names video_player_3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
