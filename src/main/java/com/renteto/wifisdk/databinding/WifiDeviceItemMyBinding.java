/*
 * Binds the wifi_device_item_my layout, whose root is a custom WiFiDeviceItemView holding header
 * and content rows, IP and MAC address text, a MAC row container and a speed-test row. Both
 * inflate overloads create a detached tree and pass it to bind. bind collects seven children by ID
 * and reuses the root itself as deviceItem. A returned binding has every field set, and a missing
 * child ends in an exception naming its ID.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.renteto.wifisdk.ui.devices.WiFiDeviceItemView;

public final class WifiDeviceItemMyBinding implements ViewBinding {
  @NonNull
  private final WiFiDeviceItemView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The same object that getRoot returns, also exposed under its own name.
   */
  @NonNull
  public final WiFiDeviceItemView deviceItem;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final LinearLayout macAddressLayout;

  @NonNull
  public final LinearLayout speedTestButton;

  @NonNull
  public final TextView title;

  private WifiDeviceItemMyBinding(@NonNull WiFiDeviceItemView rootView,
      @NonNull LinearLayout contentLayout, @NonNull WiFiDeviceItemView deviceItem,
      @NonNull LinearLayout headerLayout, @NonNull TextView ipAddress, @NonNull TextView macAddress,
      @NonNull LinearLayout macAddressLayout, @NonNull LinearLayout speedTestButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceItem = deviceItem;
    this.headerLayout = headerLayout;
    this.ipAddress = ipAddress;
    this.macAddress = macAddress;
    this.macAddressLayout = macAddressLayout;
    this.speedTestButton = speedTestButton;
    this.title = title;
  }

  @Override
  @NonNull
  public WiFiDeviceItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiDeviceItemMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDeviceItemMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params, and the root is added to it
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_device_item_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDeviceItemMyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView and would not match the root's own ID. This step leaves id unchanged, so a root
      // of the wrong class throws ClassCastException, not the missing-view error.
      WiFiDeviceItemView deviceItem = (WiFiDeviceItemView) rootView;

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ip_address;
      TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.mac_address;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.mac_address_layout;
      LinearLayout macAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (macAddressLayout == null) {
        break missingId;
      }

      id = R.id.speed_test_button;
      // The speed-test control is a LinearLayout row rather than a Button, so any click handling
      // is set on the row container.
      LinearLayout speedTestButton = ViewBindings.findChildViewById(rootView, id);
      if (speedTestButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time for the root parameter, giving the same reference as
      // deviceItem.
      return new WifiDeviceItemMyBinding((WiFiDeviceItemView) rootView, contentLayout, deviceItem,
          headerLayout, ipAddress, macAddress, macAddressLayout, speedTestButton, title);
    }
    // For example, if mac_address_layout is absent, id holds R.id.mac_address_layout and the
    // message ends in :id/mac_address_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
