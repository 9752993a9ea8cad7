/*
 * Exposes the single TextView, deviceCategotyName, inside the FrameLayout root of the
 * item_device_category layout. The inflate methods create the tree from the layout resource and
 * hand it to bind. bind throws a NullPointerException naming the id if that text view is absent,
 * so a returned binding always holds a non-null text view.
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
 * A view Binding object can be used to reference views defined in the corresponding XML layout
 * files.
 */
public final class ItemDeviceCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deviceCategotyName;

  private ItemDeviceCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deviceCategotyName) {
    this.rootView = rootView;
    this.deviceCategotyName = deviceCategotyName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only for layout parameters. Attaching, when requested,
    // happens through addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceCategoryBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    // With a single lookup, id can only hold R.id.device_categoty_name when the break is taken.
    missingId: {
      id = R.id.device_categoty_name;
      TextView deviceCategotyName = ViewBindings.findChildViewById(rootView, id);
      if (deviceCategotyName == null) {
        break missingId;
      }

      return new ItemDeviceCategoryBinding((FrameLayout) rootView, deviceCategotyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
