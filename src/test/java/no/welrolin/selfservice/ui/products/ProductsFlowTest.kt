/*
 * Drives the self-service app's home dashboard and product screens end to end under Robolectric,
 * through a shared AppFlow that signs in, follows started screens and records the requests sent to
 * a mock backend. Every test signs in first and often answers the delivery question so the line's
 * own products appear. It then taps through screens by their visible text and asserts on what is
 * shown, on the JSON bodies posted to the backend and on activity results. Helpers find views by
 * walking the view tree, climb from a text to the parent that takes the tap, and read the latest
 * dialog for menus and sheets.
 */
package no.welrolin.selfservice.ui.products

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import no.welrolin.selfservice.R
import no.welrolin.selfservice.ui.AppFlow
import no.welrolin.selfservice.ui.screens.activation.account.select.ActivationAccountSelectActivity
import no.welrolin.selfservice.ui.screens.activation.login.ActivationLoginActivity
import no.welrolin.selfservice.ui.screens.browser.BrowserActivity
import no.welrolin.selfservice.ui.screens.events.create.case_.EventCreateCaseActivity
import no.welrolin.selfservice.ui.screens.home.HomeActivity
import no.welrolin.selfservice.ui.screens.landing.splash.SplashActivity
import no.welrolin.selfservice.ui.screens.products.action.ProductActionActivity
import no.welrolin.selfservice.ui.screens.products.details.generic.ProductDetailsGenericActivity
import no.welrolin.selfservice.ui.screens.products.details.internet.ProductDetailsInternetActivity
import no.welrolin.selfservice.ui.screens.products.details.tv.ProductDetailsTvActivity
import no.welrolin.selfservice.ui.screens.products.details.tv.package_.ProductDetailsTvPackageActivity
import no.welrolin.selfservice.ui.screens.products.info.internet.ProductInfoInternetActivity
import no.welrolin.selfservice.ui.screens.products.info.internet.bandwidth.BandwidthMeasurementInfoActivity
import no.welrolin.selfservice.ui.screens.products.info.tv.ProductInfoTvActivity
import no.welrolin.selfservice.ui.screens.products.list.ProductsListFragment
import no.welrolin.selfservice.ui.screens.products.troubleshooting.ProductTroubleshootingActivity
import no.welrolin.selfservice.ui.screens.products.troubleshooting.terms.ProductTroubleshootingTermsActivity
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Home and the product screens (J19-J23), driven from the dashboard Kari (10012345) lands on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1800dp")
class ProductsFlowTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own AppFlow and
     * no screen or backend state carries over between tests.
     */
    private val flow = AppFlow()

    /**
     * Formats app resources with the same arguments the screens use, so assertions follow the
     * resource wording rather than a copied literal;
     * string(R.string.product_details_generic_email_subtitle, "2") fills the first placeholder
     * with 2.
     */
    private fun string(id: Int, vararg args: Any): String = flow.app.getString(id, *args)

    /** What the products tab shows. */
    private fun dashboard(home: Activity): List<String> = flow.texts(
        (home as HomeActivity).supportFragmentManager.fragments.first { it is ProductsListFragment }.requireView()
    )

    /**
     * The lambda gives the tab's texts only once text is among them, and null before, which is
     * what waitFor waits on; the texts are returned so callers can assert on the rest. dashboard
     * itself throws if Home has no products list fragment or that fragment has no view yet,
     * because first and requireView do.
     */
    private fun dashboardShows(home: Activity, text: String) = flow.waitFor { dashboard(home).takeIf { text in it } }

    /**
     * Same wait as dashboardShows, but over all texts of the current screen rather than just the
     * products tab.
     */
    private fun screenShows(text: String) = flow.waitFor { flow.texts().takeIf { text in it } }

    /**
     * Depth-first search in layout order: the root is tested before its children, and children by
     * index, so the first match in that order wins; a view that is not a ViewGroup and does not
     * match ends its branch with null.
     */
    private fun find(root: View, match: (View) -> Boolean): View? = when {
        match(root) -> root
        // firstNotNullOfOrNull stops at the first child subtree that yields a match, so later
        // siblings are not searched.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    /** Taps what the user sees as [text]: the nearest view around it that reacts to taps. */
    private fun tap(text: String, root: View = flow.screen.window.decorView) {
        // Only a shown TextView whose whole text equals text matches; a label inside a hidden
        // parent, or one that merely contains text, is skipped and the test fails naming the
        // current screen.
        var view: View? = find(root) { it.isShown && it is TextView && it.text.toString() == text }
            ?: error("no \"$text\" on ${flow.screen.javaClass.simpleName}")
        // The label itself may have no listener when a container above it handles the tap, so this
        // climbs parents until one has a click listener; if none does, view ends as null and the
        // !! below throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // performClick returns true only when a listener ran, so check fails the test if nothing
        // reacted; flow.idle then follows the tap before the next step reads the screen.
        check(view!!.performClick())
        flow.idle()
    }

    /**
     * Only POSTs whose path ends in /actions count as commits; validation calls end in
     * /actions/validate and are left out, which lets tests tell an order that was only validated
     * from one that was committed.
     */
    private fun actionCommits(): List<RecordedRequest> =
        flow.backend.requests().filter { it.method == "POST" && it.path!!.endsWith("/actions") }

    /** Answers the finished delivery with "Yes"; the dashboard then lists the line's own products. */
    private fun confirmDelivery(home: Activity) {
        // Waits for the Yes answer to be on the tab first, so the click does not run before the
        // dashboard has loaded the question.
        dashboardShows(home, string(R.string.products_delivery_finished_yes))
        flow.click(R.id.delivery_finished_positive)
        // The TV product appearing is the sign the answer went through, since the first test shows
        // it stays unlisted while the question waits.
        dashboardShows(home, "WelroLin TV")
    }

    /** The bottom sheet or dialog the screen shows last. */
    private fun sheet(): View = flow.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView

    /** Waits for the screen [from] opens next and opens it. */
    private fun opened(from: Activity): AppFlow = flow.open(flow.waitFor { shadowOf(from).nextStartedActivity })

    /**
     * Takes the first WebView on the current screen and waits until the HTML last passed to
     * loadDataWithBaseURL contains text; a page loaded by URL leaves that data null, and the cast
     * throws if the screen has no WebView.
     */
    private fun webViewShows(text: String) =
        flow.waitFor { shadowOf(find(flow.screen.window.decorView) { it is WebView } as WebView).lastLoadDataWithBaseURL?.data?.takeIf { text in it } }

    /** From the dashboard to the mailbox's details. */
    private fun openMail(home: Activity) {
        dashboardShows(home, "E-post")
        tap("E-post", home.window.decorView)
        flow.follow().expect<ProductDetailsGenericActivity>()
        // Waiting for a mailbox field makes sure the details have loaded before callers tap one of
        // its actions, since tap fails at once on a text that is not shown.
        screenShows("Mailbox size")
    }

    @Test
    fun theDashboardListsTheCustomersProductsUnderTheirAddress() {
        val home = flow.signIn()
        val texts = dashboardShows(home, "E-post")
        assertEquals(string(R.string.delivery_welcome_title), texts.first())
        // containsAll ignores order and extra texts; the whole list is passed as the failure
        // message so a miss shows what the tab really held.
        assertTrue(texts.toString(), texts.containsAll(listOf("Order F-Secure SAFE", "Storgata 1, 0155 Oslo",
            "Is everything working?", string(R.string.products_delivery_finished_yes), "Other services", "E-post", "5 GB")))
        // Both answers to the delivery question can be seen side by side.
        assertTrue(listOf(R.id.delivery_finished_negative, R.id.delivery_finished_positive).all { flow.view<View>(it).width > 0 })
        // While the delivery waits for an answer, the line's TV is not listed.
        assertFalse("WelroLin TV" in texts)
    }

    @Test
    fun theDeliveryIsConfirmedWithOk() {
        val home = flow.signIn()
        confirmDelivery(home)
        // Reads a clone of the recorded body because reading an okio Buffer consumes it, which
        // keeps the body readable for later checks; single() also proves exactly one commit was
        // sent.
        val body = JsonParser.parseString(actionCommits().single().body.clone().readUtf8()).asJsonObject
        val item = body.getAsJsonArray("items")[0].asJsonObject
        assertEquals("self_service_delivery_verification_inet", item["productOfferingId"].asString)
        val characteristic = item.getAsJsonArray("characteristics")[0].asJsonObject
        assertEquals("response_button", characteristic["characteristicId"].asString)
        // values is a JSON array, and Gson's toString gives its compact form, so the one answer ok
        // reads as ["ok"].
        assertEquals("[\"ok\"]", characteristic["values"].toString())
        // The commit goes to the internet product's own actions path, not to a customer-wide one.
        assertTrue(actionCommits().single().path!!.contains("/products/P-100123-INET/"))
        // dashboard is read once without waiting, so the question must already be gone by the time
        // confirmDelivery returned.
        assertFalse("Is everything working?" in dashboard(home))
    }

    @Test
    fun logOutReturnsToSplashAndThePinLogin() {
        val home = flow.signIn()
        // performIdentifierAction runs the drawer item's action as if the user chose it, without
        // opening the drawer.
        home.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(R.id.more_item_log_out, 0)
        // Log out passes through the splash screen, which then opens the PIN login; follow is
        // called once for each started screen.
        flow.follow().expect<SplashActivity>()
        flow.follow().expect<ActivationLoginActivity>()
    }

    @Test
    fun switchingAccountReloadsTheTabsForTheOtherCustomer() {
        val home = flow.signIn("91234567")
        dashboardShows(home, "Storgata 1, 0155 Oslo")
        val menu = home.findViewById<NavigationView>(R.id.navigation).menu
        assertTrue(menu.findItem(R.id.more_item_switch_account).isVisible)
        menu.performIdentifierAction(R.id.more_item_switch_account, 0)
        flow.follow().expect<ActivationAccountSelectActivity>()
        // Waits until all three accounts are listed before picking the second one (index 1), since
        // a partly filled group could put a different account at that index.
        flow.waitFor { flow.view<ViewGroup>(R.id.view_group_accounts).takeIf { it.childCount == 3 } }.getChildAt(1).performClick()
        flow.click(R.id.button_next)
        val texts = dashboardShows(home, "Fjellveien 12, 5019 Bergen")
        // Checks that the first address is gone and not only that the new one was added.
        assertFalse("Storgata 1, 0155 Oslo" in texts)
        // The events and invoices tabs load the other customer's lists too.
        val ola = "customers/8b1e6f27-3c4d-4a5b-8e9f-0a1b2c3d4e02/"
        // Any request path ending in the other customer's events or invoices/history counts, in
        // any order; the wait ends only once both have been requested.
        flow.waitFor { flow.backend.requests().map { it.path!! }.takeIf { paths ->
            paths.any { it.endsWith(ola + "events") } && paths.any { it.endsWith(ola + "invoices/history") } } }
        val header = flow.texts(home.findViewById<NavigationView>(R.id.navigation).getHeaderView(0))
        // The drawer header is read from the navigation view itself and must show the other
        // customer's number after the switch.
        assertTrue(header.toString(), header.any { "10023456" in it })
    }

    @Test
    fun internetDetailsShowTheSpeedAndTheRouterAndOpenTheBandwidthInfo() {
        val home = flow.signIn()
        confirmDelivery(home)
        // The internet tile is only listed after confirmDelivery, so this tap depends on that
        // call.
        tap("Fiber 500/500", home.window.decorView)
        flow.follow().expect<ProductDetailsInternetActivity>()
        val texts = screenShows("ZXHN F680")
        assertTrue(texts.toString(), texts.containsAll(listOf("480", "Serial number: ZTEG1A2B3C4D", "Nordmann", "Nordmann-5G")))
        assertFalse("ZTE-1A2B3C" in texts)
        flow.click(R.id.button_internet_services_info)
        flow.follow().expect<BandwidthMeasurementInfoActivity>()
        // The bandwidth info page is HTML passed to loadDataWithBaseURL, so the wait polls the
        // shadow's last loaded data rather than a URL.
        flow.waitFor { shadowOf(flow.view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL?.data?.takeIf { "Mål hastigheten kablet" in it } }
    }

    @Test
    fun tvDetailsShowThePackagesChannelsAndSetTopBox() {
        val home = flow.signIn()
        confirmDelivery(home)
        tap("WelroLin TV", home.window.decorView)
        flow.follow().expect<ProductDetailsTvActivity>()
        val texts = screenShows("Grunnpakken")
        // The recorder line is built from a resource with Ja as its argument, so the check follows
        // that resource's wording.
        assertTrue(texts.toString(), texts.containsAll(listOf("4 channels", "Sportspakken", "2 channels", "Viasat 4",
            "Arris VIP5305", string(R.string.product_details_tv_set_top_box_pvr, "Ja"))))
    }

    @Test
    fun genericDetailsShowTheCharacteristics() {
        val home = flow.signIn()
        // No delivery answer is needed here, since the mail product is listed even while the
        // delivery question waits, as the first test shows.
        dashboardShows(home, "E-post")
        tap("E-post", home.window.decorView)
        flow.follow().expect<ProductDetailsGenericActivity>()
        val texts = screenShows("Mailbox size")
        assertTrue(texts.toString(), texts.containsAll(listOf("5 GB", string(R.string.product_details_generic_email_subtitle, "2"),
            string(R.string.product_details_generic_email_info_header))))
    }

    /** From the dashboard through the internet details to the speed change form. */
    private fun openChangeSpeed(home: Activity): ProductDetailsInternetActivity {
        confirmDelivery(home)
        tap("Fiber 500/500", home.window.decorView)
        val details = flow.follow().expect<ProductDetailsInternetActivity>()
        // Waits for the action label before tapping it, because tap fails at once on a text that
        // is not shown yet.
        screenShows("Change speed")
        tap("Change speed")
        flow.follow().expect<ProductActionActivity>()
        screenShows("Fiber 500/500")
        // Returns the details screen so a test can hand the action's result to it later.
        return details
    }

    @Test
    fun aSpeedChangeIsValidatedAndCommittedAndTheDashboardShowsIt() {
        val home = flow.signIn()
        val details = openChangeSpeed(home)
        // Opens the option picker, finds the ListView in the latest dialog and picks the row whose
        // item text contains 1000_1000; first throws if no option matches.
        flow.click(R.id.selector)
        val sheet = ShadowDialog.getLatestDialog()
        val options = find(sheet.window!!.decorView) { it is ListView } as ListView
        val position = (0 until options.count).first { options.getItemAtPosition(it).toString().contains("1000_1000") }
        // performItemClick gets the row view, its position and its id together, as a real tap on
        // the row would supply them.
        options.performItemClick(options.getChildAt(position), position, options.getItemIdAtPosition(position))
        flow.idle()
        flow.click(R.id.confirm)
        val action = flow.screen
        // isFinishing.takeIf { it } stays null until the action screen finishes itself, which ends
        // the wait.
        flow.waitFor { action.isFinishing.takeIf { it } }
        // Keeps only the part after the product id, so validate and commit paths compare
        // regardless of the base path.
        val paths = flow.backend.requests().filter { it.method == "POST" }.map { it.path!!.substringAfterLast("/P-100123-INET/") }
        // The last two POSTs must be validation first, then the commit, in that order.
        assertEquals(listOf("actions/validate", "actions"), paths.takeLast(2))
        assertTrue(actionCommits().last().body.clone().readUtf8().contains("1000_1000"))
        assertEquals(Activity.RESULT_OK, shadowOf(action).resultCode)
        // Back on the details the snackbar tells the order is received; back on Home the tile shows the new speed.
        shadowOf(details).receiveResult(shadowOf(details).peekNextStartedActivity() ?: action.intent, shadowOf(action).resultCode, shadowOf(action).resultIntent)
        flow.idle()
        assertTrue(find(details.window.decorView) { it is TextView && it.text.toString() == string(R.string.product_action_completed_message) } != null)
        // Takes Home through pause, stop, restart, start and resume, as when the user returns to
        // it, so it reloads its products and the tile can show the new speed.
        InstrumentationRegistry.getInstrumentation().apply {
            callActivityOnPause(home)
            callActivityOnStop(home)
            callActivityOnRestart(home)
            callActivityOnStart(home)
            callActivityOnResume(home)
        }
        dashboardShows(home, "Fiber 1000/1000")
    }

    @Test
    fun anEmptiedRequiredChoiceShowsTheErrorAndSendsNothing() {
        val home = flow.signIn()
        openChangeSpeed(home)
        // Picks the clear button that is shown among the options; clearing empties the preselected
        // required choice before confirming.
        val clear = find(flow.view(R.id.options)) { it.id == R.id.clear && it.isShown }!!
        clear.performClick()
        flow.idle()
        flow.click(R.id.confirm)
        assertTrue(string(R.string.product_action_field_required) in flow.texts())
        // No validation request means the empty field was caught on the device before any network
        // call.
        assertFalse(flow.backend.requests().any { it.path!!.endsWith("/actions/validate") })
        assertFalse(flow.screen.isFinishing)
    }

    @Test
    fun theLineWizardStepsForwardAndBackAndEndsInAPrefilledCaseWithItsTerms() {
        val home = flow.signIn("92345678")
        dashboardShows(home, "Problems with the line?")
        tap("Problems with the line?", home.window.decorView)
        flow.follow().expect<ProductTroubleshootingActivity>()
        val pager = flow.view<ViewPager2>(R.id.pager)
        assertEquals(0, pager.currentItem)
        // On page 0 back is INVISIBLE, so it keeps its space; neutral steps forward and negative
        // steps back, and on the last page (2) neutral is GONE and positive ends the wizard.
        assertEquals(View.INVISIBLE, flow.view<View>(R.id.button_negative).visibility)
        flow.click(R.id.button_neutral)
        assertEquals(1, pager.currentItem)
        flow.click(R.id.button_negative)
        assertEquals(0, pager.currentItem)
        flow.click(R.id.button_neutral)
        flow.click(R.id.button_neutral)
        assertEquals(2, pager.currentItem)
        assertEquals(View.GONE, flow.view<View>(R.id.button_neutral).visibility)
        flow.click(R.id.button_positive)
        // The case screen the wizard started is taken as an intent and opened by hand below; the
        // wizard itself finishes.
        val intent = flow.nextIntent()
        assertEquals(EventCreateCaseActivity::class.java.name, intent.component!!.className)
        assertEquals("No connection at Fjellveien 12, 5019 Bergen", intent.getStringExtra("prefilled_title"))
        assertTrue(flow.screen.isFinishing)

        val createCase = flow.open(intent).expect<EventCreateCaseActivity>()
        val terms = flow.view<CheckBox>(R.id.line_connection_terms_check)
        assertEquals(View.VISIBLE, terms.visibility)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        val termsIntent = flow.nextIntent()
        flow.open(termsIntent).expect<ProductTroubleshootingTermsActivity>()
        flow.click(R.id.button_positive)
        // Hands the terms screen's result back to the case screen with the intent that started it;
        // the box being ticked afterwards shows that accepting the terms ticks it.
        shadowOf(createCase).receiveResult(termsIntent, shadowOf(flow.screen).resultCode, null)
        assertTrue(terms.isChecked)
    }

    @Test
    fun theDeliveryAnsweredNotOkFilesADeliveryCaseThenCommitsNotOk() {
        val home = flow.signIn()
        dashboardShows(home, string(R.string.products_delivery_finished_yes))
        flow.click(R.id.delivery_finished_negative)
        val intent = flow.nextIntent()
        flow.open(intent).expect<EventCreateCaseActivity>()
        // The topic is fixed to DELIVERY; nothing is committed before the case is sent.
        assertEquals("DELIVERY", flow.view<TextView>(R.id.topic).text.toString())
        assertEquals(View.VISIBLE, flow.view<View>(R.id.topic_disabled_overlay).visibility)
        assertTrue(actionCommits().isEmpty())
        flow.type(R.id.title, "TV works, internet does not")
        flow.type(R.id.message, "The router has no light since the installation.")
        // The case is sent through the toolbar menu item, as a tap on the send icon would.
        flow.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.event_create_case_menu_send, 0)
        val createCase = flow.screen
        flow.waitFor { createCase.isFinishing.takeIf { it } }
        // last takes the newest request to /cases, so earlier case requests cannot be read by
        // mistake.
        val case = JsonParser.parseString(flow.backend.requests().last { it.path!!.endsWith("/cases") }.body.clone().readUtf8()).asJsonObject
        assertEquals("DELIVERY", case["caseType"].asString)

        // The not_ok answer is only committed once the case screen's result reaches Home;
        // singleOrNull is null for none or several commits, so the wait ends at exactly one.
        shadowOf(home).receiveResult(intent, shadowOf(createCase).resultCode, shadowOf(createCase).resultIntent)
        val commit = flow.waitFor { actionCommits().singleOrNull() }
        assertTrue(commit.path!!.contains("/products/P-100123-INET/"))
        val item = JsonParser.parseString(commit.body.clone().readUtf8()).asJsonObject.getAsJsonArray("items")[0].asJsonObject
        assertEquals("self_service_delivery_verification_inet", item["productOfferingId"].asString)
        val characteristic = item.getAsJsonArray("characteristics")[0].asJsonObject
        assertEquals("response_button", characteristic["characteristicId"].asString)
        assertEquals("[\"not_ok\"]", characteristic["values"].toString())
        // Home turns to the events tab, and the dashboard no longer asks.
        assertEquals(1, home.findViewById<ViewPager>(R.id.pager).currentItem)
        flow.waitFor { dashboard(home).takeIf { "Is everything working?" !in it && "WelroLin TV" in it } }
    }

    @Test
    fun anIncidentOpensItsSheetWhoseLinkOpensTheBrowser() {
        val home = flow.signIn()
        confirmDelivery(home)
        dashboardShows(home, "Planlagt vedlikehold")
        tap("Planlagt vedlikehold", home.window.decorView)
        val texts = flow.texts(sheet())
        assertTrue(texts.toString(), texts.containsAll(listOf("Planlagt vedlikehold",
            "Vi oppgraderer nettet i ditt område. Internett kan være utilgjengelig i opptil fire timer.", string(R.string.more_information))))
        // The sheet is its own dialog window, so the tap searches from the sheet's root rather
        // than the screen's decor view.
        tap(string(R.string.more_information), sheet())
        // The browser is started from Home, which owns the sheet, so the next started screen is
        // taken from Home.
        val browser = opened(home).expect<BrowserActivity>()
        val web = find(browser.window.decorView) { it is WebView } as WebView
        assertEquals("https://www.provider.example/driftsmeldinger", flow.waitFor { shadowOf(web).lastLoadedUrl })
    }

    @Test
    fun aDismissedBannerStaysHiddenAfterTheDashboardReloadsAndTheAppRestarts() {
        val home = flow.signIn()
        val banner = "Order F-Secure SAFE"
        dashboardShows(home, banner)
        // The banner's text and its clear button share a parent row, so the button is found from
        // the text's parent.
        val row = find(home.window.decorView) { it.id == R.id.text && it is TextView && it.text.toString() == banner }!!.parent as View
        check(row.findViewById<View>(R.id.clear).performClick())
        // Waits for the banner to be gone and mail to be listed, so an empty or half-loaded tab
        // cannot pass.
        flow.waitFor { dashboard(home).takeIf { banner !in it && "E-post" in it } }
        // Coming back to Home reloads the products; the banner stays away.
        val loads = flow.backend.requests().count { it.path!!.endsWith("/products") }
        InstrumentationRegistry.getInstrumentation().apply {
            callActivityOnPause(home)
            callActivityOnStop(home)
            callActivityOnRestart(home)
            callActivityOnStart(home)
            callActivityOnResume(home)
        }
        flow.waitFor { flow.backend.requests().count { it.path!!.endsWith("/products") }.takeIf { it > loads } }
        // Extra idle time after the reload lets the new list settle before checking that the
        // banner stays hidden.
        flow.idle(500)
        assertFalse(banner in dashboardShows(home, "E-post"))
        // So after the next start and PIN login.
        flow.launch().follow().expect<ActivationLoginActivity>()
        flow.enterLoginPin("2580")
        val again = flow.follow().expect<HomeActivity>()
        assertFalse(banner in dashboardShows(again, "E-post"))
    }

    @Test
    fun theAddressMenuListsTheLinesActionsAndOpensTheChosenForm() {
        val home = flow.signIn()
        confirmDelivery(home)
        val title = find(home.window.decorView) { it.id == R.id.title && it is TextView && it.text.toString() == "Storgata 1, 0155 Oslo" }!!
        // The more button sits in the same parent as the address title, so it is found from the
        // title's parent.
        check((title.parent as View).findViewById<View>(R.id.more).performClick())
        flow.idle()
        val texts = flow.texts(sheet())
        assertTrue(texts.toString(), texts.containsAll(listOf(string(R.string.products_list_item_header_internet_service),
            "Storgata 1, 0155 Oslo", "Change speed")))
        // Again the tap searches the sheet's own window, and the form is started from Home.
        tap("Change speed", sheet())
        opened(home).expect<ProductActionActivity>()
        screenShows("Fiber 500/500")
    }

    @Test
    fun theRouterMenuOpensTheRoutersInfoArticle() {
        val home = flow.signIn()
        confirmDelivery(home)
        tap("Fiber 500/500", home.window.decorView)
        flow.follow().expect<ProductDetailsInternetActivity>()
        screenShows("ZXHN F680")
        flow.click(R.id.button_router_info)
        // The router button opens a sheet, and the article opens from its more-information entry.
        tap(string(R.string.more_information), sheet())
        flow.follow().expect<ProductInfoInternetActivity>()
        assertEquals(string(R.string.product_info_internet_router_title), flow.view<Toolbar>(R.id.toolbar).title)
        webViewShows("Ruteren din")
    }

    @Test
    fun theTvMenuOpensTheTvInfoAndAPackageShowsItsChannels() {
        val home = flow.signIn()
        confirmDelivery(home)
        tap("WelroLin TV", home.window.decorView)
        val tv = flow.follow().expect<ProductDetailsTvActivity>()
        screenShows("Grunnpakken")
        // The toolbar's more action opens a sheet whose more-information entry leads to the TV
        // info screen.
        flow.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_more, 0)
        flow.idle()
        tap(string(R.string.more_information), sheet())
        flow.follow().expect<ProductInfoTvActivity>()
        webViewShows("Se TV på dekoderen")

        // The TV details screen kept from earlier is tapped even though the info screen is now
        // current, and opened(tv) takes the screen the TV details started.
        tap("Grunnpakken", tv.window.decorView)
        opened(tv).expect<ProductDetailsTvPackageActivity>()
        webViewShows("De mest populære norske kanalene.")
        val logos = flow.screen.findViewById<RecyclerView>(R.id.logos)
        // waitFor gives null until the logo list has an adapter, then its count, which must be
        // four.
        assertEquals(4, flow.waitFor { logos.adapter?.itemCount })
    }

    @Test
    fun aUrlActionOpensOutsideTheApp() {
        val home = flow.signIn()
        openMail(home)
        tap("Open webmail")
        val intent = flow.nextIntent()
        // A URL action leaves the app through an ACTION_VIEW intent for that address, and no
        // offering configuration is fetched for it.
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://webmail.provider.example/", intent.dataString)
        assertFalse(flow.backend.requests().any { it.path!!.contains("offeringConfigurations") })
    }

    @Test
    fun anOrderTheBackendRefusesShowsTheReasonAndCommitsNothing() {
        val home = flow.signIn()
        openMail(home)
        tap("Change mailbox size")
        flow.follow().expect<ProductActionActivity>()
        screenShows("Størrelse i GB")
        val input = find(flow.view(R.id.options)) { it is EditText } as EditText
        // The value 7.5 is typed into the size field; the backend refuses it at validation, the
        // reason shows in a sheet and no commit follows.
        input.setText("7.5")
        flow.click(R.id.confirm)
        val texts = flow.texts(sheet())
        assertTrue(texts.toString(), string(R.string.product_action_submit_failed_title) in texts)
        assertTrue(texts.toString(), texts.any { "'7.5' is not a valid value for Størrelse i GB" in it })
        // The validate request shows the refusal came from the backend, not from a check on the
        // device.
        assertTrue(flow.backend.requests().any { it.path!!.endsWith("/actions/validate") })
        assertTrue(actionCommits().isEmpty())
        assertFalse(flow.screen.isFinishing)
    }
}
