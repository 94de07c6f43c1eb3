/*
 * Binds the wifi_create_floor_map_item layout, whose only required child is a floating action
 * button under a FrameLayout root. Either inflate overload, or a direct call to bind, ends in
 * bind. bind throws if the button is absent, so fabNewFloor is never null on a returned binding.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WifiCreateFloorMapItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabNewFloor;

  private WifiCreateFloorMapItemBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabNewFloor) {
    this.rootView = rootView;
    this.fabNewFloor = fabNewFloor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiCreateFloorMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiCreateFloorMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards still lets parent supply layout
    // params, while leaving the choice to join parent now to the caller.
    View root = inflater.inflate(R.layout.wifi_create_floor_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiCreateFloorMapItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.fab_new_floor;
      // findChildViewById searches rootView's descendants, so the button must sit below the root
      // and cannot be the root itself.
      FloatingActionButton fabNewFloor = ViewBindings.findChildViewById(rootView, id);
      if (fabNewFloor == null) {
        break missingId;
      }

      return new WifiCreateFloorMapItemBinding((FrameLayout) rootView, fabNewFloor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
