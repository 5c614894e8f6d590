package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the bottom_sheet_video_call layout, resolved once in bind.
 */
public final class VideoCallBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consentTitle;

  @NonNull
  public final TextView consentMessage;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Button btnAcceptVideo;

  @NonNull
  public final Button btnRejectVideo;

  private VideoCallBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView consentTitle, @NonNull TextView consentMessage, @NonNull ProgressBar loader, @NonNull Button btnAcceptVideo, @NonNull Button btnRejectVideo) {
    this.rootView = rootView;
    this.consentTitle = consentTitle;
    this.consentMessage = consentMessage;
    this.loader = loader;
    this.btnAcceptVideo = btnAcceptVideo;
    this.btnRejectVideo = btnRejectVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bottom_sheet_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated bottom_sheet_video_call hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static VideoCallBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.consent_title;
      TextView consentTitle = ViewBindings.findChildViewById(rootView, id);
      if (consentTitle == null) {
        break missingId;
      }

      id = IdResources.consent_message;
      TextView consentMessage = ViewBindings.findChildViewById(rootView, id);
      if (consentMessage == null) {
        break missingId;
      }

      id = IdResources.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = IdResources.btn_accept_video;
      Button btnAcceptVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptVideo == null) {
        break missingId;
      }

      id = IdResources.btn_reject_video;
      Button btnRejectVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectVideo == null) {
        break missingId;
      }

      return new VideoCallBottomSheetBinding((LinearLayout) rootView, consentTitle, consentMessage, loader, btnAcceptVideo, btnRejectVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
