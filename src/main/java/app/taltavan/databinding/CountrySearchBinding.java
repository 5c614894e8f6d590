/*
 * Wraps the country_search layout: a LinearLayout root holding an EditText and a RecyclerView.
 * inflate builds the hierarchy detached from any parent, optionally adds it, then hands it to
 * bind, which requires both children before constructing the binding.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the country_search layout, resolved once in bind.
 */
public final class CountrySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once by the private constructor; the reference cannot change, though the EditText
   * itself stays mutable.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvCountryList;

  private CountrySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull RecyclerView rvCountryList) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvCountryList = rvCountryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root even when a parent
    // is given, which bind needs to search children and cast the root.
    View root = inflater.inflate(LayoutIds.country_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated country_search hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static CountrySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declared order, etSearch then rvCountryList; if both are absent only
      // etSearch is reported.
      id = IdResources.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = IdResources.rvCountryList;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      return new CountrySearchBinding((LinearLayout) rootView, etSearch, rvCountryList);
    }
    // getResourceName yields the full resource name in package:type/entry form, so a missing list
    // gives a message ending in ":id/rvCountryList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

