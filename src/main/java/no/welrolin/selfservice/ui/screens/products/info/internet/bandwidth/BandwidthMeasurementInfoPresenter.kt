/*
 * On view creation, logs an opened event and loads the bandwidth measurement article. Results are
 * observed on the main thread, logged as success or failure depending on whether result.value is
 * null, and handed to the view.
 */
package no.welrolin.selfservice.ui.screens.products.info.internet.bandwidth

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class BandwidthMeasurementInfoPresenter(view: BandwidthMeasurementInfoView) : BasePresenter<BandwidthMeasurementInfoView>(view) {

    @Inject
    lateinit var articleRepository: ArticlesRepository

    init {
        // Must run before onViewCreated uses articleRepository.
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Log event
        Analytics.logEvent("bandwidth_measurement_info_screen_opened")

        // Load info article
        articleRepository.bandwidthMeasurementInfoArticle
            .doOnSubscribe { view?.showProgress(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                // Log event
                Analytics.logEvent(if (result.value != null) "bandwidth_measurement_info_load_success" else "bandwidth_measurement_info_load_failed")

                // view may be null here, in which case the result is only logged.
                view?.apply {
                    showProgress(false)
                    showInfo(result.value)
                }
            }
            .unsubscribeOnDestroy()
    }
}
