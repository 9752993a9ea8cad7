/*
 * Binds the activity_countries layout, whose root is a ConstraintLayout, to typed fields for an
 * index bar, a search view, a list and the toolbar. bind looks the four up by id and throws naming
 * the first that is missing, so a returned binding always has all of them.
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

public final class ActivityCountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndexBar countryIndexBar;

  /**
   * SearchView here is the class from the app's widge package, as the import shows, not the
   * platform or AndroidX SearchView.
   */
  @NonNull
  public final SearchView countrySearch;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityCountriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndexBar countryIndexBar, @NonNull SearchView countrySearch,
      @NonNull RecyclerView rvCountry, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.countryIndexBar = countryIndexBar;
    this.countrySearch = countrySearch;
    this.rvCountry = rvCountry;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given; the parent only supplies layout params, and
    // attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // If several ids are missing, the first in this order wins; with rv_country and toolbar both
      // absent, rv_country is reported.
      id = R.id.country_index_bar;
      IndexBar countryIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (countryIndexBar == null) {
        break missingId;
      }

      id = R.id.country_search;
      SearchView countrySearch = ViewBindings.findChildViewById(rootView, id);
      if (countrySearch == null) {
        break missingId;
      }

      id = R.id.rv_country;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new ActivityCountriesBinding((ConstraintLayout) rootView, countryIndexBar,
          countrySearch, rvCountry, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
