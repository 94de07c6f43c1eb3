/*
 * Binds the wifi_confirmation_dialog layout: a FrameLayout root with a confirm button and three
 * text views, one of which is a text-styled cancel control. Both inflate overloads end in bind.
 * bind looks each view up by ID in a fixed order and stops at the first one that is absent. As a
 * result, a binding only exists once all four views were found.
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

public final class WifiConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TextView textButtonCancel;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private WifiConfirmationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonConfirm, @NonNull TextView textButtonCancel,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.textButtonCancel = textButtonCancel;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so parent only supplies layout params during
    // inflation and addView below does the attaching; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.wifi_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiConfirmationDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.text_button_cancel;
      TextView textButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (textButtonCancel == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's FrameLayout root; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new WifiConfirmationDialogBinding((FrameLayout) rootView, buttonConfirm,
          textButtonCancel, textDescription, textTitle);
    }
    // getResourceName turns the last ID tried into its package:id/name form, so a missing
    // description view yields a message ending in :id/text_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
