/*
 * Keeps the customer's events and case categories in BehaviorSubjects, each paired with a state
 * subject, and hands both to RequestManager.requestOf with a loader that fetches from the API,
 * maps the reply and pushes the result into the data subject. Categories are seeded from
 * EventsPreferences before the network call and saved back on success. Creating or replying to a
 * case posts through the same createCase API call and asks for an events update once it completes.
 * The customer guid is read from AppPreferences on every call, and category loading starts as soon
 * as the repository is built.
 */
package no.welrolin.selfservice.data.repositories.events

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.api.WelroLinApiClient
import no.welrolin.selfservice.data.domain.Request
import no.welrolin.selfservice.data.domain.State
import no.welrolin.selfservice.data.domain.events.CaseCategoriesData
import no.welrolin.selfservice.data.domain.events.CaseCategory
import no.welrolin.selfservice.data.domain.events.Event
import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.services.RequestManager
import no.welrolin.selfservice.data.services.events.EventsDataMapper
import no.welrolin.selfservice.data.services.events.api.request.CreateCaseParams
import no.welrolin.selfservice.data.services.events.prefs.EventsPreferences

class EventsRepository @Inject constructor(
        private val apis: WelroLinApiClient,
        private val eventsPreferences: EventsPreferences,
        private val appPreferences: AppPreferences,
        private val mapper: EventsDataMapper,
        private val manager: RequestManager
) {

    companion object {

        const val CATEGORY_ID_LINE_TROUBLESHOOTING = "LINE_TROUBLESHOOTING"

        /**
         * Re-evaluates on each emitted list, giving the first event whose id matches or null when
         * none does.
         */
        fun Observable<List<Event>>.get(id: String): Observable<Event?> {
            return map { findById(it, id) }
        }

        private fun findById(events: List<Event>, id: String): Event? {
            // Depth-first in list order: a top-level event is checked before the related events of
            // the case it sits in.
            events.forEach {
                if (it.id == id) return it
                // A case matches when the id belongs to one of its related events, and the
                // nested event is returned.
                if (it is EventCase) findById(it.relativeEvents, id)?.let { nested -> return nested }
            }
            return null
        }

    }

    /**
     * Starts false so subscribers get a value before any events have loaded.
     */
    private val autoRefreshEnabled = BehaviorSubject.createDefault(false)

    fun isAutoRefreshEnabled(): Observable<Boolean> = autoRefreshEnabled

    private val eventsData: BehaviorSubject<List<Event>> by lazy { BehaviorSubject.create<List<Event>>() }

    private val eventsState: BehaviorSubject<State> by lazy { BehaviorSubject.createDefault<State>(State.Idle) }

    /**
     * Each call builds a new Request over the same shared subjects and asks it to update at once.
     */
    fun getEvents(): Request<List<Event>> = manager.requestOf(eventsData, eventsState) {
        apis.getEvents(customerGuid)
                .map(mapper::transform)
                .doOnSuccess {
                    // For example, three events where only the second carries SPINNING emit true;
                    // an empty list emits false.
                    autoRefreshEnabled.onNext(it.any { it.classes.contains(Event.Class.SPINNING) })
                    eventsData.onNext(it)
                }
                .ignoreElement()
    }.apply {
        update()
    }

    private val caseCategoriesData: BehaviorSubject<List<CaseCategory>> by lazy { BehaviorSubject.create<List<CaseCategory>>() }

    private val caseCategoriesState: BehaviorSubject<State> by lazy { BehaviorSubject.createDefault<State>(State.Idle) }

    fun getCaseCategories(): Request<List<CaseCategory>> = manager.requestOf(caseCategoriesData, caseCategoriesState) {

        // Cached categories are pushed only when the subject is still empty, so observers see
        // stored data at once without overwriting fresher values already loaded.
        if (!caseCategoriesData.hasValue()) {
            eventsPreferences.caseCategories?.run {
                caseCategoriesData.onNext(categories)
            }
        }

        return@requestOf apis.getCaseCategories(customerGuid)
                .map { it.mapNotNull { it?.convert() }.filterNot { it.id == CATEGORY_ID_LINE_TROUBLESHOOTING } }
                .map { CaseCategoriesData(it, "") }
                .doOnSuccess {
                    Analytics.logEvent("create_case_load_categories_success")
                    // Saving the filtered list means the next cold start seeds the same categories
                    // the user last saw.
                    eventsPreferences.caseCategories = it
                    caseCategoriesData.onNext(it.categories)
                }
                .doOnError {
                    Analytics.logEvent("create_case_load_categories_failed")
                }
                .ignoreElement()
    }.apply {
        update()
    }

    fun createCase(category: CaseCategory, title: String, message: String): Completable {
        return apis.createCase(customerGuid, CreateCaseParams(category.id, title, message, null, null))
                .subscribeOn(Schedulers.io())
                .doOnComplete { getEvents().update() } // refresh events
    }

    fun replyCase(title: String, message: String, productId: String?, symbol: String?): Completable {
        // Replies always use the "OTHER" category; a blank or empty product id or symbol is sent
        // as null.
        return apis.createCase(customerGuid, CreateCaseParams("OTHER", title, message,
                productId.takeUnless(String?::isNullOrBlank),
                symbol.takeUnless(String?::isNullOrBlank)
        ))
                .subscribeOn(Schedulers.io())
                .doOnComplete { getEvents().update() } // refresh events
    }

    /**
     * Both `!!` operators throw if no account or selected customer link guid is stored, so every
     * API call here needs a selected customer.
     */
    private val customerGuid: String get() = appPreferences.account!!.selectedCustomerLinkGuid!!

    init {
        // Trigger fetch categories on init
        getCaseCategories().update()
    }

}
