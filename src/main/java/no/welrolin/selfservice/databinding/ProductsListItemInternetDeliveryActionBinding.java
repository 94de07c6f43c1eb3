/*
 * Gives typed access to the products_list_item_internet_delivery_action layout, whose CardView
 * root holds two TextViews and an ImageView. inflate builds the tree and hands its root to bind.
 * bind finds the three children by id and throws NullPointerException naming the first one that is
 * absent. Otherwise it stores them with the root in an immutable instance.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

public final class ProductsListItemInternetDeliveryActionBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView and bind requires the layout's top view to be
   * one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView actionDescription;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionTitle;

  private ProductsListItemInternetDeliveryActionBinding(@NonNull CardView rootView,
      @NonNull TextView actionDescription, @NonNull ImageView actionIcon,
      @NonNull TextView actionTitle) {
    this.rootView = rootView;
    this.actionDescription = actionDescription;
    this.actionIcon = actionIcon;
    this.actionTitle = actionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListItemInternetDeliveryActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListItemInternetDeliveryActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating so root stays the CardView and is not the parent.
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.products_list_item_internet_delivery_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemInternetDeliveryActionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked in the order description, icon, title. If only icon and title are missing,
      // the message names action_icon.
      id = R.id.action_description;
      TextView actionDescription = ViewBindings.findChildViewById(rootView, id);
      if (actionDescription == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException here, and only after all three
      // children are found.
      return new ProductsListItemInternetDeliveryActionBinding((CardView) rootView,
          actionDescription, actionIcon, actionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
