/*
 * Maps the fragment_filter layout onto twenty-one final view fields plus a LinearLayout root. The
 * sort, gender, language and country sections each have a parent LinearLayout and a ChipGroup. The
 * language and country sections add title, viewHideAll* and popular*Tag TextViews, with a
 * ProgressBar for the country list. inflate creates and optionally attaches the tree, then bind
 * looks up every id in declaration order and constructs the binding only if none is missing.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.chip.ChipGroup;

/**
 * Typed references to the views of the fragment_filter layout, resolved once in bind.
 */
public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final TextView searchBox;

  /**
   * Declared as plain View, so bind accepts whatever view class carries this id; only its presence
   * is checked.
   */
  @NonNull
  public final View tempView1;

  @NonNull
  public final LinearLayout filterSortParent;

  /**
   * IdResources.filterSortList is also used by FilterBottomSheetBinding, where the view must be a
   * RadioGroup; here it must be a ChipGroup, since each bind casts against its own field type.
   */
  @NonNull
  public final ChipGroup filterSortList;

  @NonNull
  public final LinearLayout filterGenderParent;

  @NonNull
  public final ChipGroup genderGroupList;

  @NonNull
  public final LinearLayout filterLanguageParent;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final TextView viewHideAllLanguages;

  @NonNull
  public final TextView popularLanguageTag;

  @NonNull
  public final ChipGroup languageGroupList;

  @NonNull
  public final LinearLayout filterCountryParent;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final TextView viewHideAllCountries;

  @NonNull
  public final TextView popularCountryTag;

  /**
   * The only ProgressBar in this binding; like every field it is required, so the layout must
   * contain it or bind throws.
   */
  @NonNull
  public final ProgressBar progressBarCountryList;

  @NonNull
  public final ChipGroup countryGroupList;

  /**
   * Another plain View field; like tempView1, it is looked up for presence only.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final TextView removeBtn;

  @NonNull
  public final TextView applyBtn;

  /**
   * Only bind calls this, passing arguments in parameter order; nine TextView, four ChipGroup and
   * five non-root LinearLayout parameters sit among them, so swapping two of one type still
   * compiles and hands the wrong view to a field.
   */
  private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchBarLayout, @NonNull TextView searchBox, @NonNull View tempView1, @NonNull LinearLayout filterSortParent, @NonNull ChipGroup filterSortList, @NonNull LinearLayout filterGenderParent, @NonNull ChipGroup genderGroupList, @NonNull LinearLayout filterLanguageParent, @NonNull TextView languageTitle, @NonNull TextView viewHideAllLanguages, @NonNull TextView popularLanguageTag, @NonNull ChipGroup languageGroupList, @NonNull LinearLayout filterCountryParent, @NonNull TextView countryTitle, @NonNull TextView viewHideAllCountries, @NonNull TextView popularCountryTag, @NonNull ProgressBar progressBarCountryList, @NonNull ChipGroup countryGroupList, @NonNull View dummyView, @NonNull TextView removeBtn, @NonNull TextView applyBtn) {
    this.rootView = rootView;
    this.searchBarLayout = searchBarLayout;
    this.searchBox = searchBox;
    this.tempView1 = tempView1;
    this.filterSortParent = filterSortParent;
    this.filterSortList = filterSortList;
    this.filterGenderParent = filterGenderParent;
    this.genderGroupList = genderGroupList;
    this.filterLanguageParent = filterLanguageParent;
    this.languageTitle = languageTitle;
    this.viewHideAllLanguages = viewHideAllLanguages;
    this.popularLanguageTag = popularLanguageTag;
    this.languageGroupList = languageGroupList;
    this.filterCountryParent = filterCountryParent;
    this.countryTitle = countryTitle;
    this.viewHideAllCountries = viewHideAllCountries;
    this.popularCountryTag = popularCountryTag;
    this.progressBarCountryList = progressBarCountryList;
    this.countryGroupList = countryGroupList;
    this.dummyView = dummyView;
    this.removeBtn = removeBtn;
    this.applyBtn = applyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A given parent is used only to build the root's LayoutParams; attaching is left to addView
    // so the returned view is always the inflated root.
    View root = inflater.inflate(LayoutIds.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_filter hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups proceed in field order; id always tracks the current one so the exit path below
      // can name it.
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

      // Presence check only: the result is assigned to View, so no narrower class is enforced.
      id = IdResources.tempView1;
      View tempView1 = ViewBindings.findChildViewById(rootView, id);
      if (tempView1 == null) {
        break missingId;
      }

      id = IdResources.filterSortParent;
      LinearLayout filterSortParent = ViewBindings.findChildViewById(rootView, id);
      if (filterSortParent == null) {
        break missingId;
      }

      id = IdResources.filterSortList;
      ChipGroup filterSortList = ViewBindings.findChildViewById(rootView, id);
      if (filterSortList == null) {
        break missingId;
      }

      id = IdResources.filterGenderParent;
      LinearLayout filterGenderParent = ViewBindings.findChildViewById(rootView, id);
      if (filterGenderParent == null) {
        break missingId;
      }

      id = IdResources.genderGroupList;
      ChipGroup genderGroupList = ViewBindings.findChildViewById(rootView, id);
      if (genderGroupList == null) {
        break missingId;
      }

      id = IdResources.filterLanguageParent;
      LinearLayout filterLanguageParent = ViewBindings.findChildViewById(rootView, id);
      if (filterLanguageParent == null) {
        break missingId;
      }

      id = IdResources.languageTitle;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = IdResources.viewHideAllLanguages;
      TextView viewHideAllLanguages = ViewBindings.findChildViewById(rootView, id);
      if (viewHideAllLanguages == null) {
        break missingId;
      }

      id = IdResources.popularLanguageTag;
      TextView popularLanguageTag = ViewBindings.findChildViewById(rootView, id);
      if (popularLanguageTag == null) {
        break missingId;
      }

      // Worked case: if the layout omits languageGroupList, the block exits here with id =
      // IdResources.languageGroupList, the nine lookups after it are skipped, and the message
      // names languageGroupList.
      id = IdResources.languageGroupList;
      ChipGroup languageGroupList = ViewBindings.findChildViewById(rootView, id);
      if (languageGroupList == null) {
        break missingId;
      }

      id = IdResources.filterCountryParent;
      LinearLayout filterCountryParent = ViewBindings.findChildViewById(rootView, id);
      if (filterCountryParent == null) {
        break missingId;
      }

      id = IdResources.countryTitle;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = IdResources.viewHideAllCountries;
      TextView viewHideAllCountries = ViewBindings.findChildViewById(rootView, id);
      if (viewHideAllCountries == null) {
        break missingId;
      }

      id = IdResources.popularCountryTag;
      TextView popularCountryTag = ViewBindings.findChildViewById(rootView, id);
      if (popularCountryTag == null) {
        break missingId;
      }

      id = IdResources.progressBarCountryList;
      ProgressBar progressBarCountryList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCountryList == null) {
        break missingId;
      }

      id = IdResources.countryGroupList;
      ChipGroup countryGroupList = ViewBindings.findChildViewById(rootView, id);
      if (countryGroupList == null) {
        break missingId;
      }

      id = IdResources.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = IdResources.removeBtn;
      TextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      // Twenty-first and last lookup.
      id = IdResources.applyBtn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      // Reached only with all twenty-one children non-null; the root cast comes last, so a
      // non-LinearLayout root fails with ClassCastException only after every child is found.
      return new FragmentFilterBinding((LinearLayout) rootView, searchBarLayout, searchBox, tempView1, filterSortParent, filterSortList, filterGenderParent, genderGroupList, filterLanguageParent, languageTitle, viewHideAllLanguages, popularLanguageTag, languageGroupList, filterCountryParent, countryTitle, viewHideAllCountries, popularCountryTag, progressBarCountryList, countryGroupList, dummyView, removeBtn, applyBtn);
    }
    // Reached only through break; getResourceName turns the int id back into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
