/*
 * Collects thirty-four child views of the home layout, plus the root, into final fields of one
 * HomeBinding. Unlike the other bindings here, the root is a SwipeRefreshLayout, and it is exposed
 * twice: through getRoot() and through the swipeRefresh field, which refer to the same object.
 * inflate builds the tree detached, attaches it when asked, and passes it to bind. bind checks
 * each id in alphabetical field order and throws on the first one missing.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/** Typed references to the views of the home layout (the account tab), resolved once in bind. */
public final class HomeBinding implements ViewBinding {
  /**
   * Declared as SwipeRefreshLayout, so getRoot returns that type directly; bind casts the view it
   * receives to it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Aliases rootView: the constructor fills it from the root parameter, so bind has no lookup for
   * it and it always equals getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final TextView availableBalance;
  /**
   * Typed LinearLayout; the view with this id must be a LinearLayout or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout becomeListenerParent;
  @NonNull
  public final TextView becomeVipText;
  @NonNull
  public final TextView blockListBtn;
  @NonNull
  public final ImageView countryFlag;
  @NonNull
  public final LinearLayout countryLayout;
  @NonNull
  public final TextView countryName;
  @NonNull
  public final TextView editProfile;
  @NonNull
  public final TextView explainerBtn;
  @NonNull
  public final TextView interestBtn;
  @NonNull
  public final TextView languageBtn;
  @NonNull
  public final TextView levelBtn;
  /**
   * The only CardView field; the view with this id must be a CardView or subclass.
   */
  @NonNull
  public final CardView listenerConfigBtn;
  @NonNull
  public final TextView listenerConfigBtnText;
  @NonNull
  public final TextView listenerConfigTextView;
  @NonNull
  public final LinearLayout myBalanceBtn;
  @NonNull
  public final TextView myDepositBtn;
  @NonNull
  public final LinearLayout myRefCode;
  /**
   * bind only stores this ImageView, like countryFlag; it loads no image into either.
   */
  @NonNull
  public final ImageView profileImageSmall;
  @NonNull
  public final TextView rateBtn;
  @NonNull
  public final TextView rateStatusBtn;
  @NonNull
  public final TextView referralCode;
  @NonNull
  public final TextView reportProblemBtn;
  @NonNull
  public final TextView settingBtn;
  @NonNull
  public final TextView supportBtn;
  @NonNull
  public final TextView supportServiceBtn;
  @NonNull
  public final TextView timeLeftInVipTxt;
  @NonNull
  public final TextView userAge;
  @NonNull
  public final TextView userGender;
  @NonNull
  public final TextView userId;
  @NonNull
  public final TextView userLevel;
  @NonNull
  public final TextView userName;
  @NonNull
  public final TextView verifyBtn;
  @NonNull
  public final LinearLayout vipBtn;
  /**
   * There is no swipeRefresh parameter; that field comes from rootView. Thirty-four child
   * parameters follow the root in the order bind passes them, and since twenty-six are TextView, a
   * swapped pair still compiles.
   */
  private HomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView availableBalance, @NonNull LinearLayout becomeListenerParent, @NonNull TextView becomeVipText, @NonNull TextView blockListBtn, @NonNull ImageView countryFlag, @NonNull LinearLayout countryLayout, @NonNull TextView countryName, @NonNull TextView editProfile, @NonNull TextView explainerBtn, @NonNull TextView interestBtn, @NonNull TextView languageBtn, @NonNull TextView levelBtn, @NonNull CardView listenerConfigBtn, @NonNull TextView listenerConfigBtnText, @NonNull TextView listenerConfigTextView, @NonNull LinearLayout myBalanceBtn, @NonNull TextView myDepositBtn, @NonNull LinearLayout myRefCode, @NonNull ImageView profileImageSmall, @NonNull TextView rateBtn, @NonNull TextView rateStatusBtn, @NonNull TextView referralCode, @NonNull TextView reportProblemBtn, @NonNull TextView settingBtn, @NonNull TextView supportBtn, @NonNull TextView supportServiceBtn, @NonNull TextView timeLeftInVipTxt, @NonNull TextView userAge, @NonNull TextView userGender, @NonNull TextView userId, @NonNull TextView userLevel, @NonNull TextView userName, @NonNull TextView verifyBtn, @NonNull LinearLayout vipBtn) {
    this.rootView = rootView;
    // Same object as rootView; there is no separate lookup for it.
    this.swipeRefresh = rootView;
    this.availableBalance = availableBalance;
    this.becomeListenerParent = becomeListenerParent;
    this.becomeVipText = becomeVipText;
    this.blockListBtn = blockListBtn;
    this.countryFlag = countryFlag;
    this.countryLayout = countryLayout;
    this.countryName = countryName;
    this.editProfile = editProfile;
    this.explainerBtn = explainerBtn;
    this.interestBtn = interestBtn;
    this.languageBtn = languageBtn;
    this.levelBtn = levelBtn;
    this.listenerConfigBtn = listenerConfigBtn;
    this.listenerConfigBtnText = listenerConfigBtnText;
    this.listenerConfigTextView = listenerConfigTextView;
    this.myBalanceBtn = myBalanceBtn;
    this.myDepositBtn = myDepositBtn;
    this.myRefCode = myRefCode;
    this.profileImageSmall = profileImageSmall;
    this.rateBtn = rateBtn;
    this.rateStatusBtn = rateStatusBtn;
    this.referralCode = referralCode;
    this.reportProblemBtn = reportProblemBtn;
    this.settingBtn = settingBtn;
    this.supportBtn = supportBtn;
    this.supportServiceBtn = supportServiceBtn;
    this.timeLeftInVipTxt = timeLeftInVipTxt;
    this.userAge = userAge;
    this.userGender = userGender;
    this.userId = userId;
    this.userLevel = userLevel;
    this.userName = userName;
    this.verifyBtn = verifyBtn;
    this.vipBtn = vipBtn;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the same instance as swipeRefresh.
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent for LayoutParams and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the SwipeRefreshLayout root itself, which bind
    // needs for its cast; parent is @Nullable, but attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical field order; id is written before each so a break leaves it
      // naming the failed one.
      id = IdResources.availableBalance;
      TextView availableBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableBalance == null) {
        break missingId;
      }

      id = IdResources.becomeListenerParent;
      LinearLayout becomeListenerParent = ViewBindings.findChildViewById(rootView, id);
      if (becomeListenerParent == null) {
        break missingId;
      }

      id = IdResources.becomeVipText;
      TextView becomeVipText = ViewBindings.findChildViewById(rootView, id);
      if (becomeVipText == null) {
        break missingId;
      }

      id = IdResources.blockListBtn;
      TextView blockListBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockListBtn == null) {
        break missingId;
      }

      id = IdResources.countryFlag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = IdResources.countryLayout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = IdResources.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = IdResources.editProfile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = IdResources.explainerBtn;
      TextView explainerBtn = ViewBindings.findChildViewById(rootView, id);
      if (explainerBtn == null) {
        break missingId;
      }

      id = IdResources.interestBtn;
      TextView interestBtn = ViewBindings.findChildViewById(rootView, id);
      if (interestBtn == null) {
        break missingId;
      }

      id = IdResources.languageBtn;
      TextView languageBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageBtn == null) {
        break missingId;
      }

      id = IdResources.levelBtn;
      TextView levelBtn = ViewBindings.findChildViewById(rootView, id);
      if (levelBtn == null) {
        break missingId;
      }

      // Cast to CardView on assignment; a view with this id of another class throws
      // ClassCastException, not the NullPointerException below.
      id = IdResources.listenerConfigBtn;
      CardView listenerConfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (listenerConfigBtn == null) {
        break missingId;
      }

      // Searched from rootView like every other id, not from inside listenerConfigBtn, so the
      // match may sit anywhere below the root.
      id = IdResources.listenerConfigBtnText;
      TextView listenerConfigBtnText = ViewBindings.findChildViewById(rootView, id);
      if (listenerConfigBtnText == null) {
        break missingId;
      }

      id = IdResources.listenerConfigTextView;
      TextView listenerConfigTextView = ViewBindings.findChildViewById(rootView, id);
      if (listenerConfigTextView == null) {
        break missingId;
      }

      id = IdResources.myBalanceBtn;
      LinearLayout myBalanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (myBalanceBtn == null) {
        break missingId;
      }

      id = IdResources.myDepositBtn;
      TextView myDepositBtn = ViewBindings.findChildViewById(rootView, id);
      if (myDepositBtn == null) {
        break missingId;
      }

      id = IdResources.myRefCode;
      LinearLayout myRefCode = ViewBindings.findChildViewById(rootView, id);
      if (myRefCode == null) {
        break missingId;
      }

      // Worked case: with profileImageSmall absent the block exits here, the fifteen later lookups
      // are skipped, and the message names profileImageSmall; if myRefCode were also absent,
      // myRefCode would be named instead, being earlier in order.
      id = IdResources.profileImageSmall;
      ImageView profileImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (profileImageSmall == null) {
        break missingId;
      }

      id = IdResources.rateBtn;
      TextView rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = IdResources.rateStatusBtn;
      TextView rateStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateStatusBtn == null) {
        break missingId;
      }

      id = IdResources.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = IdResources.reportProblemBtn;
      TextView reportProblemBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemBtn == null) {
        break missingId;
      }

      id = IdResources.settingBtn;
      TextView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = IdResources.supportBtn;
      TextView supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = IdResources.supportServiceBtn;
      TextView supportServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportServiceBtn == null) {
        break missingId;
      }

      id = IdResources.timeLeftInVipTxt;
      TextView timeLeftInVipTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftInVipTxt == null) {
        break missingId;
      }

      id = IdResources.userAge;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = IdResources.userGender;
      TextView userGender = ViewBindings.findChildViewById(rootView, id);
      if (userGender == null) {
        break missingId;
      }

      id = IdResources.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = IdResources.userLevel;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = IdResources.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = IdResources.verifyBtn;
      TextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // Thirty-fourth and final lookup before construction.
      id = IdResources.vipBtn;
      LinearLayout vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      // The SwipeRefreshLayout cast happens only here, after every child is found; the constructor
      // then stores the root as both rootView and swipeRefresh.
      return new HomeBinding((SwipeRefreshLayout) rootView, availableBalance, becomeListenerParent, becomeVipText, blockListBtn, countryFlag, countryLayout, countryName, editProfile, explainerBtn, interestBtn, languageBtn, levelBtn, listenerConfigBtn, listenerConfigBtnText, listenerConfigTextView, myBalanceBtn, myDepositBtn, myRefCode, profileImageSmall, rateBtn, rateStatusBtn, referralCode, reportProblemBtn, settingBtn, supportBtn, supportServiceBtn, timeLeftInVipTxt, userAge, userGender, userId, userLevel, userName, verifyBtn, vipBtn);
    }
    // Reached only by break, when id holds the first missing id in alphabetical field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
