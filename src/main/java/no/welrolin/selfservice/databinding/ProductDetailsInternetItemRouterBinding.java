/*
 * Wraps a card layout describing a router item, resolving seven child views such as the router's
 * text fields and its Wi-Fi and action containers into public fields. Callers get an instance
 * through either inflate overload or through bind on an existing view; both paths end in bind.
 * bind looks each id up in the order written, returns a binding only if every one is found, and
 * otherwise throws a NullPointerException naming the first missing id. The root must be a CardView
 * because bind casts it.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

public final class ProductDetailsInternetItemRouterBinding implements ViewBinding {
  /**
   * The card passed to bind, kept private and handed out through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Fields are final, set once, and guaranteed non-null because bind throws before construction
   * when any lookup returns null.
   */
  @NonNull
  public final ImageButton buttonRouterInfo;

  @NonNull
  public final TextView textRouterProductName;

  @NonNull
  public final TextView textRouterSerial;

  @NonNull
  public final TextView textRouterStatus;

  @NonNull
  public final LinearLayout viewGroupRouterActions;

  @NonNull
  public final LinearLayout viewGroupRouterWifi;

  @NonNull
  public final LinearLayout viewGroupRouterWifiSsids;

  /**
   * Callable only from bind, which has already checked every view for null.
   */
  private ProductDetailsInternetItemRouterBinding(@NonNull CardView rootView,
      @NonNull ImageButton buttonRouterInfo, @NonNull TextView textRouterProductName,
      @NonNull TextView textRouterSerial, @NonNull TextView textRouterStatus,
      @NonNull LinearLayout viewGroupRouterActions, @NonNull LinearLayout viewGroupRouterWifi,
      @NonNull LinearLayout viewGroupRouterWifiSsids) {
    this.rootView = rootView;
    this.buttonRouterInfo = buttonRouterInfo;
    this.textRouterProductName = textRouterProductName;
    this.textRouterSerial = textRouterSerial;
    this.textRouterStatus = textRouterStatus;
    this.viewGroupRouterActions = viewGroupRouterActions;
    this.viewGroupRouterWifi = viewGroupRouterWifi;
    this.viewGroupRouterWifiSsids = viewGroupRouterWifiSsids;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsInternetItemRouterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsInternetItemRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the card itself rather than the parent;
    // when attachToParent is true the card is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.product_details_internet_item_router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsInternetItemRouterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break jumps past the return to the throw, with id left at the lookup that failed.
    missingId: {
      // When several views are missing, only the first in this order is reported; e.g. if
      // text_router_serial and view_group_router_wifi are both absent, the message names
      // text_router_serial.
      id = R.id.button_router_info;
      ImageButton buttonRouterInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRouterInfo == null) {
        break missingId;
      }

      id = R.id.text_router_product_name;
      TextView textRouterProductName = ViewBindings.findChildViewById(rootView, id);
      if (textRouterProductName == null) {
        break missingId;
      }

      id = R.id.text_router_serial;
      TextView textRouterSerial = ViewBindings.findChildViewById(rootView, id);
      if (textRouterSerial == null) {
        break missingId;
      }

      id = R.id.text_router_status;
      TextView textRouterStatus = ViewBindings.findChildViewById(rootView, id);
      if (textRouterStatus == null) {
        break missingId;
      }

      id = R.id.view_group_router_actions;
      LinearLayout viewGroupRouterActions = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupRouterActions == null) {
        break missingId;
      }

      id = R.id.view_group_router_wifi;
      LinearLayout viewGroupRouterWifi = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupRouterWifi == null) {
        break missingId;
      }

      id = R.id.view_group_router_wifi_ssids;
      LinearLayout viewGroupRouterWifiSsids = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupRouterWifiSsids == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ProductDetailsInternetItemRouterBinding((CardView) rootView, buttonRouterInfo,
          textRouterProductName, textRouterSerial, textRouterStatus, viewGroupRouterActions,
          viewGroupRouterWifi, viewGroupRouterWifiSsids);
    }
    // Turns the integer id into its package:type/entry name so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
