/*
 * Wraps the qr_payment layout in a LinearLayout root. It holds back, download, share and go-back
 * controls; qrImage and upiQrImage; success and failed ImageViews; a status message; two status
 * containers; a progress bar; and a CountDownTextView timer. Both inflate overloads end in bind,
 * which looks up the thirteen child views in a fixed order and returns a binding only when all are
 * found. Otherwise bind throws a NullPointerException naming the first absent id. Callers then
 * read the views through the final public fields.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import app.taltavan.common.utils.custom.CountDownTextView;

/** Typed references to the views of the QR payment screen (qr_payment), resolved once in bind. */
public final class QrPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBackPress;

  @NonNull
  public final Button download;

  @NonNull
  public final ImageView failed;

  @NonNull
  public final Button goBack;

  @NonNull
  public final TextView paymentStatusMessage;

  @NonNull
  public final LinearLayout paymentStatusParent;

  @NonNull
  public final LinearLayout paymentWaitingParent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final Button share;

  @NonNull
  public final ImageView success;

  @NonNull
  public final CountDownTextView timerText;

  @NonNull
  public final ImageView upiQrImage;

  /**
   * Private, so instances exist only after bind has resolved all thirteen views.
   */
  private QrPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBackPress, @NonNull Button download, @NonNull ImageView failed, @NonNull Button goBack, @NonNull TextView paymentStatusMessage, @NonNull LinearLayout paymentStatusParent, @NonNull LinearLayout paymentWaitingParent, @NonNull ProgressBar progress, @NonNull ImageView qrImage, @NonNull Button share, @NonNull ImageView success, @NonNull CountDownTextView timerText, @NonNull ImageView upiQrImage) {
    this.rootView = rootView;
    this.addBackPress = addBackPress;
    this.download = download;
    this.failed = failed;
    this.goBack = goBack;
    this.paymentStatusMessage = paymentStatusMessage;
    this.paymentStatusParent = paymentStatusParent;
    this.paymentWaitingParent = paymentWaitingParent;
    this.progress = progress;
    this.qrImage = qrImage;
    this.share = share;
    this.success = success;
    this.timerText = timerText;
    this.upiQrImage = upiQrImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind and getRoot rely on.
    View root = inflater.inflate(LayoutIds.qr_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each id in declaration order. The first lookup that returns null ends the search, and
   * its id becomes a resource name for the exception. Example: if only share and success are
   * absent, share is tried first, so the message names share.
   */
  @NonNull
  public static QrPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.addBackPress;
      ImageView addBackPress = ViewBindings.findChildViewById(rootView, id);
      if (addBackPress == null) {
        break missingId;
      }

      id = IdResources.download;
      Button download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = IdResources.failed;
      ImageView failed = ViewBindings.findChildViewById(rootView, id);
      if (failed == null) {
        break missingId;
      }

      id = IdResources.goBack;
      Button goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = IdResources.paymentStatusMessage;
      TextView paymentStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMessage == null) {
        break missingId;
      }

      id = IdResources.paymentStatusParent;
      LinearLayout paymentStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusParent == null) {
        break missingId;
      }

      id = IdResources.paymentWaitingParent;
      LinearLayout paymentWaitingParent = ViewBindings.findChildViewById(rootView, id);
      if (paymentWaitingParent == null) {
        break missingId;
      }

      id = IdResources.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = IdResources.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = IdResources.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = IdResources.success;
      ImageView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = IdResources.timerText;
      // The assignment casts the found view. If the view at this id is of another class, it throws
      // ClassCastException instead of the missing-view message.
      CountDownTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = IdResources.upiQrImage;
      ImageView upiQrImage = ViewBindings.findChildViewById(rootView, id);
      if (upiQrImage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new QrPaymentBinding((LinearLayout) rootView, addBackPress, download, failed, goBack, paymentStatusMessage, paymentStatusParent, paymentWaitingParent, progress, qrImage, share, success, timerText, upiQrImage);
    }
    // id still holds the failed lookup's id, because every break comes right after assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
