/*
 * Binds a dialog layout whose root must be a FrameLayout, exposing fourteen child views: buttons,
 * a chip group, a text field, three LinearLayout groups and several text views. Both inflate
 * overloads inflate without attaching, optionally add the result to the parent, and then pass it
 * to bind. bind resolves each id in declaration order and throws NullPointerException naming the
 * first one that is absent. It casts the root only after every lookup has succeeded.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.google.android.material.chip.ChipGroup;

/**
 * getRoot is narrowed to FrameLayout, so callers can use FrameLayout methods on the root without a
 * cast.
 */
public final class WifiSpeedTestDialogBinding implements ViewBinding {
  /**
   * Set from the cast in bind. A root of any other type fails there with ClassCastException, but
   * only after all fourteen child lookups have passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonRunSpeedTest;

  @NonNull
  public final Button buttonRunSpeedTestAgain;

  @NonNull
  public final ChipGroup chipsGroup;

  @NonNull
  public final EditText editLocation;

  /**
   * The three LinearLayout groups are separate children found by id. bind does not require any
   * particular nesting among them or the other views.
   */
  @NonNull
  public final LinearLayout groupError;

  @NonNull
  public final LinearLayout groupInitiate;

  @NonNull
  public final LinearLayout groupRunning;

  @NonNull
  public final TextView textButtonCancel;

  @NonNull
  public final TextView textSpeedMbpsLabel;

  @NonNull
  public final TextView textSpeedMbpsValue;

  @NonNull
  public final TextView textSpeedTestErrorBody;

  @NonNull
  public final TextView textSpeedTestErrorTitle;

  @NonNull
  public final TextView textSpeedTestStatus;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, and called only from bind after every lookup was non-null. This makes each public
   * field usable without a null check.
   */
  private WifiSpeedTestDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonRunSpeedTest, @NonNull Button buttonRunSpeedTestAgain,
      @NonNull ChipGroup chipsGroup, @NonNull EditText editLocation,
      @NonNull LinearLayout groupError, @NonNull LinearLayout groupInitiate,
      @NonNull LinearLayout groupRunning, @NonNull TextView textButtonCancel,
      @NonNull TextView textSpeedMbpsLabel, @NonNull TextView textSpeedMbpsValue,
      @NonNull TextView textSpeedTestErrorBody, @NonNull TextView textSpeedTestErrorTitle,
      @NonNull TextView textSpeedTestStatus, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonRunSpeedTest = buttonRunSpeedTest;
    this.buttonRunSpeedTestAgain = buttonRunSpeedTestAgain;
    this.chipsGroup = chipsGroup;
    this.editLocation = editLocation;
    this.groupError = groupError;
    this.groupInitiate = groupInitiate;
    this.groupRunning = groupRunning;
    this.textButtonCancel = textButtonCancel;
    this.textSpeedMbpsLabel = textSpeedMbpsLabel;
    this.textSpeedMbpsValue = textSpeedMbpsValue;
    this.textSpeedTestErrorBody = textSpeedTestErrorBody;
    this.textSpeedTestErrorTitle = textSpeedTestErrorTitle;
    this.textSpeedTestStatus = textSpeedTestStatus;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root cast in bind. When attachToParent was true, that view has already been added
   * to the caller's parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached view: null parent and no attaching. The caller must add the root to a
   * window or container itself.
   */
  @NonNull
  public static WifiSpeedTestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a non-null parent contributes its
   * layout params but is not attached here. Attaching is done by addView below. If attachToParent
   * is true, parent must be non-null, as addView is called on it.
   */
  @NonNull
  public static WifiSpeedTestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false ensures the returned View is the inflated root itself, not parent, which is
    // what bind needs to cast to FrameLayout.
    View root = inflater.inflate(R.layout.wifi_speed_test_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a view inflated elsewhere, provided it is a FrameLayout containing all
   * fourteen ids.
   */
  @NonNull
  public static WifiSpeedTestDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks here to the throw, with id holding that lookup. For example, if
    // only group_running is absent, the first six lookups succeed, and the message names
    // group_running.
    missingId: {
      id = R.id.button_run_speed_test;
      Button buttonRunSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonRunSpeedTest == null) {
        break missingId;
      }

      id = R.id.button_run_speed_test_again;
      Button buttonRunSpeedTestAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonRunSpeedTestAgain == null) {
        break missingId;
      }

      id = R.id.chips_group;
      ChipGroup chipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroup == null) {
        break missingId;
      }

      id = R.id.edit_location;
      EditText editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.group_error;
      LinearLayout groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.group_initiate;
      LinearLayout groupInitiate = ViewBindings.findChildViewById(rootView, id);
      if (groupInitiate == null) {
        break missingId;
      }

      id = R.id.group_running;
      LinearLayout groupRunning = ViewBindings.findChildViewById(rootView, id);
      if (groupRunning == null) {
        break missingId;
      }

      id = R.id.text_button_cancel;
      TextView textButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (textButtonCancel == null) {
        break missingId;
      }

      id = R.id.text_speed_mbps_label;
      TextView textSpeedMbpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedMbpsLabel == null) {
        break missingId;
      }

      id = R.id.text_speed_mbps_value;
      TextView textSpeedMbpsValue = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedMbpsValue == null) {
        break missingId;
      }

      id = R.id.text_speed_test_error_body;
      TextView textSpeedTestErrorBody = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedTestErrorBody == null) {
        break missingId;
      }

      id = R.id.text_speed_test_error_title;
      TextView textSpeedTestErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedTestErrorTitle == null) {
        break missingId;
      }

      id = R.id.text_speed_test_status;
      TextView textSpeedTestStatus = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedTestStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The FrameLayout cast happens last, so a
      // missing child is reported in preference to a wrong root type.
      return new WifiSpeedTestDialogBinding((FrameLayout) rootView, buttonRunSpeedTest,
          buttonRunSpeedTestAgain, chipsGroup, editLocation, groupError, groupInitiate, groupRunning,
          textButtonCancel, textSpeedMbpsLabel, textSpeedMbpsValue, textSpeedTestErrorBody,
          textSpeedTestErrorTitle, textSpeedTestStatus, textTitle);
    }
    // Converts the failing numeric id to its resource name for the message. Only the first missing
    // id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
