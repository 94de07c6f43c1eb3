/*
 * Supplies ActivationErrorPresenter with the AppPreferences that prepareAppForRestart clears.
 * injectMembers takes one value from the provider and stores it through the static helper.
 */
package no.welrolin.selfservice.ui.screens.activation.error;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;

/**
 * Fills the preferences field of an existing presenter; the presenter asks for it from its init
 * block.
 */
public final class ActivationErrorPresenter_MembersInjector implements MembersInjector<ActivationErrorPresenter> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ActivationErrorPresenter_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ActivationErrorPresenter> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ActivationErrorPresenter_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivationErrorPresenter instance) {
    // The presenter's field is lateinit, so calling prepareAppForRestart before this store runs
    // would throw UninitializedPropertyAccessException. The presenter's init block requests
    // injection first, so the field is filled before any of its methods can be called.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectAppPreferences(ActivationErrorPresenter instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
