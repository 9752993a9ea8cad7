/*
 * Binds the dialog_video_config layout to a cancel TextView and a RecyclerView for the
 * configuration list. The inflate methods inflate the layout and delegate to bind, which resolves
 * the two children in order and throws naming the first one that is missing. The instance stores
 * final references only.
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

public final class DialogVideoConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView videoConfigRv;

  private DialogVideoConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView videoConfigRv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.videoConfigRv = videoConfigRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent supply layout parameters; the
    // separate addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoConfigBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      // In this layout cancel must be a TextView, unlike the LinearLayout of the same ID in the
      // traffic rule dialog; each binding casts the shared ID to its own type.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.video_config_rv;
      RecyclerView videoConfigRv = ViewBindings.findChildViewById(rootView, id);
      if (videoConfigRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogVideoConfigBinding((LinearLayout) rootView, cancel, videoConfigRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
