/*
 * Drives the internet component info screen. The component chosen at construction picks both the
 * analytics event names and which ArticlesRepository article is loaded. On view creation it logs
 * an "opened" event, subscribes to the article, delivers results on the main thread, logs success
 * or failure, and passes the HTML to the view.
 */
package no.welrolin.selfservice.ui.screens.products.info.internet

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ProductInfoInternetPresenter(view: ProductInfoInternetView,
                                   private val product: InternetProduct.Component) : BasePresenter<ProductInfoInternetView>(view) {

    @Inject
    lateinit var articleRepository: ArticlesRepository

    init {
        // Fills the lateinit articleRepository; onViewCreated reads it, so the injection has to
        // happen first.
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Log event
        Analytics.logEvent(
            when (product) {
                is InternetProduct.Component.InternetService -> "internet_service_info_screen_opened"
                is InternetProduct.Component.Router -> "router_info_screen_opened"
            }
        )

        // Load info article
        articleRepository.run {
            // run makes the repository the receiver, so the when just picks which article stream
            // to subscribe to.
            when (product) {
                is InternetProduct.Component.InternetService -> internetServiceInfoArticle
                is InternetProduct.Component.Router -> routerInfoArticle
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress(true) }
            .subscribe { result ->
                // Log event
                Analytics.logEvent(
                    when (product) {
                        is InternetProduct.Component.InternetService -> if (result.value != null) "internet_service_info_load_success" else "internet_service_info_load_failed"
                        is InternetProduct.Component.Router -> if (result.value != null) "router_info_load_success" else "router_info_load_failed"
                    }
                )
                // view is nullable, so nothing is shown when no view is attached; a null
                // result.value is logged as a failure, and showInfo then displays the error
                // message.
                view?.apply {
                    showProgress(false)
                    showInfo(result.value)
                }
            }
            .unsubscribeOnDestroy()
    }
}
