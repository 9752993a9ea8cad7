/*
 * Binds the frame_layout_switch layout, pairing its FrameLayout root with one SwitchButton child
 * found by id. inflate creates the view and passes it to bind, which throws a NullPointerException
 * naming toggle_view if that child is absent.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SwitchButton;

public final class FrameLayoutSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchButton toggleView;

  private FrameLayoutSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchButton toggleView) {
    this.rootView = rootView;
    this.toggleView = toggleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameLayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view. parent only supplies layout parameters, and
    // addView attaches the root on request, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.frame_layout_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Only views below the root are searched. A view with this id that is not a SwitchButton
      // fails with ClassCastException at this assignment.
      id = R.id.toggle_view;
      SwitchButton toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      return new FrameLayoutSwitchBinding((FrameLayout) rootView, toggleView);
    }
    // Reached only when toggle_view is absent. The id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
