/*
 * Wraps an inflated screenshot-and-UPI-payment screen layout and holds typed references to its
 * views, so callers need no lookups of their own. Callers either use one of the two inflate
 * methods, which end in bind, or pass an already inflated root to bind directly. bind finds
 * thirteen required children in a fixed order and throws as soon as one is missing. Only when all
 * are present does it call the private constructor, which also looks up two further views on the
 * root itself. The resulting object only holds views and keeps no other state.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

public final class ActivityScreenshotUpiBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts the passed root to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout arLinearLayout;

  @NonNull
  public final RecyclerView helpVideoRv;

  @NonNull
  public final ConstraintLayout helpVideosParent;

  @NonNull
  public final ProgressBar pbHelpVideos;

  @NonNull
  public final ProgressBar pbUpiMethods;

  @NonNull
  public final ProgressBar progressQrDownload;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout upiMethodsParent;

  @NonNull
  public final RecyclerView upiOptionsRv;

  @NonNull
  public final MaterialButton uploadSS;

  /**
   * Unlike the fields above, this one and helpVideoTitle are not supplied by bind; the constructor
   * fills them with findViewById on the root, so bind's missing-view check does not cover them.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView helpVideoTitle;

  private ActivityScreenshotUpiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout arLinearLayout, @NonNull RecyclerView helpVideoRv,
      @NonNull ConstraintLayout helpVideosParent, @NonNull ProgressBar pbHelpVideos,
      @NonNull ProgressBar pbUpiMethods, @NonNull ProgressBar progressQrDownload,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout upiMethodsParent, @NonNull RecyclerView upiOptionsRv,
      @NonNull MaterialButton uploadSS) {
    this.rootView = rootView;
    this.amount = amount;
    this.arLinearLayout = arLinearLayout;
    this.helpVideoRv = helpVideoRv;
    this.helpVideosParent = helpVideosParent;
    this.pbHelpVideos = pbHelpVideos;
    this.pbUpiMethods = pbUpiMethods;
    this.progressQrDownload = progressQrDownload;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
    this.upiMethodsParent = upiMethodsParent;
    this.upiOptionsRv = upiOptionsRv;
    this.uploadSS = uploadSS;
    // Runs after the required views are assigned; findViewById walks the root and its descendants,
    // and its generic return is cast to the field's type.
    this.progressBar = rootView.findViewById(IdResources.progressBar);
    this.helpVideoTitle = rootView.findViewById(IdResources.helpVideoTitle);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a parent, so the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivityScreenshotUpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotUpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params and the call returns the inflated root itself rather than the parent; the root is
    // then added by hand, so parent must be non-null whenever attachToParent is true or addView
    // throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_screenshot_upi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotUpiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported below.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming exactly the view that was
    // not found. For example, if amount and ar_linearLayout resolve but help_video_rv does not,
    // the break at that check skips the rest and id holds IdResources.help_video_rv.
    missingId: {
      id = IdResources.amount;
      // findChildViewById searches the root's descendants and yields null when none matches; the
      // order of these checks decides which ID is reported when several are missing.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = IdResources.ar_linearLayout;
      LinearLayout arLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (arLinearLayout == null) {
        break missingId;
      }

      id = IdResources.help_video_rv;
      RecyclerView helpVideoRv = ViewBindings.findChildViewById(rootView, id);
      if (helpVideoRv == null) {
        break missingId;
      }

      id = IdResources.help_videos_parent;
      ConstraintLayout helpVideosParent = ViewBindings.findChildViewById(rootView, id);
      if (helpVideosParent == null) {
        break missingId;
      }

      id = IdResources.pb_help_videos;
      ProgressBar pbHelpVideos = ViewBindings.findChildViewById(rootView, id);
      if (pbHelpVideos == null) {
        break missingId;
      }

      id = IdResources.pb_upi_methods;
      ProgressBar pbUpiMethods = ViewBindings.findChildViewById(rootView, id);
      if (pbUpiMethods == null) {
        break missingId;
      }

      id = IdResources.progressQrDownload;
      ProgressBar progressQrDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressQrDownload == null) {
        break missingId;
      }

      id = IdResources.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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

      id = IdResources.upi_methods_parent;
      ConstraintLayout upiMethodsParent = ViewBindings.findChildViewById(rootView, id);
      if (upiMethodsParent == null) {
        break missingId;
      }

      id = IdResources.upi_options_rv;
      RecyclerView upiOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (upiOptionsRv == null) {
        break missingId;
      }

      id = IdResources.uploadSS;
      MaterialButton uploadSS = ViewBindings.findChildViewById(rootView, id);
      if (uploadSS == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ActivityScreenshotUpiBinding((ConstraintLayout) rootView, amount, arLinearLayout,
          helpVideoRv, helpVideosParent, pbHelpVideos, pbUpiMethods, progressQrDownload,
          swipeRefresh, title, toolbar, upiMethodsParent, upiOptionsRv, uploadSS);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and throws
    // Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
