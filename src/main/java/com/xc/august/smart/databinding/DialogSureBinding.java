/*
 * Binds dialog_sure: a CardView root with TextViews under cancel, sure and sure_tip. inflate
 * creates the tree and hands its root to bind, which checks the three ids in order and builds the
 * binding only when all are found.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogSureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView sureTip;

  private DialogSureBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull TextView sure, @NonNull TextView sureTip) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.sure = sure;
    this.sureTip = sureTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the card; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSureBinding bind(@NonNull View rootView) {
    int id;
    // R.id.cancel, R.id.sure and R.id.sure_tip are single app-wide ints also used by
    // DialogTitleSureBinding; the search is limited to rootView, so only this layout's views are
    // matched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.sure_tip;
      TextView sureTip = ViewBindings.findChildViewById(rootView, id);
      if (sureTip == null) {
        break missingId;
      }

      // The cast requires a CardView root; a different root type throws ClassCastException here.
      return new DialogSureBinding((CardView) rootView, cancel, sure, sureTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
