/*
 * Gives typed access to the live_streaming layout: a statusTxt TextView, a participantsRv
 * RecyclerView and an endLiveBtn Button under a LinearLayout root. Both inflate overloads route
 * the new root through bind, which resolves all three views once and stores them in final fields.
 * A binding is returned only when all three are found.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;

/**
 * Typed references to the views of the live_streaming layout, resolved once in bind.
 */
public final class LiveStreamingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final RecyclerView participantsRv;

  @NonNull
  public final Button endLiveBtn;

  private LiveStreamingBinding(@NonNull LinearLayout rootView, @NonNull TextView statusTxt, @NonNull RecyclerView participantsRv, @NonNull Button endLiveBtn) {
    this.rootView = rootView;
    this.statusTxt = statusTxt;
    this.participantsRv = participantsRv;
    this.endLiveBtn = endLiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means layout params declared on the root are dropped and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.live_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated live_streaming hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static LiveStreamingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: each null lookup breaks out with id holding that
    // view's id, so the three checks share the single throw below.
    missingId: {
      id = IdResources.statusTxt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = IdResources.participantsRv;
      RecyclerView participantsRv = ViewBindings.findChildViewById(rootView, id);
      if (participantsRv == null) {
        break missingId;
      }

      id = IdResources.endLiveBtn;
      Button endLiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (endLiveBtn == null) {
        break missingId;
      }

      return new LiveStreamingBinding((LinearLayout) rootView, statusTxt, participantsRv, endLiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name, for example ending in
    // id/participantsRv when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
