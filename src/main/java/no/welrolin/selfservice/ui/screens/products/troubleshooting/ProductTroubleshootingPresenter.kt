/*
 * While its view is attached, the presenter asks the products repository to refresh itself every
 * ten seconds.
 */
package no.welrolin.selfservice.ui.screens.products.troubleshooting

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.welrolin.selfservice.data.repositories.products.ProductsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter2
import no.welrolin.selfservice.ui.screens.BaseView

class ProductTroubleshootingPresenter : BasePresenter2<ProductTroubleshootingPresenter.View>() {

    interface View : BaseView

    @Inject
    lateinit var productsRepository: ProductsRepository

    init {
        // Injecting in init sets productsRepository before onAttachView can use it.
        Injector.component.inject(this)
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // interval first fires after ten seconds, not at once, and observeOn moves each refresh
        // onto the io scheduler.
        unsubscribeOnDetach(
            subscribeWithErrorHandler(
                Observable
                    .interval(10, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .doOnNext {
                        productsRepository.updateProducts()
                    }
            )
        )
    }
}
