/*
 * Binds the views of the wifi_map_item_measured layout, whose root is a LinearLayout, to typed
 * final fields so callers do not repeat lookups. Both inflate overloads build the view tree and
 * pass its root to bind, and bind can also be called alone on a tree that already exists. bind
 * searches seven child IDs in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws a NullPointerException that names the first absent ID.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * non-null once one exists.
 */
public final class WifiMapItemMeasuredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private WifiMapItemMeasuredBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardWifiMapBack1, @NonNull MaterialCardView cardWifiMapBack2,
      @NonNull MaterialCardView cardWifiMapMain, @NonNull FrameLayout groupButtonRemove,
      @NonNull ImageView imageWifiMapThumbnail, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardWifiMapBack1 = cardWifiMapBack1;
    this.cardWifiMapBack2 = cardWifiMapBack2;
    this.cardWifiMapMain = cardWifiMapMain;
    this.groupButtonRemove = groupButtonRemove;
    this.imageWifiMapThumbnail = imageWifiMapThumbnail;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMapItemMeasuredBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, with no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiMapItemMeasuredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root. Attaching
    // happens separately because inflating with attachToRoot true would return the parent instead
    // of the item root that bind needs.
    View root = inflater.inflate(R.layout.wifi_map_item_measured, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiMapItemMeasuredBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first missing view. For example, if card_wifi_map_back_2 is absent, the
    // break leaves id holding that ID, and the remaining five are never searched.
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

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new WifiMapItemMeasuredBinding((LinearLayout) rootView, cardWifiMapBack1,
          cardWifiMapBack2, cardWifiMapMain, groupButtonRemove, imageWifiMapThumbnail, textSubtitle,
          textTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
