/*
 * Turns the record-audio layout into typed fields. It either inflates the layout or takes an
 * existing view tree, finds eight child views by ID, and keeps them as final fields next to the
 * LinearLayout root. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so a returned binding never holds a null view. bind checks IDs in a fixed
 * order and stops at the first one it cannot find. It then throws a NullPointerException naming
 * that ID's resource.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityRecordAudioBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final LinearLayout hasAudio;

  @NonNull
  public final LinearLayout noAudio;

  @NonNull
  public final ImageView record;

  @NonNull
  public final TextView textRecord;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityRecordAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView audioTime,
      @NonNull LinearLayout hasAudio, @NonNull LinearLayout noAudio, @NonNull ImageView record,
      @NonNull TextView textRecord, @NonNull TextView tip, @NonNull TextView tipContent,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.audioTime = audioTime;
    this.hasAudio = hasAudio;
    this.noAudio = noAudio;
    this.record = record;
    this.textRecord = textRecord;
    this.tip = tip;
    this.tipContent = tipContent;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // while leaving the root detached. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_record_audio, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordAudioBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. The block itself
    // always ends in a return.
    missingId: {
      id = R.id.audio_time;
      // Example: if audio_time is found but has_audio is not, id stays R.id.has_audio. The
      // exception names that resource, and no later ID is checked.
      TextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.has_audio;
      LinearLayout hasAudio = ViewBindings.findChildViewById(rootView, id);
      if (hasAudio == null) {
        break missingId;
      }

      id = R.id.no_audio;
      LinearLayout noAudio = ViewBindings.findChildViewById(rootView, id);
      if (noAudio == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.text_record;
      TextView textRecord = ViewBindings.findChildViewById(rootView, id);
      if (textRecord == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. That can happen only
      // after all eight lookups succeed.
      return new ActivityRecordAudioBinding((LinearLayout) rootView, audioTime, hasAudio, noAudio,
          record, textRecord, tip, tipContent, toolbar);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
