/*
 * Connects the wifi_map_select_floor_dialog layout, a LinearLayout root with an edit image button,
 * a toolbar frame, a RecyclerView and a title, to immutable public fields. inflate creates the
 * views and forwards the root to bind. bind searches the four IDs in a fixed order and constructs
 * the binding only if every one is found, otherwise throwing a NullPointerException that names the
 * first absent ID.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

public final class WifiMapSelectFloorDialogBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonEdit;

  @NonNull
  public final FrameLayout groupToolbar;

  @NonNull
  public final RecyclerView recyclerWifiFloorMaps;

  @NonNull
  public final TextView textTitle;

  private WifiMapSelectFloorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonEdit, @NonNull FrameLayout groupToolbar,
      @NonNull RecyclerView recyclerWifiFloorMaps, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.groupToolbar = groupToolbar;
    this.recyclerWifiFloorMaps = recyclerWifiFloorMaps;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMapSelectFloorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiMapSelectFloorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root proper layout params while still
    // returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.wifi_map_select_floor_dialog, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiMapSelectFloorDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The search ends at the first gap. If recycler_wifi_floor_maps is missing, id keeps that
    // value and text_title is never looked up.
    missingId: {
      id = R.id.button_edit;
      ImageButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.group_toolbar;
      FrameLayout groupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_wifi_floor_maps;
      RecyclerView recyclerWifiFloorMaps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWifiFloorMaps == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only with all four views present. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new WifiMapSelectFloorDialogBinding((LinearLayout) rootView, buttonEdit,
          groupToolbar, recyclerWifiFloorMaps, textTitle);
    }
    // Converts the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
