/*
 * Binds fragment_top_up_card: the EditText card_number, the InputPwdView3 card_pwd and the
 * TextView card_sure, all under a LinearLayout root. inflate builds the layout and passes its root
 * to bind. bind finds the three ids in that order and builds the binding only if all of them
 * exist.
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
import com.xc.august.smart.widge.InputPwdView3;

public final class FragmentTopUpCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cardNumber;

  /**
   * This field is typed as InputPwdView3. If a view of another class sits under card_pwd, bind
   * fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final InputPwdView3 cardPwd;

  @NonNull
  public final TextView cardSure;

  private FragmentTopUpCardBinding(@NonNull LinearLayout rootView, @NonNull EditText cardNumber,
      @NonNull InputPwdView3 cardPwd, @NonNull TextView cardSure) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardPwd = cardPwd;
    this.cardSure = cardSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_top_up_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.card_number;
      EditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_pwd;
      InputPwdView3 cardPwd = ViewBindings.findChildViewById(rootView, id);
      if (cardPwd == null) {
        break missingId;
      }

      id = R.id.card_sure;
      TextView cardSure = ViewBindings.findChildViewById(rootView, id);
      if (cardSure == null) {
        break missingId;
      }

      return new FragmentTopUpCardBinding((LinearLayout) rootView, cardNumber, cardPwd, cardSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that has card_number but no card_pwd stops at the second lookup and never
    // checks card_sure, so the message names card_pwd.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
