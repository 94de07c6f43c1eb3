/*
 * Checks the customer-facing repositories for a logged-in account against the replacement backend:
 * products and their actions, events and support cases, TV listings, invoices in Room, payments
 * and CMS articles. Each repository is built directly, the way the app's module builds it, from
 * the DataLayer's API client, context, preferences and Gson. Every test runs after a login with
 * several customer links and one selected customer. The backend's fail-next and article hooks set
 * up the error and content cases.
 */
package no.welrolin.selfservice.data

import no.welrolin.selfservice.data.DataLayer.Companion.CUSTOMER_KARI
import no.welrolin.selfservice.data.DataLayer.Companion.PHONE_SEVERAL_LINKS
import no.welrolin.selfservice.data.api.model.error.ApiException
import no.welrolin.selfservice.data.api.model.params.ActionCharacteristic
import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.data.domain.invoices.PaymentStatus
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository
import no.welrolin.selfservice.data.repositories.payment.PaymentRepository
import no.welrolin.selfservice.data.services.events.EventsDataMapper
import no.welrolin.selfservice.data.services.invoices.InvoicesDataMapper
import no.welrolin.selfservice.data.services.invoices.db.InvoicesDatabase
import no.welrolin.selfservice.data.services.products.ProductsDataMapper
import no.welrolin.selfservice.data.services.shipment.ShipmentDataMapper
import io.reactivex.schedulers.Schedulers
import no.welrolin.selfservice.data.repositories.cms.tv.TvRepository
import no.welrolin.selfservice.data.repositories.events.EventsRepository
import no.welrolin.selfservice.data.repositories.products.ProductsRepository
import no.welrolin.selfservice.data.services.RequestManager
import no.welrolin.selfservice.data.services.events.prefs.EventsPreferences
import no.welrolin.selfservice.data.services.products.prefs.ProductsPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomerDataTest {
    /**
     * One DataLayer per test instance, closed in tearDown.
     */
    private val data = DataLayer()
    /**
     * Built once and shared by the product and event repositories of a test.
     */
    private val productsMapper = ProductsDataMapper(data.context, ShipmentDataMapper(), data.lokaliseService)

    /**
     * Each test starts logged in with a customer link selected, as customer calls need one.
     */
    @Before
    fun login() = data.loginAs(PHONE_SEVERAL_LINKS, CUSTOMER_KARI)

    @After
    fun tearDown() = data.close()

    /** A repository as AppModule makes it; a new one loads the products afresh. */
    private fun productsRepository() = ProductsRepository(data.apiClient, ProductsPreferences(data.context, data.gson),
        productsMapper, data.prefs, TvRepository(data.apiClient))

    /**
     * Only the first emission of the new repository's stream is read.
     */
    private fun products() = productsRepository().getProducts().blockingFirst()

    /**
     * Expects exactly one internet product holding exactly one internet service, and reads that
     * service's download bandwidth.
     */
    private fun internetSpeed() = products().groups.flatMap { it.products }.filterIsInstance<InternetProduct>().single()
        .components.filterIsInstance<InternetProduct.Component.InternetService>().single().downBandwidth!!

    @Test
    fun anActionIsValidatedCommittedAndChangesTheProducts() {
        // This local shadows the data field for the rest of the test.
        val data = products()
        // Actions can sit on the product list, on a group, or on a single product; all three
        // levels are searched for the speed change.
        val action = (data.actions + data.groups.flatMap { group -> group.actions + group.products.flatMap { it.actions } })
            .first { it.id == "change_speed_inet" }
        assertFalse(internetSpeed().contains("1000"))
        // The bandwidth characteristic picks the new speed; a fresh repository afterwards sees it.
        productsRepository().submitAction(action, characteristics = listOf(ActionCharacteristic("bandwidth", "1000_1000")))
            .blockingAwait()
        assertTrue(internetSpeed().contains("1000"))

        val error = try {
            // The same action without its characteristic is rejected with an error that is neither
            // unauthorized nor internal.
            productsRepository().submitAction(action).blockingAwait(); null
        } catch (e: ApiException) { e }
        assertTrue(error != null && !error.isUnauthorized && !error.isInternal)
    }

    @Test
    fun aNewCaseShowsInTheEvents() {
        // Each event repository in this class runs its requests on the io scheduler.
        val events = EventsRepository(data.apiClient, EventsPreferences(data.context, data.gson), data.prefs,
            EventsDataMapper(productsMapper, ShipmentDataMapper()), RequestManager(Schedulers.io()))
        val before = events.getEvents().data.blockingFirst()
        val category = events.getCaseCategories().data.blockingFirst().first { it.id == "TECHNICAL" }
        events.createCase(category, "No signal", "The TV shows no signal").blockingAwait()
        // Emissions no longer than the earlier list are skipped, so the wait ends only on a list
        // that includes the new case.
        val after = events.getEvents().data.filter { it.size > before.size }.blockingFirst()
        val case = after.filterIsInstance<EventCase>().single { it.topic == "No signal" }
        assertEquals("The TV shows no signal", case.description)
    }

    @Test
    fun aTvListingThatFailedToLoadLoadsOnTheNextCall() {
        // Only the next request to this path fails, with status 500; later requests are served
        // normally.
        data.backend.failNext("api-cms/tv/packages", 500)
        val tv = TvRepository(data.apiClient)
        // runCatching swallows the failed first load, so only the next call is asserted.
        runCatching { tv.getPackagesListing().blockingFirst() }

        // The failure is not kept; the next call loads the listing.
        assertTrue(tv.getPackagesListing().blockingFirst().any { it.title == "Grunnpakken" })
    }

    @Test
    fun invoicesGoIntoRoomAndComeOutWithTheirDetails() {
        val repository = InvoicesRepository(data.context, data.prefs, data.apiClient,
            InvoicesDatabase.build(data.context).invoicesDao(), InvoicesDataMapper(data.gson))
        // Invoices are fetched into the Room database and read back through its source.
        repository.updateInvoicesFromServer().blockingAwait()
        val invoices = repository.invoicesSource.blockingFirst()
        // Of the four invoices, three are not fully paid. One is due today (0 days left), and the
        // other tested one is not overdue.
        assertEquals(4, invoices.size)
        val outstanding = invoices.filter { it.paymentStatus != PaymentStatus.FULLY_PAID }
        assertEquals(3, outstanding.size)
        assertTrue(invoices.single { it.number == "2024090456" }.dueDaysCount == 0)
        assertFalse(invoices.single { it.number == "2024100123" }.isOverdue)

        // Details load separately, per invoice number, and carry the transactions.
        repository.updateInvoiceDetailsFromServer("2024100123").blockingAwait()
        val details = repository.getInvoiceSource("2024100123").blockingFirst()
        assertTrue(details.transactions!!.isNotEmpty())
    }

    @Test
    fun anInvoiceSettingsRefreshThatIsDisposedLetsTheNextOneRun() {
        val repository = InvoicesRepository(data.context, data.prefs, data.apiClient,
            InvoicesDatabase.build(data.context).invoicesDao(), InvoicesDataMapper(data.gson))
        // The forced refresh is subscribed and disposed at once. The next forced call still
        // returns a non-null refresh, so the dispose did not leave it blocked.
        repository.updateInvoiceSettings(force = true)!!.subscribe().dispose()

        assertTrue(repository.updateInvoiceSettings(force = true) != null)
    }

    @Test
    fun aVippsPaymentStartsForAnOutstandingInvoiceOnly() {
        val payments = PaymentRepository(data.apiClient, data.prefs)
        // The deep link for an outstanding invoice includes the invoice number.
        assertTrue(payments.initVippsPayment("2024100123").blockingGet().deepLink.contains("2024100123"))
        val paid = try {
            payments.initVippsPayment("2024090456").blockingGet(); null
        } catch (e: ApiException) { e }
        // An invoice that is already paid is refused with its own error code.
        assertTrue(paid!!.hasErrorCode("invoice_already_paid"))
    }

    @Test
    fun articlesAreReadAndAMissingOneIsEmpty() {
        val articles = ArticlesRepository(data.apiClient)
        assertTrue(articles.aboutArticle.blockingGet().value!!.isNotBlank())
        // The service-down article starts empty. Once the backend holds it, the same property
        // returns the new content.
        assertTrue(articles.serviceDownErrorArticle.blockingGet().isEmpty)
        data.backend.putArticle("APP_STATUS_ERROR", "<p>Down for maintenance</p>")
        assertEquals("<p>Down for maintenance</p>", articles.serviceDownErrorArticle.blockingGet().value)
    }
}
