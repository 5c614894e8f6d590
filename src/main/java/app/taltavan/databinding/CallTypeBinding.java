/*
 * Gives typed access to the call_type layout: a LinearLayout root with twenty child views, among
 * them three MaterialCardViews (videoCallBtn, audioCallBtn, priorityCallBtn), their logos and
 * labels, two FrameLayouts, a plain View named shine and several texts. inflate inflates the
 * layout and hands the root to bind. bind resolves the twenty children by id in declaration order,
 * stops at the first one absent and throws a NullPointerException naming it. Otherwise it passes
 * all twenty to the private constructor, whose final fields then stay fixed.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed references to the views of the call_type layout, resolved once in bind.
 */
public final class CallTypeBinding implements ViewBinding {
  /**
   * Holds bind's argument cast to LinearLayout; any other top element type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView intTxt;

  @NonNull
  public final FrameLayout videoCallBtnParent;

  @NonNull
  public final MaterialCardView videoCallBtn;

  @NonNull
  public final ImageView videoCallLogo;

  @NonNull
  public final TextView videoCallText;

  @NonNull
  public final TextView videoCallVipText;

  @NonNull
  public final TextView promotionalVideoCallText;

  @NonNull
  public final TextView oneMinuteTxt;

  @NonNull
  public final FrameLayout shineRL;

  /**
   * Typed only as View, so the layout may use any view class under this id and no narrower cast is
   * applied.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final MaterialCardView audioCallBtn;

  @NonNull
  public final ImageView audioCallLogo;

  @NonNull
  public final TextView audioCallText;

  @NonNull
  public final TextView audioCallVipText;

  @NonNull
  public final ImageView blockLogo;

  @NonNull
  public final LinearLayout priorityCallParentLayout;

  @NonNull
  public final MaterialCardView priorityCallBtn;

  @NonNull
  public final TextView priorityCallRateText;

  @NonNull
  public final TextView priorityCallDesText;

  /**
   * Called only from bind once all twenty lookups have returned views. Parameters are positional,
   * so reordering fields requires matching changes in bind's constructor call.
   */
  private CallTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView close, @NonNull TextView intTxt, @NonNull FrameLayout videoCallBtnParent, @NonNull MaterialCardView videoCallBtn, @NonNull ImageView videoCallLogo, @NonNull TextView videoCallText, @NonNull TextView videoCallVipText, @NonNull TextView promotionalVideoCallText, @NonNull TextView oneMinuteTxt, @NonNull FrameLayout shineRL, @NonNull View shine, @NonNull MaterialCardView audioCallBtn, @NonNull ImageView audioCallLogo, @NonNull TextView audioCallText, @NonNull TextView audioCallVipText, @NonNull ImageView blockLogo, @NonNull LinearLayout priorityCallParentLayout, @NonNull MaterialCardView priorityCallBtn, @NonNull TextView priorityCallRateText, @NonNull TextView priorityCallDesText) {
    this.rootView = rootView;
    this.close = close;
    this.intTxt = intTxt;
    this.videoCallBtnParent = videoCallBtnParent;
    this.videoCallBtn = videoCallBtn;
    this.videoCallLogo = videoCallLogo;
    this.videoCallText = videoCallText;
    this.videoCallVipText = videoCallVipText;
    this.promotionalVideoCallText = promotionalVideoCallText;
    this.oneMinuteTxt = oneMinuteTxt;
    this.shineRL = shineRL;
    this.shine = shine;
    this.audioCallBtn = audioCallBtn;
    this.audioCallLogo = audioCallLogo;
    this.audioCallText = audioCallText;
    this.audioCallVipText = audioCallVipText;
    this.blockLogo = blockLogo;
    this.priorityCallParentLayout = priorityCallParentLayout;
    this.priorityCallBtn = priorityCallBtn;
    this.priorityCallRateText = priorityCallRateText;
    this.priorityCallDesText = priorityCallDesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached, with no LayoutParams built
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallTypeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the inflater can produce LayoutParams for the root. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.call_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated call_type hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static CallTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when one returns null and breaks out, id identifies exactly
    // that view for the message after the block.
    missingId: {
      id = IdResources.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = IdResources.intTxt;
      TextView intTxt = ViewBindings.findChildViewById(rootView, id);
      if (intTxt == null) {
        break missingId;
      }

      id = IdResources.videoCallBtnParent;
      FrameLayout videoCallBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtnParent == null) {
        break missingId;
      }

      id = IdResources.videoCallBtn;
      // MaterialCardView typing inserts a cast on the generic result, so a view under this id of
      // another class throws ClassCastException rather than reaching the absent-view path.
      MaterialCardView videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = IdResources.videoCallLogo;
      ImageView videoCallLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoCallLogo == null) {
        break missingId;
      }

      id = IdResources.videoCallText;
      TextView videoCallText = ViewBindings.findChildViewById(rootView, id);
      if (videoCallText == null) {
        break missingId;
      }

      id = IdResources.videoCallVipText;
      TextView videoCallVipText = ViewBindings.findChildViewById(rootView, id);
      if (videoCallVipText == null) {
        break missingId;
      }

      id = IdResources.promotionalVideoCallText;
      TextView promotionalVideoCallText = ViewBindings.findChildViewById(rootView, id);
      if (promotionalVideoCallText == null) {
        break missingId;
      }

      id = IdResources.oneMinuteTxt;
      TextView oneMinuteTxt = ViewBindings.findChildViewById(rootView, id);
      if (oneMinuteTxt == null) {
        break missingId;
      }

      id = IdResources.shineRL;
      FrameLayout shineRL = ViewBindings.findChildViewById(rootView, id);
      if (shineRL == null) {
        break missingId;
      }

      id = IdResources.shine;
      // Since the target type is View, any view found here passes; only an absent id fails this
      // step.
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = IdResources.audioCallBtn;
      MaterialCardView audioCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioCallBtn == null) {
        break missingId;
      }

      id = IdResources.audioCallLogo;
      ImageView audioCallLogo = ViewBindings.findChildViewById(rootView, id);
      if (audioCallLogo == null) {
        break missingId;
      }

      id = IdResources.audioCallText;
      TextView audioCallText = ViewBindings.findChildViewById(rootView, id);
      if (audioCallText == null) {
        break missingId;
      }

      id = IdResources.audioCallVipText;
      TextView audioCallVipText = ViewBindings.findChildViewById(rootView, id);
      if (audioCallVipText == null) {
        break missingId;
      }

      id = IdResources.blockLogo;
      ImageView blockLogo = ViewBindings.findChildViewById(rootView, id);
      if (blockLogo == null) {
        break missingId;
      }

      id = IdResources.priorityCallParentLayout;
      // priorityCallParentLayout is required like every other view here; a layout without it fails
      // bind even if the priority card itself exists.
      LinearLayout priorityCallParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityCallParentLayout == null) {
        break missingId;
      }

      id = IdResources.priorityCallBtn;
      // Worked case: if priorityCallBtn is the only absent id, the seventeen lookups before it
      // succeed, this one returns null, and the exception names priorityCallBtn; the last two
      // lookups are never tried.
      MaterialCardView priorityCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (priorityCallBtn == null) {
        break missingId;
      }

      id = IdResources.priorityCallRateText;
      TextView priorityCallRateText = ViewBindings.findChildViewById(rootView, id);
      if (priorityCallRateText == null) {
        break missingId;
      }

      id = IdResources.priorityCallDesText;
      TextView priorityCallDesText = ViewBindings.findChildViewById(rootView, id);
      if (priorityCallDesText == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new CallTypeBinding((LinearLayout) rootView, close, intTxt, videoCallBtnParent, videoCallBtn, videoCallLogo, videoCallText, videoCallVipText, promotionalVideoCallText, oneMinuteTxt, shineRL, shine, audioCallBtn, audioCallLogo, audioCallText, audioCallVipText, blockLogo, priorityCallParentLayout, priorityCallBtn, priorityCallRateText, priorityCallDesText);
    }
    // getResourceName turns the numeric id into a package:id/entry string used in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
