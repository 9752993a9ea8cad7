/*
 * Binds the mine page layout: a LinearLayout root holding three clickable rows, nickname and phone
 * text, a portrait image and a ConstraintLayout area, each exposed as a final field. inflate
 * builds the view from fragment_wow_mine and delegates to bind. bind checks the seven children in
 * field order and throws, naming the first one that is absent. Only bind calls the private
 * constructor, so every field of a returned binding is non-null.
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

public final class FragmentWowMineBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mineClickAbout;

  @NonNull
  public final LinearLayout mineClickAfterSalesService;

  @NonNull
  public final LinearLayout mineClickShare;

  @NonNull
  public final TextView mineNickname;

  @NonNull
  public final TextView minePhone;

  @NonNull
  public final ImageView minePortrait;

  @NonNull
  public final ConstraintLayout toPersonalInformation;

  private FragmentWowMineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mineClickAbout,
      @NonNull LinearLayout mineClickAfterSalesService,
      @NonNull LinearLayout mineClickShare, @NonNull TextView mineNickname,
      @NonNull TextView minePhone, @NonNull ImageView minePortrait,
      @NonNull ConstraintLayout toPersonalInformation) {
    this.rootView = rootView;
    this.mineClickAbout = mineClickAbout;
    this.mineClickAfterSalesService = mineClickAfterSalesService;
    this.mineClickShare = mineClickShare;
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
  public static FragmentWowMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWowMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. parent still supplies layout
    // parameters, and addView attaches only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_wow_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWowMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Every lookup first records its id. If mine_nickname is missing, for example, the three row
    // lookups before it have succeeded and the message names mine_nickname.
    missingId: {
      id = R.id.mine_click_about;
      LinearLayout mineClickAbout = ViewBindings.findChildViewById(rootView, id);
      if (mineClickAbout == null) {
        break missingId;
      }

      id = R.id.mine_click_after_sales_service;
      LinearLayout mineClickAfterSalesService = ViewBindings.findChildViewById(rootView, id);
      if (mineClickAfterSalesService == null) {
        break missingId;
      }

      id = R.id.mine_click_share;
      LinearLayout mineClickShare = ViewBindings.findChildViewById(rootView, id);
      if (mineClickShare == null) {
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

      id = R.id.to_personal_information;
      // findChildViewById returns whatever view carries the id, cast to the declared type at this
      // assignment. A view of another type with this id fails with ClassCastException rather than
      // the missing-view exception.
      ConstraintLayout toPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (toPersonalInformation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children were found, so a wrong root
      // type surfaces here.
      return new FragmentWowMineBinding((LinearLayout) rootView, mineClickAbout,
          mineClickAfterSalesService, mineClickShare, mineNickname, minePhone, minePortrait,
          toPersonalInformation);
    }
    // Builds the message from the resource name of the id recorded before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
