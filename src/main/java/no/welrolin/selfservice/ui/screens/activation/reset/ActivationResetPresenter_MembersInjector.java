package no.welrolin.selfservice.ui.screens.activation.reset;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;

/**
 * Fills the preferences field of an existing presenter; the presenter asks for it from its init
 * block.
 */
public final class ActivationResetPresenter_MembersInjector implements MembersInjector<ActivationResetPresenter> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ActivationResetPresenter_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ActivationResetPresenter> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ActivationResetPresenter_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivationResetPresenter instance) {
    // If get() throws, appPreferences stays unset, and reading the lateinit property later throws.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * A null argument is stored unchecked; Kotlin then treats the lateinit property as uninitialized
   * and throws on read.
   */
  public static void injectAppPreferences(ActivationResetPresenter instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
