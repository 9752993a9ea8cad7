/*
 * Binds the pop_two_item_black layout: a LinearLayout root with two item rows, one and two, each
 * paired with an image and a text view. bind resolves all six children in a fixed order and wraps
 * them with the root. It throws, naming the first missing id, if any lookup returns null.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class PopTwoItemBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first item row. Its image and text are popTwoOneImg and popTwoOneText, found by their own
   * ids rather than read through this layout.
   */
  @NonNull
  public final LinearLayout one;

  @NonNull
  public final ImageView popTwoOneImg;

  @NonNull
  public final TextView popTwoOneText;

  @NonNull
  public final ImageView popTwoTwoImg;

  @NonNull
  public final TextView popTwoTwoText;

  /**
   * The second item row, paired with popTwoTwoImg and popTwoTwoText.
   */
  @NonNull
  public final LinearLayout two;

  private PopTwoItemBlackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout one,
      @NonNull ImageView popTwoOneImg, @NonNull TextView popTwoOneText,
      @NonNull ImageView popTwoTwoImg, @NonNull TextView popTwoTwoText,
      @NonNull LinearLayout two) {
    this.rootView = rootView;
    this.one = one;
    this.popTwoOneImg = popTwoOneImg;
    this.popTwoOneText = popTwoOneText;
    this.popTwoTwoImg = popTwoTwoImg;
    this.popTwoTwoText = popTwoTwoText;
    this.two = two;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTwoItemBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTwoItemBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_two_item_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTwoItemBlackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is one, its image, its text, then the second row's image and text, and finally
    // two. If two and popTwoTwoText are both missing, the error names pop_two_two_text because it
    // is checked first.
    missingId: {
      id = R.id.one;
      // The row layouts are searched anywhere below the root. A view with this id that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      LinearLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.pop_two_one_img;
      ImageView popTwoOneImg = ViewBindings.findChildViewById(rootView, id);
      if (popTwoOneImg == null) {
        break missingId;
      }

      id = R.id.pop_two_one_text;
      TextView popTwoOneText = ViewBindings.findChildViewById(rootView, id);
      if (popTwoOneText == null) {
        break missingId;
      }

      id = R.id.pop_two_two_img;
      ImageView popTwoTwoImg = ViewBindings.findChildViewById(rootView, id);
      if (popTwoTwoImg == null) {
        break missingId;
      }

      id = R.id.pop_two_two_text;
      TextView popTwoTwoText = ViewBindings.findChildViewById(rootView, id);
      if (popTwoTwoText == null) {
        break missingId;
      }

      id = R.id.two;
      LinearLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a LinearLayout for the cast
      // to pass.
      return new PopTwoItemBlackBinding((LinearLayout) rootView, one, popTwoOneImg, popTwoOneText,
          popTwoTwoImg, popTwoTwoText, two);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
