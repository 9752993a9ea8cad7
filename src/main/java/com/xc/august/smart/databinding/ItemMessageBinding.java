/*
 * Gives typed access to six views of the item_message layout under a ConstraintLayout root.
 * inflate builds the tree and calls bind, which resolves each id in a fixed order and builds the
 * binding only when all six are present. The first missing id ends binding with a
 * NullPointerException that names it.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView messageArrow;

  @NonNull
  public final ImageView messageImg;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View messagePoint;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageType;

  /**
   * Private; bind is its only caller, and bind passes nothing null.
   */
  private ItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView messageArrow,
      @NonNull ImageView messageImg, @NonNull View messagePoint, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull TextView messageType) {
    this.rootView = rootView;
    this.messageArrow = messageArrow;
    this.messageImg = messageImg;
    this.messagePoint = messagePoint;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageType = messageType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater ignores layout_* attributes on the layout's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind receives the inflated root instead of parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message_arrow;
      // Searches only the descendants of rootView; a view found under this id but of another class
      // fails with ClassCastException on assignment.
      ImageView messageArrow = ViewBindings.findChildViewById(rootView, id);
      if (messageArrow == null) {
        break missingId;
      }

      id = R.id.message_img;
      ImageView messageImg = ViewBindings.findChildViewById(rootView, id);
      if (messageImg == null) {
        break missingId;
      }

      id = R.id.message_point;
      View messagePoint = ViewBindings.findChildViewById(rootView, id);
      if (messagePoint == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means all six ids were found.
      id = R.id.message_type;
      TextView messageType = ViewBindings.findChildViewById(rootView, id);
      if (messageType == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ItemMessageBinding((ConstraintLayout) rootView, messageArrow, messageImg,
          messagePoint, messageText, messageTime, messageType);
    }
    // id still holds the lookup that failed; for example, when only message_time is missing, the
    // message ends in <package>:id/message_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
