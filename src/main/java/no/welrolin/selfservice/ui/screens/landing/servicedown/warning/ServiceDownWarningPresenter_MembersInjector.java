/*
 * Fills the terms-repository and navigator fields of a ServiceDownWarningPresenter that already
 * exists. The constructor or create keeps two providers. Each injectMembers call asks each
 * provider for one value and passes it to the matching static setter. A caller that already holds
 * a value can use those setters directly, without a provider.
 */
package no.welrolin.selfservice.ui.screens.landing.servicedown.warning;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.terms.TermsRepository;
import no.welrolin.selfservice.ui.screens.landing.Navigator;

public final class ServiceDownWarningPresenter_MembersInjector implements MembersInjector<ServiceDownWarningPresenter> {
  /**
   * Only the provider is stored, so no repository is looked up until injectMembers runs.
   */
  private final Provider<TermsRepository> termsRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public ServiceDownWarningPresenter_MembersInjector(
      Provider<TermsRepository> termsRepositoryProvider, Provider<Navigator> navigatorProvider) {
    this.termsRepositoryProvider = termsRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(ServiceDownWarningPresenter instance) {
    // If termsRepositoryProvider.get throws, the navigator line is never reached and that field
    // keeps its old value.
    injectTermsRepository(instance, termsRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<ServiceDownWarningPresenter> create(
      Provider<TermsRepository> termsRepositoryProvider, Provider<Navigator> navigatorProvider) {
    return new ServiceDownWarningPresenter_MembersInjector(termsRepositoryProvider, navigatorProvider);
  }

  public static void injectTermsRepository(ServiceDownWarningPresenter instance, TermsRepository termsRepository) {
    // Writes the field directly, so the presenter's field must be visible from this package; a
    // null instance fails here with NullPointerException.
    instance.termsRepository = termsRepository;
  }

  public static void injectNavigator(ServiceDownWarningPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
