/*
 * Binds the listener_number_sheet layout, a LinearLayout root with a submit Button, a number
 * EditText and a country code view that gets its own nested binding. inflate creates the root and
 * passes it to bind, which checks btnSubmit, then countryCodeView, then etNumber. The nested
 * CountryCodeViewBinding is built as soon as its root is found, before etNumber is looked up.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/** Typed references to the views of the listener_number_sheet layout, resolved once in bind. */
public final class ListenerNumberSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CountryCodeViewBinding countryCodeView;

  @NonNull
  public final EditText etNumber;

  private ListenerNumberSheetBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CountryCodeViewBinding countryCodeView, @NonNull EditText etNumber) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.countryCodeView = countryCodeView;
    this.etNumber = etNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenerNumberSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The nullable parent only supplies layout params here; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.listener_number_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenerNumberSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = IdResources.countryCodeView;
      // Found as a plain View because its own children are resolved by CountryCodeViewBinding.bind
      // below; only a null result from this lookup reaches the missing-id message, while anything
      // that nested bind throws propagates unchanged.
      View countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }
      CountryCodeViewBinding binding_countryCodeView = CountryCodeViewBinding.bind(countryCodeView);

      id = IdResources.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      return new ListenerNumberSheetBinding((LinearLayout) rootView, btnSubmit, binding_countryCodeView, etNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
