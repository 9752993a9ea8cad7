/*
 * Binds the activity_feedback_type layout to typed references, so callers reach its views without
 * doing their own lookups. Either inflate overload builds the view tree and hands it to bind. Bind
 * looks up each required ID under the root in a fixed order and stops at the first one that is
 * absent, throwing with that ID's resource name. On success, the root and every looked-up view go
 * into the private constructor, so a returned instance never holds a null field. The fields are
 * final and the instance keeps no other state, so one binding serves its view tree for as long as
 * that tree is used.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

/**
 * Instances come only from bind, since the constructor is private. Each instance wraps exactly one
 * inflated tree and cannot be repointed at another.
 */
public final class ActivityFeedbackTypeBinding implements ViewBinding {
  /**
   * The layout's outermost view. Bind casts the passed root to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group: a visibility change on it applies to every view it references, so
   * that set can be shown or hidden in one call instead of view by view.
   */
  @NonNull
  public final Group accountType;

  /**
   * Uses the same Group mechanism as accountType but covers its own set of referenced views, so
   * the two can be toggled independently.
   */
  @NonNull
  public final Group deviceType;

  /**
   * The feedback* LinearLayout fields pair with a feedback*Title TextView of the same stem, eleven
   * pairs in all. The pairing exists only by name and ID: bind finds each under the root
   * separately and never checks that a title sits inside its row.
   */
  @NonNull
  public final LinearLayout feedbackAppCrash;

  @NonNull
  public final TextView feedbackAppCrashTitle;

  @NonNull
  public final LinearLayout feedbackCloudBuy;

  @NonNull
  public final TextView feedbackCloudBuyTitle;

  @NonNull
  public final LinearLayout feedbackCloudVideoWatch;

  @NonNull
  public final TextView feedbackCloudVideoWatchTitle;

  @NonNull
  public final LinearLayout feedbackDeviceAdd;

  @NonNull
  public final TextView feedbackDeviceAddTitle;

  @NonNull
  public final LinearLayout feedbackDeviceNet;

  @NonNull
  public final TextView feedbackDeviceNetTitle;

  @NonNull
  public final LinearLayout feedbackLogin;

  @NonNull
  public final TextView feedbackLoginTitle;

  /**
   * feedbackOther and its title are the only pair without a matching line* view; the ten line*
   * fields cover the other ten stems.
   */
  @NonNull
  public final LinearLayout feedbackOther;

  @NonNull
  public final TextView feedbackOtherTitle;

  @NonNull
  public final LinearLayout feedbackRegistration;

  @NonNull
  public final TextView feedbackRegistrationTitle;

  @NonNull
  public final LinearLayout feedbackRetrievePassword;

  @NonNull
  public final TextView feedbackRetrievePasswordTitle;

  @NonNull
  public final LinearLayout feedbackSdVideoWatch;

  @NonNull
  public final TextView feedbackSdVideoWatchTitle;

  @NonNull
  public final LinearLayout feedbackVideoPlay;

  @NonNull
  public final TextView feedbackVideoPlayTitle;

  /**
   * The line* fields are typed as plain View, so any view class under these IDs binds without a
   * cast error, and callers get only View methods on them.
   */
  @NonNull
  public final View lineFeedbackAppCrash;

  @NonNull
  public final View lineFeedbackCloudBuy;

  @NonNull
  public final View lineFeedbackCloudVideoWatch;

  @NonNull
  public final View lineFeedbackDeviceAdd;

  @NonNull
  public final View lineFeedbackDeviceNet;

  @NonNull
  public final View lineFeedbackLogin;

  @NonNull
  public final View lineFeedbackRegistration;

  @NonNull
  public final View lineFeedbackRetrievePassword;

  @NonNull
  public final View lineFeedbackSdVideoWatch;

