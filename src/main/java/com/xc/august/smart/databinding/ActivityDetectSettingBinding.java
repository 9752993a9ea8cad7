/*
 * Binds the activity_detect_setting layout to typed fields under a LinearLayout root. The fields
 * are four LinearLayout ids (detect_close, detect_high, detect_low, detect_middle), each with a
 * matching _check CheckBox id, plus the toolbar. bind fetches all nine views by id and throws
 * naming the first absent one, so a returned binding never holds a null field.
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

public final class ActivityDetectSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four LinearLayout fields and four CheckBox fields are declared in alphabetical id order,
   * close, high, low, middle, so middle comes last.
   */
  @NonNull
  public final LinearLayout detectClose;

  @NonNull
  public final CheckBox detectCloseCheck;

  @NonNull
  public final LinearLayout detectHigh;

  @NonNull
  public final CheckBox detectHighCheck;

  @NonNull
  public final LinearLayout detectLow;

  @NonNull
  public final CheckBox detectLowCheck;

  @NonNull
  public final LinearLayout detectMiddle;

  @NonNull
  public final CheckBox detectMiddleCheck;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Parameters alternate LinearLayout and CheckBox, so swapping two same-typed arguments in bind's
   * call would compile yet fill the wrong fields; the call must follow this order.
   */
  private ActivityDetectSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detectClose, @NonNull CheckBox detectCloseCheck,
      @NonNull LinearLayout detectHigh, @NonNull CheckBox detectHighCheck,
      @NonNull LinearLayout detectLow, @NonNull CheckBox detectLowCheck,
      @NonNull LinearLayout detectMiddle, @NonNull CheckBox detectMiddleCheck,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.detectClose = detectClose;
    this.detectCloseCheck = detectCloseCheck;
    this.detectHigh = detectHigh;
    this.detectHighCheck = detectHighCheck;
    this.detectLow = detectLow;
    this.detectLowCheck = detectLowCheck;
    this.detectMiddle = detectMiddle;
    this.detectMiddleCheck = detectMiddleCheck;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; when attachToParent is true the root is added
    // afterwards, which keeps bind working on the inflated layout. A null parent with true throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_detect_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetectSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The first failed lookup decides the message: if detect_low_check and detect_middle were
      // both absent, detect_low_check is reported, because it comes earlier in this sequence.
      id = R.id.detect_close;
      LinearLayout detectClose = ViewBindings.findChildViewById(rootView, id);
      if (detectClose == null) {
        break missingId;
      }

      id = R.id.detect_close_check;
      CheckBox detectCloseCheck = ViewBindings.findChildViewById(rootView, id);
      if (detectCloseCheck == null) {
        break missingId;
      }

      id = R.id.detect_high;
      LinearLayout detectHigh = ViewBindings.findChildViewById(rootView, id);
      if (detectHigh == null) {
        break missingId;
      }

      id = R.id.detect_high_check;
      CheckBox detectHighCheck = ViewBindings.findChildViewById(rootView, id);
      if (detectHighCheck == null) {
        break missingId;
      }

      id = R.id.detect_low;
      LinearLayout detectLow = ViewBindings.findChildViewById(rootView, id);
      if (detectLow == null) {
        break missingId;
      }

      id = R.id.detect_low_check;
      CheckBox detectLowCheck = ViewBindings.findChildViewById(rootView, id);
      if (detectLowCheck == null) {
        break missingId;
      }

      id = R.id.detect_middle;
      LinearLayout detectMiddle = ViewBindings.findChildViewById(rootView, id);
      if (detectMiddle == null) {
        break missingId;
      }

      id = R.id.detect_middle_check;
      CheckBox detectMiddleCheck = ViewBindings.findChildViewById(rootView, id);
      if (detectMiddleCheck == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout top element; other root types throw
      // ClassCastException here even after all nine lookups succeed.
      return new ActivityDetectSettingBinding((LinearLayout) rootView, detectClose,
          detectCloseCheck, detectHigh, detectHighCheck, detectLow, detectLowCheck, detectMiddle,
          detectMiddleCheck, toolbar);
    }
    // id still holds the lookup that broke out of the block; getResourceName expands it to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
