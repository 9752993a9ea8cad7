/*
 * Binds the sixteen child views of fragment_mine to public final fields, so the fragment can set
 * text, images and click handlers without id lookups. inflate creates the view tree from
 * fragment_mine and passes its root to bind. bind resolves each id in a fixed order and, only once
 * all sixteen are found, calls the private constructor with them in the same order. bind also
 * works on a root inflated elsewhere, as long as it is a LinearLayout that holds every id.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindType;

  @NonNull
  public final FrameLayout checkUpdatePoint;

  @NonNull
  public final FrameLayout helpFeedbackPoint;

  @NonNull
  public final LinearLayout mineClickCheckUpdate;

  @NonNull
  public final LinearLayout mineClickFamily;

  /**
   * This field is typed as a plain View, so the element behind mine_click_family_line may be any
   * view class.
   */
  @NonNull
  public final View mineClickFamilyLine;

  @NonNull
  public final LinearLayout mineClickHelp;

  @NonNull
  public final LinearLayout mineClickPrivacy;

  @NonNull
  public final LinearLayout mineClickServer;

  /**
   * Like mineClickFamilyLine, this field is held as a plain View.
   */
  @NonNull
  public final View mineClickServerDivider;

  @NonNull
  public final LinearLayout mineClickShare;

  @NonNull
  public final LinearLayout mineClickSubSetting;

  @NonNull
  public final TextView mineNickname;

  @NonNull
  public final TextView minePhone;

  @NonNull
  public final ImageView minePortrait;

  /**
   * This is the only field typed as ConstraintLayout. If a view of another class sits under
   * to_personal_information, the assignment in bind fails with ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout toPersonalInformation;

  /**
   * The parameter order must match the order of the arguments in bind's return statement. Every
   * argument is stored without a check, which is why bind verifies each view first.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView bindType,
      @NonNull FrameLayout checkUpdatePoint, @NonNull FrameLayout helpFeedbackPoint,
      @NonNull LinearLayout mineClickCheckUpdate, @NonNull LinearLayout mineClickFamily,
      @NonNull View mineClickFamilyLine, @NonNull LinearLayout mineClickHelp,
      @NonNull LinearLayout mineClickPrivacy, @NonNull LinearLayout mineClickServer,
      @NonNull View mineClickServerDivider, @NonNull LinearLayout mineClickShare,
      @NonNull LinearLayout mineClickSubSetting, @NonNull TextView mineNickname,
      @NonNull TextView minePhone, @NonNull ImageView minePortrait,
      @NonNull ConstraintLayout toPersonalInformation) {
    this.rootView = rootView;
    this.bindType = bindType;
    this.checkUpdatePoint = checkUpdatePoint;
    this.helpFeedbackPoint = helpFeedbackPoint;
    this.mineClickCheckUpdate = mineClickCheckUpdate;
    this.mineClickFamily = mineClickFamily;
    this.mineClickFamilyLine = mineClickFamilyLine;
    this.mineClickHelp = mineClickHelp;
    this.mineClickPrivacy = mineClickPrivacy;
    this.mineClickServer = mineClickServer;
    this.mineClickServerDivider = mineClickServerDivider;
    this.mineClickShare = mineClickShare;
    this.mineClickSubSetting = mineClickSubSetting;
    this.mineNickname = mineNickname;
    this.minePhone = minePhone;
    this.minePortrait = minePortrait;
    this.toPersonalInformation = toPersonalInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // holding exactly that view's id for the error message below.
    missingId: {
      id = R.id.bind_type;
      TextView bindType = ViewBindings.findChildViewById(rootView, id);
      if (bindType == null) {
        break missingId;
      }

      id = R.id.check_update_point;
      FrameLayout checkUpdatePoint = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdatePoint == null) {
        break missingId;
      }

      id = R.id.help_feedback_point;
      FrameLayout helpFeedbackPoint = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedbackPoint == null) {
        break missingId;
      }

      id = R.id.mine_click_check_update;
      LinearLayout mineClickCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mineClickCheckUpdate == null) {
        break missingId;
      }

      id = R.id.mine_click_family;
      LinearLayout mineClickFamily = ViewBindings.findChildViewById(rootView, id);
      if (mineClickFamily == null) {
        break missingId;
      }

      id = R.id.mine_click_family_line;
      View mineClickFamilyLine = ViewBindings.findChildViewById(rootView, id);
      if (mineClickFamilyLine == null) {
        break missingId;
      }

      id = R.id.mine_click_help;
      LinearLayout mineClickHelp = ViewBindings.findChildViewById(rootView, id);
      if (mineClickHelp == null) {
        break missingId;
      }

      id = R.id.mine_click_privacy;
      LinearLayout mineClickPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mineClickPrivacy == null) {
        break missingId;
      }

      id = R.id.mine_click_server;
      LinearLayout mineClickServer = ViewBindings.findChildViewById(rootView, id);
      if (mineClickServer == null) {
        break missingId;
      }

      id = R.id.mine_click_server_divider;
      View mineClickServerDivider = ViewBindings.findChildViewById(rootView, id);
      if (mineClickServerDivider == null) {
        break missingId;
      }

      id = R.id.mine_click_share;
      LinearLayout mineClickShare = ViewBindings.findChildViewById(rootView, id);
      if (mineClickShare == null) {
        break missingId;
      }

      id = R.id.mine_click_sub_setting;
      LinearLayout mineClickSubSetting = ViewBindings.findChildViewById(rootView, id);
      if (mineClickSubSetting == null) {
        break missingId;
      }

      id = R.id.mine_nickname;
      TextView mineNickname = ViewBindings.findChildViewById(rootView, id);
      if (mineNickname == null) {
        break missingId;
      }

      id = R.id.mine_phone;
      TextView minePhone = ViewBindings.findChildViewById(rootView, id);
      if (minePhone == null) {
        break missingId;
      }

      id = R.id.mine_portrait;
      ImageView minePortrait = ViewBindings.findChildViewById(rootView, id);
      if (minePortrait == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all sixteen views were found.
      id = R.id.to_personal_information;
      ConstraintLayout toPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (toPersonalInformation == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the root of fragment_mine is
      // another class.
      return new FragmentMineBinding((LinearLayout) rootView, bindType, checkUpdatePoint,
          helpFeedbackPoint, mineClickCheckUpdate, mineClickFamily, mineClickFamilyLine,
          mineClickHelp, mineClickPrivacy, mineClickServer, mineClickServerDivider, mineClickShare,
          mineClickSubSetting, mineNickname, minePhone, minePortrait, toPersonalInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if mine_phone is missing but every earlier id is present, the message names
    // mine_phone, and later ids such as mine_portrait are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
