/*
 * Binds the wifi_maps_grid_activity layout, a FrameLayout root holding a floating action button
 * with its group and prompt, a RecyclerView, a no-results text and an included toolbar, to final
 * fields. inflate produces the tree and calls bind, which resolves six IDs in a fixed order. The
 * included toolbar is wrapped in its own WifiToolbarBinding only after it is found. If any ID is
 * absent, bind throws a NullPointerException naming the first missing one, and no binding is
 * created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WifiMapsGridActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabNewMap;

  @NonNull
  public final LinearLayout groupFab;

  @NonNull
  public final RecyclerView recyclerWifiMaps;

  @NonNull
  public final TextView textFabNewMapPrompt;

  @NonNull
  public final TextView textNoResults;

  /**
   * A nested binding for the included toolbar, holding that layout's own fields.
   */
  @NonNull
  public final WifiToolbarBinding toolbarBinding;

  private WifiMapsGridActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabNewMap, @NonNull LinearLayout groupFab,
      @NonNull RecyclerView recyclerWifiMaps, @NonNull TextView textFabNewMapPrompt,
      @NonNull TextView textNoResults, @NonNull WifiToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.fabNewMap = fabNewMap;
    this.groupFab = groupFab;
    this.recyclerWifiMaps = recyclerWifiMaps;
    this.textFabNewMapPrompt = textFabNewMapPrompt;
    this.textNoResults = textNoResults;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMapsGridActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiMapsGridActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the activity root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.wifi_maps_grid_activity, parent, false);
    // Manual attachment needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiMapsGridActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // For example, if text_fab_new_map_prompt is missing, the break carries that ID to the error
    // path, and text_no_results and toolbar_binding go unsearched.
    missingId: {
      id = R.id.fab_new_map;
      FloatingActionButton fabNewMap = ViewBindings.findChildViewById(rootView, id);
      if (fabNewMap == null) {
        break missingId;
      }

      id = R.id.group_fab;
      LinearLayout groupFab = ViewBindings.findChildViewById(rootView, id);
      if (groupFab == null) {
        break missingId;
      }

      id = R.id.recycler_wifi_maps;
      RecyclerView recyclerWifiMaps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWifiMaps == null) {
        break missingId;
      }

      id = R.id.text_fab_new_map_prompt;
      TextView textFabNewMapPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textFabNewMapPrompt == null) {
        break missingId;
      }

      id = R.id.text_no_results;
      TextView textNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textNoResults == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Taken as a plain View because the include's children are mapped by WifiToolbarBinding, not
      // here.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method.
      WifiToolbarBinding binding_toolbarBinding = WifiToolbarBinding.bind(toolbarBinding);

      // Built only after all six lookups succeed. The cast throws ClassCastException unless the
      // root is a FrameLayout.
      return new WifiMapsGridActivityBinding((FrameLayout) rootView, fabNewMap, groupFab,
          recyclerWifiMaps, textFabNewMapPrompt, textNoResults, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
