/*
 * Wraps one inflated view_car_bottom_map layout and holds typed, non-null references to the named
 * child views inside it, so callers read fields instead of calling findViewById themselves. Both
 * inflate overloads inflate the layout, optionally add it to a parent, and then pass the root to
 * bind. bind resolves every required child and builds the instance only when all of them are
 * found; otherwise it throws and names the first id that is absent. Once built, the binding keeps
 * no other state and only hands out the same view references.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.MuteView2;
import com.xc.august.smart.widge.map.XCMapView;

public final class ViewCarBottomMapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View that was passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final, set once by the private constructor from the matching lookup in
   * bind, and non-null because bind refuses to build the object if any lookup fails; the field
   * name follows the layout id, e.g. bottom_action_layout becomes bottomActionLayout.
   */
  @NonNull
  public final ConstraintLayout bottomActionLayout;

  @NonNull
  public final TextView carLocalModeTip;

  @NonNull
  public final LinearLayout carMsg;

  @NonNull
  public final LinearLayout carTrajectory;

  @NonNull
  public final LinearLayout functionMore;

  @NonNull
  public final LinearLayout mapCoverView;

  @NonNull
  public final ImageButton mapDevLocateV;

  @NonNull
  public final Button mapGpsSetBtn;

  @NonNull
  public final ImageButton mapLocateV;

  @NonNull
  public final LinearLayout mapSpeedContainer;

  @NonNull
  public final TextView mapSpeedView;

  /**
   * Declared as XCMapView, so in bind the compiler casts the lookup result to XCMapView when it is
   * assigned; a view with id map_view of some other class makes bind throw ClassCastException
   * instead of reaching the constructor.
   */
  @NonNull
  public final XCMapView mapView;

  @NonNull
  public final ImageButton mapZoomInV;

  @NonNull
  public final ImageButton mapZoomOutV;

  @NonNull
  public final LinearLayout tfCard;

  @NonNull
  public final LinearLayout twoCamera;

  @NonNull
  public final ImageView twoCameraImg;

  @NonNull
  public final TextView twoCameraText;

  @NonNull
  public final LinearLayout videoAlbum;

  @NonNull
  public final LinearLayout videoFunction;

  @NonNull
  public final ImageView videoRecord;

  @NonNull
  public final LinearLayout videoRecordOuter;

  @NonNull
  public final ImageView videoScreenshot;

  @NonNull
  public final LinearLayout videoScreenshotOuter;

  @NonNull
  public final MuteView2 videoVoice;

  @NonNull
  public final LinearLayout videoVoiceOuter;

  /**
   * Private, so bind is the only way to create an instance; it stores the references it is given
   * and does no checks of its own, relying on bind to pass only found, non-null views.
   */
  private ViewCarBottomMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomActionLayout, @NonNull TextView carLocalModeTip,
      @NonNull LinearLayout carMsg, @NonNull LinearLayout carTrajectory,
      @NonNull LinearLayout functionMore, @NonNull LinearLayout mapCoverView,
      @NonNull ImageButton mapDevLocateV, @NonNull Button mapGpsSetBtn,
      @NonNull ImageButton mapLocateV, @NonNull LinearLayout mapSpeedContainer,
      @NonNull TextView mapSpeedView, @NonNull XCMapView mapView, @NonNull ImageButton mapZoomInV,
      @NonNull ImageButton mapZoomOutV, @NonNull LinearLayout tfCard,
      @NonNull LinearLayout twoCamera, @NonNull ImageView twoCameraImg,
      @NonNull TextView twoCameraText, @NonNull LinearLayout videoAlbum,
      @NonNull LinearLayout videoFunction, @NonNull ImageView videoRecord,
      @NonNull LinearLayout videoRecordOuter, @NonNull ImageView videoScreenshot,
      @NonNull LinearLayout videoScreenshotOuter, @NonNull MuteView2 videoVoice,
      @NonNull LinearLayout videoVoiceOuter) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.carLocalModeTip = carLocalModeTip;
    this.carMsg = carMsg;
    this.carTrajectory = carTrajectory;
    this.functionMore = functionMore;
    this.mapCoverView = mapCoverView;
    this.mapDevLocateV = mapDevLocateV;
    this.mapGpsSetBtn = mapGpsSetBtn;
    this.mapLocateV = mapLocateV;
    this.mapSpeedContainer = mapSpeedContainer;
    this.mapSpeedView = mapSpeedView;
    this.mapView = mapView;
    this.mapZoomInV = mapZoomInV;
    this.mapZoomOutV = mapZoomOutV;
    this.tfCard = tfCard;
    this.twoCamera = twoCamera;
    this.twoCameraImg = twoCameraImg;
    this.twoCameraText = twoCameraText;
    this.videoAlbum = videoAlbum;
    this.videoFunction = videoFunction;
    this.videoRecord = videoRecord;
    this.videoRecordOuter = videoRecordOuter;
    this.videoScreenshot = videoScreenshot;
    this.videoScreenshotOuter = videoScreenshotOuter;
    this.videoVoice = videoVoice;
    this.videoVoiceOuter = videoVoiceOuter;
  }

  /**
   * Returns the outermost view of the layout, the one to add to a parent or hand to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * somewhere itself.
   */
  @NonNull
  public static ViewCarBottomMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarBottomMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build the root's
    // layout params; the actual attaching is done by the addView below, and it only happens when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_car_bottom_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and attaching are finished before the lookups, so a missing child still throws
    // from bind even though the root may already be in parent.
    return bind(root);
  }

  /**
   * Can bind a root that was inflated elsewhere, as long as it is a ConstraintLayout holding every
   * required child id; otherwise it throws rather than return null or a partial binding.
   */
  @NonNull
  public static ViewCarBottomMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below, and
    // at that point id still holds the lookup that failed.
    missingId: {
      id = R.id.bottom_action_layout;
      // Example: if bottom_action_layout is found but car_local_mode_tip is not, id is
      // R.id.car_local_mode_tip when the break runs, so the exception names car_local_mode_tip and
      // none of the lookups after it run.
      ConstraintLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.car_local_mode_tip;
      TextView carLocalModeTip = ViewBindings.findChildViewById(rootView, id);
      if (carLocalModeTip == null) {
        break missingId;
      }

      id = R.id.car_msg;
      LinearLayout carMsg = ViewBindings.findChildViewById(rootView, id);
      if (carMsg == null) {
        break missingId;
      }

      id = R.id.car_trajectory;
      LinearLayout carTrajectory = ViewBindings.findChildViewById(rootView, id);
      if (carTrajectory == null) {
        break missingId;
      }

      id = R.id.function_more;
      LinearLayout functionMore = ViewBindings.findChildViewById(rootView, id);
      if (functionMore == null) {
        break missingId;
      }

      id = R.id.map_cover_view;
      LinearLayout mapCoverView = ViewBindings.findChildViewById(rootView, id);
      if (mapCoverView == null) {
        break missingId;
      }

      id = R.id.map_dev_locate_v;
      ImageButton mapDevLocateV = ViewBindings.findChildViewById(rootView, id);
      if (mapDevLocateV == null) {
        break missingId;
      }

      id = R.id.map_gps_set_btn;
      Button mapGpsSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapGpsSetBtn == null) {
        break missingId;
      }

      id = R.id.map_locate_v;
      ImageButton mapLocateV = ViewBindings.findChildViewById(rootView, id);
      if (mapLocateV == null) {
        break missingId;
      }

      id = R.id.map_speed_container;
      LinearLayout mapSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapSpeedContainer == null) {
        break missingId;
      }

      id = R.id.map_speed_view;
      TextView mapSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (mapSpeedView == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The map view is looked up in the same order as the other children; a layout that is
      // missing both map_view and an earlier id reports only the earlier one.
      XCMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_zoom_in_v;
      ImageButton mapZoomInV = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomInV == null) {
        break missingId;
      }

      id = R.id.map_zoom_out_v;
      ImageButton mapZoomOutV = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomOutV == null) {
        break missingId;
      }

      id = R.id.tf_card;
      LinearLayout tfCard = ViewBindings.findChildViewById(rootView, id);
      if (tfCard == null) {
        break missingId;
      }

      id = R.id.two_camera;
      LinearLayout twoCamera = ViewBindings.findChildViewById(rootView, id);
      if (twoCamera == null) {
        break missingId;
      }

      id = R.id.two_camera_img;
      ImageView twoCameraImg = ViewBindings.findChildViewById(rootView, id);
      if (twoCameraImg == null) {
        break missingId;
      }

      id = R.id.two_camera_text;
      TextView twoCameraText = ViewBindings.findChildViewById(rootView, id);
      if (twoCameraText == null) {
        break missingId;
      }

      id = R.id.video_album;
      LinearLayout videoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (videoAlbum == null) {
        break missingId;
      }

      id = R.id.video_function;
      LinearLayout videoFunction = ViewBindings.findChildViewById(rootView, id);
      if (videoFunction == null) {
        break missingId;
      }

      id = R.id.video_record;
      ImageView videoRecord = ViewBindings.findChildViewById(rootView, id);
      if (videoRecord == null) {
        break missingId;
      }

      id = R.id.video_record_outer;
      LinearLayout videoRecordOuter = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordOuter == null) {
        break missingId;
      }

      id = R.id.video_screenshot;
      ImageView videoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (videoScreenshot == null) {
        break missingId;
      }

      id = R.id.video_screenshot_outer;
      LinearLayout videoScreenshotOuter = ViewBindings.findChildViewById(rootView, id);
      if (videoScreenshotOuter == null) {
        break missingId;
      }

      id = R.id.video_voice;
      MuteView2 videoVoice = ViewBindings.findChildViewById(rootView, id);
      if (videoVoice == null) {
        break missingId;
      }

      id = R.id.video_voice_outer;
      LinearLayout videoVoiceOuter = ViewBindings.findChildViewById(rootView, id);
      if (videoVoiceOuter == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ViewCarBottomMapBinding((ConstraintLayout) rootView, bottomActionLayout,
          carLocalModeTip, carMsg, carTrajectory, functionMore, mapCoverView, mapDevLocateV,
          mapGpsSetBtn, mapLocateV, mapSpeedContainer, mapSpeedView, mapView, mapZoomInV,
          mapZoomOutV, tfCard, twoCamera, twoCameraImg, twoCameraText, videoAlbum, videoFunction,
          videoRecord, videoRecordOuter, videoScreenshot, videoScreenshotOuter, videoVoice,
          videoVoiceOuter);
    }
    // Turns the numeric id into its full resource name so the message says which view is missing,
    // not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout that does not match the fields fails when bind
    // runs instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