  @NonNull
  public final View lineFeedbackVideoPlay;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Takes the root, then the children in field order. Bind passes them positionally, so reordering
   * parameters here without reordering that call would silently swap two views of the same type,
   * such as two TextViews, with no compile error.
   */
  private ActivityFeedbackTypeBinding(@NonNull LinearLayout rootView, @NonNull Group accountType,
      @NonNull Group deviceType, @NonNull LinearLayout feedbackAppCrash,
      @NonNull TextView feedbackAppCrashTitle, @NonNull LinearLayout feedbackCloudBuy,
      @NonNull TextView feedbackCloudBuyTitle, @NonNull LinearLayout feedbackCloudVideoWatch,
      @NonNull TextView feedbackCloudVideoWatchTitle, @NonNull LinearLayout feedbackDeviceAdd,
      @NonNull TextView feedbackDeviceAddTitle, @NonNull LinearLayout feedbackDeviceNet,
      @NonNull TextView feedbackDeviceNetTitle, @NonNull LinearLayout feedbackLogin,
      @NonNull TextView feedbackLoginTitle, @NonNull LinearLayout feedbackOther,
      @NonNull TextView feedbackOtherTitle, @NonNull LinearLayout feedbackRegistration,
      @NonNull TextView feedbackRegistrationTitle, @NonNull LinearLayout feedbackRetrievePassword,
      @NonNull TextView feedbackRetrievePasswordTitle, @NonNull LinearLayout feedbackSdVideoWatch,
      @NonNull TextView feedbackSdVideoWatchTitle, @NonNull LinearLayout feedbackVideoPlay,
      @NonNull TextView feedbackVideoPlayTitle, @NonNull View lineFeedbackAppCrash,
      @NonNull View lineFeedbackCloudBuy, @NonNull View lineFeedbackCloudVideoWatch,
      @NonNull View lineFeedbackDeviceAdd, @NonNull View lineFeedbackDeviceNet,
      @NonNull View lineFeedbackLogin, @NonNull View lineFeedbackRegistration,
      @NonNull View lineFeedbackRetrievePassword, @NonNull View lineFeedbackSdVideoWatch,
      @NonNull View lineFeedbackVideoPlay, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.deviceType = deviceType;
    this.feedbackAppCrash = feedbackAppCrash;
    this.feedbackAppCrashTitle = feedbackAppCrashTitle;
    this.feedbackCloudBuy = feedbackCloudBuy;
    this.feedbackCloudBuyTitle = feedbackCloudBuyTitle;
    this.feedbackCloudVideoWatch = feedbackCloudVideoWatch;
    this.feedbackCloudVideoWatchTitle = feedbackCloudVideoWatchTitle;
    this.feedbackDeviceAdd = feedbackDeviceAdd;
    this.feedbackDeviceAddTitle = feedbackDeviceAddTitle;
    this.feedbackDeviceNet = feedbackDeviceNet;
    this.feedbackDeviceNetTitle = feedbackDeviceNetTitle;
    this.feedbackLogin = feedbackLogin;
    this.feedbackLoginTitle = feedbackLoginTitle;
    this.feedbackOther = feedbackOther;
    this.feedbackOtherTitle = feedbackOtherTitle;
    this.feedbackRegistration = feedbackRegistration;
    this.feedbackRegistrationTitle = feedbackRegistrationTitle;
    this.feedbackRetrievePassword = feedbackRetrievePassword;
    this.feedbackRetrievePasswordTitle = feedbackRetrievePasswordTitle;
    this.feedbackSdVideoWatch = feedbackSdVideoWatch;
    this.feedbackSdVideoWatchTitle = feedbackSdVideoWatchTitle;
    this.feedbackVideoPlay = feedbackVideoPlay;
    this.feedbackVideoPlayTitle = feedbackVideoPlayTitle;
    this.lineFeedbackAppCrash = lineFeedbackAppCrash;
    this.lineFeedbackCloudBuy = lineFeedbackCloudBuy;
    this.lineFeedbackCloudVideoWatch = lineFeedbackCloudVideoWatch;
    this.lineFeedbackDeviceAdd = lineFeedbackDeviceAdd;
    this.lineFeedbackDeviceNet = lineFeedbackDeviceNet;
    this.lineFeedbackLogin = lineFeedbackLogin;
    this.lineFeedbackRegistration = lineFeedbackRegistration;
    this.lineFeedbackRetrievePassword = lineFeedbackRetrievePassword;
    this.lineFeedbackSdVideoWatch = lineFeedbackSdVideoWatch;
    this.lineFeedbackVideoPlay = lineFeedbackVideoPlay;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the view to hand to
   * setContentView or the one a parent holds after attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the layout_* attributes on the XML root are not resolved
   * against any parent.
   */
  @NonNull
  public static ActivityFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never lets the inflater attach, because LayoutInflater.inflate
   * returns the parent rather than the new root when attaching. Passing false keeps root as the
   * new view while still giving it layout params built for parent.
   */
  @NonNull
  public static ActivityFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_type, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The view is added before bind runs, so if bind throws, the new tree stays attached
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, whether it came from inflate or is already in a hierarchy; only the IDs
   * beneath it and the root's class matter.
   */
  @NonNull
  public static ActivityFeedbackTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still holds the ID
    // that failed. For example, if account_type and device_type resolve but feedback_app_crash
    // does not, id equals R.id.feedback_app_crash and that name is reported, even if later views
    // are also absent.
    missingId: {
      id = R.id.account_type;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when the ID is
      // absent, which turns a missing view into a break instead of an immediate crash. Its generic
      // result is cast by this assignment, so a view of another class under this ID throws
      // ClassCastException here.
      Group accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.device_type;
      Group deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      // From here the lookups run row then title for each feedback stem, in alphabetical order of
      // IDs, so the first absent one in that order is the one named.
      id = R.id.feedback_app_crash;
      LinearLayout feedbackAppCrash = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAppCrash == null) {
        break missingId;
      }

      id = R.id.feedback_app_crash_title;
      TextView feedbackAppCrashTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAppCrashTitle == null) {
        break missingId;
      }

