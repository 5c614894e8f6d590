/*
 * Exposes every required view of the activity_settings layout as a public final field, with a
 * ScrollView as root. Both inflate overloads end in bind, and callers holding an inflated root may
 * call bind directly. bind checks 53 views one at a time in declaration order and calls the
 * private constructor only when none is missing. The first absent id stops the search and is
 * reported by resource name, so later views are never looked up. An instance only holds references
 * to the views and never reassigns them.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the activity_settings layout, resolved once in bind.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView. It is set from the root passed to bind, not from any
   * looked-up child.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout logsSwitchParent;

  @NonNull
  public final SwitchCompat logsSwitch;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final SwitchCompat btnSwitch;

  @NonNull
  public final CheckBox userDndCheckbox;

  /**
   * Declared as plain View, so the lookup accepts a view of any class under this id. Only its
   * presence is checked. The same holds for v2, v3 and the viewBelow fields.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final CheckBox randomCallCheckbox;

  @NonNull
  public final LinearLayout noLivestreamCallParentLayout;

  @NonNull
  public final CheckBox noLivestreamCallCheckbox;

  @NonNull
  public final View viewBelowNoLivestreamCall;

  @NonNull
  public final LinearLayout onlyPremiumUserCallParentLayout;

  @NonNull
  public final CheckBox onlyPremiumUserCallCheckbox;

  @NonNull
  public final View viewBelowOnlyPremiumCall;

  @NonNull
  public final CheckBox audioCallCheckbox;

  @NonNull
  public final LinearLayout hideMyAgeParent;

  @NonNull
  public final SwitchCompat ageBtn;

  @NonNull
  public final LinearLayout showMyCityParent;

  @NonNull
  public final SwitchCompat cityBtn;

  @NonNull
  public final TextView activeSubscriptions;

  @NonNull
  public final View viewBelowactiveSubscriptions;

  @NonNull
  public final LinearLayout changeUiStyleParent;

  @NonNull
  public final LinearLayout listLay;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final LinearLayout gridLay;

  @NonNull
  public final ImageView gridIcon;

  @NonNull
  public final View v2;

  @NonNull
  public final TextView blockListBtn;

  @NonNull
  public final View v3;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final LinearLayout supportServiceParent;

  @NonNull
  public final TextView supportServiceBtn;

  @NonNull
  public final TextView uploadLog;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final LinearLayout ourPolicyBtn;

  @NonNull
  public final ImageView dropDownIcon;

  @NonNull
  public final LinearLayout policiesList;

  @NonNull
  public final LinearLayout userUrls;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final TextView termsofUseBtn;

  @NonNull
  public final TextView pricingPolicyBtn;

  @NonNull
  public final TextView communityGuidelines;

  @NonNull
  public final TextView complianceStatement;

  @NonNull
  public final TextView contentModerationPolicy;

  @NonNull
  public final TextView aboutUsBtn;

  @NonNull
  public final TextView reportProblem;

  @NonNull
  public final View viewBelowReportAProblem;

  @NonNull
  public final LinearLayout streamerUrls;

  @NonNull
  public final TextView streamerCodeOfConduct;

  @NonNull
  public final TextView streamerAgreement;

  @NonNull
  public final TextView logOutBtn;

  @NonNull
  public final TextView versionInfo;

  /**
   * Takes the root plus 53 views positionally. Many share a type, such as the TextViews and
   * CheckBoxes, so the call in bind must keep exactly this order or fields silently point at the
   * wrong views.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull ImageView back, @NonNull LinearLayout logsSwitchParent, @NonNull SwitchCompat logsSwitch, @NonNull TextView onlineTv, @NonNull TextView statusTxt, @NonNull SwitchCompat btnSwitch, @NonNull CheckBox userDndCheckbox, @NonNull View v1, @NonNull CheckBox randomCallCheckbox, @NonNull LinearLayout noLivestreamCallParentLayout, @NonNull CheckBox noLivestreamCallCheckbox, @NonNull View viewBelowNoLivestreamCall, @NonNull LinearLayout onlyPremiumUserCallParentLayout, @NonNull CheckBox onlyPremiumUserCallCheckbox, @NonNull View viewBelowOnlyPremiumCall, @NonNull CheckBox audioCallCheckbox, @NonNull LinearLayout hideMyAgeParent, @NonNull SwitchCompat ageBtn, @NonNull LinearLayout showMyCityParent, @NonNull SwitchCompat cityBtn, @NonNull TextView activeSubscriptions, @NonNull View viewBelowactiveSubscriptions, @NonNull LinearLayout changeUiStyleParent, @NonNull LinearLayout listLay, @NonNull ImageView listIcon, @NonNull LinearLayout gridLay, @NonNull ImageView gridIcon, @NonNull View v2, @NonNull TextView blockListBtn, @NonNull View v3, @NonNull TextView searchBtn, @NonNull LinearLayout supportServiceParent, @NonNull TextView supportServiceBtn, @NonNull TextView uploadLog, @NonNull TextView deleteAccount, @NonNull LinearLayout ourPolicyBtn, @NonNull ImageView dropDownIcon, @NonNull LinearLayout policiesList, @NonNull LinearLayout userUrls, @NonNull TextView privacyPolicyBtn, @NonNull TextView termsofUseBtn, @NonNull TextView pricingPolicyBtn, @NonNull TextView communityGuidelines, @NonNull TextView complianceStatement, @NonNull TextView contentModerationPolicy, @NonNull TextView aboutUsBtn, @NonNull TextView reportProblem, @NonNull View viewBelowReportAProblem, @NonNull LinearLayout streamerUrls, @NonNull TextView streamerCodeOfConduct, @NonNull TextView streamerAgreement, @NonNull TextView logOutBtn, @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.back = back;
    this.logsSwitchParent = logsSwitchParent;
    this.logsSwitch = logsSwitch;
    this.onlineTv = onlineTv;
    this.statusTxt = statusTxt;
    this.btnSwitch = btnSwitch;
    this.userDndCheckbox = userDndCheckbox;
    this.v1 = v1;
    this.randomCallCheckbox = randomCallCheckbox;
    this.noLivestreamCallParentLayout = noLivestreamCallParentLayout;
    this.noLivestreamCallCheckbox = noLivestreamCallCheckbox;
    this.viewBelowNoLivestreamCall = viewBelowNoLivestreamCall;
    this.onlyPremiumUserCallParentLayout = onlyPremiumUserCallParentLayout;
    this.onlyPremiumUserCallCheckbox = onlyPremiumUserCallCheckbox;
    this.viewBelowOnlyPremiumCall = viewBelowOnlyPremiumCall;
    this.audioCallCheckbox = audioCallCheckbox;
    this.hideMyAgeParent = hideMyAgeParent;
    this.ageBtn = ageBtn;
    this.showMyCityParent = showMyCityParent;
    this.cityBtn = cityBtn;
    this.activeSubscriptions = activeSubscriptions;
    this.viewBelowactiveSubscriptions = viewBelowactiveSubscriptions;
    this.changeUiStyleParent = changeUiStyleParent;
    this.listLay = listLay;
    this.listIcon = listIcon;
    this.gridLay = gridLay;
    this.gridIcon = gridIcon;
    this.v2 = v2;
    this.blockListBtn = blockListBtn;
    this.v3 = v3;
    this.searchBtn = searchBtn;
    this.supportServiceParent = supportServiceParent;
    this.supportServiceBtn = supportServiceBtn;
    this.uploadLog = uploadLog;
    this.deleteAccount = deleteAccount;
    this.ourPolicyBtn = ourPolicyBtn;
    this.dropDownIcon = dropDownIcon;
    this.policiesList = policiesList;
    this.userUrls = userUrls;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.termsofUseBtn = termsofUseBtn;
    this.pricingPolicyBtn = pricingPolicyBtn;
    this.communityGuidelines = communityGuidelines;
    this.complianceStatement = complianceStatement;
    this.contentModerationPolicy = contentModerationPolicy;
    this.aboutUsBtn = aboutUsBtn;
    this.reportProblem = reportProblem;
    this.viewBelowReportAProblem = viewBelowReportAProblem;
    this.streamerUrls = streamerUrls;
    this.streamerCodeOfConduct = streamerCodeOfConduct;
    this.streamerAgreement = streamerAgreement;
    this.logOutBtn = logOutBtn;
    this.versionInfo = versionInfo;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so no layout params are generated for it until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the ScrollView root, not the
    // parent. The parent, if given, only supplies layout params, and attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated activity_settings hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id carries the most recent id tried. After a break it identifies the view that was null,
    // because it is assigned before every lookup and no later assignment runs.
    int id;
    missingId: {
      // back is checked first, so a layout with no matching views at all reports back and nothing
      // else.
      id = IdResources.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Each lookup searches the whole tree under the root, not inside the previously found view.
      // logsSwitch is therefore found whether or not it is a child of logsSwitchParent.
      id = IdResources.logsSwitchParent;
      LinearLayout logsSwitchParent = ViewBindings.findChildViewById(rootView, id);
      if (logsSwitchParent == null) {
        break missingId;
      }

      // The result is cast to androidx SwitchCompat on assignment. A platform Switch under this id
      // would throw ClassCastException here. The same applies to btnSwitch, ageBtn and cityBtn.
      id = IdResources.logsSwitch;
      SwitchCompat logsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logsSwitch == null) {
        break missingId;
      }

      id = IdResources.onlineTv;
      TextView onlineTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineTv == null) {
        break missingId;
      }

      id = IdResources.statusTxt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = IdResources.btnSwitch;
      SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = IdResources.userDndCheckbox;
      CheckBox userDndCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (userDndCheckbox == null) {
        break missingId;
      }

      // Because v1 is typed View, any view with this id passes. A layout only fails here when the
      // id is absent altogether.
      id = IdResources.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = IdResources.randomCallCheckbox;
      CheckBox randomCallCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (randomCallCheckbox == null) {
        break missingId;
      }

      // The parent layout and the checkbox that follows are separate required views. If the
      // checkbox alone is removed, the failure names noLivestreamCallCheckbox after this lookup
      // has succeeded.
      id = IdResources.noLivestreamCallParentLayout;
      LinearLayout noLivestreamCallParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLivestreamCallParentLayout == null) {
        break missingId;
      }

      id = IdResources.noLivestreamCallCheckbox;
      CheckBox noLivestreamCallCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (noLivestreamCallCheckbox == null) {
        break missingId;
      }

      id = IdResources.viewBelowNoLivestreamCall;
      View viewBelowNoLivestreamCall = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowNoLivestreamCall == null) {
        break missingId;
      }

      id = IdResources.onlyPremiumUserCallParentLayout;
      LinearLayout onlyPremiumUserCallParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlyPremiumUserCallParentLayout == null) {
        break missingId;
      }

      id = IdResources.onlyPremiumUserCallCheckbox;
      CheckBox onlyPremiumUserCallCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onlyPremiumUserCallCheckbox == null) {
        break missingId;
      }

      id = IdResources.viewBelowOnlyPremiumCall;
      View viewBelowOnlyPremiumCall = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowOnlyPremiumCall == null) {
        break missingId;
      }

      // audioCallCheckbox has no companion parent layout or divider looked up, unlike the two
      // checkboxes before it. Only this one id must exist.
      id = IdResources.audioCallCheckbox;
      CheckBox audioCallCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (audioCallCheckbox == null) {
        break missingId;
      }

      id = IdResources.hideMyAgeParent;
      LinearLayout hideMyAgeParent = ViewBindings.findChildViewById(rootView, id);
      if (hideMyAgeParent == null) {
        break missingId;
      }

      // Looked up after hideMyAgeParent. If both are missing, only hideMyAgeParent is reported,
      // since the break happens at the first null.
      id = IdResources.ageBtn;
      SwitchCompat ageBtn = ViewBindings.findChildViewById(rootView, id);
      if (ageBtn == null) {
        break missingId;
      }

      id = IdResources.showMyCityParent;
      LinearLayout showMyCityParent = ViewBindings.findChildViewById(rootView, id);
      if (showMyCityParent == null) {
        break missingId;
      }

      id = IdResources.cityBtn;
      SwitchCompat cityBtn = ViewBindings.findChildViewById(rootView, id);
      if (cityBtn == null) {
        break missingId;
      }

      id = IdResources.activeSubscriptions;
      TextView activeSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptions == null) {
        break missingId;
      }

      id = IdResources.viewBelowactiveSubscriptions;
      View viewBelowactiveSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowactiveSubscriptions == null) {
        break missingId;
      }

      // changeUiStyleParent, listLay, listIcon, gridLay and gridIcon are five independent required
      // lookups. Removing any one of them from the layout makes bind throw rather than yield a
      // partial binding.
      id = IdResources.changeUiStyleParent;
      LinearLayout changeUiStyleParent = ViewBindings.findChildViewById(rootView, id);
      if (changeUiStyleParent == null) {
        break missingId;
      }

      // listLay is cast to LinearLayout on assignment, so a different container class under this
      // id throws ClassCastException rather than the missing-view exception.
      id = IdResources.listLay;
      LinearLayout listLay = ViewBindings.findChildViewById(rootView, id);
      if (listLay == null) {
        break missingId;
      }

      id = IdResources.listIcon;
      ImageView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      id = IdResources.gridLay;
      LinearLayout gridLay = ViewBindings.findChildViewById(rootView, id);
      if (gridLay == null) {
        break missingId;
      }

      id = IdResources.gridIcon;
      ImageView gridIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridIcon == null) {
        break missingId;
      }

      // v2 and v3 are typed View, so their lookups only confirm the ids exist, whatever class the
      // layout gives them.
      id = IdResources.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = IdResources.blockListBtn;
      TextView blockListBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockListBtn == null) {
        break missingId;
      }

      id = IdResources.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = IdResources.searchBtn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = IdResources.supportServiceParent;
      LinearLayout supportServiceParent = ViewBindings.findChildViewById(rootView, id);
      if (supportServiceParent == null) {
        break missingId;
      }

      id = IdResources.supportServiceBtn;
      TextView supportServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportServiceBtn == null) {
        break missingId;
      }

      id = IdResources.uploadLog;
      TextView uploadLog = ViewBindings.findChildViewById(rootView, id);
      if (uploadLog == null) {
        break missingId;
      }

      id = IdResources.deleteAccount;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // ourPolicyBtn is declared a LinearLayout, not a TextView, so the view under this id must be
      // a LinearLayout for the cast to succeed.
      id = IdResources.ourPolicyBtn;
      LinearLayout ourPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (ourPolicyBtn == null) {
        break missingId;
      }

      id = IdResources.dropDownIcon;
      ImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      // policiesList and userUrls are both required LinearLayouts. Both are searched from the
      // root, so their nesting in the layout does not affect whether they are found.
      id = IdResources.policiesList;
      LinearLayout policiesList = ViewBindings.findChildViewById(rootView, id);
      if (policiesList == null) {
        break missingId;
      }

      // The seven TextViews that follow are each required in turn. For example, a layout lacking
      // pricingPolicyBtn stops at that lookup, and communityGuidelines and every later view are
      // never searched.
      id = IdResources.userUrls;
      LinearLayout userUrls = ViewBindings.findChildViewById(rootView, id);
      if (userUrls == null) {
        break missingId;
      }

      id = IdResources.privacyPolicyBtn;
      TextView privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = IdResources.termsofUseBtn;
      TextView termsofUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsofUseBtn == null) {
        break missingId;
      }

      id = IdResources.pricingPolicyBtn;
      TextView pricingPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (pricingPolicyBtn == null) {
        break missingId;
      }

      id = IdResources.communityGuidelines;
      TextView communityGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (communityGuidelines == null) {
        break missingId;
      }

      id = IdResources.complianceStatement;
      TextView complianceStatement = ViewBindings.findChildViewById(rootView, id);
      if (complianceStatement == null) {
        break missingId;
      }

      id = IdResources.contentModerationPolicy;
      TextView contentModerationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (contentModerationPolicy == null) {
        break missingId;
      }

      id = IdResources.aboutUsBtn;
      TextView aboutUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsBtn == null) {
        break missingId;
      }

      id = IdResources.reportProblem;
      TextView reportProblem = ViewBindings.findChildViewById(rootView, id);
      if (reportProblem == null) {
        break missingId;
      }

      // Typed View like the other separator fields, so only the id's presence matters here.
      id = IdResources.viewBelowReportAProblem;
      View viewBelowReportAProblem = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowReportAProblem == null) {
        break missingId;
      }

      // streamerUrls and the two TextViews after it are required like every other view. A layout
      // variant without them cannot be bound by this class.
      id = IdResources.streamerUrls;
      LinearLayout streamerUrls = ViewBindings.findChildViewById(rootView, id);
      if (streamerUrls == null) {
        break missingId;
      }

      id = IdResources.streamerCodeOfConduct;
      TextView streamerCodeOfConduct = ViewBindings.findChildViewById(rootView, id);
      if (streamerCodeOfConduct == null) {
        break missingId;
      }

      id = IdResources.streamerAgreement;
      TextView streamerAgreement = ViewBindings.findChildViewById(rootView, id);
      if (streamerAgreement == null) {
        break missingId;
      }

      id = IdResources.logOutBtn;
      TextView logOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logOutBtn == null) {
        break missingId;
      }

      // versionInfo is the 53rd and last lookup. Reaching its null check means all earlier views
      // were found.
      id = IdResources.versionInfo;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // Runs only after all 53 lookups return non-null. The cast to ScrollView throws
      // ClassCastException if bind was given a root of another class.
      return new ActivitySettingsBinding((ScrollView) rootView, back, logsSwitchParent, logsSwitch, onlineTv, statusTxt, btnSwitch, userDndCheckbox, v1, randomCallCheckbox, noLivestreamCallParentLayout, noLivestreamCallCheckbox, viewBelowNoLivestreamCall, onlyPremiumUserCallParentLayout, onlyPremiumUserCallCheckbox, viewBelowOnlyPremiumCall, audioCallCheckbox, hideMyAgeParent, ageBtn, showMyCityParent, cityBtn, activeSubscriptions, viewBelowactiveSubscriptions, changeUiStyleParent, listLay, listIcon, gridLay, gridIcon, v2, blockListBtn, v3, searchBtn, supportServiceParent, supportServiceBtn, uploadLog, deleteAccount, ourPolicyBtn, dropDownIcon, policiesList, userUrls, privacyPolicyBtn, termsofUseBtn, pricingPolicyBtn, communityGuidelines, complianceStatement, contentModerationPolicy, aboutUsBtn, reportProblem, viewBelowReportAProblem, streamerUrls, streamerCodeOfConduct, streamerAgreement, logOutBtn, versionInfo);
    }
    // Converts the failing int id into its package:type/entry name, so the message points to the
    // missing id in the layout rather than to a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
