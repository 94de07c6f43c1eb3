/*
 * Assigns a products repository to an existing ProductDetailsTvPresenter. The value comes either
 * from the provider stored at construction, asked once per injectMembers call, or from a caller
 * using the static setter.
 */
package no.welrolin.selfservice.ui.screens.products.details.tv;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.products.ProductsRepository;

public final class ProductDetailsTvPresenter_MembersInjector implements MembersInjector<ProductDetailsTvPresenter> {
  private final Provider<ProductsRepository> productRepositoryProvider;

  public ProductDetailsTvPresenter_MembersInjector(
      Provider<ProductsRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public void injectMembers(ProductDetailsTvPresenter instance) {
    // Repeated calls ask the provider again and overwrite the field with the newest value.
    injectProductRepository(instance, productRepositoryProvider.get());
  }

  public static MembersInjector<ProductDetailsTvPresenter> create(
      Provider<ProductsRepository> productRepositoryProvider) {
    return new ProductDetailsTvPresenter_MembersInjector(productRepositoryProvider);
  }

  public static void injectProductRepository(ProductDetailsTvPresenter instance,
      ProductsRepository productRepository) {
    // A null instance fails with NullPointerException, and the field must be reachable from this
    // package.
    instance.productRepository = productRepository;
  }
}
