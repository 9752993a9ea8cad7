/*
 * Binds the push switch layout: a LinearLayout root with the pushAddTime ImageView, a time
 * container, a RecyclerView, a SwitchFrameLayout toggle and the toolbar. inflate hands the new
 * tree to bind, which looks up each id in order and throws naming the first missing one. Otherwise
 * the private constructor stores the views in final fields. The binding sets no state on any of
 * these views; it only holds references.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.SwitchFrameLayout;

public final class ActivityPushSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pushAddTime;

  @NonNull
  public final LinearLayout pushTimeContainer;

  /**
   * Only the list itself is looked up; item views shown inside it are not part of this binding.
   */
  @NonNull
  public final RecyclerView rvGuard;

  @NonNull
  public final SwitchFrameLayout togglePush;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityPushSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pushAddTime, @NonNull LinearLayout pushTimeContainer,
      @NonNull RecyclerView rvGuard, @NonNull SwitchFrameLayout togglePush,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.pushAddTime = pushAddTime;
    this.pushTimeContainer = pushTimeContainer;
    this.rvGuard = rvGuard;
    this.togglePush = togglePush;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException from addView.
   */
  @NonNull
  public static ActivityPushSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so inflate returns the root LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_push_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out with id still holding the missing view's id.
    missingId: {
      id = R.id.push_add_time;
      ImageView pushAddTime = ViewBindings.findChildViewById(rootView, id);
      if (pushAddTime == null) {
        break missingId;
      }

      id = R.id.push_time_container;
      LinearLayout pushTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeContainer == null) {
        break missingId;
      }

      id = R.id.rv_guard;
      RecyclerView rvGuard = ViewBindings.findChildViewById(rootView, id);
      if (rvGuard == null) {
        break missingId;
      }

      // A view with this id that is not a SwitchFrameLayout makes the assignment throw
      // ClassCastException.
      id = R.id.toggle_push;
      SwitchFrameLayout togglePush = ViewBindings.findChildViewById(rootView, id);
      if (togglePush == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast rejects a root that is not a LinearLayout.
      return new ActivityPushSwitchBinding((LinearLayout) rootView, pushAddTime,
          pushTimeContainer, rvGuard, togglePush, toolbar);
    }
    // Example: if rv_guard is absent but the two earlier views exist, id equals R.id.rv_guard here
    // and the message ends in ":id/rv_guard".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
