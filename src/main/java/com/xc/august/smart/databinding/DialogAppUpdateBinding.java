/*
 * Binds the dialog_app_update layout, a FrameLayout root with four text views: cancel,
 * updateContent, updateNow and versionCode. inflate builds the tree and passes it to bind. bind
 * finds each view by ID and either returns a holder with all four or throws a NullPointerException
 * naming the first absent one.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

/**
 * The holder only keeps references; it attaches no listeners and sets no text, which callers do
 * through the public fields.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final TextView updateNow;

  @NonNull
  public final TextView versionCode;

  private DialogAppUpdateBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView updateContent, @NonNull TextView updateNow,
      @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.updateContent = updateContent;
    this.updateNow = updateNow;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent lends only layout params; with attachToParent true, a
    // non-null parent is required.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to that child's ID.
    int id;
    // Lookups go cancel, update_content, update_now, version_code; the first null skips the rest
    // and leaves id on that view.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_now;
      TextView updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a layout whose root has another type throws
      // ClassCastException.
      return new DialogAppUpdateBinding((FrameLayout) rootView, cancel, updateContent, updateNow,
          versionCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
