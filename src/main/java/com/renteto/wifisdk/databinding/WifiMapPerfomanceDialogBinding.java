/*
 * Maps the wifi_map_perfomance_dialog layout, a LinearLayout root holding two buttons, a toolbar
 * frame, five text views and a SpeedExperienceView, onto final public fields. inflate creates the
 * tree and hands its root to bind, which checks nine IDs one after another. A complete set
 * produces an immutable binding, and the first missing ID aborts the call with a
 * NullPointerException carrying that ID's resource name.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.renteto.wifisdk.ui.speedtest.views.SpeedExperienceView;

/**
 * Instances come only from bind, because the constructor is private. Fields are fixed at
 * construction and point into the single tree that bind received.
 */
public final class WifiMapPerfomanceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGetMeshNetwork;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final FrameLayout groupToolbar;

  @NonNull
  public final TextView textExplanation1;

  @NonNull
  public final TextView textExplanation2;

  @NonNull
  public final TextView textExplanation3;

  @NonNull
  public final TextView textSpeed;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final SpeedExperienceView viewSpeedExperience;

  private WifiMapPerfomanceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGetMeshNetwork, @NonNull Button buttonHelp,
      @NonNull FrameLayout groupToolbar, @NonNull TextView textExplanation1,
      @NonNull TextView textExplanation2, @NonNull TextView textExplanation3,
      @NonNull TextView textSpeed, @NonNull TextView textTitle,
      @NonNull SpeedExperienceView viewSpeedExperience) {
    this.rootView = rootView;
    this.buttonGetMeshNetwork = buttonGetMeshNetwork;
    this.buttonHelp = buttonHelp;
    this.groupToolbar = groupToolbar;
    this.textExplanation1 = textExplanation1;
    this.textExplanation2 = textExplanation2;
    this.textExplanation3 = textExplanation3;
    this.textSpeed = textSpeed;
    this.textTitle = textTitle;
    this.viewSpeedExperience = viewSpeedExperience;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMapPerfomanceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the caller places the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiMapPerfomanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the dialog root itself. The parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.wifi_map_perfomance_dialog, parent, false);
    // Attaching after inflation keeps root pointing at the dialog's own LinearLayout. A true
    // attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiMapPerfomanceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The break jumps past the return to the error path, carrying the ID of whichever lookup
    // failed. For example, a missing text_explanation_2 stops the search before explanation_3,
    // speed, title and view_speed_experience are tried.
    missingId: {
      id = R.id.button_get_mesh_network;
      Button buttonGetMeshNetwork = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetMeshNetwork == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.group_toolbar;
      FrameLayout groupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupToolbar == null) {
        break missingId;
      }

      id = R.id.text_explanation_1;
      TextView textExplanation1 = ViewBindings.findChildViewById(rootView, id);
      if (textExplanation1 == null) {
        break missingId;
      }

      id = R.id.text_explanation_2;
      TextView textExplanation2 = ViewBindings.findChildViewById(rootView, id);
      if (textExplanation2 == null) {
        break missingId;
      }

      id = R.id.text_explanation_3;
      TextView textExplanation3 = ViewBindings.findChildViewById(rootView, id);
      if (textExplanation3 == null) {
        break missingId;
      }

      id = R.id.text_speed;
      TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_speed_experience;
      // The lookup is generic, so the result is cast to the declared type on assignment. A view of
      // another class at this ID throws ClassCastException instead of returning null.
      SpeedExperienceView viewSpeedExperience = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeedExperience == null) {
        break missingId;
      }

      // Runs only after all nine views are found. The root cast fails with ClassCastException if
      // bind was given something other than a LinearLayout.
      return new WifiMapPerfomanceDialogBinding((LinearLayout) rootView, buttonGetMeshNetwork,
          buttonHelp, groupToolbar, textExplanation1, textExplanation2, textExplanation3, textSpeed,
          textTitle, viewSpeedExperience);
    }
    // Resolves the failing ID to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
