/*
 * Supplies the products repository to a ProductDetailsInternetPresenter after it has been
 * constructed. injectMembers asks the stored provider once per call, and the static setter lets a
 * caller assign a value it already has.
 */
package no.welrolin.selfservice.ui.screens.products.details.internet;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.products.ProductsRepository;

public final class ProductDetailsInternetPresenter_MembersInjector implements MembersInjector<ProductDetailsInternetPresenter> {
  private final Provider<ProductsRepository> productRepositoryProvider;

  public ProductDetailsInternetPresenter_MembersInjector(
      Provider<ProductsRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public void injectMembers(ProductDetailsInternetPresenter instance) {
    // Nothing is fetched before this point; a provider that throws leaves the field as it was.
    injectProductRepository(instance, productRepositoryProvider.get());
  }

  public static MembersInjector<ProductDetailsInternetPresenter> create(
      Provider<ProductsRepository> productRepositoryProvider) {
    return new ProductDetailsInternetPresenter_MembersInjector(productRepositoryProvider);
  }

  public static void injectProductRepository(ProductDetailsInternetPresenter instance,
      ProductsRepository productRepository) {
    // Writes the field directly, so the field cannot be private, and a null instance fails here
    // with NullPointerException.
    instance.productRepository = productRepository;
  }
}
