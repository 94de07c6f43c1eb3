/*
 * Sets three repository fields on a ProductActionPresenter that already exists: articles, products
 * and TV. The constructor or create stores a provider for each one. injectMembers calls get on
 * every provider exactly once per call, in that order, and routes each value through a static
 * setter. Because each setter assigns one field and nothing else, callers holding ready values can
 * skip the providers and call the setters directly.
 */
package no.welrolin.selfservice.ui.screens.products.action;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;
import no.welrolin.selfservice.data.repositories.cms.tv.TvRepository;
import no.welrolin.selfservice.data.repositories.products.ProductsRepository;

public final class ProductActionPresenter_MembersInjector implements MembersInjector<ProductActionPresenter> {
  private final Provider<ArticlesRepository> articleRepositoryProvider;

  private final Provider<ProductsRepository> productRepositoryProvider;

  /**
   * Stored untouched; the TV repository is requested only when injectMembers runs, never at
   * construction.
   */
  private final Provider<TvRepository> tvRepositoryProvider;

  public ProductActionPresenter_MembersInjector(
      Provider<ArticlesRepository> articleRepositoryProvider,
      Provider<ProductsRepository> productRepositoryProvider,
      Provider<TvRepository> tvRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.tvRepositoryProvider = tvRepositoryProvider;
  }

  @Override
  public void injectMembers(ProductActionPresenter instance) {
    // Fields are filled in the order articles, products, TV. If any get throws, every field after
    // it keeps its earlier value.
    injectArticleRepository(instance, articleRepositoryProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectTvRepository(instance, tvRepositoryProvider.get());
  }

  public static MembersInjector<ProductActionPresenter> create(
      Provider<ArticlesRepository> articleRepositoryProvider,
      Provider<ProductsRepository> productRepositoryProvider,
      Provider<TvRepository> tvRepositoryProvider) {
    // Gives the same result as calling the constructor; the argument order must match the
    // constructor's parameter order.
    return new ProductActionPresenter_MembersInjector(articleRepositoryProvider, productRepositoryProvider, tvRepositoryProvider);
  }

  public static void injectArticleRepository(ProductActionPresenter instance, ArticlesRepository articleRepository) {
    instance.articleRepository = articleRepository;
  }

  public static void injectProductRepository(ProductActionPresenter instance, ProductsRepository productRepository) {
    instance.productRepository = productRepository;
  }

  public static void injectTvRepository(ProductActionPresenter instance, TvRepository tvRepository) {
    // Direct field write: the presenter must expose tvRepository to this package, and a null
    // instance raises NullPointerException.
    instance.tvRepository = tvRepository;
  }
}
