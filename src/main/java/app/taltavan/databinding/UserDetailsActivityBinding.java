/*
 * Binds the user_details_activity layout, whose root is a ScrollView, to an object with one final
 * typed field per required child view, twenty-one in all. Either inflate overload ends in bind.
 * bind looks up the children in declaration order, stops at the first id that resolves to null,
 * and throws a NullPointerException carrying that id's resource name. Code that inflates the
 * layout itself can call bind directly on the root. A view whose type differs from its field's
 * type fails the cast at assignment instead.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views of the user_details_activity layout, resolved once in bind.
 */
public final class UserDetailsActivityBinding implements ViewBinding {
  /**
   * The ScrollView root. getRoot returns it already typed, so callers get a ScrollView without
   * casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView more;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library. bind requires the view
   * under this id to be that class or a subclass of it.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView userName;

  /**
   * This field named tag is a TextView reference. It is unrelated to View's own getTag and setTag,
   * which act on the views themselves.
   */
  @NonNull
  public final TextView tag;

  /**
   * levelParent and userLevel are separate lookups. bind does not check that userLevel sits inside
   * levelParent.
   */
  @NonNull
  public final LinearLayout levelParent;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final ImageView userStatusIcon;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView earnings;

  @NonNull
  public final TextView myFollower;

  @NonNull
  public final TextView myRefer;

  @NonNull
  public final Button followBtn;

  /**
   * Typed as LinearLayout, not Button. messagePic and btnText are bound as separate fields rather
   * than reached through it.
   */
  @NonNull
  public final LinearLayout messageBtn;

  @NonNull
  public final ImageView messagePic;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final Button videoCallBtn;

  /**
   * Resolved like the rest. bind only checks that the view exists and is a FrameLayout, not what
   * it contains.
   */
  @NonNull
  public final FrameLayout mapContainer;

  private UserDetailsActivityBinding(@NonNull ScrollView rootView, @NonNull ImageView back, @NonNull ImageView more, @NonNull CircleImageView avatar, @NonNull TextView userName, @NonNull TextView tag, @NonNull LinearLayout levelParent, @NonNull TextView userLevel, @NonNull ImageView genderImage, @NonNull TextView userAge, @NonNull ImageView userStatusIcon, @NonNull TextView userStatus, @NonNull TextView userId, @NonNull TextView earnings, @NonNull TextView myFollower, @NonNull TextView myRefer, @NonNull Button followBtn, @NonNull LinearLayout messageBtn, @NonNull ImageView messagePic, @NonNull TextView btnText, @NonNull Button videoCallBtn, @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.back = back;
    this.more = more;
    this.avatar = avatar;
    this.userName = userName;
    this.tag = tag;
    this.levelParent = levelParent;
    this.userLevel = userLevel;
    this.genderImage = genderImage;
    this.userAge = userAge;
    this.userStatusIcon = userStatusIcon;
    this.userStatus = userStatus;
    this.userId = userId;
    this.earnings = earnings;
    this.myFollower = myFollower;
    this.myRefer = myRefer;
    this.followBtn = followBtn;
    this.messageBtn = messageBtn;
    this.messagePic = messagePic;
    this.btnText = btnText;
    this.videoCallBtn = videoCallBtn;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent. The caller must attach the returned root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the ScrollView root that bind
    // casts, never the parent.
    View root = inflater.inflate(LayoutIds.user_details_activity, parent, false);
    // addView is called on parent directly, so passing true with a null parent throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated user_details_activity hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static UserDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw. id is
    // always assigned before its lookup, so at the throw it names the missing view.
    missingId: {
      id = IdResources.back;
      // findChildViewById returns the view cast to the assigned type. A view of the wrong type
      // therefore throws ClassCastException here rather than taking the break.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = IdResources.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = IdResources.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = IdResources.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = IdResources.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = IdResources.levelParent;
      LinearLayout levelParent = ViewBindings.findChildViewById(rootView, id);
      if (levelParent == null) {
        break missingId;
      }

      id = IdResources.userLevel;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = IdResources.genderImage;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = IdResources.userAge;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = IdResources.userStatusIcon;
      ImageView userStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (userStatusIcon == null) {
        break missingId;
      }

      id = IdResources.userStatus;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = IdResources.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = IdResources.earnings;
      TextView earnings = ViewBindings.findChildViewById(rootView, id);
      if (earnings == null) {
        break missingId;
      }

      id = IdResources.myFollower;
      TextView myFollower = ViewBindings.findChildViewById(rootView, id);
      if (myFollower == null) {
        break missingId;
      }

      id = IdResources.myRefer;
      TextView myRefer = ViewBindings.findChildViewById(rootView, id);
      if (myRefer == null) {
        break missingId;
      }

      id = IdResources.followBtn;
      // Example: if the first fifteen views resolve but followBtn does not, id holds
      // IdResources.followBtn at the throw and the remaining five lookups are skipped.
      Button followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = IdResources.messageBtn;
      LinearLayout messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = IdResources.messagePic;
      ImageView messagePic = ViewBindings.findChildViewById(rootView, id);
      if (messagePic == null) {
        break missingId;
      }

      id = IdResources.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = IdResources.videoCallBtn;
      Button videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = IdResources.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // Runs only after all twenty-one lookups have passed. The ScrollView cast requires a root of
      // that type, as user_details_activity has.
      return new UserDetailsActivityBinding((ScrollView) rootView, back, more, avatar, userName, tag, levelParent, userLevel, genderImage, userAge, userStatusIcon, userStatus, userId, earnings, myFollower, myRefer, followBtn, messageBtn, messagePic, btnText, videoCallBtn, mapContainer);
    }
    // getResourceName turns the int id back into package:type/entry text, so the error names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
