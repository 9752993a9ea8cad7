/*
 * Binds dialog_title_sure: a CardView root with TextViews under cancel, sure, sure_tip and
 * title_sure, the first three sharing their ids with dialog_sure. inflate creates the tree and
 * forwards the root to bind, which checks the four ids in that order and only then builds the
 * binding through the private constructor.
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

public final class DialogTitleSureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView sureTip;

  @NonNull
  public final TextView titleSure;

  private DialogTitleSureBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull TextView sure, @NonNull TextView sureTip, @NonNull TextView titleSure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.sure = sure;
    this.sureTip = sureTip;
    this.titleSure = titleSure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the card rather than parent; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_title_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleSureBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break reports the first missing view; with
    // cancel, sure and sure_tip found but title_sure absent, the exception names title_sure.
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

      id = R.id.title_sure;
      TextView titleSure = ViewBindings.findChildViewById(rootView, id);
      if (titleSure == null) {
        break missingId;
      }

      // Reached only with all four views found; a root that is not a CardView throws
      // ClassCastException here.
      return new DialogTitleSureBinding((CardView) rootView, cancel, sure, sureTip, titleSure);
    }
    // getResourceName gives package:type/entry text for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
