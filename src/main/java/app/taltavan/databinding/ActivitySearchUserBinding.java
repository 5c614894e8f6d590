/*
 * Gives typed handles to the seven required views of the activity_search_user layout under a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds userId, btnS, progressBar2, searchedUserResultView, avatar, userName and streamer in that
 * order. Only when every one is present does it build the immutable binding. A missing view ends
 * the search at that point, and its id is reported.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views of the activity_search_user layout, resolved once in bind.
 */
public final class ActivitySearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText userId;

  @NonNull
  public final Button btnS;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final LinearLayout searchedUserResultView;

  /**
   * Typed as the CircleImageView class from the de.hdodenhof library, so the view under the avatar
   * id must be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView streamer;

  /**
   * Parameters are in the same order as the lookups in bind. Swapping two same-typed arguments,
   * such as userName and streamer, would compile but bind the wrong views.
   */
  private ActivitySearchUserBinding(@NonNull LinearLayout rootView, @NonNull EditText userId, @NonNull Button btnS, @NonNull ProgressBar progressBar2, @NonNull LinearLayout searchedUserResultView, @NonNull CircleImageView avatar, @NonNull TextView userName, @NonNull TextView streamer) {
    this.rootView = rootView;
    this.userId = userId;
    this.btnS = btnS;
    this.progressBar2 = progressBar2;
    this.searchedUserResultView = searchedUserResultView;
    this.avatar = avatar;
    this.userName = userName;
    this.streamer = streamer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The caller then owns where the root goes, for
    // example setContentView with getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToRoot false keeps the parent's layout params on the
    // root while returning the root itself. This root is what bind must receive.
    View root = inflater.inflate(LayoutIds.activity_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated activity_search_user hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static ActivitySearchUserBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share this one block. Each failure breaks out with id set to the view just
    // tried, so exactly one missing id is ever reported even if several are absent.
    missingId: {
      id = IdResources.userId;
      EditText userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = IdResources.btnS;
      Button btnS = ViewBindings.findChildViewById(rootView, id);
      if (btnS == null) {
        break missingId;
      }

      // progressBar2 is a required view like the rest. A layout without it fails here before
      // searchedUserResultView and later views are searched.
      id = IdResources.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = IdResources.searchedUserResultView;
      LinearLayout searchedUserResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchedUserResultView == null) {
        break missingId;
      }

      // The cast to CircleImageView happens at this assignment. A plain ImageView under this id
      // throws ClassCastException instead of the missing-view exception.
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

      id = IdResources.streamer;
      TextView streamer = ViewBindings.findChildViewById(rootView, id);
      if (streamer == null) {
        break missingId;
      }

      // All seven views are non-null here. The remaining risk is the root cast, which needs a
      // LinearLayout.
      return new ActivitySearchUserBinding((LinearLayout) rootView, userId, btnS, progressBar2, searchedUserResultView, avatar, userName, streamer);
    }
    // Resolves the int id to its package:type/entry name through the root's Resources for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
