/*
 * Binds the child_sd_nomal layout, whose ConstraintLayout root holds four text views and an
 * SDProgressView. inflate builds the tree and passes it to bind. bind finds the five children by
 * ID in a fixed order and throws a NullPointerException naming the first absent one. After that,
 * the holder only hands out the found views and the root through getRoot().
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SDProgressView;

public final class ChildSdNomalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView formatSdCard;

  @NonNull
  public final TextView sdStorage;

  /**
   * Typed as the custom SDProgressView; a view of another class under R.id.sd_storage_progress
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final SDProgressView sdStorageProgress;

  @NonNull
  public final TextView sdStorageProgressText;

  @NonNull
  public final TextView sdStorageSpace;

  private ChildSdNomalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView formatSdCard,
      @NonNull TextView sdStorage, @NonNull SDProgressView sdStorageProgress,
      @NonNull TextView sdStorageProgressText, @NonNull TextView sdStorageSpace) {
    this.rootView = rootView;
    this.formatSdCard = formatSdCard;
    this.sdStorage = sdStorage;
    this.sdStorageProgress = sdStorageProgress;
    this.sdStorageProgressText = sdStorageProgressText;
    this.sdStorageSpace = sdStorageSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSdNomalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSdNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.child_sd_nomal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSdNomalBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to that child's ID.
    int id;
    // Order runs formatSdCard, sdStorage, sdStorageProgress, sdStorageProgressText,
    // sdStorageSpace; with only sdStorageSpace absent, four lookups succeed before the block
    // breaks on R.id.sd_storage_space.
    missingId: {
      id = R.id.format_sd_card;
      TextView formatSdCard = ViewBindings.findChildViewById(rootView, id);
      if (formatSdCard == null) {
        break missingId;
      }

      id = R.id.sd_storage;
      TextView sdStorage = ViewBindings.findChildViewById(rootView, id);
      if (sdStorage == null) {
        break missingId;
      }

      id = R.id.sd_storage_progress;
      SDProgressView sdStorageProgress = ViewBindings.findChildViewById(rootView, id);
      if (sdStorageProgress == null) {
        break missingId;
      }

      id = R.id.sd_storage_progress_text;
      TextView sdStorageProgressText = ViewBindings.findChildViewById(rootView, id);
      if (sdStorageProgressText == null) {
        break missingId;
      }

      id = R.id.sd_storage_space;
      TextView sdStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (sdStorageSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here.
      return new ChildSdNomalBinding((ConstraintLayout) rootView, formatSdCard, sdStorage,
          sdStorageProgress, sdStorageProgressText, sdStorageSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
