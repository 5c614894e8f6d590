/*
 * Gives typed access to the streamer review screen: a ScrollView root plus two name labels, a
 * rating bar, two chip groups and a submit button from activity_streamer_review. The inflate
 * overloads inflate that layout and pass its root to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws for the first id it cannot find. Every field
 * is final and set once by the private constructor, so instances come only from bind or inflate.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.chip.ChipGroup;

/**
 * Typed references to the views of the activity_streamer_review layout, resolved once in bind.
 */
public final class ActivityStreamerReviewBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ScrollView, so the layout's top element must be a
   * ScrollView or bind throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView streamerName;

  @NonNull
  public final TextView streamerNameA;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ChipGroup positiveReviewGroup;

  @NonNull
  public final ChipGroup negativeReviewGroup;

  @NonNull
  public final Button submitBtn;

  private ActivityStreamerReviewBinding(@NonNull ScrollView rootView, @NonNull TextView streamerName, @NonNull TextView streamerNameA, @NonNull RatingBar ratingBar, @NonNull ChipGroup positiveReviewGroup, @NonNull ChipGroup negativeReviewGroup, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.streamerName = streamerName;
    this.streamerNameA = streamerNameA;
    this.ratingBar = ratingBar;
    this.positiveReviewGroup = positiveReviewGroup;
    this.negativeReviewGroup = negativeReviewGroup;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamerReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no LayoutParams from its layout_
    // attributes until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamerReviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching
    // happens below. If attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(LayoutIds.activity_streamer_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated activity_streamer_review hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ActivityStreamerReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. Success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = IdResources.streamer_name;
      TextView streamerName = ViewBindings.findChildViewById(rootView, id);
      if (streamerName == null) {
        break missingId;
      }

      id = IdResources.streamer_name_a;
      TextView streamerNameA = ViewBindings.findChildViewById(rootView, id);
      if (streamerNameA == null) {
        break missingId;
      }

      id = IdResources.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = IdResources.positive_review_group;
      ChipGroup positiveReviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (positiveReviewGroup == null) {
        break missingId;
      }

      id = IdResources.negative_review_group;
      ChipGroup negativeReviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (negativeReviewGroup == null) {
        break missingId;
      }

      id = IdResources.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new ActivityStreamerReviewBinding((ScrollView) rootView, streamerName, streamerNameA, ratingBar, positiveReviewGroup, negativeReviewGroup, submitBtn);
    }
    // Turns the numeric id into a name of the form package:id/entry; if ratingBar was not found,
    // the message ends with the name for rating_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
