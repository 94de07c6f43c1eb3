/*
 * Gives an InvoiceInfoPresenter its articles repository. The provider passed to create is stored,
 * and every injectMembers call asks it for a value and assigns that value to the presenter's
 * field.
 */
package no.welrolin.selfservice.ui.screens.invoices.info;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;

public final class InvoiceInfoPresenter_MembersInjector implements MembersInjector<InvoiceInfoPresenter> {
  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  public InvoiceInfoPresenter_MembersInjector(
      Provider<ArticlesRepository> articlesRepositoryProvider) {
    this.articlesRepositoryProvider = articlesRepositoryProvider;
  }

  public static MembersInjector<InvoiceInfoPresenter> create(
      Provider<ArticlesRepository> articlesRepositoryProvider) {
    return new InvoiceInfoPresenter_MembersInjector(articlesRepositoryProvider);
  }

  @Override
  public void injectMembers(InvoiceInfoPresenter instance) {
    injectArticlesRepository(instance, articlesRepositoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a repository can set the field without any provider;
   * there is no null check, so a null repository is stored as given.
   */
  public static void injectArticlesRepository(InvoiceInfoPresenter instance,
      ArticlesRepository articlesRepository) {
    instance.articlesRepository = articlesRepository;
  }
}
