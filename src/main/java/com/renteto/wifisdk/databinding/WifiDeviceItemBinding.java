/*
 * Binds the wifi_device_item layout by inflating it directly into a required parent and then
 * treating that parent as the root. Unlike the detached bindings, its six children are resolved
 * inside the caller's container: an arrow image, a material card, header and content holders, a
 * divider and an edit frame. bind fails with a message naming the first absent ID.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

public final class WifiDeviceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout contentHolder;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout edit;

  @NonNull
  public final FrameLayout headerHolder;

  private WifiDeviceItemBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull MaterialCardView card, @NonNull FrameLayout contentHolder, @NonNull View divider,
      @NonNull FrameLayout edit, @NonNull FrameLayout headerHolder) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.card = card;
    this.contentHolder = contentHolder;
    this.divider = divider;
    this.edit = edit;
    this.headerHolder = headerHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave the inflated views detached, with no container to bind against, so
    // it is rejected before inflating.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.wifi_device_item, parent);
    // bind receives parent, so the lookups search every child parent holds, including views added
    // before this call; an earlier child with a matching ID is found first.
    return bind(parent);
  }

  @NonNull
  public static WifiDeviceItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.content_holder;
      FrameLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so a view of any class carrying this ID satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit;
      FrameLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.header_holder;
      FrameLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      // rootView stays an uncast View, so any container type works as the root here, unlike the
      // FrameLayout- and ScrollView-rooted bindings.
      return new WifiDeviceItemBinding(rootView, arrow, card, contentHolder, divider, edit,
          headerHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
