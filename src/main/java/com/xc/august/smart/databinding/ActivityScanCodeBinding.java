/*
 * Binds the activity_scan_code layout to typed references: a ConstraintLayout root and seven
 * required child views, with the root exposed a second time as the public field root. inflate
 * creates the tree and delegates to bind. bind resolves each child by id in a fixed order, throws
 * on the first one absent, and otherwise passes everything to the private constructor, which only
 * stores the references.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final LinearLayout manualInput;

  @NonNull
  public final LinearLayout openFlashlight;

  /**
   * This is the same object as rootView and getRoot(). bind obtains it by casting rootView, since
   * findChildViewById searches only below the root and could never return it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout scanBottom;

  @NonNull
  public final TextView scanFlashlight;

  @NonNull
  public final TextView scanTip;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityScanCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull LinearLayout manualInput, @NonNull LinearLayout openFlashlight,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout scanBottom,
      @NonNull TextView scanFlashlight, @NonNull TextView scanTip,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.manualInput = manualInput;
    this.openFlashlight = openFlashlight;
    this.root = root;
    this.scanBottom = scanBottom;
    this.scanFlashlight = scanFlashlight;
    this.scanTip = scanTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false yields parent-typed layout params without attaching; addView
    // then attaches on request. Here parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break jumps straight to the throw below; the return inside is the only normal exit. With
    // manual_input and toolbar both absent, the message names manual_input.
    missingId: {
      id = R.id.guide_line;
      // The typed assignment casts the result: a guide_line view of another class throws
      // ClassCastException instead of being reported missing.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.manual_input;
      LinearLayout manualInput = ViewBindings.findChildViewById(rootView, id);
      if (manualInput == null) {
        break missingId;
      }

      id = R.id.open_flashlight;
      LinearLayout openFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (openFlashlight == null) {
        break missingId;
      }

      // This cast runs before scan_bottom, scan_flashlight, scan_tip and toolbar are checked. A
      // root of the wrong class therefore fails here with ClassCastException even if later views
      // are also missing. The cast at the return repeats it on the same object.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scan_bottom;
      ConstraintLayout scanBottom = ViewBindings.findChildViewById(rootView, id);
      if (scanBottom == null) {
        break missingId;
      }

      id = R.id.scan_flashlight;
      TextView scanFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (scanFlashlight == null) {
        break missingId;
      }

      id = R.id.scan_tip;
      TextView scanTip = ViewBindings.findChildViewById(rootView, id);
      if (scanTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityScanCodeBinding((ConstraintLayout) rootView, guideLine, manualInput,
          openFlashlight, root, scanBottom, scanFlashlight, scanTip, toolbar);
    }
    // The id is turned into its package:type/name form for the NullPointerException message that
    // callers would have to catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
