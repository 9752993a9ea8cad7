/*
 * Binds the view tree of the activity_door_lock_record layout to typed final fields: a
 * CalendarView, a TextView, a RecyclerView and a CommonToolBar. Both inflate overloads create the
 * tree and pass it to bind. bind also accepts a tree the caller already holds. Every child is
 * resolved before the constructor runs, so a returned binding always has all four references set.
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

import com.haibin.calendarview.CalendarView;
import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityDoorLockRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView cal;

  @NonNull
  public final TextView doorLockMonth;

  @NonNull
  public final RecyclerView rvDoorLockRecord;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityDoorLockRecordBinding(@NonNull LinearLayout rootView, @NonNull CalendarView cal,
      @NonNull TextView doorLockMonth, @NonNull RecyclerView rvDoorLockRecord,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.cal = cal;
    this.doorLockMonth = doorLockMonth;
    this.rvDoorLockRecord = rvDoorLockRecord;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorLockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root is created detached and is not added to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorLockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching is done separately below, so bind still receives that root.
    View root = inflater.inflate(R.layout.activity_door_lock_record, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorLockRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, so the throw below is reached only when a view is
    // missing. Lookups run in the order shown, so if door_lock_month and toolbar were both absent,
    // the message would name door_lock_month.
    missingId: {
      id = R.id.cal;
      CalendarView cal = ViewBindings.findChildViewById(rootView, id);
      if (cal == null) {
        break missingId;
      }

      id = R.id.door_lock_month;
      TextView doorLockMonth = ViewBindings.findChildViewById(rootView, id);
      if (doorLockMonth == null) {
        break missingId;
      }

      id = R.id.rv_door_lock_record;
      RecyclerView rvDoorLockRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvDoorLockRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityDoorLockRecordBinding((LinearLayout) rootView, cal, doorLockMonth,
          rvDoorLockRecord, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
