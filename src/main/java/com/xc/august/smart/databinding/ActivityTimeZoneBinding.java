/*
 * Binds the time-zone screen layout, whose root is a ConstraintLayout, to four typed fields: a
 * search view, a RecyclerView, an index bar and a toolbar. inflate builds the layout and hands its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind fetches the four
 * children in order and returns a binding only when all of them exist; otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.IndexBar;
import com.xc.august.smart.widge.SearchView;

public final class ActivityTimeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView countrySearch;

  @NonNull
  public final RecyclerView rvTimeZone;

  @NonNull
  public final IndexBar timeZoneIndexBar;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityTimeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView countrySearch, @NonNull RecyclerView rvTimeZone,
      @NonNull IndexBar timeZoneIndexBar, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.countrySearch = countrySearch;
    this.rvTimeZone = rvTimeZone;
    this.timeZoneIndexBar = timeZoneIndexBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than the
    // parent, while the parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.country_search;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its type comes
      // from this assignment, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      SearchView countrySearch = ViewBindings.findChildViewById(rootView, id);
      if (countrySearch == null) {
        break missingId;
      }

      id = R.id.rv_time_zone;
      RecyclerView rvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeZone == null) {
        break missingId;
      }

      id = R.id.time_zone_index_bar;
      IndexBar timeZoneIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneIndexBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityTimeZoneBinding((ConstraintLayout) rootView, countrySearch, rvTimeZone,
          timeZoneIndexBar, toolbar);
    }
    // getResourceName gives a package:type/entry string, which ends in id/rv_time_zone when the
    // list is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
