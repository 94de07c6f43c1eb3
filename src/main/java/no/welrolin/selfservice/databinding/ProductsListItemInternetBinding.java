/*
 * Gives typed access to the views of the products_list_item_internet layout, including a custom
 * InternetProductTileContentView and several FrameLayout and LinearLayout groups. inflate builds
 * the tree and hands its root to bind. bind resolves ten child views by id in a fixed order, takes
 * the root itself as viewGroupRoot, and stores all eleven with the root in one immutable instance.
 * A missing id stops binding with a NullPointerException that names it, so no field of a returned
 * binding is null.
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
import no.welrolin.selfservice.ui.screens.products.list.widgets.InternetProductTileContentView;

public final class ProductsListItemInternetBinding implements ViewBinding {
  /**
   * Same object as viewGroupRoot; it is kept separately so getRoot can return it for the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageShippingIcon;

  @NonNull
  public final FrameLayout lineConnectionWizardLayout;

  @NonNull
  public final TextView lineConnectionWizardSubtitle;

  @NonNull
  public final TextView lineConnectionWizardTitle;

  /**
   * Typed as the custom view class, so the view at product_info_content must be that class or a
   * subclass. Otherwise the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final InternetProductTileContentView productInfoContent;

  @NonNull
  public final TextView textShippingSubtitle;

  @NonNull
  public final TextView textShippingTitle;

  @NonNull
  public final LinearLayout viewGroupIncidents;

  @NonNull
  public final FrameLayout viewGroupProductInfo;

  /**
   * Refers to the root view itself, not to a child. getRoot and this field reach the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout viewGroupRoot;

  @NonNull
  public final FrameLayout viewGroupShippingInfo;

  private ProductsListItemInternetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageShippingIcon, @NonNull FrameLayout lineConnectionWizardLayout,
      @NonNull TextView lineConnectionWizardSubtitle, @NonNull TextView lineConnectionWizardTitle,
      @NonNull InternetProductTileContentView productInfoContent,
      @NonNull TextView textShippingSubtitle, @NonNull TextView textShippingTitle,
      @NonNull LinearLayout viewGroupIncidents, @NonNull FrameLayout viewGroupProductInfo,
      @NonNull LinearLayout viewGroupRoot, @NonNull FrameLayout viewGroupShippingInfo) {
    this.rootView = rootView;
    this.imageShippingIcon = imageShippingIcon;
    this.lineConnectionWizardLayout = lineConnectionWizardLayout;
    this.lineConnectionWizardSubtitle = lineConnectionWizardSubtitle;
    this.lineConnectionWizardTitle = lineConnectionWizardTitle;
    this.productInfoContent = productInfoContent;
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

  @NonNull
  public static ProductsListItemInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListItemInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's own top view instead of the
    // parent. Adding to the parent happens afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.products_list_item_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemInternetBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order shown. The first null stops the rest, and id then holds that
      // missing id for the message below.
      id = R.id.image_shipping_icon;
      ImageView imageShippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageShippingIcon == null) {
        break missingId;
      }

      id = R.id.line_connection_wizard_layout;
      FrameLayout lineConnectionWizardLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineConnectionWizardLayout == null) {
        break missingId;
      }

      id = R.id.line_connection_wizard_subtitle;
      TextView lineConnectionWizardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lineConnectionWizardSubtitle == null) {
        break missingId;
      }

      id = R.id.line_connection_wizard_title;
      TextView lineConnectionWizardTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineConnectionWizardTitle == null) {
        break missingId;
      }

      id = R.id.product_info_content;
      // A view of any other class here fails with ClassCastException from the typed assignment,
      // not with the missing-view message.
      InternetProductTileContentView productInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (productInfoContent == null) {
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

      // Not searched for by id because it is the view bind was given. The cast throws
      // ClassCastException if the root is not a LinearLayout, even before the
      // view_group_shipping_info lookup runs.
      LinearLayout viewGroupRoot = (LinearLayout) rootView;

      id = R.id.view_group_shipping_info;
      FrameLayout viewGroupShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupShippingInfo == null) {
        break missingId;
      }

      return new ProductsListItemInternetBinding((LinearLayout) rootView, imageShippingIcon,
          lineConnectionWizardLayout, lineConnectionWizardSubtitle, lineConnectionWizardTitle,
          productInfoContent, textShippingSubtitle, textShippingTitle, viewGroupIncidents,
          viewGroupProductInfo, viewGroupRoot, viewGroupShippingInfo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
