/*
 * Binds the video_call layout, whose root is a RelativeLayout, to typed fields for its views,
 * including two VideoPreviewLayout instances and a CallTimerView. Either inflate overload inflates
 * detached, optionally adds the root to the parent, and then calls bind. bind takes mainLayout
 * straight from the root and looks up the remaining ids in a fixed order. Every id is required
 * except video_stop_layout, which may be absent and is then stored as null. The first missing
 * required id ends binding with a NullPointerException naming it.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import app.taltavan.common.utils.custom.CallTimerView;
import rtc.VideoPreviewLayout;

/**
 * Typed references to the views of the video_call layout, resolved once in bind.
 */
public final class VideoCallBinding implements ViewBinding {
  /**
   * rootView and mainLayout refer to the same RelativeLayout object, and getRoot returns this
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout remoteParentLayout;

  /**
   * remotePreviewLayout and localPreviewLayout share the VideoPreviewLayout type. If their ids
   * were swapped in the layout, bind would still succeed without error.
   */
  @NonNull
  public final VideoPreviewLayout remotePreviewLayout;

  /**
   * The blur frames are separate FrameLayouts found by their own ids, not views fetched from
   * inside the preview layouts.
   */
  @NonNull
  public final FrameLayout blurRemotePreviewLayout;

  @NonNull
  public final RelativeLayout localLayoutParent;

  @NonNull
  public final VideoPreviewLayout localPreviewLayout;

  @NonNull
  public final FrameLayout blurLocalPreviewLayout;

  @Nullable
  public final LinearLayout videoStopLayout;

  @NonNull
  public final LinearLayout encryptionLayout;

  @NonNull
  public final TextView poorConnectionLayout;

  @NonNull
  public final TextView reconnectingLayout;

  /**
   * bind only checks that the view under timer_left exists and is a CallTimerView or a subclass of
   * it.
   */
  @NonNull
  public final CallTimerView timerLeft;

  @NonNull
  public final TextView callType;

  @NonNull
  public final LinearLayout levelParent;

  @NonNull
  public final TextView admin;

  @NonNull
  public final ImageView castBtn;

  @NonNull
  public final LinearLayout balanceParent;

  @NonNull
  public final TextView userSecondLeft;

  @NonNull
  public final TextView secondsLeft;

  @NonNull
  public final LinearLayout freeCardLayout;

  @NonNull
  public final TextView freeCardText;

  @NonNull
  public final FrameLayout rvParent;

