/*
 * Binds the device list screen's views: a RecyclerView, a SwipeRefreshLayout, a no-results
 * TextView and a nested toolbar binding, all under a FrameLayout root. inflate builds the layout
 * and passes its root to bind. bind resolves each child by id in order and throws naming the first
 * one missing. The toolbar entry is a view whose own children are resolved by a second binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

public final class WifiDevicesListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textNoResults;

  /**
   * Built from the view with id toolbar_binding; its own fields are resolved inside that view.
   */
  @NonNull
  public final WifiToolbarBinding toolbarBinding;

  private WifiDevicesListActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView devicesList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textNoResults, @NonNull WifiToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.devicesList = devicesList;
    this.refreshLayout = refreshLayout;
    this.textNoResults = textNoResults;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiDevicesListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDevicesListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so parent only supplies layout params. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_devices_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDevicesListActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break jumps to the throw with id set to the failed lookup, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.devices_list;
      RecyclerView devicesList = ViewBindings.findChildViewById(rootView, id);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_no_results;
      TextView textNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textNoResults == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Runs only after the toolbar view itself is found. A missing child inside it is reported by
      // WifiToolbarBinding.bind, not by the labeled block here.
      WifiToolbarBinding binding_toolbarBinding = WifiToolbarBinding.bind(toolbarBinding);

      return new WifiDevicesListActivityBinding((FrameLayout) rootView, devicesList, refreshLayout,
          textNoResults, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
