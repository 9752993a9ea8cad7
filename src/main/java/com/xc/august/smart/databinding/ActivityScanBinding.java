/*
 * Binds the activity_scan layout to typed references: its root ConstraintLayout and ten required
 * child views. Callers get an instance only through inflate or bind. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, and passes it to bind. bind looks up
 * each child by id and hands them all to the private constructor, which stores them in final
 * fields, so every reference stays tied to the one tree that was bound.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.xc.august.smart.widge.ScanMask;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final LinearLayout manualInput;

  @NonNull
  public final TextView noDid;

  @NonNull
  public final LinearLayout openFlashlight;

  @NonNull
  public final ConstraintLayout scanBottom;

  @NonNull
  public final FrameLayout scanContainer;

  @NonNull
  public final TextView scanFlashlight;

  @NonNull
  public final ScanMask scanMask;

  @NonNull
  public final TextView scanTip;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull LinearLayout manualInput, @NonNull TextView noDid,
      @NonNull LinearLayout openFlashlight, @NonNull ConstraintLayout scanBottom,
      @NonNull FrameLayout scanContainer, @NonNull TextView scanFlashlight,
      @NonNull ScanMask scanMask, @NonNull TextView scanTip, @NonNull CommonToolBar toolbar) {
    // The constructor only stores references. Its sole caller is bind, which has already done
    // every null check.
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.manualInput = manualInput;
    this.noDid = noDid;
    this.openFlashlight = openFlashlight;
    this.scanBottom = scanBottom;
    this.scanContainer = scanContainer;
    this.scanFlashlight = scanFlashlight;
    this.scanMask = scanMask;
    this.scanTip = scanTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no container to produce
    // params from and nothing is attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params of the parent's type without
    // attaching; addView below then attaches only if asked. With attachToParent true, parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each break skips the return and lands on the throw, so the code after this block runs only
    // when a required view is absent. Lookups run in a fixed order: if no_did and toolbar are both
    // missing, only no_did is named.
    missingId: {
      id = R.id.guide_line;
      // Assigning to a typed local casts the found view, so a view with this id but another class
      // throws ClassCastException rather than the missing-view error.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.manual_input;
      LinearLayout manualInput = ViewBindings.findChildViewById(rootView, id);
      if (manualInput == null) {
        break missingId;
      }

      id = R.id.no_did;
      TextView noDid = ViewBindings.findChildViewById(rootView, id);
      if (noDid == null) {
        break missingId;
      }

      id = R.id.open_flashlight;
      LinearLayout openFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (openFlashlight == null) {
        break missingId;
      }

      id = R.id.scan_bottom;
      ConstraintLayout scanBottom = ViewBindings.findChildViewById(rootView, id);
      if (scanBottom == null) {
        break missingId;
      }

      id = R.id.scan_container;
      FrameLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.scan_flashlight;
      TextView scanFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (scanFlashlight == null) {
        break missingId;
      }

      id = R.id.scan_mask;
      ScanMask scanMask = ViewBindings.findChildViewById(rootView, id);
      if (scanMask == null) {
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

      // The root is cast only after all ten lookups succeed; a root of another class throws
      // ClassCastException here.
      return new ActivityScanBinding((ConstraintLayout) rootView, guideLine, manualInput, noDid,
          openFlashlight, scanBottom, scanContainer, scanFlashlight, scanMask, scanTip, toolbar);
    }
    // getResourceName turns the numeric id into a package:type/name string. Callers handling a
    // broken layout must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
