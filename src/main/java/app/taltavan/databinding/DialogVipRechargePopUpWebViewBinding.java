/*
 * Binds the layout of a VIP recharge pop-up built around a web view, exposing its progress bar, a
 * no-internet text view and a GenericWebView. bind looks up these three children in order and
 * throws an exception naming the first one missing. The inflate overloads inflate the layout first
 * and then delegate to bind.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import app.taltavan.common.utils.custom.GenericWebView;

public final class DialogVipRechargePopUpWebViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView tvNoInternet;

  @NonNull
  public final GenericWebView webView;

  private DialogVipRechargePopUpWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView tvNoInternet,
      @NonNull GenericWebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvNoInternet = tvNoInternet;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRechargePopUpWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRechargePopUpWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only provides layout params; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.dialog_vip_recharge_pop_up_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRechargePopUpWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported below.
    int id;
    // id is set before every lookup, so if progress resolves but tv_no_internet does not, id still
    // holds IdResources.tv_no_internet when the break lands below.
    missingId: {
      id = IdResources.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = IdResources.tv_no_internet;
      AppCompatTextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = IdResources.webView;
      // Found like any other view; a view of another type under this ID fails the implicit cast to
      // GenericWebView with a ClassCastException.
      GenericWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogVipRechargePopUpWebViewBinding((ConstraintLayout) rootView, progress,
          tvNoInternet, webView);
    }
    // Reached only through a break; converts the failing ID to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
