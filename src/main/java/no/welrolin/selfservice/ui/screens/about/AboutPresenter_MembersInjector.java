/*
 * Copies an ArticlesRepository from the held provider into an AboutPresenter's field whenever
 * injectMembers runs. The static helper makes the same store with a repository passed in directly,
 * so the component or a test can skip the provider.
 */
package no.welrolin.selfservice.ui.screens.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;

/**
 * Fills the injected fields of an existing AboutPresenter (articleRepository); the presenter asks for them
 * from its init block.
 */
public final class AboutPresenter_MembersInjector implements MembersInjector<AboutPresenter> {
  private final Provider<ArticlesRepository> articleRepositoryProvider;

  public AboutPresenter_MembersInjector(Provider<ArticlesRepository> articleRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  public static MembersInjector<AboutPresenter> create(Provider<ArticlesRepository> articleRepositoryProvider) {
    return new AboutPresenter_MembersInjector(articleRepositoryProvider);
  }

  @Override
  public void injectMembers(AboutPresenter instance) {
    // The provider is asked once per call, so the provider's scope decides whether presenters
    // share one repository.
    injectArticleRepository(instance, articleRepositoryProvider.get());
  }

  public static void injectArticleRepository(AboutPresenter instance, ArticlesRepository articleRepository) {
    instance.articleRepository = articleRepository;
  }
}
