/*
 * Gives typed access to the bottom_sheet_interest_language layout: a ScrollView root holding two
 * ChipGroups (interestGroupList and languageGroupList), eight text views, three LinearLayouts, two
 * arrow images and a MaterialButton. inflate creates the tree and passes its root to bind, which
 * resolves the sixteen children by id in declaration order. The first id that yields no view ends
 * the search and is named in a NullPointerException. If all sixteen resolve, the private
 * constructor stores them in final fields that stay fixed for the binding's lifetime.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Typed references to the views of the bottom_sheet_interest_language layout, resolved once in bind.
 */
public final class BottomSheetInterestLanguageBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView langTxt;

  @NonNull
  public final TextView intTxt;

  @NonNull
  public final ChipGroup interestGroupList;

  @NonNull
  public final LinearLayout defaultParent;

  @NonNull
  public final TextView popularTagTxt;

  @NonNull
  public final ChipGroup languageGroupList;

  @NonNull
  public final LinearLayout viewHideAllLanguagesParent;

  @NonNull
  public final LinearLayout viewHideAllLanguages;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView viewHideBtnText;

  @NonNull
  public final ImageView forwardArrow;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final TextView hideTv;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextView skip;

  /**
   * Only bind calls this, after all sixteen lookups returned non-null views; the argument order
   * here must match the order bind passes them in.
   */
  private BottomSheetInterestLanguageBinding(@NonNull ScrollView rootView, @NonNull TextView tvCancel, @NonNull TextView langTxt, @NonNull TextView intTxt, @NonNull ChipGroup interestGroupList, @NonNull LinearLayout defaultParent, @NonNull TextView popularTagTxt, @NonNull ChipGroup languageGroupList, @NonNull LinearLayout viewHideAllLanguagesParent, @NonNull LinearLayout viewHideAllLanguages, @NonNull ImageView backArrow, @NonNull TextView viewHideBtnText, @NonNull ImageView forwardArrow, @NonNull TextView refreshTv, @NonNull TextView hideTv, @NonNull MaterialButton saveBtn, @NonNull TextView skip) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.langTxt = langTxt;
    this.intTxt = intTxt;
    this.interestGroupList = interestGroupList;
    this.defaultParent = defaultParent;
    this.popularTagTxt = popularTagTxt;
    this.languageGroupList = languageGroupList;
    this.viewHideAllLanguagesParent = viewHideAllLanguagesParent;
    this.viewHideAllLanguages = viewHideAllLanguages;
    this.backArrow = backArrow;
    this.viewHideBtnText = viewHideBtnText;
    this.forwardArrow = forwardArrow;
    this.refreshTv = refreshTv;
    this.hideTv = hideTv;
    this.saveBtn = saveBtn;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInterestLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without LayoutParams derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInterestLanguageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout_ attributes become
    // LayoutParams for that parent. addView then attaches the root, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_interest_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated bottom_sheet_interest_language hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static BottomSheetInterestLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id set to the id just tried; the return at
    // its end is the only exit on success.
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

      id = IdResources.intTxt;
      TextView intTxt = ViewBindings.findChildViewById(rootView, id);
      if (intTxt == null) {
        break missingId;
      }

      id = IdResources.interestGroupList;
      // Assigning to ChipGroup inserts a cast on the generic lookup result, so a view with this id
      // that is not a ChipGroup throws ClassCastException here, not the NullPointerException
      // below.
      ChipGroup interestGroupList = ViewBindings.findChildViewById(rootView, id);
      if (interestGroupList == null) {
        break missingId;
      }

      id = IdResources.defaultParent;
      LinearLayout defaultParent = ViewBindings.findChildViewById(rootView, id);
      if (defaultParent == null) {
        break missingId;
      }

      id = IdResources.popularTagTxt;
      TextView popularTagTxt = ViewBindings.findChildViewById(rootView, id);
      if (popularTagTxt == null) {
        break missingId;
      }

      id = IdResources.languageGroupList;
      ChipGroup languageGroupList = ViewBindings.findChildViewById(rootView, id);
      if (languageGroupList == null) {
        break missingId;
      }

      id = IdResources.viewHideAllLanguagesParent;
      LinearLayout viewHideAllLanguagesParent = ViewBindings.findChildViewById(rootView, id);
      if (viewHideAllLanguagesParent == null) {
        break missingId;
      }

      id = IdResources.viewHideAllLanguages;
      // viewHideAllLanguages and viewHideAllLanguagesParent are looked up separately by their own
      // ids, and both must exist for bind to succeed.
      LinearLayout viewHideAllLanguages = ViewBindings.findChildViewById(rootView, id);
      if (viewHideAllLanguages == null) {
        break missingId;
      }

      id = IdResources.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = IdResources.viewHideBtnText;
      TextView viewHideBtnText = ViewBindings.findChildViewById(rootView, id);
      if (viewHideBtnText == null) {
        break missingId;
      }

      id = IdResources.forwardArrow;
      ImageView forwardArrow = ViewBindings.findChildViewById(rootView, id);
      if (forwardArrow == null) {
        break missingId;
      }

      id = IdResources.refreshTv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = IdResources.hideTv;
      TextView hideTv = ViewBindings.findChildViewById(rootView, id);
      if (hideTv == null) {
        break missingId;
      }

      id = IdResources.saveBtn;
      // Typed as MaterialButton, so a plain Button under this id would fail the cast.
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // As the last lookup, skip is checked only after the fifteen before it have succeeded; if it
      // alone is absent, the exception names skip.
      id = IdResources.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new BottomSheetInterestLanguageBinding((ScrollView) rootView, tvCancel, langTxt, intTxt, interestGroupList, defaultParent, popularTagTxt, languageGroupList, viewHideAllLanguagesParent, viewHideAllLanguages, backArrow, viewHideBtnText, forwardArrow, refreshTv, hideTv, saveBtn, skip);
    }
    // Maps the failing id back to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
