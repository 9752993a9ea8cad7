/*
 * Binds the view_two_car_camera layout, a ConstraintLayout root with eighteen required children.
 * Most of these children are LinearLayouts and ImageViews, plus three widgets from the app's own
 * widge package: XCVideoPlayer, RecordTimeView and MuteView2. Both inflate overloads route into
 * bind, which looks up the children by id in a fixed order. bind constructs the binding only when
 * every one is found, each with the type its field declares. The first absent child ends the
 * search and raises a NullPointerException that names its id. The class itself holds references
 * only and sets no listeners or state on the views.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.MuteView2;
import com.xc.august.smart.widge.RecordTimeView;
import com.xc.august.smart.widge.XCVideoPlayer;

public final class ViewTwoCarCameraBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backExitOne;

  @NonNull
  public final LinearLayout backExitTwo;

  @NonNull
  public final LinearLayout backFunction;

  @NonNull
  public final LinearLayout frontFunction;

  /**
   * Declared as the app's XCVideoPlayer. bind requires the view under front_player to be of that
   * type, or the assignment throws ClassCastException.
   */
  @NonNull
  public final XCVideoPlayer frontPlayer;

  @NonNull
  public final LinearLayout functionMoreOne;

  /**
   * Typed as RecordTimeView. The binding stores it without configuring it.
   */
  @NonNull
  public final RecordTimeView recordMp4;

  @NonNull
  public final LinearLayout recordOne;

  @NonNull
  public final LinearLayout recordTwo;

  @NonNull
  public final LinearLayout screenshotOne;

  @NonNull
  public final LinearLayout screenshotTwo;

  @NonNull
  public final LinearLayout videoAlbumOne;

  @NonNull
  public final ImageView videoFullScreen;

  @NonNull
  public final ImageView videoRecord;

  @NonNull
  public final ImageView videoRecordTwo;

  @NonNull
  public final ImageView videoScreenshot;

  /**
   * The one MuteView2 child. It is looked up and stored like the others, with no further setup
   * here.
   */
  @NonNull
  public final MuteView2 videoVoiceOne;

  @NonNull
  public final LinearLayout videoVoiceOuterOne;

  /**
   * The parameter order must match the call in bind. Many neighbouring parameters share a type,
   * for example the LinearLayout runs, so a swapped pair would still compile and silently bind the
   * wrong child to a field.
   */
  private ViewTwoCarCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backExitOne, @NonNull LinearLayout backExitTwo,
      @NonNull LinearLayout backFunction, @NonNull LinearLayout frontFunction,
      @NonNull XCVideoPlayer frontPlayer, @NonNull LinearLayout functionMoreOne,
      @NonNull RecordTimeView recordMp4, @NonNull LinearLayout recordOne,
      @NonNull LinearLayout recordTwo, @NonNull LinearLayout screenshotOne,
      @NonNull LinearLayout screenshotTwo, @NonNull LinearLayout videoAlbumOne,
      @NonNull ImageView videoFullScreen, @NonNull ImageView videoRecord,
      @NonNull ImageView videoRecordTwo, @NonNull ImageView videoScreenshot,
      @NonNull MuteView2 videoVoiceOne, @NonNull LinearLayout videoVoiceOuterOne) {
    this.rootView = rootView;
    this.backExitOne = backExitOne;
    this.backExitTwo = backExitTwo;
    this.backFunction = backFunction;
    this.frontFunction = frontFunction;
    this.frontPlayer = frontPlayer;
    this.functionMoreOne = functionMoreOne;
    this.recordMp4 = recordMp4;
    this.recordOne = recordOne;
    this.recordTwo = recordTwo;
    this.screenshotOne = screenshotOne;
    this.screenshotTwo = screenshotTwo;
    this.videoAlbumOne = videoAlbumOne;
    this.videoFullScreen = videoFullScreen;
    this.videoRecord = videoRecord;
    this.videoRecordTwo = videoRecordTwo;
    this.videoScreenshot = videoScreenshot;
    this.videoVoiceOne = videoVoiceOne;
    this.videoVoiceOuterOne = videoVoiceOuterOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoCarCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoCarCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the call returns the ConstraintLayout root rather than the parent.
    // The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.view_two_car_camera, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws before any child is
      // resolved.
      parent.addView(root);
    }
    // Runs after the root is attached, so a missing child throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewTwoCarCameraBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Each of the eighteen steps sets id before its lookup, so the value at a break is exactly the
    // child that was absent. For example, if everything up to function_more_one is found but
    // record_mp4 is missing, id holds R.id.record_mp4 and the eleven later lookups never run.
    missingId: {
      id = R.id.back_exit_one;
      LinearLayout backExitOne = ViewBindings.findChildViewById(rootView, id);
      if (backExitOne == null) {
        break missingId;
      }

      id = R.id.back_exit_two;
      LinearLayout backExitTwo = ViewBindings.findChildViewById(rootView, id);
      if (backExitTwo == null) {
        break missingId;
      }

      id = R.id.back_function;
      LinearLayout backFunction = ViewBindings.findChildViewById(rootView, id);
      if (backFunction == null) {
        break missingId;
      }

      id = R.id.front_function;
      LinearLayout frontFunction = ViewBindings.findChildViewById(rootView, id);
      if (frontFunction == null) {
        break missingId;
      }

      id = R.id.front_player;
      // The lookup is generic, so the cast to XCVideoPlayer happens at this assignment and a
      // mismatched widget throws here rather than at use.
      XCVideoPlayer frontPlayer = ViewBindings.findChildViewById(rootView, id);
      if (frontPlayer == null) {
        break missingId;
      }

      id = R.id.function_more_one;
      LinearLayout functionMoreOne = ViewBindings.findChildViewById(rootView, id);
      if (functionMoreOne == null) {
        break missingId;
      }

      id = R.id.record_mp4;
      RecordTimeView recordMp4 = ViewBindings.findChildViewById(rootView, id);
      if (recordMp4 == null) {
        break missingId;
      }

      id = R.id.record_one;
      LinearLayout recordOne = ViewBindings.findChildViewById(rootView, id);
      if (recordOne == null) {
        break missingId;
      }

      id = R.id.record_two;
      LinearLayout recordTwo = ViewBindings.findChildViewById(rootView, id);
      if (recordTwo == null) {
        break missingId;
      }

      id = R.id.screenshot_one;
      LinearLayout screenshotOne = ViewBindings.findChildViewById(rootView, id);
      if (screenshotOne == null) {
        break missingId;
      }

      id = R.id.screenshot_two;
      LinearLayout screenshotTwo = ViewBindings.findChildViewById(rootView, id);
      if (screenshotTwo == null) {
        break missingId;
      }

      id = R.id.video_album_one;
      LinearLayout videoAlbumOne = ViewBindings.findChildViewById(rootView, id);
      if (videoAlbumOne == null) {
        break missingId;
      }

      id = R.id.video_full_screen;
      ImageView videoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreen == null) {
        break missingId;
      }

      id = R.id.video_record;
      ImageView videoRecord = ViewBindings.findChildViewById(rootView, id);
      if (videoRecord == null) {
        break missingId;
      }

      id = R.id.video_record_two;
      ImageView videoRecordTwo = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordTwo == null) {
        break missingId;
      }

      id = R.id.video_screenshot;
      ImageView videoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (videoScreenshot == null) {
        break missingId;
      }

      id = R.id.video_voice_one;
      MuteView2 videoVoiceOne = ViewBindings.findChildViewById(rootView, id);
      if (videoVoiceOne == null) {
        break missingId;
      }

      id = R.id.video_voice_outer_one;
      LinearLayout videoVoiceOuterOne = ViewBindings.findChildViewById(rootView, id);
      if (videoVoiceOuterOne == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root cast throws
      // ClassCastException for any root type other than ConstraintLayout.
      return new ViewTwoCarCameraBinding((ConstraintLayout) rootView, backExitOne, backExitTwo,
          backFunction, frontFunction, frontPlayer, functionMoreOne, recordMp4, recordOne,
          recordTwo, screenshotOne, screenshotTwo, videoAlbumOne, videoFullScreen, videoRecord,
          videoRecordTwo, videoScreenshot, videoVoiceOne, videoVoiceOuterOne);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message for
    // the earlier example ends in id/record_mp4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
