/*
 * Wraps another WelroLinApi so that activation, login and customer-link calls pass straight
 * through, while every invoice, product, event, case, CMS and cache warm-up call first runs a
 * token refresh step. That step reads the stored access token and its timestamp from
 * AppPreferences. If the token is old enough, it calls the inner api's refreshToken under a lock
 * and saves the result. While isAppInForeground is true, each successful refresh step posts
 * another delayed run on a main-thread Handler, so the token keeps being renewed in the
 * background. Setting isAppInForeground to false removes those pending posts.
 */
package no.welrolin.selfservice.data.api

import android.os.Handler
import android.os.Looper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import no.welrolin.selfservice.data.api.model.params.ActionParams
import no.welrolin.selfservice.data.api.model.params.ActivationParams
import no.welrolin.selfservice.data.api.model.params.CustomerIdParams
import no.welrolin.selfservice.data.api.model.params.OtpVerificationParams
import no.welrolin.selfservice.data.api.model.params.PinParams
import no.welrolin.selfservice.data.api.model.params.RefreshTokenParams
import no.welrolin.selfservice.data.api.model.params.SelectCustomerLinkParams
import no.welrolin.selfservice.data.api.model.params.TermsVersionParams
import no.welrolin.selfservice.data.api.model.params.UpdatePushTokenParams
import no.welrolin.selfservice.data.api.model.result.CreateCustomerLinkResult
import no.welrolin.selfservice.data.api.model.result.NewActivationResult
import no.welrolin.selfservice.data.api.model.result.UrlResult
import no.welrolin.selfservice.data.domain.invoices.InvoiceSettings
import no.welrolin.selfservice.data.model.AccessToken
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.services.cms.article.api.ArticleJson
import no.welrolin.selfservice.data.services.cms.tv.api.TvChannelsJson
import no.welrolin.selfservice.data.services.cms.tv.api.TvPackagesJson
import no.welrolin.selfservice.data.services.events.api.request.CreateCaseParams
import no.welrolin.selfservice.data.services.events.api.response.CaseCategoryJson
import no.welrolin.selfservice.data.services.events.api.response.EventsJson
import no.welrolin.selfservice.data.services.invoices.api.response.InvoiceResult
import no.welrolin.selfservice.data.services.invoices.api.response.InvoicesResult
import no.welrolin.selfservice.data.services.payment.api.response.InitPaymentResult
import no.welrolin.selfservice.data.services.products.api.response.JsonOfferingConfiguration
import no.welrolin.selfservice.data.services.products.api.response.JsonProductDetailsResult
import no.welrolin.selfservice.data.services.products.api.response.JsonProductsResult
import no.welrolin.selfservice.data.services.terms.api.TermsJson
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Custom implementation of [WelroLinApi] which containing all API methods
 */
