/*
 * Puts a products repository into a ProductDetailsGenericPresenter that already exists. The
 * repository comes from the stored provider on each injectMembers call, or is passed straight to
 * the static setter.
 */
package no.welrolin.selfservice.ui.screens.products.details.generic;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.products.ProductsRepository;

public final class ProductDetailsGenericPresenter_MembersInjector implements MembersInjector<ProductDetailsGenericPresenter> {
  private final Provider<ProductsRepository> productRepositoryProvider;

  public ProductDetailsGenericPresenter_MembersInjector(
      Provider<ProductsRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public void injectMembers(ProductDetailsGenericPresenter instance) {
    // get is called again on every injection, so injecting twice stores whatever the provider
    // returns the second time.
    injectProductRepository(instance, productRepositoryProvider.get());
  }

  public static MembersInjector<ProductDetailsGenericPresenter> create(
      Provider<ProductsRepository> productRepositoryProvider) {
    return new ProductDetailsGenericPresenter_MembersInjector(productRepositoryProvider);
  }

  public static void injectProductRepository(ProductDetailsGenericPresenter instance,
      ProductsRepository productRepository) {
    // Plain field assignment, so the field must be visible from this package, and a null instance
    // throws NullPointerException.
    instance.productRepository = productRepository;
  }
}
