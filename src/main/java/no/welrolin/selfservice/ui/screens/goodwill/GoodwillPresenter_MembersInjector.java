/*
 * Fills a GoodwillPresenter's articles repository field from a provider kept since construction.
 * injectMembers reads the provider once per call and passes the value to the static setter, which
 * a caller can also use directly with a value of its own.
 */
package no.welrolin.selfservice.ui.screens.goodwill;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;

public final class GoodwillPresenter_MembersInjector implements MembersInjector<GoodwillPresenter> {
  private final Provider<ArticlesRepository> articleRepositoryProvider;

  public GoodwillPresenter_MembersInjector(Provider<ArticlesRepository> articleRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  public static MembersInjector<GoodwillPresenter> create(
      Provider<ArticlesRepository> articleRepositoryProvider) {
    return new GoodwillPresenter_MembersInjector(articleRepositoryProvider);
  }

  @Override
  public void injectMembers(GoodwillPresenter instance) {
    injectArticleRepository(instance, articleRepositoryProvider.get());
  }

  public static void injectArticleRepository(GoodwillPresenter instance,
      ArticlesRepository articleRepository) {
    // Writes the field directly, so the field must stay visible from this package; a null instance
    // fails here with a NullPointerException.
    instance.articleRepository = articleRepository;
  }
}
