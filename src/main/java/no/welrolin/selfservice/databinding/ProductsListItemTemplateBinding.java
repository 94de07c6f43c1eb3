/*
 * Wraps an inflated product list row, a LinearLayout, and keeps typed references to the root and
 * eleven views found below it, so callers need no lookups of their own. Both inflate overloads
 * create the layout unattached, add it to the parent on request, and pass it to bind. bind
 * searches for each child by id in a fixed order and either builds the binding from all of them or
 * throws, so a returned binding has every field set.
 */
package no.welrolin.selfservice.databinding;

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

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.products_list_item_template}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductsListItemTemplateBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot; bind casts it to LinearLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView imageProductIcon;

  @NonNull
  public final ImageView imageShippingIcon;

  @NonNull
  public final TextView textProductState;

  @NonNull
  public final TextView textProductSubtitle;

  @NonNull
  public final TextView textProductTitle;

  @NonNull
  public final TextView textShippingSubtitle;

  @NonNull
  public final TextView textShippingTitle;

  @NonNull
  public final LinearLayout viewGroupIncidents;

  @NonNull
  public final FrameLayout viewGroupProductInfo;

  /**
   * Same object as rootView: bind fills it by casting the root instead of searching for it, so
   * this view can never be reported as missing.
   */
  @NonNull
  public final LinearLayout viewGroupRoot;

  @NonNull
  public final FrameLayout viewGroupShippingInfo;

  /**
   * Private, so instances come only from bind, which passes views it has already found.
   */
  private ProductsListItemTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView imageProductIcon, @NonNull ImageView imageShippingIcon,
      @NonNull TextView textProductState, @NonNull TextView textProductSubtitle,
      @NonNull TextView textProductTitle, @NonNull TextView textShippingSubtitle,
      @NonNull TextView textShippingTitle, @NonNull LinearLayout viewGroupIncidents,
      @NonNull FrameLayout viewGroupProductInfo, @NonNull LinearLayout viewGroupRoot,
      @NonNull FrameLayout viewGroupShippingInfo) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imageProductIcon = imageProductIcon;
    this.imageShippingIcon = imageShippingIcon;
    this.textProductState = textProductState;
    this.textProductSubtitle = textProductSubtitle;
    this.textProductTitle = textProductTitle;
    this.textShippingSubtitle = textShippingSubtitle;
    this.textShippingTitle = textShippingTitle;
    this.viewGroupIncidents = viewGroupIncidents;
    this.viewGroupProductInfo = viewGroupProductInfo;
    this.viewGroupRoot = viewGroupRoot;
    this.viewGroupShippingInfo = viewGroupShippingInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to derive layout parameters from, and the view
   * is attached nowhere.
   */
  @NonNull
  public static ProductsListItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets a non-null parent shape the layout
    // parameters while the attach step stays here; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.products_list_item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemTemplateBinding bind(@NonNull View rootView) {

    // id is set before each lookup, so after a break it holds the id that was not found; the
    // labelled block sends every failure to the one throw below.
    int id;
    missingId: {
      id = R.id.arrow;
      // Lookups run in this order, so if arrow and image_product_icon are both absent only arrow
      // is reported, because the first break ends the search.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.image_product_icon;
      ImageView imageProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageProductIcon == null) {
        break missingId;
      }

      id = R.id.image_shipping_icon;
      ImageView imageShippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageShippingIcon == null) {
        break missingId;
      }

      id = R.id.text_product_state;
      TextView textProductState = ViewBindings.findChildViewById(rootView, id);
      if (textProductState == null) {
        break missingId;
      }

      id = R.id.text_product_subtitle;
      TextView textProductSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductSubtitle == null) {
        break missingId;
      }

      id = R.id.text_product_title;
      TextView textProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductTitle == null) {
        break missingId;
      }

      id = R.id.text_shipping_subtitle;
      TextView textShippingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textShippingSubtitle == null) {
        break missingId;
      }

      id = R.id.text_shipping_title;
      TextView textShippingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textShippingTitle == null) {
        break missingId;
      }

      id = R.id.view_group_incidents;
      LinearLayout viewGroupIncidents = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupIncidents == null) {
        break missingId;
      }

      id = R.id.view_group_product_info;
      FrameLayout viewGroupProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupProductInfo == null) {
        break missingId;
      }

      // The root fills viewGroupRoot without changing id, so a failure in the next lookup still
      // reports view_group_shipping_info.
      LinearLayout viewGroupRoot = (LinearLayout) rootView;

      id = R.id.view_group_shipping_info;
      FrameLayout viewGroupShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupShippingInfo == null) {
        break missingId;
      }

      return new ProductsListItemTemplateBinding((LinearLayout) rootView, arrow, imageProductIcon,
          imageShippingIcon, textProductState, textProductSubtitle, textProductTitle,
          textShippingSubtitle, textShippingTitle, viewGroupIncidents, viewGroupProductInfo,
          viewGroupRoot, viewGroupShippingInfo);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // name, such as one ending in id/text_product_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
