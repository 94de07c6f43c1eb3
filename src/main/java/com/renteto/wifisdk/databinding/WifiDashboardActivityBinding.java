/*
 * Wraps the wifi_dashboard_activity layout, which is inflated straight into a caller-supplied
 * container. The container itself becomes the binding's root, and no child views are looked up.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.wifisdk.R;

import java.util.Objects;

public final class WifiDashboardActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WifiDashboardActivityBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the layout's views land inside
    // parent, and parent, not a new view, is what gets bound.
    inflater.inflate(R.layout.wifi_dashboard_activity, parent);
    return bind(parent);
  }

  @NonNull
  public static WifiDashboardActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WifiDashboardActivityBinding(rootView);
  }
}
