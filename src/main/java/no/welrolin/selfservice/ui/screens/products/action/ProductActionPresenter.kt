/*
 * Runs the product action screen. When the view is created it logs an analytics event, then loads
 * the action's configuration and passes it to the view. submitAction sends the user's
 * characteristics and serial number back through the products repository. Results are observed on
 * the main thread and go through the nullable view, so nothing is shown if the view is gone. Each
 * subscription is handed to unsubscribeOnDestroy.
 */
package no.welrolin.selfservice.ui.screens.products.action

import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.api.model.params.ActionCharacteristic
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.action.ActionOption
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.data.repositories.cms.tv.TvRepository
import no.welrolin.selfservice.data.repositories.products.ProductsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ProductActionPresenter(view: ProductActionView, private val action: ProductAction) : BasePresenter<ProductActionView>(view) {

    @Inject
    lateinit var articleRepository: ArticlesRepository

    @Inject
    lateinit var productRepository: ProductsRepository

    @Inject
    lateinit var tvRepository: TvRepository

    init {
        // Injection must happen here, before onViewCreated or submitAction run, because the
        // lateinit repositories throw if they are read while unset.
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        val event = Bundle()
        event.putString("product_offering_id", action.id)
        event.putString("product_id", action.productId)
        Analytics.logEvent("product_action_screen_opened", event)

        // doOnSubscribe turns the spinner on before the request starts, and each callback turns it
        // off again.
        val observable = productRepository.getActionConfiguration(action)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
        val disposable = observable.subscribe(
                { config ->
                    view?.showProgress(false)
                    view?.showAction(action.header, action.description, config)
                },
                { e ->
                    logError(e)
                    view?.showProgress(false)
                    view?.showError(e)
                })
        // Registering the subscription ties it to the presenter's destroy, so a late result cannot
        // reach a screen that has been torn down.
        unsubscribeOnDestroy(disposable)
    }

    fun submitAction(characteristics: List<ActionCharacteristic>, serialNumber: String?) {
        val observable = productRepository.submitAction(action, serialNumber, characteristics)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .doOnTerminate { view?.showProgress(false) }
        val disposable = observable.subscribe({ view?.closeScreenWithSuccess() },
                {
                    logError(it)
                    view?.showError(it)
                })
        unsubscribeOnDestroy(disposable)
    }

    // Blocks until the package details arrive; a failed lookup counts as no extra info.
    fun isActionHasMoreInfo(option: ActionOption): Boolean {
        // Returns true only when the package has more than one channel, so a single-channel
        // package counts as having no extra info.
        return tvRepository.getTvPackageDetails(option.id).map { it -> it.channels.size > 1 }
                .onErrorReturn { false }
                .blockingFirst()
    }
}
