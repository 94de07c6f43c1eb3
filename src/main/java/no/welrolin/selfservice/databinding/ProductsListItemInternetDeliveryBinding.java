/*
 * Gives typed access to the products_list_item_internet_delivery layout: a LinearLayout root
 * holding four TextViews, three Buttons, a ButtonBarLayout, a custom DeliveryProgressBar, two
 * inner LinearLayouts and a Space. inflate builds the tree and passes its root to bind. bind looks
 * up twelve children by id in a fixed order and fails with a NullPointerException naming the first
 * one that is absent. On success, all twelve and the root are held in final fields, so no field of
 * a returned binding is null.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;
import no.welrolin.selfservice.ui.screens.products.list.widgets.DeliveryProgressBar;
import no.welrolin.selfservice.ui.widgets.ButtonBarLayout;

public final class ProductsListItemInternetDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deliveryActions;

  @NonNull
  public final TextView deliveryDescription;

  /**
   * Typed as ButtonBarLayout from ui.widgets. The view at delivery_finished must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ButtonBarLayout deliveryFinished;

  @NonNull
  public final Button deliveryFinishedNegative;

  @NonNull
  public final Button deliveryFinishedPositive;

  @NonNull
  public final TextView deliveryHeader;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final LinearLayout deliveryLayout;

  /**
   * Typed as the custom DeliveryProgressBar; bind throws ClassCastException if the view at
   * delivery_progress is of another class.
   */
  @NonNull
  public final DeliveryProgressBar deliveryProgress;

  @NonNull
  public final TextView deliveryShipment;

  @NonNull
  public final Button deliveryUserGuide;

  /**
   * Bound through the framework id android.R.id.empty, not through an id from this app's R class.
   */
  @NonNull
  public final Space empty;

  private ProductsListItemInternetDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deliveryActions, @NonNull TextView deliveryDescription,
      @NonNull ButtonBarLayout deliveryFinished, @NonNull Button deliveryFinishedNegative,
      @NonNull Button deliveryFinishedPositive, @NonNull TextView deliveryHeader,
      @NonNull TextView deliveryLabel, @NonNull LinearLayout deliveryLayout,
      @NonNull DeliveryProgressBar deliveryProgress, @NonNull TextView deliveryShipment,
      @NonNull Button deliveryUserGuide, @NonNull Space empty) {
    this.rootView = rootView;
    this.deliveryActions = deliveryActions;
    this.deliveryDescription = deliveryDescription;
    this.deliveryFinished = deliveryFinished;
    this.deliveryFinishedNegative = deliveryFinishedNegative;
    this.deliveryFinishedPositive = deliveryFinishedPositive;
    this.deliveryHeader = deliveryHeader;
    this.deliveryLabel = deliveryLabel;
    this.deliveryLayout = deliveryLayout;
    this.deliveryProgress = deliveryProgress;
    this.deliveryShipment = deliveryShipment;
    this.deliveryUserGuide = deliveryUserGuide;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListItemInternetDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListItemInternetDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's root and not the parent. The
    // optional addView below then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.products_list_item_internet_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemInternetDeliveryBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each step sets id before searching, and a null result breaks out with that id kept. For
      // example, if delivery_actions through delivery_layout are found but delivery_progress is
      // absent, the message names delivery_progress and the last three ids are never searched.
      id = R.id.delivery_actions;
      LinearLayout deliveryActions = ViewBindings.findChildViewById(rootView, id);
      if (deliveryActions == null) {
        break missingId;
      }

      id = R.id.delivery_description;
      TextView deliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDescription == null) {
        break missingId;
      }

      id = R.id.delivery_finished;
      ButtonBarLayout deliveryFinished = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFinished == null) {
        break missingId;
      }

      id = R.id.delivery_finished_negative;
      Button deliveryFinishedNegative = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFinishedNegative == null) {
        break missingId;
      }

      id = R.id.delivery_finished_positive;
      Button deliveryFinishedPositive = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFinishedPositive == null) {
        break missingId;
      }

      id = R.id.delivery_header;
      TextView deliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveryHeader == null) {
        break missingId;
      }

      id = R.id.delivery_label;
      TextView deliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLabel == null) {
        break missingId;
      }

      id = R.id.delivery_layout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.delivery_progress;
      DeliveryProgressBar deliveryProgress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryProgress == null) {
        break missingId;
      }

      id = R.id.delivery_shipment;
      TextView deliveryShipment = ViewBindings.findChildViewById(rootView, id);
      if (deliveryShipment == null) {
        break missingId;
      }

      id = R.id.delivery_user_guide;
      Button deliveryUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (deliveryUserGuide == null) {
        break missingId;
      }

      // Uses the platform R class, so a failure here yields a resource name in the android package
      // and not in the app's package.
      id = android.R.id.empty;
      Space empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups succeed. A wrongly typed
      // root therefore shows up as ClassCastException, and only when no child is missing.
      return new ProductsListItemInternetDeliveryBinding((LinearLayout) rootView, deliveryActions,
          deliveryDescription, deliveryFinished, deliveryFinishedNegative, deliveryFinishedPositive,
          deliveryHeader, deliveryLabel, deliveryLayout, deliveryProgress, deliveryShipment,
          deliveryUserGuide, empty);
    }
    // Reached only through a break; the resource name replaces the bare number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
