/*
 * Holds the views of the results list screen: the RecyclerView of results, a text for the empty
 * case and the shared toolbar. inflate builds the layout with no parent by default and passes its
 * root to bind. bind finds each view by id, then binds the included toolbar through
 * WifiToolbarBinding.bind, so the toolbar's own ids are checked as well. A missing view at either
 * level throws a NullPointerException naming its id.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

/**
 * Binding for the speed test results list: the result list, an empty-list text and the included
 * toolbar.
 */
public final class WifiSpeedTestResultsListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerSpeedTestResults;

  @NonNull
  public final TextView textNoResults;

  /**
   * A nested binding rather than a view; it exposes the toolbar and its progress bar found under
   * the included root.
   */
  @NonNull
  public final WifiToolbarBinding toolbarBinding;

  private WifiSpeedTestResultsListActivityBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerSpeedTestResults, @NonNull TextView textNoResults, @NonNull WifiToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.recyclerSpeedTestResults = recyclerSpeedTestResults;
    this.textNoResults = textNoResults;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSpeedTestResultsListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // For a layout used as a whole screen's content, where no container exists at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSpeedTestResultsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; it is added to parent on the next line,
    // and only when asked.
    View root = inflater.inflate(R.layout.wifi_speed_test_results_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSpeedTestResultsListActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_speed_test_results;
      RecyclerView recyclerSpeedTestResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSpeedTestResults == null) {
        break missingId;
      }

      id = R.id.text_no_results;
      TextView textNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textNoResults == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // The include's id is set on the included layout's root, so it is found as a plain View and
      // handed to the toolbar binding.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // If toolbar or toolbar_progress is missing under the include, this call throws, and the
      // message names that inner id rather than toolbar_binding.
      WifiToolbarBinding binding_toolbarBinding = WifiToolbarBinding.bind(toolbarBinding);

      // The cast expects the screen layout's root to be a FrameLayout.
      return new WifiSpeedTestResultsListActivityBinding((FrameLayout) rootView, recyclerSpeedTestResults, textNoResults, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
