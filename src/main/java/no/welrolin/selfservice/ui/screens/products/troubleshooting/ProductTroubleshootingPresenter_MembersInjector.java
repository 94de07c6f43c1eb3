/*
 * Supplies a ProductTroubleshootingPresenter with a ProductsRepository. An injector holding one
 * provider comes from create. Every injectMembers call draws a repository from that provider and
 * routes it through injectProductsRepository to the presenter's field.
 */
package no.welrolin.selfservice.ui.screens.products.troubleshooting;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.products.ProductsRepository;

public final class ProductTroubleshootingPresenter_MembersInjector implements MembersInjector<ProductTroubleshootingPresenter> {
  private final Provider<ProductsRepository> productsRepositoryProvider;

  public ProductTroubleshootingPresenter_MembersInjector(
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  public static MembersInjector<ProductTroubleshootingPresenter> create(
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new ProductTroubleshootingPresenter_MembersInjector(productsRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductTroubleshootingPresenter instance) {
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  public static void injectProductsRepository(ProductTroubleshootingPresenter instance,
      ProductsRepository productsRepository) {
    // The presenter's field is assigned directly, so it must stay visible from this package. Any
    // value, null included, is written without checks.
    instance.productsRepository = productsRepository;
  }
}
