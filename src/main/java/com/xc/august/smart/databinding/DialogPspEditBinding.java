/*
 * Binds dialog_psp_edit: a LinearLayout root and four TextViews under psp_cancel, psp_default,
 * psp_delete and psp_rename. Both inflate overloads end in bind, which checks each id before the
 * private constructor runs, so a returned binding never holds a null view.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogPspEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pspCancel;

  @NonNull
  public final TextView pspDefault;

  @NonNull
  public final TextView pspDelete;

  @NonNull
  public final TextView pspRename;

  private DialogPspEditBinding(@NonNull LinearLayout rootView, @NonNull TextView pspCancel,
      @NonNull TextView pspDefault, @NonNull TextView pspDelete, @NonNull TextView pspRename) {
    this.rootView = rootView;
    this.pspCancel = pspCancel;
    this.pspDefault = pspDefault;
    this.pspDelete = pspDelete;
    this.pspRename = pspRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPspEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back detached and without parent
    // layout params, and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPspEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root rather than parent; passing true with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_psp_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPspEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to one shared error path; because id is
    // reassigned before every lookup, missing psp_delete reports psp_delete even though psp_cancel
    // and psp_default were found.
    missingId: {
      id = R.id.psp_cancel;
      TextView pspCancel = ViewBindings.findChildViewById(rootView, id);
      if (pspCancel == null) {
        break missingId;
      }

      id = R.id.psp_default;
      TextView pspDefault = ViewBindings.findChildViewById(rootView, id);
      if (pspDefault == null) {
        break missingId;
      }

      id = R.id.psp_delete;
      TextView pspDelete = ViewBindings.findChildViewById(rootView, id);
      if (pspDelete == null) {
        break missingId;
      }

      id = R.id.psp_rename;
      TextView pspRename = ViewBindings.findChildViewById(rootView, id);
      if (pspRename == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so the constructor's @NonNull contract holds.
      return new DialogPspEditBinding((LinearLayout) rootView, pspCancel, pspDefault, pspDelete,
          pspRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
