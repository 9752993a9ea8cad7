/*
 * Binds activity_advice_add: an EditText, two TextViews, an AddImageLayout and the toolbar become
 * typed fields. Both inflate overloads finish in bind, which looks up the five children in order
 * and throws on the first one missing. The root is attached to parent only when attachToParent is
 * set, and only after it has been inflated.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.AddImageLayout;
import com.xc.august.smart.widge.CommonToolBar;

/**
 * Holds the views of activity_advice_add. Once bind returns, every public field refers to a view found under
 * the root, so none is null.
 */
public final class ActivityAdviceAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText adviceContent;

  @NonNull
  public final TextView adviceSubmit;

  @NonNull
  public final TextView adviceTextNum;

  @NonNull
  public final AddImageLayout rvAdviceAdd;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private, so no binding exists unless bind's checks have passed.
   */
  private ActivityAdviceAddBinding(@NonNull LinearLayout rootView, @NonNull EditText adviceContent, @NonNull TextView adviceSubmit, @NonNull TextView adviceTextNum, @NonNull AddImageLayout rvAdviceAdd, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.adviceContent = adviceContent;
    this.adviceSubmit = adviceSubmit;
    this.adviceTextNum = adviceTextNum;
    this.rvAdviceAdd = rvAdviceAdd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout's own top view. With attachToParent true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_advice_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break carries out, in id, the resource id of the first view not found.
    missingId: {
      id = R.id.advice_content;
      EditText adviceContent = ViewBindings.findChildViewById(rootView, id);
      if (adviceContent == null) {
        break missingId;
      }

      id = R.id.advice_submit;
      TextView adviceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (adviceSubmit == null) {
        break missingId;
      }

      id = R.id.advice_text_num;
      TextView adviceTextNum = ViewBindings.findChildViewById(rootView, id);
      if (adviceTextNum == null) {
        break missingId;
      }

      id = R.id.rv_advice_add;
      // If the layout declares a class other than AddImageLayout at rv_advice_add, the implicit
      // cast here throws ClassCastException.
      AddImageLayout rvAdviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvAdviceAdd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ActivityAdviceAddBinding((LinearLayout) rootView, adviceContent, adviceSubmit, adviceTextNum, rvAdviceAdd, toolbar);
    }
    // getResourceName turns the numeric id into package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
