/*
 * Binds the xc_history_video_controler_2 layout, a ConstraintLayout root with six required
 * children: a FrameLayout, two LinearLayouts, a ProgressBar, a TextView and the app's
 * XCVideoFactoryView. Both inflate overloads pass through bind, which resolves the children by id
 * in declaration order and builds the binding only when all six exist. Several ids here (load,
 * progress_bar, to_obtain, try_again, video) also appear in the view_hot_image binding. Each bind
 * searches only under its own root, so those ids map to the widgets of this layout.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.XCVideoFactoryView;

public final class XcHistoryVideoControler2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyNoVideo;

  @NonNull
  public final LinearLayout load;

  /**
   * Typed as ProgressBar here, while the view_hot_image binding reads progress_bar as an
   * ImageView. The type this field declares is what bind enforces for this layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView toObtain;

  @NonNull
  public final LinearLayout tryAgain;

  /**
   * Declared as XCVideoFactoryView. bind requires that exact type under the video id, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final XCVideoFactoryView video;

  /**
   * Private. Instances come only from bind once all six children are found.
   */
  private XcHistoryVideoControler2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyNoVideo, @NonNull LinearLayout load,
      @NonNull ProgressBar progressBar, @NonNull TextView toObtain,
      @NonNull LinearLayout tryAgain, @NonNull XCVideoFactoryView video) {
    this.rootView = rootView;
    this.emptyNoVideo = emptyNoVideo;
    this.load = load;
    this.progressBar = progressBar;
    this.toObtain = toObtain;
    this.tryAgain = tryAgain;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XcHistoryVideoControler2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XcHistoryVideoControler2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's ConstraintLayout root, not the
    // parent.
    View root = inflater.inflate(R.layout.xc_history_video_controler_2, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XcHistoryVideoControler2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // id is set before every lookup, so a break leaves it on the first missing child. For example,
    // with empty_no_video present and load absent, id is R.id.load and the remaining four lookups
    // are skipped.
    missingId: {
      id = R.id.empty_no_video;
      FrameLayout emptyNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (emptyNoVideo == null) {
        break missingId;
      }

      id = R.id.load;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.to_obtain;
      TextView toObtain = ViewBindings.findChildViewById(rootView, id);
      if (toObtain == null) {
        break missingId;
      }

      id = R.id.try_again;
      LinearLayout tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.video;
      XCVideoFactoryView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only after six successful lookups. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new XcHistoryVideoControler2Binding((ConstraintLayout) rootView, emptyNoVideo, load,
          progressBar, toObtain, tryAgain, video);
    }
    // The message carries the full resource name, so in the example above it ends in id/load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
