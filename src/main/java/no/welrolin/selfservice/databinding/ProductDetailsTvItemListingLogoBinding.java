/*
 * Wraps the product_details_tv_item_listing_logo layout, whose only view is an ImageView that
 * serves both as the root and as the logo field. bind does no id lookup: it checks for null, then
 * casts the given view itself.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.welrolin.selfservice.R;

public final class ProductDetailsTvItemListingLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView logo;

  private ProductDetailsTvItemListingLogoBinding(@NonNull ImageView rootView,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsTvItemListingLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsTvItemListingLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_details_tv_item_listing_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsTvItemListingLogoBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would pass the cast and the
    // binding would hold null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // logo and rootView refer to the same object. A root that is not an ImageView raises
    // ClassCastException here.
    ImageView logo = (ImageView) rootView;

    return new ProductDetailsTvItemListingLogoBinding((ImageView) rootView, logo);
  }
}
