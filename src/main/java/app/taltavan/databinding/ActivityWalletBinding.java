/*
 * Gives typed access to the wallet screen from activity_wallet: a LinearLayout root, a balance
 * text and two buttons. inflate creates the tree and defers to bind, which resolves walletBalance,
 * walletHistory and walletRecharge in that order and throws naming the first one absent.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/** Typed references to the views of the wallet screen (activity_wallet), resolved once in bind. */
public final class ActivityWalletBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView walletBalance;

  @NonNull
  public final Button walletHistory;

  @NonNull
  public final Button walletRecharge;

  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView walletBalance, @NonNull Button walletHistory, @NonNull Button walletRecharge) {
    this.rootView = rootView;
    this.walletBalance = walletBalance;
    this.walletHistory = walletHistory;
    this.walletRecharge = walletRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is a separate step. parent
    // may be null only when attachToParent is false, because addView is called on it otherwise.
    View root = inflater.inflate(LayoutIds.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id. For instance, if
    // walletHistory is absent, walletBalance has already been found, id holds
    // IdResources.walletHistory, and the exception names it.
    missingId: {
      id = IdResources.walletBalance;
      TextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      id = IdResources.walletHistory;
      Button walletHistory = ViewBindings.findChildViewById(rootView, id);
      if (walletHistory == null) {
        break missingId;
      }

      id = IdResources.walletRecharge;
      Button walletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (walletRecharge == null) {
        break missingId;
      }

      return new ActivityWalletBinding((LinearLayout) rootView, walletBalance, walletHistory, walletRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