      id = R.id.feedback_cloud_buy;
      LinearLayout feedbackCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCloudBuy == null) {
        break missingId;
      }

      id = R.id.feedback_cloud_buy_title;
      TextView feedbackCloudBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCloudBuyTitle == null) {
        break missingId;
      }

      id = R.id.feedback_cloud_video_watch;
      LinearLayout feedbackCloudVideoWatch = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCloudVideoWatch == null) {
        break missingId;
      }

      id = R.id.feedback_cloud_video_watch_title;
      TextView feedbackCloudVideoWatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCloudVideoWatchTitle == null) {
        break missingId;
      }

      id = R.id.feedback_device_add;
      LinearLayout feedbackDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDeviceAdd == null) {
        break missingId;
      }

      id = R.id.feedback_device_add_title;
      TextView feedbackDeviceAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDeviceAddTitle == null) {
        break missingId;
      }

      id = R.id.feedback_device_net;
      LinearLayout feedbackDeviceNet = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDeviceNet == null) {
        break missingId;
      }

      id = R.id.feedback_device_net_title;
      TextView feedbackDeviceNetTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDeviceNetTitle == null) {
        break missingId;
      }

      id = R.id.feedback_login;
      LinearLayout feedbackLogin = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLogin == null) {
        break missingId;
      }

      id = R.id.feedback_login_title;
      TextView feedbackLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLoginTitle == null) {
        break missingId;
      }

      id = R.id.feedback_other;
      LinearLayout feedbackOther = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOther == null) {
        break missingId;
      }

      id = R.id.feedback_other_title;
      TextView feedbackOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOtherTitle == null) {
        break missingId;
      }

      id = R.id.feedback_registration;
      LinearLayout feedbackRegistration = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRegistration == null) {
        break missingId;
      }

      id = R.id.feedback_registration_title;
      TextView feedbackRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRegistrationTitle == null) {
        break missingId;
      }

      id = R.id.feedback_retrieve_password;
      LinearLayout feedbackRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRetrievePassword == null) {
        break missingId;
      }

      id = R.id.feedback_retrieve_password_title;
      TextView feedbackRetrievePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRetrievePasswordTitle == null) {
        break missingId;
      }

      id = R.id.feedback_sd_video_watch;
      LinearLayout feedbackSdVideoWatch = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSdVideoWatch == null) {
        break missingId;
      }

      id = R.id.feedback_sd_video_watch_title;
      TextView feedbackSdVideoWatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSdVideoWatchTitle == null) {
        break missingId;
      }

      id = R.id.feedback_video_play;
      LinearLayout feedbackVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (feedbackVideoPlay == null) {
        break missingId;
      }

      id = R.id.feedback_video_play_title;
      TextView feedbackVideoPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackVideoPlayTitle == null) {
        break missingId;
      }

      // The ten line_feedback_* lookups come after every row and title lookup, so a missing line
      // view is reported only when all rows and titles are present.
      id = R.id.line_feedback_app_crash;
      View lineFeedbackAppCrash = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackAppCrash == null) {
        break missingId;
      }

      id = R.id.line_feedback_cloud_buy;
      View lineFeedbackCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackCloudBuy == null) {
        break missingId;
      }

      id = R.id.line_feedback_cloud_video_watch;
      View lineFeedbackCloudVideoWatch = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackCloudVideoWatch == null) {
        break missingId;
      }

      id = R.id.line_feedback_device_add;
      View lineFeedbackDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackDeviceAdd == null) {
        break missingId;
      }

      id = R.id.line_feedback_device_net;
      View lineFeedbackDeviceNet = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackDeviceNet == null) {
        break missingId;
      }

      id = R.id.line_feedback_login;
      View lineFeedbackLogin = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackLogin == null) {
        break missingId;
      }

      id = R.id.line_feedback_registration;
      View lineFeedbackRegistration = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackRegistration == null) {
        break missingId;
      }

      id = R.id.line_feedback_retrieve_password;
      View lineFeedbackRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackRetrievePassword == null) {
        break missingId;
      }

      id = R.id.line_feedback_sd_video_watch;
      View lineFeedbackSdVideoWatch = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackSdVideoWatch == null) {
        break missingId;
      }

      id = R.id.line_feedback_video_play;
      View lineFeedbackVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackVideoPlay == null) {
        break missingId;
      }

      // toolbar is looked up last, so a layout missing both a row and the toolbar reports the row.
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every local here has passed its null check, matching the @NonNull constructor parameters;
      // the cast of rootView is the one step not checked above.
      return new ActivityFeedbackTypeBinding((LinearLayout) rootView, accountType, deviceType,
          feedbackAppCrash, feedbackAppCrashTitle, feedbackCloudBuy, feedbackCloudBuyTitle,
          feedbackCloudVideoWatch, feedbackCloudVideoWatchTitle, feedbackDeviceAdd,
          feedbackDeviceAddTitle, feedbackDeviceNet, feedbackDeviceNetTitle, feedbackLogin,
          feedbackLoginTitle, feedbackOther, feedbackOtherTitle, feedbackRegistration,
          feedbackRegistrationTitle, feedbackRetrievePassword, feedbackRetrievePasswordTitle,
          feedbackSdVideoWatch, feedbackSdVideoWatchTitle, feedbackVideoPlay,
          feedbackVideoPlayTitle, lineFeedbackAppCrash, lineFeedbackCloudBuy,
          lineFeedbackCloudVideoWatch, lineFeedbackDeviceAdd, lineFeedbackDeviceNet,
          lineFeedbackLogin, lineFeedbackRegistration, lineFeedbackRetrievePassword,
          lineFeedbackSdVideoWatch, lineFeedbackVideoPlay, toolbar);
    }
    // Reached only through a break. getResourceName turns the int ID back into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException if these
    // resources don't know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so a layout edit that removes or renames a required
    // ID shows up on the first bind rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
