/*
 * Binds the toolbar layout's root together with its Toolbar and ProgressBar. It is used either on
 * its own through inflate or nested, when a screen binding finds the included root and calls bind
 * on it, as the results list binding does. bind checks the two ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

/**
 * Binds the shared toolbar layout (wifi_toolbar): the toolbar and a progress indicator shown at its
 * end. Screens include it with the id toolbar_binding.
 */
public final class WifiToolbarBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so an included toolbar whose root is another view type
   * fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar toolbarProgress;

  private WifiToolbarBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar toolbarProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root gets layout params from parent, and
    // adding is left to attachToParent.
    View root = inflater.inflate(R.layout.wifi_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If toolbar is missing, toolbar_progress is never looked up, and the message names toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      ProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      return new WifiToolbarBinding((FrameLayout) rootView, toolbar, toolbarProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
