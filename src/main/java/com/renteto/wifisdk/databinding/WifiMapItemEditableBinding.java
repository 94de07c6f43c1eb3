/*
 * Binds the views of the wifi_map_item_editable layout: three cards, a remove-button container, a
 * thumbnail image and a title, under a FrameLayout root. The inflate overloads build the layout
 * and pass its root to bind, which finds each child by id. bind throws an exception naming the
 * first missing child; otherwise it builds the binding, whose fields stay fixed afterwards.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.google.android.material.card.MaterialCardView;

public final class WifiMapItemEditableBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardWifiMapBack1;

  @NonNull
  public final MaterialCardView cardWifiMapBack2;

  @NonNull
  public final MaterialCardView cardWifiMapMain;

  @NonNull
  public final FrameLayout groupButtonRemove;

  @NonNull
  public final ImageView imageWifiMapThumbnail;

  @NonNull
  public final TextView textTitle;

  private WifiMapItemEditableBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardWifiMapBack1, @NonNull MaterialCardView cardWifiMapBack2,
      @NonNull MaterialCardView cardWifiMapMain, @NonNull FrameLayout groupButtonRemove,
      @NonNull ImageView imageWifiMapThumbnail, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardWifiMapBack1 = cardWifiMapBack1;
    this.cardWifiMapBack2 = cardWifiMapBack2;
    this.cardWifiMapMain = cardWifiMapMain;
    this.groupButtonRemove = groupButtonRemove;
    this.imageWifiMapThumbnail = imageWifiMapThumbnail;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params declared on the layout's root are not applied and nothing
   * is attached.
   */
  @NonNull
  public static WifiMapItemEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiMapItemEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root while parent still supplies its layout
    // params. With attachToParent true, parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.wifi_map_item_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is card_wifi_map_back_1, card_wifi_map_back_2 and card_wifi_map_main, then the
   * remove group, the thumbnail and the title. If both card_wifi_map_main and text_title were
   * absent, only card_wifi_map_main would be reported.
   */
  @NonNull
  public static WifiMapItemEditableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_wifi_map_back_1;
      MaterialCardView cardWifiMapBack1 = ViewBindings.findChildViewById(rootView, id);
      if (cardWifiMapBack1 == null) {
        break missingId;
      }

      id = R.id.card_wifi_map_back_2;
      MaterialCardView cardWifiMapBack2 = ViewBindings.findChildViewById(rootView, id);
      if (cardWifiMapBack2 == null) {
        break missingId;
      }

      id = R.id.card_wifi_map_main;
      MaterialCardView cardWifiMapMain = ViewBindings.findChildViewById(rootView, id);
      if (cardWifiMapMain == null) {
        break missingId;
      }

      id = R.id.group_button_remove;
      FrameLayout groupButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (groupButtonRemove == null) {
        break missingId;
      }

      id = R.id.image_wifi_map_thumbnail;
      ImageView imageWifiMapThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiMapThumbnail == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that isn't a FrameLayout throws
      // ClassCastException here.
      return new WifiMapItemEditableBinding((FrameLayout) rootView, cardWifiMapBack1,
          cardWifiMapBack2, cardWifiMapMain, groupButtonRemove, imageWifiMapThumbnail, textTitle);
    }
    // id holds the lookup that broke out of the block, and getResourceName expands it to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
