/*
 * Injects a ProductsRepository into an AbstractProductTroubleshootingStepPresenter, whatever
 * Product subtype T it is parameterized with. The flow matches the other injectors: create stores
 * one provider, and each injectMembers call fetches a repository and performs one field write
 * through the static setter.
 */
package no.welrolin.selfservice.ui.screens.products.troubleshooting.step;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.domain.products.Product;
import no.welrolin.selfservice.data.repositories.products.ProductsRepository;

public final class AbstractProductTroubleshootingStepPresenter_MembersInjector<T extends Product> implements MembersInjector<AbstractProductTroubleshootingStepPresenter<T>> {
  private final Provider<ProductsRepository> productsRepositoryProvider;

  public AbstractProductTroubleshootingStepPresenter_MembersInjector(
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * T only shapes the returned injector's type so callers get one matching their presenter. No T
   * value is ever used, so the same repository provider works for every product type.
   */
  public static <T extends Product> MembersInjector<AbstractProductTroubleshootingStepPresenter<T>> create(
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new AbstractProductTroubleshootingStepPresenter_MembersInjector<T>(productsRepositoryProvider);
  }

  @Override
  public void injectMembers(AbstractProductTroubleshootingStepPresenter<T> instance) {
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  public static <T extends Product> void injectProductsRepository(
      AbstractProductTroubleshootingStepPresenter<T> instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
