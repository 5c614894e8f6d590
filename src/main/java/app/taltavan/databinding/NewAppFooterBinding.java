package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the new_app_footer layout, resolved once in bind.
 */
public final class NewAppFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewAppFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAppFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAppFooterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.new_app_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated new_app_footer hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static NewAppFooterBinding bind(@NonNull View rootView) {
    return new NewAppFooterBinding((LinearLayout) rootView);
  }
}

