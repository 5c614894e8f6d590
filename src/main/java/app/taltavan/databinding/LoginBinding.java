/*
 * Binds the login screen's layout to typed, final references so callers can reach its views
 * without repeated lookups. A caller either inflates the login layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required child by ID in a fixed order and wraps the two included sub-layouts
 * in their own binding objects. Only then does it call the private constructor, so every instance
 * holds a non-null reference for every field. The first ID that cannot be found stops binding with
 * an exception naming that ID.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import app.taltavan.common.utils.custom.ClickableTextView;

import com.ak.ui.CountryCodePicker;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one public final field per bound view plus the root. Instances cannot change after
 * construction, and getRoot always returns the same ConstraintLayout that bind received.
 */
public final class LoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardLoginBottom;

  @NonNull
  public final CountryCodePicker ccpPhone;

  /**
   * Not a view but a nested binding, built in bind from the included view with this ID. Its
   * children are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final CountryCodeViewBinding countryCodeView;

  @NonNull
  public final TextInputEditText customerId;

  @NonNull
  public final LinearLayout devEnvironment;

  @NonNull
  public final MaterialCardView fastLoginBtn;

  @NonNull
  public final ProgressBar fastLoginProgress;

  @NonNull
  public final MaterialCardView googleLoginBtn;

  @NonNull
  public final ProgressBar googleLoginProgress;

  /**
   * A ConstraintLayout guideline positions other views and draws nothing, yet it is bound like any
   * other view, so its absence also aborts binding.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final MaterialCardView inputParent;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout lineView;

  @NonNull
  public final LinearLayout llTermsParent;

  @NonNull
  public final MaterialCardView loginBtn;

  @NonNull
  public final ImageView loginBtnImg;

  @NonNull
  public final LinearLayout loginBtnLl;

  @NonNull
  public final TextView loginBtnText;

  @NonNull
  public final MaterialCardView loginBtnWhatsapp;

  @NonNull
  public final ImageView loginBtnWhatsappImg;

  @NonNull
  public final LinearLayout loginBtnWhatsappLl;

  @NonNull
  public final TextView loginBtnWhatsappText;

  @NonNull
  public final LinearLayout loginParent;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final ClickableTextView myTextview;

  /**
   * Like countryCodeView, this is a nested binding that wraps an included view rather than the
   * view itself. bind fails if no view with this ID exists.
   */
  @NonNull
  public final NewAppFooterBinding newAppFooterView;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final TextInputLayout phoneHint;

  /**
   * Binding only locates this player view; attaching a player to it is left to the code that uses
   * the binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout serverBaseUrlSwitchLayoutParent;

  @NonNull
  public final MaterialCardView serverBaseUrlSwitchParent;

  @NonNull
  public final LinearLayout stagingEnvironment;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final MaterialCardView trueCallerLoginBtn;

  @NonNull
  public final LinearLayout userLoginButtons;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardLoginBottom,
      @NonNull CountryCodePicker ccpPhone, @NonNull CountryCodeViewBinding countryCodeView,
      @NonNull TextInputEditText customerId, @NonNull LinearLayout devEnvironment,
      @NonNull MaterialCardView fastLoginBtn, @NonNull ProgressBar fastLoginProgress,
      @NonNull MaterialCardView googleLoginBtn, @NonNull ProgressBar googleLoginProgress,
      @NonNull Guideline guidelineHorizontal, @NonNull MaterialCardView inputParent,
      @NonNull ImageView ivAppLogo, @NonNull ImageView ivImageView, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout lineView, @NonNull LinearLayout llTermsParent,
      @NonNull MaterialCardView loginBtn, @NonNull ImageView loginBtnImg,
      @NonNull LinearLayout loginBtnLl, @NonNull TextView loginBtnText,
      @NonNull MaterialCardView loginBtnWhatsapp, @NonNull ImageView loginBtnWhatsappImg,
      @NonNull LinearLayout loginBtnWhatsappLl, @NonNull TextView loginBtnWhatsappText,
      @NonNull LinearLayout loginParent, @NonNull ProgressBar loginProgress,
      @NonNull ClickableTextView myTextview, @NonNull NewAppFooterBinding newAppFooterView,
      @NonNull TextView orTv, @NonNull TextInputLayout phoneHint, @NonNull PlayerView playerView,
      @NonNull LinearLayout serverBaseUrlSwitchLayoutParent,
      @NonNull MaterialCardView serverBaseUrlSwitchParent, @NonNull LinearLayout stagingEnvironment,
      @NonNull CheckBox termsCheckbox, @NonNull MaterialCardView trueCallerLoginBtn,
      @NonNull LinearLayout userLoginButtons) {
    this.rootView = rootView;
    this.cardLoginBottom = cardLoginBottom;
    this.ccpPhone = ccpPhone;
    this.countryCodeView = countryCodeView;
    this.customerId = customerId;
    this.devEnvironment = devEnvironment;
    this.fastLoginBtn = fastLoginBtn;
    this.fastLoginProgress = fastLoginProgress;
    this.googleLoginBtn = googleLoginBtn;
    this.googleLoginProgress = googleLoginProgress;
    this.guidelineHorizontal = guidelineHorizontal;
    this.inputParent = inputParent;
    this.ivAppLogo = ivAppLogo;
    this.ivImageView = ivImageView;
    this.line1 = line1;
    this.line2 = line2;
    this.lineView = lineView;
    this.llTermsParent = llTermsParent;
    this.loginBtn = loginBtn;
    this.loginBtnImg = loginBtnImg;
    this.loginBtnLl = loginBtnLl;
    this.loginBtnText = loginBtnText;
    this.loginBtnWhatsapp = loginBtnWhatsapp;
    this.loginBtnWhatsappImg = loginBtnWhatsappImg;
    this.loginBtnWhatsappLl = loginBtnWhatsappLl;
    this.loginBtnWhatsappText = loginBtnWhatsappText;
    this.loginParent = loginParent;
    this.loginProgress = loginProgress;
    this.myTextview = myTextview;
    this.newAppFooterView = newAppFooterView;
    this.orTv = orTv;
    this.phoneHint = phoneHint;
    this.playerView = playerView;
    this.serverBaseUrlSwitchLayoutParent = serverBaseUrlSwitchLayoutParent;
    this.serverBaseUrlSwitchParent = serverBaseUrlSwitchParent;
    this.stagingEnvironment = stagingEnvironment;
    this.termsCheckbox = termsCheckbox;
    this.trueCallerLoginBtn = trueCallerLoginBtn;
    this.userLoginButtons = userLoginButtons;
  }

  /**
   * Returns the top of the bound hierarchy, which is the view bind received, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no parent layout params and is not
   * attached anywhere, so the caller must add it to the screen itself.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the login layout, optionally adds it to parent, then binds it; the result is whatever
   * bind returns or throws.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the inflater can build layout
    // params that fit it. Attachment happens in the next step instead, so bind receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(LayoutIds.activity_login, parent, false);
    // parent is not checked: passing true for attachToParent with a null parent fails with
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the login layout's root and must be a ConstraintLayout. If it is not, the
   * cast at construction throws ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below.
    // Reaching the end of the block means every view was found, and the method returns from inside
    // it.
    missingId: {
      id = IdResources.card_login_bottom;
      // Lookups run in field order and stop at the first miss. If ccp_phone and or_tv were both
      // absent, only ccp_phone would be reported.
      MaterialCardView cardLoginBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardLoginBottom == null) {
        break missingId;
      }

      id = IdResources.ccp_phone;
      CountryCodePicker ccpPhone = ViewBindings.findChildViewById(rootView, id);
      if (ccpPhone == null) {
        break missingId;
      }

      id = IdResources.countryCodeView;
      // The included layout is fetched as a plain View and must pass the null check before it is
      // wrapped in its own binding.
      View countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }
      // Wrapping happens immediately, so any exception from the nested bind surfaces before the
      // remaining lookups of this layout run.
      CountryCodeViewBinding binding_countryCodeView = CountryCodeViewBinding.bind(countryCodeView);

      id = IdResources.customer_id;
      TextInputEditText customerId = ViewBindings.findChildViewById(rootView, id);
      if (customerId == null) {
        break missingId;
      }

      id = IdResources.devEnvironment;
      LinearLayout devEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (devEnvironment == null) {
        break missingId;
      }

      id = IdResources.fast_login_btn;
      MaterialCardView fastLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginBtn == null) {
        break missingId;
      }

      id = IdResources.fastLoginProgress;
      ProgressBar fastLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginProgress == null) {
        break missingId;
      }

      id = IdResources.google_login_btn;
      MaterialCardView googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = IdResources.google_login_progress;
      ProgressBar googleLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginProgress == null) {
        break missingId;
      }

      id = IdResources.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = IdResources.input_parent;
      MaterialCardView inputParent = ViewBindings.findChildViewById(rootView, id);
      if (inputParent == null) {
        break missingId;
      }

      id = IdResources.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = IdResources.iv_image_view;
      ImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = IdResources.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = IdResources.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = IdResources.line_view;
      LinearLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = IdResources.ll_terms_parent;
      LinearLayout llTermsParent = ViewBindings.findChildViewById(rootView, id);
      if (llTermsParent == null) {
        break missingId;
      }

      id = IdResources.login_btn;
      MaterialCardView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = IdResources.login_btn_img;
      ImageView loginBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnImg == null) {
        break missingId;
      }

      id = IdResources.login_btn_ll;
      LinearLayout loginBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLl == null) {
        break missingId;
      }

      id = IdResources.login_btn_text;
      TextView loginBtnText = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnText == null) {
        break missingId;
      }

      id = IdResources.login_btn_whatsapp;
      MaterialCardView loginBtnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWhatsapp == null) {
        break missingId;
      }

      id = IdResources.login_btn_whatsapp_img;
      ImageView loginBtnWhatsappImg = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWhatsappImg == null) {
        break missingId;
      }

      id = IdResources.login_btn_whatsapp_ll;
      LinearLayout loginBtnWhatsappLl = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWhatsappLl == null) {
        break missingId;
      }

      id = IdResources.login_btn_whatsapp_text;
      TextView loginBtnWhatsappText = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWhatsappText == null) {
        break missingId;
      }

      id = IdResources.login_parent;
      LinearLayout loginParent = ViewBindings.findChildViewById(rootView, id);
      if (loginParent == null) {
        break missingId;
      }

      id = IdResources.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = IdResources.my_textview;
      ClickableTextView myTextview = ViewBindings.findChildViewById(rootView, id);
      if (myTextview == null) {
        break missingId;
      }

      id = IdResources.newAppFooterView;
      View newAppFooterView = ViewBindings.findChildViewById(rootView, id);
      if (newAppFooterView == null) {
        break missingId;
      }
      // Same pattern as countryCodeView: check the included footer view for null first, then wrap
      // it in its own binding.
      NewAppFooterBinding binding_newAppFooterView = NewAppFooterBinding.bind(newAppFooterView);

      id = IdResources.or_tv;
      TextView orTv = ViewBindings.findChildViewById(rootView, id);
      if (orTv == null) {
        break missingId;
      }

      id = IdResources.phone_hint;
      TextInputLayout phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = IdResources.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = IdResources.serverBaseUrlSwitchLayoutParent;
      LinearLayout serverBaseUrlSwitchLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (serverBaseUrlSwitchLayoutParent == null) {
        break missingId;
      }

      id = IdResources.serverBaseUrlSwitchParent;
      MaterialCardView serverBaseUrlSwitchParent = ViewBindings.findChildViewById(rootView, id);
      if (serverBaseUrlSwitchParent == null) {
        break missingId;
      }

      id = IdResources.stagingEnvironment;
      LinearLayout stagingEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (stagingEnvironment == null) {
        break missingId;
      }

      id = IdResources.termsCheckbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = IdResources.true_caller_login_btn;
      MaterialCardView trueCallerLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (trueCallerLoginBtn == null) {
        break missingId;
      }

      id = IdResources.user_login_buttons;
      LinearLayout userLoginButtons = ViewBindings.findChildViewById(rootView, id);
      if (userLoginButtons == null) {
        break missingId;
      }

      // By this point every local is non-null, so the cast of rootView is the only step left that
      // can fail.
      return new LoginBinding((ConstraintLayout) rootView, cardLoginBottom, ccpPhone,
          binding_countryCodeView, customerId, devEnvironment, fastLoginBtn, fastLoginProgress,
          googleLoginBtn, googleLoginProgress, guidelineHorizontal, inputParent, ivAppLogo,
          ivImageView, line1, line2, lineView, llTermsParent, loginBtn, loginBtnImg, loginBtnLl,
          loginBtnText, loginBtnWhatsapp, loginBtnWhatsappImg, loginBtnWhatsappLl,
          loginBtnWhatsappText, loginParent, loginProgress, myTextview, binding_newAppFooterView,
          orTv, phoneHint, playerView, serverBaseUrlSwitchLayoutParent, serverBaseUrlSwitchParent,
          stagingEnvironment, termsCheckbox, trueCallerLoginBtn, userLoginButtons);
    }
    // id still holds the ID of the lookup that failed, because each step assigns id before
    // searching. getResourceName turns that ID into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name. For example, a missing login_btn yields the
    // prefix followed by the package name and ":id/login_btn". NullPointerException is thrown even
    // though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
