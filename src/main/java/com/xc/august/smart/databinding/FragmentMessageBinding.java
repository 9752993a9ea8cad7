/*
 * Gives typed access to the RecyclerView and the SwipeRefreshLayout of fragment_message. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up index_msg and then
 * swipe, and builds the binding only when both are found.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView indexMsg;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView indexMsg,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.indexMsg = indexMsg;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflation, so the view handed to bind is always
    // the layout's own root; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.index_msg;
      RecyclerView indexMsg = ViewBindings.findChildViewById(rootView, id);
      if (indexMsg == null) {
        break missingId;
      }

      // This step runs only after index_msg was found, so if both views are absent the exception
      // names index_msg.
      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      return new FragmentMessageBinding((LinearLayout) rootView, indexMsg, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that lacks swipe fails with a NullPointerException whose message ends in
    // the full resource name of swipe, of the form package:id/swipe.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
