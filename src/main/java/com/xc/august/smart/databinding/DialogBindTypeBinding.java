/*
 * Holds typed references to the list and the cancel text of the dialog_bind_type layout, which is
 * rooted at a LinearLayout. Inflation goes through bind, which resolves each child by ID in a
 * fixed order, list first. It returns the holder only when both children are present.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogBindTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bindTypeList;

  @NonNull
  public final TextView cancel;

  private DialogBindTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bindTypeList, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.bindTypeList = bindTypeList;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added by addView,
    // so a null parent with true fails at that call.
    View root = inflater.inflate(R.layout.dialog_bind_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view just
    // looked for. For example, if the list is found but cancel is missing, id stays at R.id.cancel
    // and the message carries cancel's full resource name.
    missingId: {
      id = R.id.bind_type_list;
      RecyclerView bindTypeList = ViewBindings.findChildViewById(rootView, id);
      if (bindTypeList == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      return new DialogBindTypeBinding((LinearLayout) rootView, bindTypeList, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
