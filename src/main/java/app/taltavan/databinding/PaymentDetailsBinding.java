/*
 * Wraps the payment_details layout: a Toolbar, a RecyclerView, twenty-five TextViews and twelve
 * LinearLayout containers, all exposed as public final fields. Both inflate overloads end in bind,
 * which resolves the thirty-nine ids one at a time, aborts at the first one that is absent and
 * throws naming it, and otherwise passes every view by position to the private constructor. Field
 * order, lookup order and constructor parameter order line up, so adding or removing a view means
 * changing the field, the constructor, the lookup and the final constructor call together.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/** Typed references to the views of the payment details screen (payment_details), resolved once in bind. */
public final class PaymentDetailsBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match getRoot's return type; bind enforces this with a cast just before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field from here on is exactly the view bind found, and none is null because bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView parentPgRv;

  @NonNull
  public final TextView availableOffer;

  @NonNull
  public final TextView vipValidity;

  @NonNull
  public final TextView freeCards;

  @NonNull
  public final TextView rechargeAmountTxt;

  @NonNull
  public final TextView talktimeGstTxt;

  @NonNull
  public final TextView paymentBenefitDetails;

  @NonNull
  public final TextView initialTalktimeAmount;

  @NonNull
  public final TextView talktimeAmount;

  @NonNull
  public final TextView gameDepositAmount;

  @NonNull
  public final TextView gameTaxes;

  @NonNull
  public final TextView gamePayableAmount;

  @NonNull
  public final TextView youGetGameAmount;

  @NonNull
  public final TextView gamePromotionalBonus;

  /**
   * Declared as TextView, so the element with this id must be a TextView or a subclass; any other
   * type fails with a ClassCastException at its lookup line instead of producing the missing-view
   * message.
   */
  @NonNull
  public final TextView applyCouponButton;

  @NonNull
  public final TextView removeCoupon;

  @NonNull
  public final TextView couponBonusText;

  @NonNull
  public final TextView termsCond;

  @NonNull
  public final TextView cancelAnytimeTxt;

  @NonNull
  public final TextView billingStartFromTxt;

  @NonNull
  public final TextView conversionText;

  @NonNull
  public final TextView payableAmount;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView newTTGstTitleTV;

  @NonNull
  public final TextView newTTGstTV;

  @NonNull
  public final TextView newGstTotalPayableAmount;

  /**
   * First of the twelve LinearLayout containers; bind looks them up after all the TextViews, so a
   * missing container is reported only once every text view has resolved.
   */
  @NonNull
  public final LinearLayout newGstUiStyle;

  @NonNull
  public final LinearLayout rechargeAmountParent;

  @NonNull
  public final LinearLayout talktimeGstParent;

  @NonNull
  public final LinearLayout talktimeParent;

  @NonNull
  public final LinearLayout vipParent;

  @NonNull
  public final LinearLayout freeCardParent;

  @NonNull
  public final LinearLayout bonusParent;

  @NonNull
  public final LinearLayout couponBox;

  @NonNull
  public final LinearLayout talktimeRechargeBox;

  @NonNull
  public final LinearLayout gameRechargeBox;

  @NonNull
  public final LinearLayout newTTGstParent;

  @NonNull
  public final LinearLayout newGstTotalParent;

  /**
   * Parameters are positional and many share the type TextView or LinearLayout, so swapping two
   * arguments in the call at the end of bind would still compile but wire fields to the wrong
   * views.
   */
  private PaymentDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView parentPgRv, @NonNull TextView availableOffer, @NonNull TextView vipValidity, @NonNull TextView freeCards, @NonNull TextView rechargeAmountTxt, @NonNull TextView talktimeGstTxt, @NonNull TextView paymentBenefitDetails, @NonNull TextView initialTalktimeAmount, @NonNull TextView talktimeAmount, @NonNull TextView gameDepositAmount, @NonNull TextView gameTaxes, @NonNull TextView gamePayableAmount, @NonNull TextView youGetGameAmount, @NonNull TextView gamePromotionalBonus, @NonNull TextView applyCouponButton, @NonNull TextView removeCoupon, @NonNull TextView couponBonusText, @NonNull TextView termsCond, @NonNull TextView cancelAnytimeTxt, @NonNull TextView billingStartFromTxt, @NonNull TextView conversionText, @NonNull TextView payableAmount, @NonNull TextView amount, @NonNull TextView newTTGstTitleTV, @NonNull TextView newTTGstTV, @NonNull TextView newGstTotalPayableAmount, @NonNull LinearLayout newGstUiStyle, @NonNull LinearLayout rechargeAmountParent, @NonNull LinearLayout talktimeGstParent, @NonNull LinearLayout talktimeParent, @NonNull LinearLayout vipParent, @NonNull LinearLayout freeCardParent, @NonNull LinearLayout bonusParent, @NonNull LinearLayout couponBox, @NonNull LinearLayout talktimeRechargeBox, @NonNull LinearLayout gameRechargeBox, @NonNull LinearLayout newTTGstParent, @NonNull LinearLayout newGstTotalParent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.parentPgRv = parentPgRv;
    this.availableOffer = availableOffer;
    this.vipValidity = vipValidity;
    this.freeCards = freeCards;
    this.rechargeAmountTxt = rechargeAmountTxt;
    this.talktimeGstTxt = talktimeGstTxt;
    this.paymentBenefitDetails = paymentBenefitDetails;
    this.initialTalktimeAmount = initialTalktimeAmount;
    this.talktimeAmount = talktimeAmount;
    this.gameDepositAmount = gameDepositAmount;
    this.gameTaxes = gameTaxes;
    this.gamePayableAmount = gamePayableAmount;
    this.youGetGameAmount = youGetGameAmount;
    this.gamePromotionalBonus = gamePromotionalBonus;
    this.applyCouponButton = applyCouponButton;
    this.removeCoupon = removeCoupon;
    this.couponBonusText = couponBonusText;
    this.termsCond = termsCond;
    this.cancelAnytimeTxt = cancelAnytimeTxt;
    this.billingStartFromTxt = billingStartFromTxt;
    this.conversionText = conversionText;
    this.payableAmount = payableAmount;
    this.amount = amount;
    this.newTTGstTitleTV = newTTGstTitleTV;
    this.newTTGstTV = newTTGstTV;
    this.newGstTotalPayableAmount = newGstTotalPayableAmount;
    this.newGstUiStyle = newGstUiStyle;
    this.rechargeAmountParent = rechargeAmountParent;
    this.talktimeGstParent = talktimeGstParent;
    this.talktimeParent = talktimeParent;
    this.vipParent = vipParent;
    this.freeCardParent = freeCardParent;
    this.bonusParent = bonusParent;
    this.couponBox = couponBox;
    this.talktimeRechargeBox = talktimeRechargeBox;
    this.gameRechargeBox = gameRechargeBox;
    this.newTTGstParent = newTTGstParent;
    this.newGstTotalParent = newGstTotalParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same reference that was passed to bind, after its cast.
    return rootView;
  }

  @NonNull
  public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  /**
   * parent is marked nullable, but when attachToParent is true the addView call dereferences it,
   * so null is only acceptable with attachToParent false.
   */
  @NonNull
  public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call so that the returned View is the layout root
    // itself, which bind needs; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(LayoutIds.payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the thirty-nine child views in a fixed order inside a labeled block. A failed lookup
   * breaks out with id still set to the id just tried, and the code after the block turns it into
   * a resource name and throws a NullPointerException. On success the fully built binding is
   * returned from inside the block.
   */
  @NonNull
  public static PaymentDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives a break; it is definitely assigned
    // there because every break follows an assignment.
    int id;
    missingId: {
      // toolbar is checked first, so whenever it is among several absent views it is the one named
      // in the exception.
      id = IdResources.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Typed RecyclerView; this binding only finds it and does nothing else to it.
      id = IdResources.parentPgRv;
      RecyclerView parentPgRv = ViewBindings.findChildViewById(rootView, id);
      if (parentPgRv == null) {
        break missingId;
      }

      // TextView lookups start here and run through newGstTotalPayableAmount, twenty-five in all.
      id = IdResources.availableOffer;
      TextView availableOffer = ViewBindings.findChildViewById(rootView, id);
      if (availableOffer == null) {
        break missingId;
      }

      id = IdResources.vipValidity;
      TextView vipValidity = ViewBindings.findChildViewById(rootView, id);
      if (vipValidity == null) {
        break missingId;
      }

      id = IdResources.freeCards;
      TextView freeCards = ViewBindings.findChildViewById(rootView, id);
      if (freeCards == null) {
        break missingId;
      }

      id = IdResources.rechargeAmountTxt;
      TextView rechargeAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmountTxt == null) {
        break missingId;
      }

      id = IdResources.talktimeGstTxt;
      TextView talktimeGstTxt = ViewBindings.findChildViewById(rootView, id);
      if (talktimeGstTxt == null) {
        break missingId;
      }

      id = IdResources.paymentBenefitDetails;
      TextView paymentBenefitDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentBenefitDetails == null) {
        break missingId;
      }

      id = IdResources.initialTalktimeAmount;
      TextView initialTalktimeAmount = ViewBindings.findChildViewById(rootView, id);
      if (initialTalktimeAmount == null) {
        break missingId;
      }

      id = IdResources.talktimeAmount;
      TextView talktimeAmount = ViewBindings.findChildViewById(rootView, id);
      if (talktimeAmount == null) {
        break missingId;
      }

      // Example of the stop-at-first-miss rule: if the layout has every view up to talktimeAmount
      // but lacks both gameDepositAmount and gameTaxes, id is IdResources.gameDepositAmount when
      // the break runs, gameTaxes is never looked up, and only gameDepositAmount appears in the
      // message.
      id = IdResources.gameDepositAmount;
      TextView gameDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (gameDepositAmount == null) {
        break missingId;
      }

      id = IdResources.gameTaxes;
      TextView gameTaxes = ViewBindings.findChildViewById(rootView, id);
      if (gameTaxes == null) {
        break missingId;
      }

      id = IdResources.gamePayableAmount;
      TextView gamePayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (gamePayableAmount == null) {
        break missingId;
      }

      id = IdResources.youGetGameAmount;
      TextView youGetGameAmount = ViewBindings.findChildViewById(rootView, id);
      if (youGetGameAmount == null) {
        break missingId;
      }

      id = IdResources.gamePromotionalBonus;
      TextView gamePromotionalBonus = ViewBindings.findChildViewById(rootView, id);
      if (gamePromotionalBonus == null) {
        break missingId;
      }

      id = IdResources.applyCouponButton;
      TextView applyCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (applyCouponButton == null) {
        break missingId;
      }

      id = IdResources.removeCoupon;
      TextView removeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (removeCoupon == null) {
        break missingId;
      }

      id = IdResources.couponBonusText;
      TextView couponBonusText = ViewBindings.findChildViewById(rootView, id);
      if (couponBonusText == null) {
        break missingId;
      }

      id = IdResources.termsCond;
      TextView termsCond = ViewBindings.findChildViewById(rootView, id);
      if (termsCond == null) {
        break missingId;
      }

      id = IdResources.cancelAnytimeTxt;
      TextView cancelAnytimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnytimeTxt == null) {
        break missingId;
      }

      id = IdResources.billingStartFromTxt;
      TextView billingStartFromTxt = ViewBindings.findChildViewById(rootView, id);
      if (billingStartFromTxt == null) {
        break missingId;
      }

      id = IdResources.conversionText;
      TextView conversionText = ViewBindings.findChildViewById(rootView, id);
      if (conversionText == null) {
        break missingId;
      }

      id = IdResources.payableAmount;
      TextView payableAmount = ViewBindings.findChildViewById(rootView, id);
      if (payableAmount == null) {
        break missingId;
      }

      id = IdResources.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = IdResources.newTTGstTitleTV;
      TextView newTTGstTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (newTTGstTitleTV == null) {
        break missingId;
      }

      id = IdResources.newTTGstTV;
      TextView newTTGstTV = ViewBindings.findChildViewById(rootView, id);
      if (newTTGstTV == null) {
        break missingId;
      }

      id = IdResources.newGstTotalPayableAmount;
      TextView newGstTotalPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (newGstTotalPayableAmount == null) {
        break missingId;
      }

      // Switches from TextView to LinearLayout lookups; the twelve container ids follow in the
      // same order as their fields.
      id = IdResources.newGstUiStyle;
      LinearLayout newGstUiStyle = ViewBindings.findChildViewById(rootView, id);
      if (newGstUiStyle == null) {
        break missingId;
      }

      id = IdResources.rechargeAmountParent;
      LinearLayout rechargeAmountParent = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmountParent == null) {
        break missingId;
      }

      id = IdResources.talktimeGstParent;
      LinearLayout talktimeGstParent = ViewBindings.findChildViewById(rootView, id);
      if (talktimeGstParent == null) {
        break missingId;
      }

      id = IdResources.talktimeParent;
      LinearLayout talktimeParent = ViewBindings.findChildViewById(rootView, id);
      if (talktimeParent == null) {
        break missingId;
      }

      id = IdResources.vipParent;
      LinearLayout vipParent = ViewBindings.findChildViewById(rootView, id);
      if (vipParent == null) {
        break missingId;
      }

      id = IdResources.freeCardParent;
      LinearLayout freeCardParent = ViewBindings.findChildViewById(rootView, id);
      if (freeCardParent == null) {
        break missingId;
      }

      id = IdResources.bonusParent;
      LinearLayout bonusParent = ViewBindings.findChildViewById(rootView, id);
      if (bonusParent == null) {
        break missingId;
      }

      id = IdResources.couponBox;
      LinearLayout couponBox = ViewBindings.findChildViewById(rootView, id);
      if (couponBox == null) {
        break missingId;
      }

      id = IdResources.talktimeRechargeBox;
      LinearLayout talktimeRechargeBox = ViewBindings.findChildViewById(rootView, id);
      if (talktimeRechargeBox == null) {
        break missingId;
      }

      id = IdResources.gameRechargeBox;
      LinearLayout gameRechargeBox = ViewBindings.findChildViewById(rootView, id);
      if (gameRechargeBox == null) {
        break missingId;
      }

      id = IdResources.newTTGstParent;
      LinearLayout newTTGstParent = ViewBindings.findChildViewById(rootView, id);
      if (newTTGstParent == null) {
        break missingId;
      }

      // Last of the thirty-nine lookups; passing it is the only way to reach the constructor call.
      id = IdResources.newGstTotalParent;
      LinearLayout newGstTotalParent = ViewBindings.findChildViewById(rootView, id);
      if (newGstTotalParent == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a root that is not a LinearLayout
      // is reported only when all child ids are present; otherwise the missing-view error comes
      // first.
      return new PaymentDetailsBinding((LinearLayout) rootView, toolbar, parentPgRv, availableOffer, vipValidity, freeCards, rechargeAmountTxt, talktimeGstTxt, paymentBenefitDetails, initialTalktimeAmount, talktimeAmount, gameDepositAmount, gameTaxes, gamePayableAmount, youGetGameAmount, gamePromotionalBonus, applyCouponButton, removeCoupon, couponBonusText, termsCond, cancelAnytimeTxt, billingStartFromTxt, conversionText, payableAmount, amount, newTTGstTitleTV, newTTGstTV, newGstTotalPayableAmount, newGstUiStyle, rechargeAmountParent, talktimeGstParent, talktimeParent, vipParent, freeCardParent, bonusParent, couponBox, talktimeRechargeBox, gameRechargeBox, newTTGstParent, newGstTotalParent);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
