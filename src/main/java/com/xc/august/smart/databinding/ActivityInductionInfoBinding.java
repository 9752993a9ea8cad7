/*
 * Gives typed access to the activity_induction_info layout: a FrameLayout container, an ImageView
 * and the toolbar under a LinearLayout root. Callers inflate through either inflate overload,
 * which delegates to bind, or call bind on a view they already inflated. bind checks the three ids
 * in order and throws on the first absent one, so every returned field is non-null.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityInductionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container itself is bound; views placed into it later are not tracked by this class.
   */
  @NonNull
  public final FrameLayout inductionContainer;

  @NonNull
  public final ImageView inductionMsgImg;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityInductionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout inductionContainer, @NonNull ImageView inductionMsgImg,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.inductionContainer = inductionContainer;
    this.inductionMsgImg = inductionMsgImg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInductionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInductionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only if asked, so bind always receives the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.activity_induction_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInductionInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.induction_container;
      FrameLayout inductionContainer = ViewBindings.findChildViewById(rootView, id);
      if (inductionContainer == null) {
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

      // Reached only after all three lookups succeed; the cast requires a LinearLayout root.
      return new ActivityInductionInfoBinding((LinearLayout) rootView, inductionContainer,
          inductionMsgImg, toolbar);
    }
    // getResourceName turns the failing id into its full resource name for the message, for
    // example package:id/induction_msg_img when the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
