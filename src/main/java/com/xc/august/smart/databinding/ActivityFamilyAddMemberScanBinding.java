/*
 * Binds the views of the activity_family_add_member_scan layout to typed final fields, so code
 * showing this screen can reach them without its own lookups. Both inflate methods end in bind,
 * and a caller that already holds an inflated root may call bind directly. bind looks up all
 * thirteen child ids in a fixed order and creates the object only when every one is found, so a
 * binding never carries a null field. The layout root must be a ConstraintLayout, which getRoot
 * returns for use as the content view or as a child of another container.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.ScanMask;

public final class ActivityFamilyAddMemberScanBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class; other code reaches it only through getRoot,
   * which fulfils the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout familyCountryCode;

  @NonNull
  public final LinearLayout familyInputAccountL;

  @NonNull
  public final ImageView familyInputCloseV;

  @NonNull
  public final LinearLayout familyManualInput;

  @NonNull
  public final LinearLayout familyOpenFlashlight;

  @NonNull
  public final ConstraintLayout familyScanBottom;

  @NonNull
  public final FrameLayout familyScanContainer;

  /**
   * Each lookup in bind is cast to the declared field type, so a view of another class under
   * family_scan_mask would throw ClassCastException there instead of the missing-view error.
   */
  @NonNull
  public final ScanMask familyScanMask;

  @NonNull
  public final TextView familyShareAdd;

  @NonNull
  public final EditText familyShareToAccount;

  @NonNull
  public final TextView familyTextCountryCode;

  @NonNull
  public final TextView scanFlashlight;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private ActivityFamilyAddMemberScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout familyCountryCode, @NonNull LinearLayout familyInputAccountL,
      @NonNull ImageView familyInputCloseV, @NonNull LinearLayout familyManualInput,
      @NonNull LinearLayout familyOpenFlashlight, @NonNull ConstraintLayout familyScanBottom,
      @NonNull FrameLayout familyScanContainer, @NonNull ScanMask familyScanMask,
      @NonNull TextView familyShareAdd, @NonNull EditText familyShareToAccount,
      @NonNull TextView familyTextCountryCode, @NonNull TextView scanFlashlight,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.familyCountryCode = familyCountryCode;
    this.familyInputAccountL = familyInputAccountL;
    this.familyInputCloseV = familyInputCloseV;
    this.familyManualInput = familyManualInput;
    this.familyOpenFlashlight = familyOpenFlashlight;
    this.familyScanBottom = familyScanBottom;
    this.familyScanContainer = familyScanContainer;
    this.familyScanMask = familyScanMask;
    this.familyShareAdd = familyShareAdd;
    this.familyShareToAccount = familyShareToAccount;
    this.familyTextCountryCode = familyTextCountryCode;
    this.scanFlashlight = scanFlashlight;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere;
   * the caller must add it to a window or parent itself.
   */
  @NonNull
  public static ActivityFamilyAddMemberScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyAddMemberScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root rather than the parent; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_family_add_member_scan, parent, false);
    // Attachment is done by hand after inflation, so attachToParent true needs a non-null parent
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyAddMemberScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so a break leaves the failing id behind;
    // when all thirteen views are found, the return inside the block runs and the code after it is
    // never reached.
    missingId: {
      id = R.id.family_country_code;
      LinearLayout familyCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (familyCountryCode == null) {
        break missingId;
      }

      id = R.id.family_input_account_l;
      LinearLayout familyInputAccountL = ViewBindings.findChildViewById(rootView, id);
      if (familyInputAccountL == null) {
        break missingId;
      }

      id = R.id.family_input_close_v;
      ImageView familyInputCloseV = ViewBindings.findChildViewById(rootView, id);
      if (familyInputCloseV == null) {
        break missingId;
      }

      id = R.id.family_manual_input;
      LinearLayout familyManualInput = ViewBindings.findChildViewById(rootView, id);
      if (familyManualInput == null) {
        break missingId;
      }

      id = R.id.family_open_flashlight;
      LinearLayout familyOpenFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (familyOpenFlashlight == null) {
        break missingId;
      }

      id = R.id.family_scan_bottom;
      ConstraintLayout familyScanBottom = ViewBindings.findChildViewById(rootView, id);
      if (familyScanBottom == null) {
        break missingId;
      }

      id = R.id.family_scan_container;
      FrameLayout familyScanContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyScanContainer == null) {
        break missingId;
      }

      id = R.id.family_scan_mask;
      ScanMask familyScanMask = ViewBindings.findChildViewById(rootView, id);
      if (familyScanMask == null) {
        break missingId;
      }

      id = R.id.family_share_add;
      TextView familyShareAdd = ViewBindings.findChildViewById(rootView, id);
      if (familyShareAdd == null) {
        break missingId;
      }

      id = R.id.family_share_to_account;
      EditText familyShareToAccount = ViewBindings.findChildViewById(rootView, id);
      if (familyShareToAccount == null) {
        break missingId;
      }

      id = R.id.family_text_country_code;
      TextView familyTextCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (familyTextCountryCode == null) {
        break missingId;
      }

      id = R.id.scan_flashlight;
      TextView scanFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (scanFlashlight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new ActivityFamilyAddMemberScanBinding((ConstraintLayout) rootView, familyCountryCode,
          familyInputAccountL, familyInputCloseV, familyManualInput, familyOpenFlashlight,
          familyScanBottom, familyScanContainer, familyScanMask, familyShareAdd,
          familyShareToAccount, familyTextCountryCode, scanFlashlight, toolbar);
    }
    // Reached only by a break: if family_scan_mask were absent, id would hold
    // R.id.family_scan_mask and getResourceName would render it as package:type/entry for the
    // message. Lookups stop at the first missing id, so later absent views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
