/*
 * Drives the invoices tab of the self-service app end to end under Robolectric, through a shared
 * AppFlow that signs in, opens screens, hands over started intents and counts or fails backend
 * requests. Most tests begin with openInvoices, then act through clicks, delivered activity
 * results and new intents, and check rows, dialogs, toasts and outgoing intents. The helpers look
 * the list fragment up again on each call, and they need the home field, which is set by signing
 * in. A backend failure is queued with failNext before the action that sends the request.
 */
package no.welrolin.selfservice.ui

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import no.welrolin.selfservice.R
import no.welrolin.selfservice.ui.screens.browser.BrowserActivity
import no.welrolin.selfservice.ui.screens.home.HomeActivity
import no.welrolin.selfservice.ui.screens.invoices.details.InvoiceDetailsActivity
import no.welrolin.selfservice.ui.screens.invoices.info.InvoiceInfoActivity
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.InvoiceInfoAvtaleGiroActivity
import no.welrolin.selfservice.ui.screens.invoices.info.debt.InvoiceInfoDebtCollectionActivity
import no.welrolin.selfservice.ui.screens.invoices.list.InvoicesListFragment
import no.welrolin.selfservice.ui.screens.activation.login.ActivationLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The tall screen lets the RecyclerView lay out every invoice row as a child. row() and
 * promptShown() depend on this, because they search only attached children and never scroll.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class InvoicesFlowTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh AppFlow and a
     * fresh fake backend.
     */
    private val flow = AppFlow()
    /**
     * Formats through the app's own resources, so expected texts match what the screens render,
     * format arguments included.
     */
    private fun str(id: Int, vararg args: Any) = flow.app.getString(id, *args)

    /**
     * Set by signing in (openInvoices, or directly in a test). Any helper that reads it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var home: HomeActivity

    /**
     * androidx FileProvider keeps each authority's roots in a static cache, made by the first test of
     * this sandbox for its own files directory; each test has a new one.
     */
    @Before
    fun forgetFileProviderRoots() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
    }

    /** Signs in as Kari and opens the invoices tab once its rows are shown. */
    private fun openInvoices(): HomeActivity {
        home = flow.signIn()
        showInvoicesTab()
        return home
    }

    private fun showInvoicesTab() {
        // Setting selectedItemId runs the item-selected listener, as a tap on the tab would.
        flow.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.home_menu_invoices
        // 2024090456 is the last row in the expected order, so once its text appears the whole
        // list has been bound.
        flow.waitFor { rows().takeIf { str(R.string.invoice_number, "2024090456") in flow.texts(it) } }
    }

    /**
     * single() throws if no InvoicesListFragment is attached, or if more than one is.
     */
    private fun invoices() = home.supportFragmentManager.fragments
        .filterIsInstance<InvoicesListFragment>().single()

    private fun rows(): RecyclerView = invoices().requireView().findViewById(R.id.list)

    /** The row showing [number], once it is on screen. */
    private fun row(number: String): View = flow.waitFor {
        // Reads the list again on each pass of waitFor, so a rebound list is searched and not a
        // stale one.
        val list = rows()
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { str(R.string.invoice_number, number) in flow.texts(it) }
    }

    /**
     * The prompt is recognised as any attached row that holds a close button. The invoice rows
     * have none.
     */
    private fun promptShown() = (0 until rows().childCount).any { rows().getChildAt(it).findViewById<View>(R.id.button_close) != null }

    /**
     * Matches by substring, so "netspayment/confirm" also counts "netspayment/confirm/AVTALEGIRO".
     * The !! throws if a recorded request has no path.
     */
    private fun requests(path: String) = flow.backend.requests().count { it.path!!.contains(path) }

    /**
     * Waits for the latest dialog that is actually showing, then gathers every text under its
     * decor view.
     */
    private fun dialogTexts(): List<String> = flow.waitFor { ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing) }
        .let { flow.texts(it.window!!.decorView) }

    /** The next request of Kari's billing [path] (below billing/customers/<guid>/) answers [status]. */
    private fun failNext(path: String, status: Int = 500) =
        flow.backend.failNext("billing/customers/$KARI/$path", status)

    /** Pulls the list down: what the layout calls when the user lets go far enough. */
    private fun pullToRefresh() {
        // Reads the private mListener field by reflection and calls onRefresh directly, skipping
        // the drag gesture. This depends on the library keeping that field name.
        val layout = invoices().requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * From the prompt, chooses AvtaleGiro in the info screen and has Nets send the browser to the
     * callback page with [status]; the results go back to the list.
     */
    private fun setUpAvtaleGiroInNets(status: String) {
        // Child 0 is the prompt row, the same row whose close button is tapped in
        // aHiddenAvtaleGiroPromptStaysHiddenAfterARelaunch.
        rows().getChildAt(0).performClick()
        // The intent is kept so it can later serve as the request when the info screen's result is
        // returned to home.
        val toInfo = flow.nextIntent()
        flow.open(toInfo).expect<InvoiceInfoAvtaleGiroActivity>()
        val info = flow.screen
        // The bottom bar turns visible only once the info screen has loaded, so the button is not
        // clicked before then.
        flow.waitFor { flow.view<View>(R.id.view_group_bottom_bar).takeIf { it.visibility == View.VISIBLE } }
        flow.click(R.id.button_avtalegiro)
        val toBrowser = flow.nextIntent()
        flow.open(toBrowser).expect<BrowserActivity>()
        val web = flow.view<WebView>(R.id.web_view)
        assertTrue(shadowOf(web).lastLoadedUrl.contains("nets/AVTALEGIRO"))

        // Calls the WebView client the way a navigation to the callback page would, with status in
        // the query. The client is expected to finish the browser with a result.
        web.webViewClient.onPageStarted(web, "https://www.provider.example/minside/faktura/oversikt?status=$status", null)
        // Order matters here. The browser's result must reach the info screen first so that it
        // finishes, and only then can its result be passed on to home.
        returnResult(flow.screen, info, toBrowser)
        returnResult(info, home, toInfo)
    }

    /** Sends the result [from] set when it finished back to [to], which started it with [request]. */
    private fun returnResult(from: Activity, to: Activity, request: Intent) {
        // Fails here if the screen never finished, instead of passing on a default result code.
        assertTrue(from.isFinishing)
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        flow.idle()
    }

    /** The view a user taps to choose [text]. */
    private fun tappable(view: View, text: String): View? = when {
        // This check prunes subtrees that lack the text. For a dialog whose rows each hold one
        // label, the search walks down from the decor view and returns the first clickable
        // ancestor of the matching label.
        text !in flow.texts(view) -> null
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tappable(view.getChildAt(it), text) }
        else -> null
    }

    /** An app on the device that opens [scheme] links, or content of [type]. */
    private fun installAppFor(scheme: String, type: String? = null) {
        // For example, installAppFor("vipps") registers the activity app.vipps/app.vipps.Main with
        // the package manager.
        val component = ComponentName("app.$scheme", "app.$scheme.Main")
        shadowOf(flow.app.packageManager).apply {
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                // A filter with a data type matches content URIs of that MIME type. The scheme is
                // used only when no type is given, as with installAppFor("pdf",
                // "application/pdf").
                if (type != null) addDataType(type) else addDataScheme(scheme)
            })
        }
    }

    @Test
    fun theListShowsOutstandingThenPaidInvoicesAndKeepsThemOnRefresh() {
        openInvoices()
        // Outstanding invoices come under their header before the paid one, in the order the test
        // fixes.
        val expected = listOf(
            str(R.string.invoices_list_header_outstanding),
            str(R.string.invoice_number, "2024060321"),
            str(R.string.invoice_number, "2024080789"),
            str(R.string.invoice_number, "2024100123"),
            str(R.string.invoices_list_header_paid),
            str(R.string.invoice_number, "2024090456")
        )
        // Filtering keeps the on-screen order and drops the other texts, so the comparison checks
        // both order and that each expected text appears exactly once.
        fun shown() = flow.texts(rows()).filter { it in expected }
        assertEquals(expected, shown())

        // Counts history requests before the refresh, so a later count above this shows the
        // refresh really reached the backend.
        val before = requests("invoices/history")
        pullToRefresh()
        flow.waitFor { (requests("invoices/history") > before).takeIf { it } }
        // Gives the refreshed response half a second to rebind the list before the rows are
        // compared again.
        flow.idle(500)
        assertEquals(expected, shown())
    }

    @Test
    fun payingWithVippsOpensVippsAndItsReturnShowsTheOutcome() {
        openInvoices()
        // Without this, nothing resolves the payment app's scheme, and the install offer is shown
        // instead.
        installAppFor("vipps")
        row("2024100123").findViewById<View>(R.id.button_pay_vipps).performClick()
        val vipps = flow.nextIntent()
        assertEquals(Intent.ACTION_VIEW, vipps.action)
        assertEquals("vipps", vipps.data!!.scheme)
        assertEquals("2024100123", vipps.data!!.getQueryParameter("invoice"))
        // Exactly one initiate request is sent per tap on the pay button.
        assertEquals(1, requests("invoices/2024100123/payment/initiate"))

        fun returnFromVipps(status: Int) {
            val back = Intent(Intent.ACTION_VIEW, Uri.parse("welrolin://vippsResult?status=$status"))
            // Checks that the manifest routes this deep link to HomeActivity.
            // callActivityOnNewIntent then delivers it to the existing home as onNewIntent.
            assertEquals(HomeActivity::class.java.name, flow.app.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, back)
            flow.idle()
        }
        // Status 100 yields the payment-received dialog, and status 302 yields the failed one.
        returnFromVipps(100)
        assertTrue(dialogTexts().containsAll(listOf(
            str(R.string.invoice_vipps_payment_received_title),
            str(R.string.invoice_vipps_payment_received_message, "2024100123")
        )))
        // Dismissed, so the next dialogTexts waits for a newly shown dialog and cannot match this
        // one.
        ShadowDialog.getLatestDialog().dismiss()

        returnFromVipps(302)
        assertTrue(str(R.string.invoice_vipps_payment_failed_title) in dialogTexts())
    }

    @Test
    fun withoutTheVippsAppThePaymentOffersToInstallIt() {
        openInvoices()
        row("2024100123").findViewById<View>(R.id.button_pay_vipps).performClick()
        // as? makes a dialog that is not an AlertDialog count as not shown yet, so waitFor keeps
        // waiting.
        val dialog = flow.waitFor { ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing) as? AlertDialog }
        assertTrue(str(R.string.invoice_vipps_install_title) in flow.texts(dialog.window!!.decorView))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("market://details?id=no.dnb.vipps", flow.nextIntent().dataString)
    }

    @Test
    fun aPaymentInVippsIsPolledAndItsInvoiceCannotBePaidTwice() {
        openInvoices()
        installAppFor("vipps")
        row("2024100123").findViewById<View>(R.id.button_pay_vipps).performClick()
        val vipps = flow.nextIntent()
        // The user comes back from Vipps before it has settled the payment.
        shadowOf(home).receiveResult(vipps, Activity.RESULT_CANCELED, null)
        // Hidden pay buttons show that the row is treated as pending payment.
        flow.waitFor { row("2024100123").findViewById<View>(R.id.view_group_pay_buttons).takeIf { it.visibility == View.GONE } }

        val polls = requests("invoices/history")
        // Advances the clock by five seconds. The wait that follows requires a further history
        // request, which shows the list is polled.
        flow.idle(5_000)
        flow.waitFor { (requests("invoices/history") > polls).takeIf { it } }

        // Tapping the pending row must start nothing and must send no second initiate request.
        row("2024100123").performClick()
        flow.idle()
        assertEquals(null, shadowOf(home).nextStartedActivity)
        assertEquals(1, requests("invoices/2024100123/payment/initiate"))
    }

    @Test
    fun detailsShowTheTransactionsAndShareOrViewTheirDocuments() {
        openInvoices()
        row("2024080789").performClick()
        flow.follow().expect<InvoiceDetailsActivity>()
        val transactions = flow.waitFor {
            // Waits until all three transactions have been added.
            flow.view<ViewGroup>(R.id.view_group_transaction_history_content).takeIf { it.childCount == 3 }
        }
        val types = listOf(R.string.invoice_transaction_type_invoice, R.string.invoice_transaction_type_payment,
            R.string.invoice_transaction_type_late_fee).map { str(it) }
        // Each transaction row must hold exactly one type label. single throws on zero or two, and
        // the order checked is invoice, payment, late fee.
        assertEquals(types, (0 until 3).map { flow.texts(transactions.getChildAt(it)).single { t -> t in types } })

        // Taps transaction [row], waits for its menu dialog, taps the entry labelled [action], and
        // returns the intent this starts.
        fun document(row: Int, action: Int): Intent {
            transactions.getChildAt(row).performClick()
            flow.idle()
            tappable(ShadowDialog.getLatestDialog().window!!.decorView, str(action))!!.performClick()
            return flow.nextIntent()
        }

        val share = document(0, R.string.invoice_details_menu_transaction_share).let {
            // Unwraps a chooser, if one is used, so the share intent inside it is checked.
            if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra(Intent.EXTRA_INTENT)!! else it
        }
        assertEquals(Intent.ACTION_SEND, share.action)
        val pdf = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // A content URI whose authority is the app's package, served by FileProvider, which the
        // @Before hook resets.
        assertEquals("no.welrolin.selfservice", pdf.authority)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals("application/pdf", flow.app.contentResolver.getType(pdf))
        // The query goes through the provider, and a size above zero shows the PDF file was
        // written.
        flow.app.contentResolver.query(pdf, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0)
        }

        installAppFor("pdf", "application/pdf")
        val view = document(0, R.string.invoice_details_menu_transaction_view)
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Viewing reuses the same URI, and only one download request is counted, so the file
        // fetched for sharing is reused.
        assertEquals(pdf, view.data)
        assertEquals(1, requests("invoices/D2024080789"))

        // The reminder is HTML; no app views it, so it opens in the in-app browser.
        val html = document(2, R.string.invoice_details_menu_transaction_view)
        assertEquals(BrowserActivity::class.java.name, html.component!!.className)
        assertTrue(html.getStringExtra("url")!!.startsWith("file:"))
    }

    @Test
    fun settingUpAvtaleGiroInTheNetsPageConfirmsItAndHidesThePrompt() {
        openInvoices()
        assertTrue(promptShown())
        setUpAvtaleGiroInNets("ok")

        assertTrue(str(R.string.invoice_avtalegiro_status_ok_title) in dialogTexts())
        // Waits until exactly one confirm request has been sent.
        flow.waitFor { requests("netspayment/confirm/AVTALEGIRO").takeIf { it == 1 } }
        // The expression is true or null, so waitFor keeps trying until no row holds a close
        // button.
        flow.waitFor { (!promptShown()).takeIf { it } }
    }

    @Test
    fun aHiddenAvtaleGiroPromptStaysHiddenAfterARelaunch() {
        openInvoices()
        rows().getChildAt(0).findViewById<View>(R.id.button_close).performClick()
        flow.waitFor { (!promptShown()).takeIf { it } }

        // Relaunches the app, which goes through PIN login again and creates a new home activity
        // that replaces the stored one.
        flow.launch().follow().expect<ActivationLoginActivity>()
        flow.enterLoginPin("2580")
        home = flow.follow().expect()
        showInvoicesTab()
        flow.idle(500)
        // After the relaunch and half a second of idling, the prompt is still gone, so its hidden
        // state outlives the activity.
        assertFalse(promptShown())
    }

    @Test
    fun anInvoiceInDebtCollectionOpensItsCaseOutside() {
        openInvoices()
        // For this invoice the pay button opens the debt-collection info screen instead of
        // starting a payment.
        row("2024060321").findViewById<View>(R.id.button_pay_vipps).performClick()
        flow.follow().expect<InvoiceInfoDebtCollectionActivity>()
        flow.waitFor { flow.view<View>(R.id.view_group_bottom_bar).takeIf { it.visibility == View.VISIBLE } }
        // The info text is loaded into the WebView as data with a base URL, not from a URL.
        assertTrue("Fakturaen er sendt til inkasso." in shadowOf(flow.view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data)
        flow.click(R.id.button_pay)
        val outside = flow.nextIntent()
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://inkasso.provider.example/sak/2024060321", outside.dataString)
    }

    @Test
    fun aCancelledAvtaleGiroSetupIsNotConfirmedAndKeepsThePrompt() {
        openInvoices()
        setUpAvtaleGiroInNets("cancel")

        assertTrue(dialogTexts().containsAll(listOf(
            str(R.string.invoice_avtalegiro_status_cancel_title), str(R.string.invoice_avtalegiro_status_cancel_message)
        )))
        flow.idle(500)
        // The substring match makes this count every confirm request, whatever its type.
        assertEquals(0, requests("netspayment/confirm"))
        assertTrue(promptShown())
    }

    @Test
    fun aDocumentThatFailsToDownloadShowsTheErrorAndSharesNothing() {
        openInvoices()
        row("2024080789").performClick()
        flow.follow().expect<InvoiceDetailsActivity>()
        val transactions = flow.waitFor {
            flow.view<ViewGroup>(R.id.view_group_transaction_history_content).takeIf { it.childCount == 3 }
        }
        // Queued before the tap, so the share download is the request that fails.
        failNext("invoices/D2024080789")
        transactions.getChildAt(0).performClick()
        flow.idle()
        tappable(ShadowDialog.getLatestDialog().window!!.decorView, str(R.string.invoice_details_menu_transaction_share))!!.performClick()

        val error = listOf(str(R.string.invoice_download_document_error_title), str(R.string.invoice_download_document_error_message))
        flow.waitFor { dialogTexts().takeIf { it.containsAll(error) } }
        // One request only: the failed download is not retried.
        assertEquals(1, requests("invoices/D2024080789"))
        // Nothing is started, so no share intent leaves the app after the failure.
        assertNull(shadowOf(flow.screen).nextStartedActivity)
    }

    @Test
    fun aDebtCollectionCaseThatFailsToLoadShowsTheErrorViewAndNoPayButton() {
        openInvoices()
        // Makes the case-URL request fail, so the screen shows its error view.
        failNext("invoices/2024060321/debtCollectionURL")
        row("2024060321").findViewById<View>(R.id.button_pay_vipps).performClick()
        flow.follow().expect<InvoiceInfoDebtCollectionActivity>()

        val error = flow.waitFor { flow.view<View>(R.id.view_no_results).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(listOf(str(R.string.error_default_message)), flow.texts(error))
        // Without a loaded case the bottom bar stays hidden, so no pay button is offered.
        assertEquals(View.GONE, flow.view<View>(R.id.view_group_bottom_bar).visibility)
    }

    @Test
    fun aListThatFailsToLoadSaysSoAndKeepsWhatItShowed() {
        // Home makes all its tabs at once, so the list loads as Kari lands on it.
        failNext("invoices/history")
        home = flow.signIn()
        flow.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.home_menu_invoices
        // The error is reported as a toast, and the list stays empty because nothing has loaded
        // yet.
        flow.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == str(R.string.error_default_message) } }
        val empty = invoices().requireView().findViewById<View>(R.id.empty_layout)
        flow.waitFor { empty.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(listOf(str(R.string.invoices_list_empty)), flow.texts(empty))

        // Loaded once, the stored list stays when a later refresh fails.
        ShadowToast.reset()
        // The queued failure has already been used, so this refresh loads the list.
        pullToRefresh()
        flow.waitFor { rows().takeIf { str(R.string.invoice_number, "2024090456") in flow.texts(it) } }
        failNext("invoices/history")
        pullToRefresh()
        flow.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == str(R.string.error_default_message) } }
        flow.idle(500)
        // The earlier rows stay, the empty view stays hidden, and the spinner has stopped after
        // the failed refresh.
        assertEquals(View.GONE, empty.visibility)
        assertTrue(str(R.string.invoice_number, "2024100123") in flow.texts(rows()))
        assertFalse(invoices().requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing)
    }

    @Test
    fun billingInformationShowsItsArticle() {
        openInvoices()
        // Runs the toolbar menu item as a tap on it would.
        invoices().requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.invoices_list_menu_info, 0)
        flow.follow().expect<InvoiceInfoActivity>()
        val web = flow.view<WebView>(R.id.web_view)
        // Waits until the WebView has been given data. The shown text also serves as the assertion
        // message on failure.
        val shown = flow.waitFor { shadowOf(web).lastLoadDataWithBaseURL?.data }
        assertTrue(shown, "Fakturaen sendes den 15. hver måned." in shown)
        assertEquals(View.GONE, flow.view<View>(R.id.view_no_results).visibility)
    }

    private companion object {
        /**
         * The customer guid under which failNext queues its failing paths.
         */
        const val KARI = "5f2c8a14-0d3b-4e7a-9a61-2b7d4c1e9f01"
    }
}
