/*
 * Binds the language_chip layout, whose FrameLayout root contains a Material ChipGroup, so callers
 * reach the group through a typed field instead of repeated searches. inflate creates the root and
 * passes it to bind; bind finds the ChipGroup once and throws, naming its id, when the layout
 * lacks it.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.chip.ChipGroup;

/**
 * Typed references to the views of the language_chip layout, resolved once in bind.
 */
public final class LanguageChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChipGroup languageGroupList;

  private LanguageChipBinding(@NonNull FrameLayout rootView, @NonNull ChipGroup languageGroupList) {
    this.rootView = rootView;
    this.languageGroupList = languageGroupList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageChipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.language_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated language_chip hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static LanguageChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.languageGroupList;
      // The lookup is generic, so its result is cast to ChipGroup on assignment; a view with this
      // id but another type fails with ClassCastException rather than the missing-view error.
      ChipGroup languageGroupList = ViewBindings.findChildViewById(rootView, id);
      if (languageGroupList == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast to succeed.
      return new LanguageChipBinding((FrameLayout) rootView, languageGroupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
