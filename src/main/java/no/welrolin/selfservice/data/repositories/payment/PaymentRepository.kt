/*
 * Sends payment requests to the API for the customer link selected in the stored account,
 * returning Rx types that subscribe on the IO scheduler.
 */
package no.welrolin.selfservice.data.repositories.payment

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import no.welrolin.selfservice.data.api.WelroLinApi
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.services.payment.api.response.InitPaymentResult

class PaymentRepository(
    private val api: WelroLinApi,
    private val appPreferences: AppPreferences
) {
    private fun getCustomerGuid(): String {
        // Runs when each public method is called rather than on subscription, so a missing account
        // or selection throws NullPointerException straight away.
        return appPreferences.account!!.selectedCustomerLinkGuid!!
    }

    fun getNetsPaymentUrl(netsPaymentType: String): Single<String> {
        return api.getNetsPaymentUrl(getCustomerGuid(), netsPaymentType)
            .map { it.url }
            .subscribeOn(Schedulers.io())
    }

    fun confirmNetsPaymentType(netsPaymentType: String): Completable {
        return api.confirmNetsPaymentType(getCustomerGuid(), netsPaymentType).subscribeOn(Schedulers.io())
    }

    fun initVippsPayment(invoiceNumber: String): Single<InitPaymentResult> {
        return api.initPayment(getCustomerGuid(), invoiceNumber).subscribeOn(Schedulers.io())
    }
}
