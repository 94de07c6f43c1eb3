/*
 * Holds typed references to the views of the router device item layout, so callers read fields
 * instead of repeating id lookups. An instance comes from inflate, which builds the layout and
 * passes its root to bind, or from bind on a view already built. bind looks up each required child
 * by id in a fixed order, stops at the first one absent and throws with that id's resource name.
 * The root is a WiFiDeviceItemView, and deviceItem refers to that same root object rather than to
 * a child.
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

public final class WifiDeviceItemRouterBinding implements ViewBinding {
  @NonNull
  private final WiFiDeviceItemView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Same object as rootView and getRoot(); bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final WiFiDeviceItemView deviceItem;

  @NonNull
  public final TextView devicesCount;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final TextView title;

  private WifiDeviceItemRouterBinding(@NonNull WiFiDeviceItemView rootView,
      @NonNull LinearLayout contentLayout, @NonNull WiFiDeviceItemView deviceItem,
      @NonNull TextView devicesCount, @NonNull LinearLayout headerLayout,
      @NonNull TextView ipAddress, @NonNull TextView macAddress, @NonNull TextView ssid,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceItem = deviceItem;
    this.devicesCount = devicesCount;
    this.headerLayout = headerLayout;
    this.ipAddress = ipAddress;
    this.macAddress = macAddress;
    this.ssid = ssid;
    this.title = title;
  }

  @Override
  @NonNull
  public WiFiDeviceItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiDeviceItemRouterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDeviceItemRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so the inflater only takes layout params from parent.
    // Attaching happens separately below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.wifi_device_item_router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDeviceItemRouterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips construction and falls to the throw with id still set to the failed lookup.
    // For example, if ip_address is absent, content_layout, devices_count and header_layout were
    // found, and the message names ip_address.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a WiFiDeviceItemView throws
      // ClassCastException here.
      WiFiDeviceItemView deviceItem = (WiFiDeviceItemView) rootView;

      id = R.id.devices_count;
      TextView devicesCount = ViewBindings.findChildViewById(rootView, id);
      if (devicesCount == null) {
        break missingId;
      }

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

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WifiDeviceItemRouterBinding((WiFiDeviceItemView) rootView, contentLayout,
          deviceItem, devicesCount, headerLayout, ipAddress, macAddress, ssid, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
