/*
 * Binds dialog_feed_num, a LinearLayout root with cancel and sure text views around the feed_num
 * RecyclerView. bind resolves cancel, feed_num and sure in that order and builds the holder only
 * when all three are present. Both inflate overloads end in bind.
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

public final class DialogFeedNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Held as a plain RecyclerView; nothing in this class sets its adapter or contents.
   */
  @NonNull
  public final RecyclerView feedNum;

  @NonNull
  public final TextView sure;

  private DialogFeedNumBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView feedNum, @NonNull TextView sure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.feedNum = feedNum;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back from inflate unattached; with attachToParent true it is then added to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_feed_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedNumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, if cancel and feed_num are found but sure is missing, id stays at R.id.sure and
    // the exception names sure.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.feed_num;
      RecyclerView feedNum = ViewBindings.findChildViewById(rootView, id);
      if (feedNum == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogFeedNumBinding((LinearLayout) rootView, cancel, feedNum, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
