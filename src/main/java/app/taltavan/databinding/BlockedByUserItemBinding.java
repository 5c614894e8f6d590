/*
 * Holds typed references to the views of one blocked-user list item whose root is a LinearLayout.
 * inflate inflates the item layout and passes it to bind. bind looks up five required children in
 * a fixed order, throws on the first one missing, and otherwise builds the binding through the
 * private constructor.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

public final class BlockedByUserItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so a root of another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout l1;

  @NonNull
  public final MaterialButton unblockBtn;

  @NonNull
  public final TextView userName;

  private BlockedByUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout l1, @NonNull MaterialButton unblockBtn,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cardView = cardView;
    this.l1 = l1;
    this.unblockBtn = unblockBtn;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedByUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedByUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching happens by hand
    // below, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.blocked_by_user_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedByUserItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported below.
    int id;
    // Each step stores its ID before the lookup, so after a break id names the first missing view.
    // For instance, if avatar and card_view resolve but l1 does not, the message reports
    // IdResources.l1.
    missingId: {
      id = IdResources.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = IdResources.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = IdResources.l1;
      ConstraintLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = IdResources.unblockBtn;
      MaterialButton unblockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unblockBtn == null) {
        break missingId;
      }

      id = IdResources.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Only reached once all five children were found.
      return new BlockedByUserItemBinding((LinearLayout) rootView, avatar, cardView, l1,
          unblockBtn, userName);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
