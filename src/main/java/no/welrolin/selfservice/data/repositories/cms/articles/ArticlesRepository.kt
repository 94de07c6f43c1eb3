/*
 * Fetches CMS article bodies by fixed identifiers and exposes each one as a Single that emits an
 * Optional string. Every public property delegates to getArticle with its own identifier. A
 * missing, blank or failed article comes out as an empty Optional rather than as an error.
 */
package no.welrolin.selfservice.data.repositories.cms.articles

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.api.WelroLinApiClient
import no.welrolin.selfservice.data.utils.Optional

/**
 * Identifiers sent to the API to select an article; each public property below is bound to exactly
 * one of them.
 */
private const val ARTICLE_ID_ABOUT_INFO = "menu-om-appen"
private const val ARTICLE_ID_GOODWILL = "goodwill-kundefordeler"
private const val ARTICLE_ID_STATUS_WARNING = "APP_STATUS_WARNING"
private const val ARTICLE_ID_STATUS_ERROR = "APP_STATUS_ERROR"
private const val ARTICLE_ID_INTERNET_SERVICES_INFO = "internet-services-general-information"
private const val ARTICLE_ID_ROUTERS_INFO = "routers-general-information"
private const val ARTICLE_ID_IPTV_INFO = "iptv_information"
private const val ARTICLE_ID_BANDWIDTH_MEASUREMENT_INFO = "dashboard-main-more-info"
private const val ARTICLE_ID_INVOICE_INFO = "billing-invoice-information"
private const val ARTICLE_ID_DEBT_COLLECTION_INFO = "billing-debt-collection"
private const val ARTICLE_ID_AVTALEGIRO_INFO = "billing-avtalegiro-information"

class ArticlesRepository @Inject constructor(private val apis: WelroLinApiClient) {

    /**
     * This is a getter, not a stored value: each read returns a new Single, and the request runs
     * only when that Single is subscribed, so nothing is cached between reads.
     */
    val aboutArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_ABOUT_INFO)

    val goodwillArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_GOODWILL)

    val bandwidthMeasurementInfoArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_BANDWIDTH_MEASUREMENT_INFO)

    val internetServiceInfoArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_INTERNET_SERVICES_INFO)

    val routerInfoArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_ROUTERS_INFO)

    val iptvInfoArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_IPTV_INFO)

    val invoiceInfoArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_INVOICE_INFO)
    val debtCollectionInfoArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_DEBT_COLLECTION_INFO)
    val avtaleGiroInfoArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_AVTALEGIRO_INFO)

    val serviceDownWarningArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_STATUS_WARNING)

    val serviceDownErrorArticle: Single<Optional<String>>
        get() = getArticle(ARTICLE_ID_STATUS_ERROR)

    /**
     * Runs the request on the io scheduler and never emits an error. A failed request and a null,
     * empty or whitespace-only body both give an empty Optional, so callers cannot tell those
     * cases apart.
     */
    private fun getArticle(articleId: String): Single<Optional<String>> {
        return apis.getArticle(articleId)
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.body.isNullOrBlank()) {
                        Optional.empty<String>()
                    } else {
                        // The isNullOrBlank check above has already ruled out null, so the !!
                        // assertion cannot throw here.
                        Optional.of(it.body!!)
                    }
                }
                .onErrorReturn { Optional.empty() }
    }
}
