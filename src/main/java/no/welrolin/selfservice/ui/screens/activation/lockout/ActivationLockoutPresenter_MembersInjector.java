/*
 * Hands ActivationLockoutPresenter the AppPreferences its restart step clears. injectMembers reads
 * one value from the provider and writes it via the static helper, which callers may also use
 * directly.
 */
package no.welrolin.selfservice.ui.screens.activation.lockout;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;

/**
 * Fills the preferences field of an existing presenter; the presenter asks for it from its init
 * block.
 */
public final class ActivationLockoutPresenter_MembersInjector implements MembersInjector<ActivationLockoutPresenter> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ActivationLockoutPresenter_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ActivationLockoutPresenter> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ActivationLockoutPresenter_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivationLockoutPresenter instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectAppPreferences(ActivationLockoutPresenter instance,
      AppPreferences appPreferences) {
    // The Kotlin property is lateinit, so any read of it throws until this write runs; the
    // presenter's init block asks for injection before any method can be called on it.
    instance.appPreferences = appPreferences;
  }
}
