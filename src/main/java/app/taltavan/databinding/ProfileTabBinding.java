/*
 * Wraps the profile_tab layout, exposing only its RelativeLayout root. Both inflate overloads
 * funnel into bind, which does no id lookups and so never reports a missing view.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the profile_tab layout (only its root), resolved once in bind.
 */
public final class ProfileTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ProfileTabBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTabBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, so the layout root rather than parent is returned; addView below
    // attaches it when asked.
    View root = inflater.inflate(LayoutIds.profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_tab hierarchy.
   */
  @NonNull
  public static ProfileTabBinding bind(@NonNull View rootView) {
    // The cast is the only check: a root of another type throws ClassCastException.
    return new ProfileTabBinding((RelativeLayout) rootView);
  }
}
