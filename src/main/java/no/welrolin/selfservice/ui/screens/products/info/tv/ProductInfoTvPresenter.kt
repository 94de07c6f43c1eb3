/*
 * Loads the IPTV info article and passes its HTML to the view. Dependencies are injected in init,
 * so articleRepository is set before onViewCreated subscribes to it. The subscription is
 * registered through unsubscribeOnDestroy, and its results are observed on the Android main
 * thread.
 */
package no.welrolin.selfservice.ui.screens.products.info.tv

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ProductInfoTvPresenter(view: ProductInfoTvView) : BasePresenter<ProductInfoTvView>(view) {

    @Inject
    lateinit var articleRepository: ArticlesRepository

    init {
        Injector.component.inject(this)
    }


    override fun onViewCreated() {
        super.onViewCreated()

        Analytics.logEvent("iptv_services_info_screen_opened")

        unsubscribeOnDestroy(articleRepository.iptvInfoArticle
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgress(true)
                }
                .subscribe {
                    // A null value is logged as a failed load but is still passed to showInfo, so
                    // the view falls back to its no-results state.
                    Analytics.logEvent(if (it.value == null) "iptv_services_info_load_failed" else "iptv_services_info_load_success")
                    view?.showProgress(false)
                    view?.showInfo(it.value)
                }
        )

    }
}
