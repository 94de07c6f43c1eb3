/*
 * Loads one TV package for its screen when the view is created. It logs an opening event carrying
 * the package id, then fetches details by that id on the main thread. Progress is turned on at
 * subscribe and off again before the data is passed on or showError is called.
 */
package no.welrolin.selfservice.ui.screens.products.details.tv.package_

import android.os.Bundle

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.cms.tv.TvRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ProductDetailsTvPackagePresenter(
        view: ProductDetailsTvPackageView,
        private val packageId: String
) : BasePresenter<ProductDetailsTvPackageView>(view) {

    @Inject
    lateinit var tvRepository: TvRepository

    init {
        // Must run before onViewCreated reads tvRepository, or the lateinit access throws.
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        val params = Bundle()
        params.putString("package_name", packageId)
        Analytics.logEvent("iptv_package_details_screen_opened", params)

        // errors are logged by BasePresenter's subscribe before the handler runs
        tvRepository.getTvPackageDetails(packageId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .subscribe(
                        {
                            view?.showProgress(false)
                            view?.showData(it)
                        },
                        {
                            view?.showProgress(false)
                            view?.showError()
                        },
                        {}
                )
    }

}
