/*
 * Binds the product_details_tv_package_logo_item layout, which consists of a single ImageView
 * acting both as root and as the logo field. No child lookup is needed, so bind only guards
 * against null and casts.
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

public final class ProductDetailsTvPackageLogoItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView logo;

  private ProductDetailsTvPackageLogoItemBinding(@NonNull ImageView rootView,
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
  public static ProductDetailsTvPackageLogoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsTvPackageLogoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_details_tv_package_logo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsTvPackageLogoItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so without this check a null view would produce a
    // binding holding null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException. Otherwise logo is the
    // same object that getRoot returns.
    ImageView logo = (ImageView) rootView;

    return new ProductDetailsTvPackageLogoItemBinding((ImageView) rootView, logo);
  }
}
