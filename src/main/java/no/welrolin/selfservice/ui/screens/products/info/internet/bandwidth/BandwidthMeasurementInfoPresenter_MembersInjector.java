/*
 * Sets the ArticlesRepository field of a BandwidthMeasurementInfoPresenter through Dagger's
 * MembersInjector interface. An injector is built once from a provider via create. Each
 * injectMembers call then fetches a repository and delegates to the static setter, which can also
 * be called on its own.
 */
package no.welrolin.selfservice.ui.screens.products.info.internet.bandwidth;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;

public final class BandwidthMeasurementInfoPresenter_MembersInjector implements MembersInjector<BandwidthMeasurementInfoPresenter> {
  private final Provider<ArticlesRepository> articleRepositoryProvider;

  public BandwidthMeasurementInfoPresenter_MembersInjector(
      Provider<ArticlesRepository> articleRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  public static MembersInjector<BandwidthMeasurementInfoPresenter> create(
      Provider<ArticlesRepository> articleRepositoryProvider) {
    return new BandwidthMeasurementInfoPresenter_MembersInjector(articleRepositoryProvider);
  }

  @Override
  public void injectMembers(BandwidthMeasurementInfoPresenter instance) {
    injectArticleRepository(instance, articleRepositoryProvider.get());
  }

  public static void injectArticleRepository(BandwidthMeasurementInfoPresenter instance,
      ArticlesRepository articleRepository) {
    // This direct field write needs the field to be visible from this package, so making it
    // private would stop this line compiling. A null repository is stored as given.
    instance.articleRepository = articleRepository;
  }
}
