/*
 * Supplies a PinSetupPresenter with an account repository and a biometrics service. injectMembers
 * asks each provider once, account first, and stores the results through separate static helpers,
 * so either field can also be set alone.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.pin;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.account.AccountRepository;
import no.welrolin.selfservice.data.services.biometrics.BiometricsService;

/**
 * Fills the injected fields of an existing PinSetupPresenter (accountRepository, biometricsService); the presenter asks for them
 * from its init block.
 */
public final class PinSetupPresenter_MembersInjector implements MembersInjector<PinSetupPresenter> {
  /**
   * Both providers stay unresolved until injection, so constructing the injector creates neither
   * dependency.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<BiometricsService> biometricsServiceProvider;

  public PinSetupPresenter_MembersInjector(Provider<AccountRepository> accountRepositoryProvider, Provider<BiometricsService> biometricsServiceProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.biometricsServiceProvider = biometricsServiceProvider;
  }

  public static MembersInjector<PinSetupPresenter> create(Provider<AccountRepository> accountRepositoryProvider, Provider<BiometricsService> biometricsServiceProvider) {
    return new PinSetupPresenter_MembersInjector(accountRepositoryProvider, biometricsServiceProvider);
  }

  @Override
  public void injectMembers(PinSetupPresenter instance) {
    // If the biometrics provider throws, accountRepository has already been written and
    // biometricsService keeps its previous state.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectBiometricsService(instance, biometricsServiceProvider.get());
  }

  public static void injectAccountRepository(PinSetupPresenter instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectBiometricsService(PinSetupPresenter instance, BiometricsService biometricsService) {
    // A direct assignment: the field must be visible from this package, and any earlier value is
    // replaced.
    instance.biometricsService = biometricsService;
  }
}
