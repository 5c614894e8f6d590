/*
 * Holds the three views of the country_code_view layout (a MaterialCardView, an ImageView and a
 * TextView) in one object whose root is a LinearLayout. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and builds an instance only when all three are found.
 * The constructor is private, so bind is the only way to get an instance.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed references to the views of the country_code_view layout, resolved once in bind.
 */
public final class CountryCodeViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to LinearLayout, so
   * a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView flagParentCv;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvCode;

  private CountryCodeViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView flagParentCv, @NonNull ImageView ivFlag, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.flagParentCv = flagParentCv;
    this.ivFlag = ivFlag;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent to build LayoutParams from
    // at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; attaching is done separately below, and attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.country_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated country_code_view hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static CountryCodeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails and breaks out, id still holds
    // the one that was missing; e.g. if ivFlag is absent the block exits there and tvCode is never
    // searched.
    missingId: {
      id = IdResources.flagParentCv;
      MaterialCardView flagParentCv = ViewBindings.findChildViewById(rootView, id);
      if (flagParentCv == null) {
        break missingId;
      }

      id = IdResources.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = IdResources.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      return new CountryCodeViewBinding((LinearLayout) rootView, flagParentCv, ivFlag, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

