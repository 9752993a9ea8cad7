/*
 * Holds typed references into the activity_induction_list layout: a RecyclerView, an ImageView and
 * the toolbar below a LinearLayout root. The inflate overloads inflate that layout and pass the
 * result to bind. bind looks each id up in turn and throws NullPointerException naming the first
 * id that is absent. The RecyclerView is returned as found, with no adapter or layout manager set
 * here.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityInductionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView inductionMsg;

  @NonNull
  public final ImageView inductionMsgImg;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityInductionListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView inductionMsg, @NonNull ImageView inductionMsgImg,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.inductionMsg = inductionMsg;
    this.inductionMsgImg = inductionMsgImg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInductionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached; the caller has to place getRoot into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInductionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_induction_list, parent, false);
    // This branch calls addView on parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInductionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first; if the RecyclerView is absent, inductionMsgImg and toolbar are never
      // searched for and the message names induction_msg.
      id = R.id.induction_msg;
      RecyclerView inductionMsg = ViewBindings.findChildViewById(rootView, id);
      if (inductionMsg == null) {
        break missingId;
      }

      id = R.id.induction_msg_img;
      ImageView inductionMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (inductionMsgImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityInductionListBinding((LinearLayout) rootView, inductionMsg,
          inductionMsgImg, toolbar);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly one
    // missing view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
