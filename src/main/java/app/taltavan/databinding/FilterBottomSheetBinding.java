/*
 * Gives typed access to the filter_bottom_sheet layout: a search bar with a TextView, four btn
 * TextViews, four parent LinearLayouts each paired with a RadioGroup or RecyclerView, and the
 * removeBtn and applyBtn TextViews. The root must be a LinearLayout. inflate only builds and
 * optionally attaches the view tree. bind looks up sixteen ids in the order the fields are
 * declared and stops at the first one that is absent.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the filter_bottom_sheet layout, resolved once in bind.
 */
public final class FilterBottomSheetBinding implements ViewBinding {
  /**
   * Not one of the sixteen looked-up children: bind takes the root as given and only casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final TextView searchBox;

  @NonNull
  public final TextView btnSortBy;

  @NonNull
  public final TextView btnGender;

  @NonNull
  public final TextView btnLanguage;

  @NonNull
  public final TextView btnCountry;

  @NonNull
  public final LinearLayout filterSortParent;

  /**
   * Typed RadioGroup, so the layout's view with this id must be a RadioGroup or subclass or bind
   * fails on the assignment cast.
   */
  @NonNull
  public final RadioGroup filterSortList;

  @NonNull
  public final LinearLayout filterGenderParent;

  @NonNull
  public final RadioGroup genderGroupList;

  @NonNull
  public final LinearLayout filterLanguageParent;

  /**
   * bind only finds this RecyclerView and sets nothing on it; any adapter is left to whoever holds
   * the binding.
   */
  @NonNull
  public final RecyclerView languageRecyclerView;

  @NonNull
  public final LinearLayout filterCountryParent;

  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final TextView removeBtn;

  @NonNull
  public final TextView applyBtn;

  /**
   * Private and called only from bind after all sixteen lookups succeed; arguments must stay in
   * this exact order, since several neighbours share a type and a swapped pair would still
   * compile.
   */
  private FilterBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchBarLayout, @NonNull TextView searchBox, @NonNull TextView btnSortBy, @NonNull TextView btnGender, @NonNull TextView btnLanguage, @NonNull TextView btnCountry, @NonNull LinearLayout filterSortParent, @NonNull RadioGroup filterSortList, @NonNull LinearLayout filterGenderParent, @NonNull RadioGroup genderGroupList, @NonNull LinearLayout filterLanguageParent, @NonNull RecyclerView languageRecyclerView, @NonNull LinearLayout filterCountryParent, @NonNull RecyclerView countryRecyclerView, @NonNull TextView removeBtn, @NonNull TextView applyBtn) {
    this.rootView = rootView;
    this.searchBarLayout = searchBarLayout;
    this.searchBox = searchBox;
    this.btnSortBy = btnSortBy;
    this.btnGender = btnGender;
    this.btnLanguage = btnLanguage;
    this.btnCountry = btnCountry;
    this.filterSortParent = filterSortParent;
    this.filterSortList = filterSortList;
    this.filterGenderParent = filterGenderParent;
    this.genderGroupList = genderGroupList;
    this.filterLanguageParent = filterLanguageParent;
    this.languageRecyclerView = languageRecyclerView;
    this.filterCountryParent = filterCountryParent;
    this.countryRecyclerView = countryRecyclerView;
    this.removeBtn = removeBtn;
    this.applyBtn = applyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached tree whose root has no
    // parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value at the layout root; when attachToParent is set,
    // addView then appends it as the parent's last child.
    View root = inflater.inflate(LayoutIds.filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated filter_bottom_sheet hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static FilterBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes id before searching below rootView; that order is what lets the throw
      // path report the right name.
      id = IdResources.searchBarLayout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = IdResources.searchBox;
      TextView searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = IdResources.btnSortBy;
      TextView btnSortBy = ViewBindings.findChildViewById(rootView, id);
      if (btnSortBy == null) {
        break missingId;
      }

      id = IdResources.btnGender;
      TextView btnGender = ViewBindings.findChildViewById(rootView, id);
      if (btnGender == null) {
        break missingId;
      }

      id = IdResources.btnLanguage;
      TextView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = IdResources.btnCountry;
      TextView btnCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCountry == null) {
        break missingId;
      }

      id = IdResources.filterSortParent;
      LinearLayout filterSortParent = ViewBindings.findChildViewById(rootView, id);
      if (filterSortParent == null) {
        break missingId;
      }

      // filterSortList is searched after its parent filterSortParent; with both missing, only
      // filterSortParent is named.
      id = IdResources.filterSortList;
      RadioGroup filterSortList = ViewBindings.findChildViewById(rootView, id);
      if (filterSortList == null) {
        break missingId;
      }

      id = IdResources.filterGenderParent;
      LinearLayout filterGenderParent = ViewBindings.findChildViewById(rootView, id);
      if (filterGenderParent == null) {
        break missingId;
      }

      id = IdResources.genderGroupList;
      RadioGroup genderGroupList = ViewBindings.findChildViewById(rootView, id);
      if (genderGroupList == null) {
        break missingId;
      }

      id = IdResources.filterLanguageParent;
      LinearLayout filterLanguageParent = ViewBindings.findChildViewById(rootView, id);
      if (filterLanguageParent == null) {
        break missingId;
      }

      id = IdResources.languageRecyclerView;
      RecyclerView languageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languageRecyclerView == null) {
        break missingId;
      }

      id = IdResources.filterCountryParent;
      LinearLayout filterCountryParent = ViewBindings.findChildViewById(rootView, id);
      if (filterCountryParent == null) {
        break missingId;
      }

      id = IdResources.countryRecyclerView;
      RecyclerView countryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerView == null) {
        break missingId;
      }

      id = IdResources.removeBtn;
      TextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      // Sixteenth and last lookup; past this check no null test remains before construction.
      id = IdResources.applyBtn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a root of the wrong class
      // surfaces as ClassCastException here even when every child is present.
      return new FilterBottomSheetBinding((LinearLayout) rootView, searchBarLayout, searchBox, btnSortBy, btnGender, btnLanguage, btnCountry, filterSortParent, filterSortList, filterGenderParent, genderGroupList, filterLanguageParent, languageRecyclerView, filterCountryParent, countryRecyclerView, removeBtn, applyBtn);
    }
    // Worked case: if countryRecyclerView is absent, id holds IdResources.countryRecyclerView when
    // the block exits, the message ends with id/countryRecyclerView, and removeBtn and applyBtn
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
