/*
 * Injects an ArticlesRepository into a ProductInfoTvPresenter. create wraps the provider.
 * injectMembers pulls one repository per call and hands it to the static setter, which assigns the
 * presenter's field.
 */
package no.welrolin.selfservice.ui.screens.products.info.tv;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;

public final class ProductInfoTvPresenter_MembersInjector implements MembersInjector<ProductInfoTvPresenter> {
  private final Provider<ArticlesRepository> articleRepositoryProvider;

  public ProductInfoTvPresenter_MembersInjector(
      Provider<ArticlesRepository> articleRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  public static MembersInjector<ProductInfoTvPresenter> create(
      Provider<ArticlesRepository> articleRepositoryProvider) {
    return new ProductInfoTvPresenter_MembersInjector(articleRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductInfoTvPresenter instance) {
    injectArticleRepository(instance, articleRepositoryProvider.get());
  }

  public static void injectArticleRepository(ProductInfoTvPresenter instance,
      ArticlesRepository articleRepository) {
    // The field must stay reachable from this package for this assignment to compile. A null
    // instance here throws NullPointerException before anything is stored.
    instance.articleRepository = articleRepository;
  }
}
