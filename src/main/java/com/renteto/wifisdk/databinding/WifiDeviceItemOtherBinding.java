/*
 * Binds the wifi_device_item_other layout, rooted in the same custom WiFiDeviceItemView as the
 * other device item binding. Instead of a MAC row container and a speed-test row, it has
 * manufacturer text and its container. Creation runs through inflate into bind, which fetches
 * seven child views by ID in a fixed order and reuses the root as deviceItem. If a child is
 * absent, bind throws with that view's resource name.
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

public final class WifiDeviceItemOtherBinding implements ViewBinding {
  @NonNull
  private final WiFiDeviceItemView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Refers to the root itself, so deviceItem and getRoot() return one object.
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
  public final TextView manufacturer;

  @NonNull
  public final LinearLayout manufacturerLayout;

  @NonNull
  public final TextView title;

  private WifiDeviceItemOtherBinding(@NonNull WiFiDeviceItemView rootView,
      @NonNull LinearLayout contentLayout, @NonNull WiFiDeviceItemView deviceItem,
      @NonNull LinearLayout headerLayout, @NonNull TextView ipAddress, @NonNull TextView macAddress,
      @NonNull TextView manufacturer, @NonNull LinearLayout manufacturerLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceItem = deviceItem;
    this.headerLayout = headerLayout;
    this.ipAddress = ipAddress;
    this.macAddress = macAddress;
    this.manufacturer = manufacturer;
    this.manufacturerLayout = manufacturerLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public WiFiDeviceItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiDeviceItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDeviceItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching; when attachToParent is true, the next step
    // adds the root to parent instead.
    View root = inflater.inflate(R.layout.wifi_device_item_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDeviceItemOtherBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById looks only among rootView's descendants. id is not
      // updated here, so a root of another class fails with ClassCastException rather than a
      // missing-view message.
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

      id = R.id.manufacturer;
      // manufacturer and manufacturerLayout are checked separately, so the text view must sit
      // under its own ID even though it likely lives inside the container.
      TextView manufacturer = ViewBindings.findChildViewById(rootView, id);
      if (manufacturer == null) {
        break missingId;
      }

      id = R.id.manufacturer_layout;
      LinearLayout manufacturerLayout = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The final cast repeats the one stored in deviceItem, so both constructor arguments are the
      // same view.
      return new WifiDeviceItemOtherBinding((WiFiDeviceItemView) rootView, contentLayout,
          deviceItem, headerLayout, ipAddress, macAddress, manufacturer, manufacturerLayout, title);
    }
    // For example, if the manufacturer view is absent, id holds R.id.manufacturer and the message
    // ends in :id/manufacturer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
