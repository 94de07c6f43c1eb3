/*
 * Gives a ProductInfoInternetPresenter its ArticlesRepository through Dagger's MembersInjector
 * contract. The static create method wraps a provider in an injector. injectMembers later asks
 * that provider for one repository and passes it to injectArticleRepository, which writes it
 * straight into the presenter's field.
 */
package no.welrolin.selfservice.ui.screens.products.info.internet;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;

public final class ProductInfoInternetPresenter_MembersInjector implements MembersInjector<ProductInfoInternetPresenter> {
  private final Provider<ArticlesRepository> articleRepositoryProvider;

  public ProductInfoInternetPresenter_MembersInjector(
      Provider<ArticlesRepository> articleRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  public static MembersInjector<ProductInfoInternetPresenter> create(
      Provider<ArticlesRepository> articleRepositoryProvider) {
    return new ProductInfoInternetPresenter_MembersInjector(articleRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductInfoInternetPresenter instance) {
    // The provider is queried on every call, so injecting the same presenter twice stores whatever
    // the provider returns the second time.
    injectArticleRepository(instance, articleRepositoryProvider.get());
  }

  public static void injectArticleRepository(ProductInfoInternetPresenter instance,
      ArticlesRepository articleRepository) {
    instance.articleRepository = articleRepository;
  }
}
