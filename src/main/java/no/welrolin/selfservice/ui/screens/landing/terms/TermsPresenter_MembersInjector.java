/*
 * Gives a TermsPresenter that already exists its terms repository and navigator. The providers are
 * captured when the injector is built. Each injectMembers call asks each provider for a value once
 * and assigns it through the matching static setter.
 */
package no.welrolin.selfservice.ui.screens.landing.terms;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.terms.TermsRepository;
import no.welrolin.selfservice.ui.screens.landing.Navigator;

public final class TermsPresenter_MembersInjector implements MembersInjector<TermsPresenter> {
  private final Provider<TermsRepository> termsRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public TermsPresenter_MembersInjector(
      Provider<TermsRepository> termsRepositoryProvider, Provider<Navigator> navigatorProvider) {
    this.termsRepositoryProvider = termsRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(TermsPresenter instance) {
    // A get that throws stops injection here and leaves the navigator unassigned.
    injectTermsRepository(instance, termsRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<TermsPresenter> create(
      Provider<TermsRepository> termsRepositoryProvider, Provider<Navigator> navigatorProvider) {
    return new TermsPresenter_MembersInjector(termsRepositoryProvider, navigatorProvider);
  }

  public static void injectTermsRepository(TermsPresenter instance, TermsRepository termsRepository) {
    // Assigns the field straight from this package, so the field cannot be private, and a null
    // instance fails with NullPointerException.
    instance.termsRepository = termsRepository;
  }

  public static void injectNavigator(TermsPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
