/*
 * Binds dialog_download, a ConstraintLayout root containing a ProgressBar and three text views:
 * download_cur_pro_num, download_cur_pro_text and download_tile. Either inflate overload creates
 * the root and calls bind, which resolves the four children in that order. The returned holder
 * gives direct access to these views, and this class sets no values on them.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadCurProNum;

  @NonNull
  public final TextView downloadCurProText;

  /**
   * This is the only child that is not a text view; the view at download_progress must be a
   * ProgressBar, or the lookup's cast throws.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadTile;

  private DialogDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadCurProNum, @NonNull TextView downloadCurProText,
      @NonNull ProgressBar downloadProgress, @NonNull TextView downloadTile) {
    this.rootView = rootView;
    this.downloadCurProNum = downloadCurProNum;
    this.downloadCurProText = downloadCurProText;
    this.downloadProgress = downloadProgress;
    this.downloadTile = downloadTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so no container is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding root, and from returning the parent instead of
    // the root. The explicit addView below does the attaching, so bind always receives the root
    // itself.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, if both text views before it are found but the progress bar is missing, id is
    // set to R.id.download_progress and download_tile is skipped.
    missingId: {
      id = R.id.download_cur_pro_num;
      TextView downloadCurProNum = ViewBindings.findChildViewById(rootView, id);
      if (downloadCurProNum == null) {
        break missingId;
      }

      id = R.id.download_cur_pro_text;
      TextView downloadCurProText = ViewBindings.findChildViewById(rootView, id);
      if (downloadCurProText == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_tile;
      TextView downloadTile = ViewBindings.findChildViewById(rootView, id);
      if (downloadTile == null) {
        break missingId;
      }

      // All four children are non-null here; the root must be a ConstraintLayout, or this cast
      // throws.
      return new DialogDownloadBinding((ConstraintLayout) rootView, downloadCurProNum,
          downloadCurProText, downloadProgress, downloadTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
