/*
 * Binds a floor map list item: a FrameLayout root with a MaterialCardView, the groupButtonRemove
 * and groupContent FrameLayouts, a thumbnail ImageView and a title TextView. inflate builds the
 * layout and forwards its root to bind, or bind can take an existing item view. bind resolves the
 * five children by id in a fixed order and throws naming the first one absent. A layout edit that
 * drops or renames any of these ids therefore fails at bind time rather than on later use.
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

public final class WifiFloorMapItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameLayout groupButtonRemove;

  @NonNull
  public final FrameLayout groupContent;

  @NonNull
  public final ImageView imageWifiFloorMapThumbnail;

  @NonNull
  public final TextView textTitle;

  private WifiFloorMapItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull FrameLayout groupButtonRemove,
      @NonNull FrameLayout groupContent, @NonNull ImageView imageWifiFloorMapThumbnail,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.groupButtonRemove = groupButtonRemove;
    this.groupContent = groupContent;
    this.imageWifiFloorMapThumbnail = imageWifiFloorMapThumbnail;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiFloorMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiFloorMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so parent only provides layout params. Attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.wifi_floor_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiFloorMapItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips construction and reaches the throw with id set to the failed lookup. For
    // example, if group_content is missing, card_view and group_button_remove were found and the
    // message names group_content.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.group_button_remove;
      FrameLayout groupButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (groupButtonRemove == null) {
        break missingId;
      }

      id = R.id.group_content;
      FrameLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.image_wifi_floor_map_thumbnail;
      ImageView imageWifiFloorMapThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiFloorMapThumbnail == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException.
      return new WifiFloorMapItemBinding((FrameLayout) rootView, cardView, groupButtonRemove,
          groupContent, imageWifiFloorMapThumbnail, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
