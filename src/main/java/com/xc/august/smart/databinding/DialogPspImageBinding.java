/*
 * Binds dialog_psp_image, whose root is a CardView holding an ImageView under cur_psp_img, an
 * EditText under psp_name and TextViews under psp_cancel and psp_sure. inflate creates the tree
 * and passes its root to bind, which checks the four ids in order and builds the binding only when
 * all are present.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogPspImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView curPspImg;

  @NonNull
  public final TextView pspCancel;

  @NonNull
  public final EditText pspName;

  @NonNull
  public final TextView pspSure;

  private DialogPspImageBinding(@NonNull CardView rootView, @NonNull ImageView curPspImg,
      @NonNull TextView pspCancel, @NonNull EditText pspName, @NonNull TextView pspSure) {
    this.rootView = rootView;
    this.curPspImg = curPspImg;
    this.pspCancel = pspCancel;
    this.pspName = pspName;
    this.pspSure = pspSure;
  }

  /**
   * Narrows ViewBinding's View return to CardView, so callers get the card without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPspImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPspImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the card itself; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_psp_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPspImageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress: if cur_psp_img and psp_cancel are found but psp_name is
    // not, the break leaves id at R.id.psp_name and the thrown message names it.
    missingId: {
      id = R.id.cur_psp_img;
      ImageView curPspImg = ViewBindings.findChildViewById(rootView, id);
      if (curPspImg == null) {
        break missingId;
      }

      id = R.id.psp_cancel;
      TextView pspCancel = ViewBindings.findChildViewById(rootView, id);
      if (pspCancel == null) {
        break missingId;
      }

      id = R.id.psp_name;
      // The lookup is generic, so the declared EditText type decides the cast; a psp_name view of
      // another type fails here with ClassCastException, not with the missing-view error.
      EditText pspName = ViewBindings.findChildViewById(rootView, id);
      if (pspName == null) {
        break missingId;
      }

      id = R.id.psp_sure;
      TextView pspSure = ViewBindings.findChildViewById(rootView, id);
      if (pspSure == null) {
        break missingId;
      }

      return new DialogPspImageBinding((CardView) rootView, curPspImg, pspCancel, pspName, pspSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
