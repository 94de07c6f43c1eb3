/*
 * Gives an existing ProductDetailsTvPackagePresenter its TV repository. The provider stored at
 * construction is asked for a value once on each injectMembers call, and the static setter
 * performs the actual assignment.
 */
package no.welrolin.selfservice.ui.screens.products.details.tv.package_;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.cms.tv.TvRepository;

public final class ProductDetailsTvPackagePresenter_MembersInjector implements MembersInjector<ProductDetailsTvPackagePresenter> {
  private final Provider<TvRepository> tvRepositoryProvider;

  public ProductDetailsTvPackagePresenter_MembersInjector(
      Provider<TvRepository> tvRepositoryProvider) {
    this.tvRepositoryProvider = tvRepositoryProvider;
  }

  @Override
  public void injectMembers(ProductDetailsTvPackagePresenter instance) {
    // If get throws, the field keeps its previous value; a second injection overwrites it.
    injectTvRepository(instance, tvRepositoryProvider.get());
  }

  public static MembersInjector<ProductDetailsTvPackagePresenter> create(
      Provider<TvRepository> tvRepositoryProvider) {
    return new ProductDetailsTvPackagePresenter_MembersInjector(tvRepositoryProvider);
  }

  public static void injectTvRepository(ProductDetailsTvPackagePresenter instance, TvRepository tvRepository) {
    // Direct assignment from this package, so the field cannot be private; a null instance throws
    // NullPointerException.
    instance.tvRepository = tvRepository;
  }
}
