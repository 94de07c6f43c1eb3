/*
 * Sets four collaborator fields on a SplashPresenter that already exists. The constructor or
 * create stores one provider for each field. injectMembers then calls get once on each provider,
 * in the order the fields are declared, and hands each result to a public static setter. Each
 * setter assigns exactly one field and reads nothing else, so a caller can also set a single field
 * on its own without a provider.
 */
package no.welrolin.selfservice.ui.screens.landing.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;
import no.welrolin.selfservice.data.repositories.terms.TermsRepository;
import no.welrolin.selfservice.ui.screens.landing.Navigator;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<TermsRepository> termsRepositoryProvider;

  private final Provider<ArticlesRepository> articleRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Like the other three providers, this one is only stored; nothing is fetched until
   * injectMembers is called.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public SplashPresenter_MembersInjector(
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<ArticlesRepository> articleRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.termsRepositoryProvider = termsRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // Every call fetches from all four providers again, so injecting the same presenter twice
    // replaces each field with whatever the providers return at that moment.
    injectTermsRepository(instance, termsRepositoryProvider.get());
    injectArticleRepository(instance, articleRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    // Preferences are assigned last; if an earlier get throws, this field and any after the
    // failure keep their previous values.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<ArticlesRepository> articleRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SplashPresenter_MembersInjector(termsRepositoryProvider, articleRepositoryProvider, navigatorProvider, appPreferencesProvider);
  }

  /**
   * This is a plain assignment: the presenter field must be reachable from this package, and a
   * null instance throws NullPointerException.
   */
  public static void injectTermsRepository(SplashPresenter instance, TermsRepository termsRepository) {
    instance.termsRepository = termsRepository;
  }

  public static void injectArticleRepository(SplashPresenter instance, ArticlesRepository articleRepository) {
    instance.articleRepository = articleRepository;
  }

  public static void injectNavigator(SplashPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAppPreferences(SplashPresenter instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
