/*
 * Gives typed handles to the views of the activity_call layout. Both inflate overloads inflate the
 * layout and pass the new root to bind. bind looks up six required views under that root in a
 * fixed order and builds an instance through the private constructor only when all six are found.
 * Otherwise it throws, naming the first id that was missing. After construction the instance only
 * holds these references and never reassigns them.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the activity_call layout, resolved once in bind.
 */
public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView peerImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView userCoin;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView callRole;

  @NonNull
  public final ImageView hangupBtn;

  /**
   * Private, so every instance comes from bind, which has already rejected each null argument
   * before calling it.
   */
  private ActivityCallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView peerImage, @NonNull TextView name, @NonNull TextView userCoin, @NonNull TextView tag, @NonNull TextView callRole, @NonNull ImageView hangupBtn) {
    this.rootView = rootView;
    this.peerImage = peerImage;
    this.name = name;
    this.userCoin = userCoin;
    this.tag = tag;
    this.callRole = callRole;
    this.hangupBtn = hangupBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater creates no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses attachToRoot false even when a parent is given. The parent still supplies the root's
    // layout params, and the inflater returns the inflated root rather than the parent, which is
    // what bind needs. Attaching is then done by hand, so with attachToParent true the parent must
    // be non-null.
    View root = inflater.inflate(LayoutIds.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated activity_call hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it holding the id that failed. For
    // example, if peer_image is found but name is not, control leaves the block with id equal to
    // IdResources.name, and the message names that resource.
    missingId: {
      id = IdResources.peer_image;
      ImageView peerImage = ViewBindings.findChildViewById(rootView, id);
      if (peerImage == null) {
        break missingId;
      }

      id = IdResources.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = IdResources.user_coin;
      TextView userCoin = ViewBindings.findChildViewById(rootView, id);
      if (userCoin == null) {
        break missingId;
      }

      id = IdResources.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = IdResources.call_role;
      TextView callRole = ViewBindings.findChildViewById(rootView, id);
      if (callRole == null) {
        break missingId;
      }

      id = IdResources.hangup_btn;
      ImageView hangupBtn = ViewBindings.findChildViewById(rootView, id);
      if (hangupBtn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ActivityCallBinding((RelativeLayout) rootView, peerImage, name, userCoin, tag, callRole, hangupBtn);
    }
    // getResourceName turns the int into a package:type/entry name, so the message shows the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
