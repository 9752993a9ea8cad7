/*
 * Binds the power frequency settings layout into typed final fields: a LinearLayout root holding
 * three LinearLayouts, three CheckBoxes and the toolbar. Either inflate overload funnels into
 * bind, which resolves every child in field order and throws naming the first absent id. This
 * class only stores the check boxes and sets none of their state.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

/**
 * Instances exist only through bind, where the root is cast to LinearLayout.
 */
public final class ActivityPowerFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoHz;

  @NonNull
  public final CheckBox autoHzCk;

  @NonNull
  public final LinearLayout fiftyHz;

  @NonNull
  public final CheckBox fiftyHzCk;

  @NonNull
  public final LinearLayout sixtyHz;

  @NonNull
  public final CheckBox sixtyHzCk;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityPowerFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoHz, @NonNull CheckBox autoHzCk, @NonNull LinearLayout fiftyHz,
      @NonNull CheckBox fiftyHzCk, @NonNull LinearLayout sixtyHz, @NonNull CheckBox sixtyHzCk,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.autoHz = autoHz;
    this.autoHzCk = autoHzCk;
    this.fiftyHz = fiftyHz;
    this.fiftyHzCk = fiftyHzCk;
    this.sixtyHz = sixtyHz;
    this.sixtyHzCk = sixtyHzCk;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityPowerFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, which bind must cast to LinearLayout;
    // passing parent still yields that parent's layout params type.
    View root = inflater.inflate(R.layout.activity_power_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerFrequencyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any check below leaves id naming the view that failed.
    missingId: {
      id = R.id.auto_hz;
      LinearLayout autoHz = ViewBindings.findChildViewById(rootView, id);
      if (autoHz == null) {
        break missingId;
      }

      id = R.id.auto_hz_ck;
      CheckBox autoHzCk = ViewBindings.findChildViewById(rootView, id);
      if (autoHzCk == null) {
        break missingId;
      }

      id = R.id.fifty_hz;
      LinearLayout fiftyHz = ViewBindings.findChildViewById(rootView, id);
      if (fiftyHz == null) {
        break missingId;
      }

      id = R.id.fifty_hz_ck;
      CheckBox fiftyHzCk = ViewBindings.findChildViewById(rootView, id);
      if (fiftyHzCk == null) {
        break missingId;
      }

      id = R.id.sixty_hz;
      LinearLayout sixtyHz = ViewBindings.findChildViewById(rootView, id);
      if (sixtyHz == null) {
        break missingId;
      }

      id = R.id.sixty_hz_ck;
      CheckBox sixtyHzCk = ViewBindings.findChildViewById(rootView, id);
      if (sixtyHzCk == null) {
        break missingId;
      }

      // With several views missing, the error names the earliest in this sequence, for example
      // auto_hz before toolbar.
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a LinearLayout.
      return new ActivityPowerFrequencyBinding((LinearLayout) rootView, autoHz, autoHzCk, fiftyHz,
          fiftyHzCk, sixtyHz, sixtyHzCk, toolbar);
    }
    // The message uses the full resource name, ending in ":id/sixty_hz_ck" when that check box is
    // the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
