/*
 * Binds the image and tip text of the wifi_map_editor_tips layout, which inflate adds straight
 * into a supplied parent that then serves as the binding's root.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

public final class WifiMapEditorTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textTip;

  private WifiMapEditorTipsBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull TextView textTip) {
    this.rootView = rootView;
    this.image = image;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMapEditorTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message parent before anything is inflated, because
    // the layout must be added into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and bind then searches from parent,
    // so getRoot returns the caller's container.
    inflater.inflate(R.layout.wifi_map_editor_tips, parent);
    return bind(parent);
  }

  /**
   * Accepts any root view without a cast; if image or text_tip is missing, the exception names the
   * first missing id in that order.
   */
  @NonNull
  public static WifiMapEditorTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      return new WifiMapEditorTipsBinding(rootView, image, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
