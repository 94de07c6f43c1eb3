/*
 * Binds the edit-title dialog's views: a Button, a KeyboardBackHandleEditText, a cancel TextView,
 * a title TextView and the FrameLayout root. An instance comes from inflate, which builds the
 * layout and forwards its root to bind, or from bind called directly on an existing view. bind
 * resolves the children by id in order and throws with the first missing id's resource name.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.renteto.wifisdk.util.KeyboardBackHandleEditText;

public final class WifiEditTitleDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final KeyboardBackHandleEditText editTitle;

  /**
   * Same object as rootView and getRoot(); bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView textButtonCancel;

  @NonNull
  public final TextView textTitle;

  private WifiEditTitleDialogBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull KeyboardBackHandleEditText editTitle, @NonNull FrameLayout root,
      @NonNull TextView textButtonCancel, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.button = button;
    this.editTitle = editTitle;
    this.root = root;
    this.textButtonCancel = textButtonCancel;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiEditTitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiEditTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so the inflater only takes layout params from parent.
    // Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.wifi_edit_title_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiEditTitleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id set to the lookup that failed. For example, if edit_title is absent,
    // button has already been found and the message names edit_title.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_title;
      KeyboardBackHandleEditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      // Cast without an id or a null check, so a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.text_button_cancel;
      TextView textButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (textButtonCancel == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new WifiEditTitleDialogBinding((FrameLayout) rootView, button, editTitle, root,
          textButtonCancel, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