class WelroLinApiClient(
    private val appPreferences: AppPreferences,
    private val api: WelroLinApi
) : WelroLinApi {

    /**
     * Every scheduled refresh is posted here. cancelScheduledRefreshAccessToken clears the whole
     * queue of this handler, so any other post made through it would be removed as well.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    /**
     * The age check and the blocking network refresh run as one step under this lock. Concurrent
     * callers that find the token stale therefore wait for each other rather than sending
     * overlapping refresh requests.
     */
    private val accessTokenLock = Any()

    /**
     * The setter acts before storing the value. Setting true, even when it is already true,
     * cancels any pending run and restarts the schedule with an immediate attempt. Setting false
     * removes pending runs. Later successful refreshes read this flag to decide whether to
     * schedule again.
     */
    var isAppInForeground: Boolean = false
        set(value) {
            if (value) {
                rescheduleRefreshAccessToken()
            } else {
                cancelScheduledRefreshAccessToken()
            }

            field = value
        }

    //region Activation
    override fun checkTermsVersion(params: TermsVersionParams): Single<Response<TermsJson>> {
        return api.checkTermsVersion(params)
    }

    override fun activate(params: ActivationParams): Single<NewActivationResult> {
        return api.activate(params)
    }

    override fun updatePushToken(
        activationId: String,
        params: UpdatePushTokenParams
    ): Completable {
        return api.updatePushToken(activationId, params)
    }

    override fun updateTermsVersion(
        activationId: String,
        params: TermsVersionParams
    ): Completable {
        return api.updateTermsVersion(activationId, params)
    }

    override fun verifyActivation(
        activationId: String,
        params: OtpVerificationParams
    ): Single<AccessToken> {
        return api.verifyActivation(activationId, params)
    }

    override fun login(
        activationId: String,
        params: PinParams
    ): Single<AccessToken> {
        return api.login(activationId, params)
    }

    override fun setActivationPin(
        activationId: String,
        params: PinParams
    ): Single<AccessToken> {
        return api.setActivationPin(activationId, params)
    }

    //endregion

    //region Customer Link
    override fun getCustomerLinks(activationId: String): Single<List<CustomerLink>> {
        return api.getCustomerLinks(activationId)
    }

    override fun createCustomerLink(
        activationId: String,
        params: CustomerIdParams
    ): Single<CreateCustomerLinkResult> {
        return api.createCustomerLink(activationId, params)
    }

    override fun updateVerificationStateForCustomerLink(
        activationId: String,
        customerGuid: String,
        verificationState: String
    ): Single<List<CustomerLink>> {
        return api.updateVerificationStateForCustomerLink(activationId, customerGuid, verificationState)
    }

    override fun selectCustomerLink(
        activationId: String,
        customerGuid: String,
        params: SelectCustomerLinkParams
    ): Single<AccessToken> {
        return api.selectCustomerLink(activationId, customerGuid, params)
    }
    //endregion

    //region AccessToken
    override fun refreshToken(
        activationId: String,
        params: RefreshTokenParams
    ): Single<AccessToken> {
        // This method always throws. Tokens are renewed only inside refreshAccessTokenIfNeeded,
        // which calls the inner api's refreshToken directly.
        throw RuntimeException("You are not allowed to call this method")
    }
    //endregion

    //region Invoice
    override fun getInvoices(customerGuid: String): Single<InvoicesResult> {
        // andThen subscribes to the api Single only after the refresh Completable completes, so a
        // request made on subscription goes out after any token renewal. If the refresh fails, the
        // error ends the chain and the api Single is never subscribed. The same pattern applies to
        // every call below.
        return refreshAccessTokenIfNeeded()
            .andThen(api.getInvoices(customerGuid))
    }

    override fun getInvoiceDetails(
        customerGuid: String,
        invoiceNumber: String
    ): Single<InvoiceResult> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getInvoiceDetails(customerGuid, invoiceNumber))
    }

    override fun getInvoiceTransactionData(
        customerGuid: String,
        documentNumber: String
    ): Single<ResponseBody> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getInvoiceTransactionData(customerGuid, documentNumber))
    }

    override fun getInvoiceDebtCollectionUrl(
        customerGuid: String,
        invoiceNumber: String
    ): Single<UrlResult> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getInvoiceDebtCollectionUrl(customerGuid, invoiceNumber))
    }

    override fun initPayment(
        customerGuid: String,
        invoiceNumber: String
    ): Single<InitPaymentResult> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.initPayment(customerGuid, invoiceNumber))
    }

    override fun getInvoiceSettings(customerGuid: String): Single<Response<InvoiceSettings>> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getInvoiceSettings(customerGuid))
    }

    override fun getNetsPaymentUrl(
        customerGuid: String,
        netsPaymentType: String
    ): Single<UrlResult> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getNetsPaymentUrl(customerGuid, netsPaymentType))
    }

    override fun confirmNetsPaymentType(
        customerGuid: String,
        netsPaymentType: String
    ): Completable {
        return refreshAccessTokenIfNeeded()
            .andThen(api.confirmNetsPaymentType(customerGuid, netsPaymentType))
    }
    //endregion

    //region Products
    override fun getProducts(customerGuid: String): Single<JsonProductsResult> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getProducts(customerGuid))
    }

    override fun getProductDetails(
        customerGuid: String,
        productId: String
    ): Single<JsonProductDetailsResult> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getProductDetails(customerGuid, productId))
    }

    override fun getOfferingConfigurations(
        customerGuid: String,
        productOfferingId: String,
        productId: String?
    ): Single<List<JsonOfferingConfiguration>> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getOfferingConfigurations(customerGuid, productOfferingId, productId))
    }

    override fun validateAction(
        customerGuid: String,
        productId: String,
        params: ActionParams
    ): Completable {
        return refreshAccessTokenIfNeeded()
            .andThen(api.validateAction(customerGuid, productId, params))
    }

    override fun commitAction(
        customerGuid: String,
        productId: String,
        params: ActionParams
    ): Completable {
        return refreshAccessTokenIfNeeded()
            .andThen(api.commitAction(customerGuid, productId, params))
    }
    //endregion

    //region Events
    override fun getEvents(customerGuid: String): Single<EventsJson> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getEvents(customerGuid))
    }
    //endregion

    //region Cases
    override fun getCaseCategories(customerGuid: String): Single<List<CaseCategoryJson>> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getCaseCategories(customerGuid))
    }

    override fun createCase(customerGuid: String, params: CreateCaseParams): Completable {
        return refreshAccessTokenIfNeeded()
            .andThen(api.createCase(customerGuid, params))
    }
    //endregion

    //region CMS
    override fun getTvPackages(): Single<TvPackagesJson> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getTvPackages())
    }

    override fun getTvChannels(): Single<TvChannelsJson> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getTvChannels())
    }

    override fun getArticle(articleId: String): Single<ArticleJson> {
        return refreshAccessTokenIfNeeded()
            .andThen(api.getArticle(articleId))
    }
    //endregion

    //region Https Cache Warm Up
    override fun cacheWarmUp(customerGuid: String): Completable {
        return refreshAccessTokenIfNeeded()
            .andThen(api.cacheWarmUp(customerGuid))
    }
    //endregion

    private fun logError(throwable: Throwable) {
    }

    private fun getLogTag(): String {
        return this::class.java.simpleName
    }

    /**
     * Returns false when no token is stored or its timestamp is 0, so that state never triggers a
     * refresh. The age comparison is strict. For a threshold T, a token updated T ms ago is kept,
     * and one updated T + 1 ms ago is refreshed.
     */
    private fun isAccessTokenRefreshRequired(): Boolean {
        return appPreferences.accessToken != null
                && appPreferences.accessTokenLastUpdatedTimestamp != 0L
                && System.currentTimeMillis() - appPreferences.accessTokenLastUpdatedTimestamp >
                AppPreferences.ACCESS_TOKEN_REFRESH_REQUIRED_TIME_MILLIS
    }

    private fun refreshAccessTokenIfNeeded(): Completable {
        // fromAction defers the check until subscription, so each subscriber re-evaluates the
        // token age at that moment rather than when the Completable is built.
        return Completable.fromAction {
            synchronized(accessTokenLock) {
                // The check runs inside the lock, so a caller that waited re-reads the preferences
                // after the previous holder has saved its result.
                if (isAccessTokenRefreshRequired()) {
                    // A stored token is assumed to come with a stored account. If account or
                    // accessToken is null here, the `!!` throws, and fromAction delivers that as
                    // an error to the subscriber.
                    val activationId = appPreferences.account!!.activationId
                    val refreshToken = appPreferences.accessToken!!.refreshToken
                    val refreshTokenParams = RefreshTokenParams(refreshToken)
                    // blockingGet blocks the subscribing thread, while still holding the lock,
                    // until the refresh responds. Any error is rethrown, the Completable fails,
                    // and the stored token stays unchanged. Scheduled runs subscribe on
                    // Schedulers.io(), while API calls run on whatever thread subscribes to them.
                    appPreferences.accessToken = api.refreshToken(activationId, refreshTokenParams).blockingGet()
                }
            }
        }.doOnComplete {
            if (isAppInForeground) {
                rescheduleRefreshAccessToken(AppPreferences.ACCESS_TOKEN_REFRESH_REQUIRED_TIME_MILLIS)
            }
        }
    }

    /**
     * Cancelling first keeps at most one scheduled run pending. The default delay of 0 runs the
     * refresh on the next turn of the main looper.
     */
    private fun rescheduleRefreshAccessToken(delay: Long = 0) {
        cancelScheduledRefreshAccessToken()
        // The posted runnable subscribes on the io scheduler and delivers results to the main
        // thread. Success is ignored, and errors go to logError. A successful run reschedules
        // itself through doOnComplete if the app is still in the foreground, which forms the
        // periodic loop. A failed run does not reschedule. The returned Disposable is not kept, so
        // removing pending posts does not stop a run that has already started.
        mainThreadHandler.postDelayed({
            refreshAccessTokenIfNeeded()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { throwable -> logError(throwable) })
        }, delay)
    }

    private fun cancelScheduledRefreshAccessToken() {
        // Passing null removes every pending callback and message on this handler, not only
        // refresh runs.
        mainThreadHandler.removeCallbacksAndMessages(null)
    }
}
