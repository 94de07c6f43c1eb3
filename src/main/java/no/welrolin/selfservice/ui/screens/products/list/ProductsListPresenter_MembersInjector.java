/*
 * Fills the product, troubleshooting and events repository fields of a ProductsListPresenter.
 * create wraps three providers in an injector. injectMembers fetches one value from each provider
 * and passes it to the matching static setter. Each setter writes exactly one field, so a single
 * dependency can be replaced without touching the other two.
 */
package no.welrolin.selfservice.ui.screens.products.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.events.EventsRepository;
import no.welrolin.selfservice.data.repositories.products.ProductsRepository;
import no.welrolin.selfservice.data.repositories.products.TroubleshootingRepository;

public final class ProductsListPresenter_MembersInjector implements MembersInjector<ProductsListPresenter> {
  private final Provider<ProductsRepository> productRepositoryProvider;

  private final Provider<TroubleshootingRepository> troubleshootingRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  /**
   * Parameters come in the order products, troubleshooting, events, and create forwards them in
   * that order. Swapping two of them would not compile, because each Provider is typed
   * differently.
   */
  public ProductsListPresenter_MembersInjector(
      Provider<ProductsRepository> productRepositoryProvider,
      Provider<TroubleshootingRepository> troubleshootingRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.troubleshootingRepositoryProvider = troubleshootingRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  public static MembersInjector<ProductsListPresenter> create(
      Provider<ProductsRepository> productRepositoryProvider,
      Provider<TroubleshootingRepository> troubleshootingRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new ProductsListPresenter_MembersInjector(productRepositoryProvider, troubleshootingRepositoryProvider, eventsRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductsListPresenter instance) {
    // Each provider is queried just before its own field is set. If the troubleshooting provider
    // throws, productRepository has already been assigned while the other two fields keep their
    // previous values.
    injectProductRepository(instance, productRepositoryProvider.get());
    injectTroubleshootingRepository(instance, troubleshootingRepositoryProvider.get());
    injectEventsRepository(instance, eventsRepositoryProvider.get());
  }

  public static void injectProductRepository(ProductsListPresenter instance,
      ProductsRepository productRepository) {
    instance.productRepository = productRepository;
  }

  public static void injectTroubleshootingRepository(ProductsListPresenter instance,
      TroubleshootingRepository troubleshootingRepository) {
    instance.troubleshootingRepository = troubleshootingRepository;
  }

  public static void injectEventsRepository(ProductsListPresenter instance,
      EventsRepository eventsRepository) {
    instance.eventsRepository = eventsRepository;
  }
}