  /**
   * Looked up by its own id, like rvParent. bind does not check that rv sits inside rvParent.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FrameLayout giftMessageLayout;

  @NonNull
  public final ImageView messageGiftUser;

  @NonNull
  public final ImageView btnSpeaker;

  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final ImageView btnPauseVideo;

  @NonNull
  public final ImageView btnGiftUser;

  @NonNull
  public final ImageView btnGiftHost;

  @NonNull
  public final ImageView ludoBtn;

  @NonNull
  public final ImageView btnEndCall;

  /**
   * Thirty-two child references plus the root. videoStopLayout is the only parameter allowed to be
   * null.
   */
  private VideoCallBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout remoteParentLayout, @NonNull VideoPreviewLayout remotePreviewLayout, @NonNull FrameLayout blurRemotePreviewLayout, @NonNull RelativeLayout localLayoutParent, @NonNull VideoPreviewLayout localPreviewLayout, @NonNull FrameLayout blurLocalPreviewLayout, @Nullable LinearLayout videoStopLayout, @NonNull LinearLayout encryptionLayout, @NonNull TextView poorConnectionLayout, @NonNull TextView reconnectingLayout, @NonNull CallTimerView timerLeft, @NonNull TextView callType, @NonNull LinearLayout levelParent, @NonNull TextView admin, @NonNull ImageView castBtn, @NonNull LinearLayout balanceParent, @NonNull TextView userSecondLeft, @NonNull TextView secondsLeft, @NonNull LinearLayout freeCardLayout, @NonNull TextView freeCardText, @NonNull FrameLayout rvParent, @NonNull RecyclerView rv, @NonNull FrameLayout giftMessageLayout, @NonNull ImageView messageGiftUser, @NonNull ImageView btnSpeaker, @NonNull ImageView btnSwitchCamera, @NonNull ImageView btnPauseVideo, @NonNull ImageView btnGiftUser, @NonNull ImageView btnGiftHost, @NonNull ImageView ludoBtn, @NonNull ImageView btnEndCall) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.remoteParentLayout = remoteParentLayout;
    this.remotePreviewLayout = remotePreviewLayout;
    this.blurRemotePreviewLayout = blurRemotePreviewLayout;
    this.localLayoutParent = localLayoutParent;
    this.localPreviewLayout = localPreviewLayout;
    this.blurLocalPreviewLayout = blurLocalPreviewLayout;
    this.videoStopLayout = videoStopLayout;
    this.encryptionLayout = encryptionLayout;
    this.poorConnectionLayout = poorConnectionLayout;
    this.reconnectingLayout = reconnectingLayout;
    this.timerLeft = timerLeft;
    this.callType = callType;
    this.levelParent = levelParent;
    this.admin = admin;
    this.castBtn = castBtn;
    this.balanceParent = balanceParent;
    this.userSecondLeft = userSecondLeft;
    this.secondsLeft = secondsLeft;
    this.freeCardLayout = freeCardLayout;
    this.freeCardText = freeCardText;
    this.rvParent = rvParent;
    this.rv = rv;
    this.giftMessageLayout = giftMessageLayout;
    this.messageGiftUser = messageGiftUser;
    this.btnSpeaker = btnSpeaker;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnPauseVideo = btnPauseVideo;
    this.btnGiftUser = btnGiftUser;
    this.btnGiftHost = btnGiftHost;
    this.ludoBtn = ludoBtn;
    this.btnEndCall = btnEndCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the video_call root, so the RelativeLayout casts in
    // bind hold even when a parent is supplied.
    View root = inflater.inflate(LayoutIds.video_call, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated video_call hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static VideoCallBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break lands on the throw, with id already set to the id whose lookup came
    // back null.
    missingId: {
      // The root itself is mainLayout, so it needs no lookup and cannot take the break. A root of
      // another type throws ClassCastException here, before any id is checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = IdResources.remote_parent_layout;
      // findChildViewById is generic, so each result is cast to its variable's type. A view of the
      // wrong type throws ClassCastException instead of taking the break.
      RelativeLayout remoteParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteParentLayout == null) {
        break missingId;
      }

      id = IdResources.remote_preview_layout;
      VideoPreviewLayout remotePreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (remotePreviewLayout == null) {
        break missingId;
      }

      id = IdResources.blur_remote_preview_layout;
      FrameLayout blurRemotePreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurRemotePreviewLayout == null) {
        break missingId;
      }

      id = IdResources.local_layout_parent;
      RelativeLayout localLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (localLayoutParent == null) {
        break missingId;
      }

      id = IdResources.local_preview_layout;
      VideoPreviewLayout localPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (localPreviewLayout == null) {
        break missingId;
      }

      id = IdResources.blur_local_preview_layout;
      FrameLayout blurLocalPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLocalPreviewLayout == null) {
        break missingId;
      }

      // No null check here: a missing video_stop_layout is tolerated and passed to the constructor
      // as null. id moves on at the next line, so this id can never be the one reported.
      id = IdResources.video_stop_layout;
      LinearLayout videoStopLayout = ViewBindings.findChildViewById(rootView, id);

      // Checking resumes with encryption_layout, and from here on every lookup is required again.
      id = IdResources.encryption_layout;
      LinearLayout encryptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (encryptionLayout == null) {
        break missingId;
      }

      id = IdResources.poor_connection_layout;
      TextView poorConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (poorConnectionLayout == null) {
        break missingId;
      }

      id = IdResources.reconnecting_layout;
      TextView reconnectingLayout = ViewBindings.findChildViewById(rootView, id);
      if (reconnectingLayout == null) {
        break missingId;
      }

      id = IdResources.timer_left;
      CallTimerView timerLeft = ViewBindings.findChildViewById(rootView, id);
      if (timerLeft == null) {
        break missingId;
      }

      id = IdResources.call_type;
      TextView callType = ViewBindings.findChildViewById(rootView, id);
      if (callType == null) {
        break missingId;
      }

      id = IdResources.level_parent;
      LinearLayout levelParent = ViewBindings.findChildViewById(rootView, id);
      if (levelParent == null) {
        break missingId;
      }

      id = IdResources.admin;
      TextView admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      // Example: with every view up to admin present but cast_btn absent, id is
      // IdResources.cast_btn at the throw, and none of the lookups after it run.
      id = IdResources.cast_btn;
      ImageView castBtn = ViewBindings.findChildViewById(rootView, id);
      if (castBtn == null) {
        break missingId;
      }

      id = IdResources.balance_parent;
      LinearLayout balanceParent = ViewBindings.findChildViewById(rootView, id);
      if (balanceParent == null) {
        break missingId;
      }

      id = IdResources.user_second_left;
      TextView userSecondLeft = ViewBindings.findChildViewById(rootView, id);
      if (userSecondLeft == null) {
        break missingId;
      }

      id = IdResources.seconds_left;
      TextView secondsLeft = ViewBindings.findChildViewById(rootView, id);
      if (secondsLeft == null) {
        break missingId;
      }

      id = IdResources.free_card_layout;
      LinearLayout freeCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeCardLayout == null) {
        break missingId;
      }

      id = IdResources.free_card_text;
      TextView freeCardText = ViewBindings.findChildViewById(rootView, id);
      if (freeCardText == null) {
        break missingId;
      }

      id = IdResources.rv_parent;
      FrameLayout rvParent = ViewBindings.findChildViewById(rootView, id);
      if (rvParent == null) {
        break missingId;
      }

      // rv is resolved from the root like every other view, not from inside rvParent.
      id = IdResources.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = IdResources.gift_message_layout;
      FrameLayout giftMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftMessageLayout == null) {
        break missingId;
      }

      id = IdResources.message_gift_user;
      ImageView messageGiftUser = ViewBindings.findChildViewById(rootView, id);
      if (messageGiftUser == null) {
        break missingId;
      }

      id = IdResources.btn_speaker;
      ImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = IdResources.btn_switch_camera;
      ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = IdResources.btn_pause_video;
      ImageView btnPauseVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseVideo == null) {
        break missingId;
      }

      id = IdResources.btn_gift_user;
      ImageView btnGiftUser = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftUser == null) {
        break missingId;
      }

      id = IdResources.btn_gift_host;
      ImageView btnGiftHost = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftHost == null) {
        break missingId;
      }

      id = IdResources.ludo_btn;
      ImageView ludoBtn = ViewBindings.findChildViewById(rootView, id);
      if (ludoBtn == null) {
        break missingId;
      }

      // btn_end_call is the last required id. Once it resolves, control reaches the return below.
      id = IdResources.btn_end_call;
      ImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      // rootView is effectively passed twice, once cast as the root and once as mainLayout, so
      // both fields hold the same object.
      return new VideoCallBinding((RelativeLayout) rootView, mainLayout, remoteParentLayout, remotePreviewLayout, blurRemotePreviewLayout, localLayoutParent, localPreviewLayout, blurLocalPreviewLayout, videoStopLayout, encryptionLayout, poorConnectionLayout, reconnectingLayout, timerLeft, callType, levelParent, admin, castBtn, balanceParent, userSecondLeft, secondsLeft, freeCardLayout, freeCardText, rvParent, rv, giftMessageLayout, messageGiftUser, btnSpeaker, btnSwitchCamera, btnPauseVideo, btnGiftUser, btnGiftHost, ludoBtn, btnEndCall);
    }
    // Reached only through a break. getResourceName converts id to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
