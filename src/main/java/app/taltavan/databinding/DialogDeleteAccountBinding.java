/*
 * Binds the five views of the dialog_delete_account layout (two ImageViews, a TextView, an
 * EditText and a MaterialButton) to final fields on one object rooted at a LinearLayout. Callers
 * either inflate through the two inflate overloads or pass an already inflated root to bind. Every
 * path ends in bind, which checks each id in turn and throws before any instance exists if one is
 * absent.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.taltavan.IdResources;
import app.taltavan.LayoutIds;
import com.google.android.material.button.MaterialButton;

/**
 * Typed references to the views of the dialog_delete_account layout, resolved once in bind.
 */
public final class DialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once constructed, since bind leaves the block on any
   * null lookup before the constructor is reached.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final EditText deleteEdt;

  @NonNull
  public final MaterialButton deleteButton;

  private DialogDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon, @NonNull ImageView dialogIcon, @NonNull TextView titleTextView, @NonNull EditText deleteEdt, @NonNull MaterialButton deleteButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogIcon = dialogIcon;
    this.titleTextView = titleTextView;
    this.deleteEdt = deleteEdt;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent and no attaching; the caller must place
    // getRoot() into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated dialog_delete_account hierarchy; a missing view raises a NullPointerException naming it.
   */
  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but another class throws ClassCastException here rather than the
      // NullPointerException below.
      id = IdResources.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = IdResources.dialogIcon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = IdResources.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = IdResources.deleteEdt;
      EditText deleteEdt = ViewBindings.findChildViewById(rootView, id);
      if (deleteEdt == null) {
        break missingId;
      }

      // Last of five checks; reaching the constructor means closeIcon, dialogIcon, titleTextView,
      // deleteEdt and deleteButton were all found.
      id = IdResources.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new DialogDeleteAccountBinding((LinearLayout) rootView, closeIcon, dialogIcon, titleTextView, deleteEdt, deleteButton);
    }
    // Only reached via break, with id naming the first lookup in order that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
