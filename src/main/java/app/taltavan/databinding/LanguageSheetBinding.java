/*
 * Wraps the language_sheet layout: a LinearLayout root holding four TextViews, an inner
 * LinearLayout, a RecyclerView and a MaterialButton. Both inflate overloads create the hierarchy
 * and then call bind, which finds each of the seven views once and keeps them in final public
 * fields. bind succeeds only when every view is present; otherwise it throws with the resource
 * name of the first one missing, so no partly filled binding is returned.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.button.MaterialButton;

/**
 * Typed references to the views of the language_sheet layout, resolved once in bind.
 */
public final class LanguageSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView langTxt;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView languageGroupList;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextView skip;

  private LanguageSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView langTxt, @NonNull LinearLayout llParent, @NonNull RecyclerView languageGroupList, @NonNull TextView refreshTv, @NonNull MaterialButton saveBtn, @NonNull TextView skip) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.langTxt = langTxt;
    this.llParent = llParent;
    this.languageGroupList = languageGroupList;
    this.refreshTv = refreshTv;
    this.saveBtn = saveBtn;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching is left to the explicit
    // addView; a null parent with attachToParent true fails at that addView.
    View root = inflater.inflate(LayoutIds.language_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated language_sheet hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static LanguageSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields, and id is reassigned before each search, so breaking
    // out leaves the failing id for the message; a sheet without llParent is reported as llParent
    // even if languageGroupList is also absent.
    missingId: {
      id = IdResources.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = IdResources.langTxt;
      TextView langTxt = ViewBindings.findChildViewById(rootView, id);
      if (langTxt == null) {
        break missingId;
      }

      id = IdResources.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = IdResources.languageGroupList;
      // This is the same id constant the language_chip layout binds as a ChipGroup; under this
      // root it must resolve to a RecyclerView instead.
      RecyclerView languageGroupList = ViewBindings.findChildViewById(rootView, id);
      if (languageGroupList == null) {
        break missingId;
      }

      id = IdResources.refreshTv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = IdResources.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = IdResources.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new LanguageSheetBinding((LinearLayout) rootView, tvCancel, langTxt, llParent, languageGroupList, refreshTv, saveBtn, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
