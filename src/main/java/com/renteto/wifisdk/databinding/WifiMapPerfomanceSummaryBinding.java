/*
 * Binds the wifi_map_perfomance_summary layout, a FrameLayout root with two buttons, a
 * NestedScrollView and an included toolbar, to final fields. inflate builds the tree and calls
 * bind, which resolves the four IDs in order. The toolbar is kept as its own nested
 * WifiToolbarBinding rather than as a plain view. A missing ID ends bind with a
 * NullPointerException naming it.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

public final class WifiMapPerfomanceSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonGetMeshNetwork;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding, so callers reach the toolbar's children through it rather than through
   * fields of this class.
   */
  @NonNull
  public final WifiToolbarBinding toolbarBinding;

  private WifiMapPerfomanceSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonGetMeshNetwork, @NonNull Button buttonHelp,
      @NonNull NestedScrollView scrollView, @NonNull WifiToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.buttonGetMeshNetwork = buttonGetMeshNetwork;
    this.buttonHelp = buttonHelp;
    this.scrollView = scrollView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMapPerfomanceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiMapPerfomanceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. The optional parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.wifi_map_perfomance_summary, parent, false);
    // Attachment is done by hand, and a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiMapPerfomanceSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button_get_mesh_network;
      Button buttonGetMeshNetwork = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetMeshNetwork == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Fetched as a plain View because the included layout's own binding, not this class, maps
      // its children.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Called only after the include is found. Any exception that WifiToolbarBinding.bind throws
      // propagates unchanged rather than through this method's message.
      WifiToolbarBinding binding_toolbarBinding = WifiToolbarBinding.bind(toolbarBinding);

      // The root cast requires a FrameLayout and throws ClassCastException for any other root.
      return new WifiMapPerfomanceSummaryBinding((FrameLayout) rootView, buttonGetMeshNetwork,
          buttonHelp, scrollView, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
