/*
 * Inflates or wraps one speed test result row and keeps typed references to its views. Both
 * inflate overloads end in the three-argument one, which inflates the row layout without attaching
 * it and hands the root to bind. bind looks up each child by id in a fixed order. It either builds
 * the binding or throws, naming the first id it could not find. The row's root must be a
 * FrameLayout, since bind casts it.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

/**
 * Binding for one row of the speed test results list: the clickable content and the remove button
 * shown in edit mode.
 */
public final class WifiSpeedTestResultItemBinding implements ViewBinding {
  /**
   * The row's outermost view, returned by getRoot; this is what a caller adds to its container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout groupButtonRemove;

  @NonNull
  public final LinearLayout groupContent;

  @NonNull
  public final TextView textSpeedTestDate;

  @NonNull
  public final TextView textSpeedTestLocation;

  @NonNull
  public final TextView textSpeedTestResult;

  /**
   * Reached only from bind after every lookup has succeeded, so none of the public fields can be
   * null.
   */
  private WifiSpeedTestResultItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout groupButtonRemove, @NonNull LinearLayout groupContent, @NonNull TextView textSpeedTestDate, @NonNull TextView textSpeedTestLocation, @NonNull TextView textSpeedTestResult) {
    this.rootView = rootView;
    this.groupButtonRemove = groupButtonRemove;
    this.groupContent = groupContent;
    this.textSpeedTestDate = textSpeedTestDate;
    this.textSpeedTestLocation = textSpeedTestLocation;
    this.textSpeedTestResult = textSpeedTestResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSpeedTestResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes from the layout file are not turned into
    // layout params, because inflate has no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSpeedTestResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets parent build the root's layout params while leaving the adding
    // to the next step, so callers whose container attaches children itself pass false.
    View root = inflater.inflate(R.layout.wifi_speed_test_result_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSpeedTestResultItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view. If
    // group_content is absent, id stays R.id.group_content, and the throw below names it.
    missingId: {
      id = R.id.group_button_remove;
      FrameLayout groupButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (groupButtonRemove == null) {
        break missingId;
      }

      id = R.id.group_content;
      LinearLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.text_speed_test_date;
      TextView textSpeedTestDate = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedTestDate == null) {
        break missingId;
      }

      id = R.id.text_speed_test_location;
      TextView textSpeedTestLocation = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedTestLocation == null) {
        break missingId;
      }

      id = R.id.text_speed_test_result;
      TextView textSpeedTestResult = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedTestResult == null) {
        break missingId;
      }

      // The cast expects the row layout's root to be a FrameLayout; binding any other view type
      // here fails with ClassCastException.
      return new WifiSpeedTestResultItemBinding((FrameLayout) rootView, groupButtonRemove, groupContent, textSpeedTestDate, textSpeedTestLocation, textSpeedTestResult);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
