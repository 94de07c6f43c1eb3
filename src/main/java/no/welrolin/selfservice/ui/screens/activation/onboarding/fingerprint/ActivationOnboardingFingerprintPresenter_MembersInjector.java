/*
 * Wires an ActivationOnboardingFingerprintPresenter with its account repository, biometrics
 * service and PIN repository. Each injectMembers call draws one value from each held provider in
 * that order and hands it to the matching static helper, which assigns the presenter's field
 * directly. The helpers are public and independent, so the component or a test can set any single
 * field without the others.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.fingerprint;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.account.AccountRepository;
import no.welrolin.selfservice.data.repositories.pin.PinRepository;
import no.welrolin.selfservice.data.services.biometrics.BiometricsService;

/**
 * Fills the injected fields of an existing ActivationOnboardingFingerprintPresenter (accountRepository, biometricsService, pinRepository); the presenter asks for them
 * from its init block.
 */
public final class ActivationOnboardingFingerprintPresenter_MembersInjector implements MembersInjector<ActivationOnboardingFingerprintPresenter> {
  /**
   * Providers, not values, are held: nothing is created when the injector is built, and each
   * injection asks afresh.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<BiometricsService> biometricsServiceProvider;

  private final Provider<PinRepository> pinRepositoryProvider;

  public ActivationOnboardingFingerprintPresenter_MembersInjector(Provider<AccountRepository> accountRepositoryProvider, Provider<BiometricsService> biometricsServiceProvider, Provider<PinRepository> pinRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.biometricsServiceProvider = biometricsServiceProvider;
    this.pinRepositoryProvider = pinRepositoryProvider;
  }

  /**
   * Equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<ActivationOnboardingFingerprintPresenter> create(Provider<AccountRepository> accountRepositoryProvider, Provider<BiometricsService> biometricsServiceProvider, Provider<PinRepository> pinRepositoryProvider) {
    return new ActivationOnboardingFingerprintPresenter_MembersInjector(accountRepositoryProvider, biometricsServiceProvider, pinRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationOnboardingFingerprintPresenter instance) {
    // Order only shows on failure: if the biometrics provider throws, accountRepository is already
    // set while biometricsService and pinRepository are not.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectBiometricsService(instance, biometricsServiceProvider.get());
    injectPinRepository(instance, pinRepositoryProvider.get());
  }

  public static void injectAccountRepository(ActivationOnboardingFingerprintPresenter instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectBiometricsService(ActivationOnboardingFingerprintPresenter instance, BiometricsService biometricsService) {
    // Overwrites any previous value; the field must be accessible from this package.
    instance.biometricsService = biometricsService;
  }

  public static void injectPinRepository(ActivationOnboardingFingerprintPresenter instance, PinRepository pinRepository) {
    instance.pinRepository = pinRepository;
  }
}
