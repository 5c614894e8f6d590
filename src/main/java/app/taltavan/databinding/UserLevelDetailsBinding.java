/*
 * Binds the user level details layout to typed final references. The inflate methods load the
 * layout and hand its root to bind. bind looks up ten required children by ID in a fixed order and
 * builds an instance only when all of them are found. A missing child stops binding with an
 * exception that names the first ID not found.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

import com.google.android.material.card.MaterialCardView;

public final class UserLevelDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView level;

  @NonNull
  public final LinearLayout levelListTitle;

  @NonNull
  public final MaterialCardView maxLevelBox;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView requiredRechargeTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalRechargeAmount;

  /**
   * Private, so only bind calls it, after every argument has passed its null check.
   */
  private UserLevelDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull TextView level, @NonNull LinearLayout levelListTitle,
      @NonNull MaterialCardView maxLevelBox, @NonNull ProgressBar progress,
      @NonNull TextView requiredRechargeTitle, @NonNull RecyclerView rv, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView totalRechargeAmount) {
    this.rootView = rootView;
    this.balance = balance;
    this.level = level;
    this.levelListTitle = levelListTitle;
    this.maxLevelBox = maxLevelBox;
    this.progress = progress;
    this.requiredRechargeTitle = requiredRechargeTitle;
    this.rv = rv;
    this.title = title;
    this.toolbar = toolbar;
    this.totalRechargeAmount = totalRechargeAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root itself.
   */
  @NonNull
  public static UserLevelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLevelDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, so bind always gets
    // the layout's own root. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_user_level_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a ConstraintLayout. A root of another type passes all
   * lookups and then fails the cast with ClassCastException.
   */
  @NonNull
  public static UserLevelDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Each null result breaks out to the shared error path; only a run in which every check passes
    // reaches the return inside the block.
    missingId: {
      id = IdResources.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = IdResources.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = IdResources.levelListTitle;
      LinearLayout levelListTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelListTitle == null) {
        break missingId;
      }

      id = IdResources.maxLevelBox;
      MaterialCardView maxLevelBox = ViewBindings.findChildViewById(rootView, id);
      if (maxLevelBox == null) {
        break missingId;
      }

      id = IdResources.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = IdResources.requiredRechargeTitle;
      TextView requiredRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (requiredRechargeTitle == null) {
        break missingId;
      }

      id = IdResources.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = IdResources.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdResources.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdResources.totalRechargeAmount;
      TextView totalRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalRechargeAmount == null) {
        break missingId;
      }

      return new UserLevelDetailsBinding((ConstraintLayout) rootView, balance, level,
          levelListTitle, maxLevelBox, progress, requiredRechargeTitle, rv, title, toolbar,
          totalRechargeAmount);
    }
    // id names the lookup that failed. If rv and title were both missing, only rv would appear in
    // the message, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
