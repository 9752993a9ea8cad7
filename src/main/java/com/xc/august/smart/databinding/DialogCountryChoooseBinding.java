/*
 * Binds the dialog_country_chooose layout, rooted at a CardView, exposing the sure and
 * textCountryCode text views and the toCountryList LinearLayout. inflate produces the root, and
 * bind resolves the three children by ID in the order sure, text_country_code, to_country_list.
 * The holder exists only if all three are found; otherwise bind throws naming the first one
 * absent.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogCountryChoooseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView textCountryCode;

  /**
   * Unlike the other two children, this one is typed as a LinearLayout. If the layout gives this
   * ID to another view type, the lookup fails with ClassCastException, not with the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout toCountryList;

  private DialogCountryChoooseBinding(@NonNull CardView rootView, @NonNull TextView sure,
      @NonNull TextView textCountryCode, @NonNull LinearLayout toCountryList) {
    this.rootView = rootView;
    this.sure = sure;
    this.textCountryCode = textCountryCode;
    this.toCountryList = toCountryList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryChoooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryChoooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_country_chooose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryChoooseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The id variable tracks the lookup in progress, so the break path reports the exact view that
    // was absent. For example, id is R.id.text_country_code when sure exists but the code text
    // does not.
    missingId: {
      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.text_country_code;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.to_country_list;
      LinearLayout toCountryList = ViewBindings.findChildViewById(rootView, id);
      if (toCountryList == null) {
        break missingId;
      }

      return new DialogCountryChoooseBinding((CardView) rootView, sure, textCountryCode,
          toCountryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
