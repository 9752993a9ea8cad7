/*
 * Binds the pop_video_config layout, a LinearLayout whose single required child is a RecyclerView
 * for the configuration entries. inflate inflates the layout and passes the root to bind, which
 * returns the holder or throws if the list is absent.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class PopVideoConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVideoConfig;

  private PopVideoConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVideoConfig) {
    this.rootView = rootView;
    this.rvVideoConfig = rvVideoConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not set from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The root is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_video_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVideoConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_video_config;
      RecyclerView rvVideoConfig = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoConfig == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other type throws ClassCastException.
      return new PopVideoConfigBinding((LinearLayout) rootView, rvVideoConfig);
    }
    // The only id that can reach here is rv_video_config, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
