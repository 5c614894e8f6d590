/*
 * Wraps the activity_phone_verification layout, whose root is a FrameLayout, exposing ten child
 * views: a TextInputEditText, a MaterialCardView, a LinearLayout, a ProgressBar, an ImageView, a
 * media3 PlayerView, three TextViews and a MaterialButton. inflate leads to bind, which resolves
 * the ids in order, stops at the first missing one and throws naming it, and otherwise builds the
 * binding with every field set.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Typed references to the views of the activity_phone_verification layout, resolved once in bind.
 */
public final class PhoneVerificationBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings beside it, this root is a FrameLayout and getRoot
   * returns that type; bind's cast fails with a ClassCastException for any other root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final MaterialCardView fastLoginBtn;

  @NonNull
  public final LinearLayout fastLoginParent;

  @NonNull
  public final ProgressBar fastLoginProgress;

  @NonNull
  public final ImageView ivAppLogo;

  /**
   * The binding only holds this view; attaching a player to it and releasing that player are left
   * to the binding's holder, since nothing here does lifecycle work.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final MaterialButton verifyBtn;

  /**
   * Takes the views in the same order bind finds them; private access keeps construction inside
   * bind.
   */
  private PhoneVerificationBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText etOtp, @NonNull MaterialCardView fastLoginBtn, @NonNull LinearLayout fastLoginParent, @NonNull ProgressBar fastLoginProgress, @NonNull ImageView ivAppLogo, @NonNull PlayerView playerView, @NonNull TextView tvMobile, @NonNull TextView tvResend, @NonNull TextView tvTimer, @NonNull MaterialButton verifyBtn) {
    this.rootView = rootView;
    this.etOtp = etOtp;
    this.fastLoginBtn = fastLoginBtn;
    this.fastLoginParent = fastLoginParent;
    this.fastLoginProgress = fastLoginProgress;
    this.ivAppLogo = ivAppLogo;
    this.playerView = playerView;
    this.tvMobile = tvMobile;
    this.tvResend = tvResend;
    this.tvTimer = tvTimer;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneVerificationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind requires; the explicit
    // addView below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated activity_phone_verification hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static PhoneVerificationBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block when a view is missing.
    int id;
    missingId: {
      // The ids here use snake_case resource names while the fields use camelCase, so search the
      // layout for et_otp rather than etOtp.
      id = IdResources.et_otp;
      TextInputEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = IdResources.fast_login_btn;
      MaterialCardView fastLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginBtn == null) {
        break missingId;
      }

      id = IdResources.fast_login_parent;
      LinearLayout fastLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginParent == null) {
        break missingId;
      }

      id = IdResources.fast_login_progress;
      ProgressBar fastLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginProgress == null) {
        break missingId;
      }

      id = IdResources.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      // For example, if et_otp through iv_app_logo all resolve but player_view is absent, the
      // break leaves id at IdResources.player_view and the four remaining ids are never looked up.
      id = IdResources.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = IdResources.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = IdResources.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = IdResources.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = IdResources.verify_btn;
      MaterialButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all ten lookups succeed.
      return new PhoneVerificationBinding((FrameLayout) rootView, etOtp, fastLoginBtn, fastLoginParent, fastLoginProgress, ivAppLogo, playerView, tvMobile, tvResend, tvTimer, verifyBtn);
    }
    // Looks up the name through rootView's Resources so the message shows the id's resource name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

