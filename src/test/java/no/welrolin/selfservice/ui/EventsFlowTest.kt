/*
 * Exercises the events tab on Home and the screens it opens, signed in through AppFlow as the
 * first account of the default phone. The feed starts with SEED_EVENTS events. Most tests add,
 * fail or remove backend data before acting, then wait until the screen reflects the change.
 * Screens started from Home are reached by reading Home's next started intent and opening it with
 * AppFlow. Because each activity is built separately, results are handed back by calling
 * receiveResult by hand. The helpers after the steps marker find rows, pull to refresh, press
 * toolbar items and read the JSON of cases posted to the backend.
 */
package no.welrolin.selfservice.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import no.welrolin.selfservice.Application
import no.welrolin.selfservice.R
import no.welrolin.selfservice.ui.screens.about.AboutActivity
import no.welrolin.selfservice.ui.screens.browser.BrowserActivity
import no.welrolin.selfservice.ui.screens.browser.newBrowserIntent
import no.welrolin.selfservice.ui.screens.events.chat.WebChatActivity
import no.welrolin.selfservice.ui.screens.events.create.case_.EventCreateCaseActivity
import no.welrolin.selfservice.ui.screens.events.details.case_.EventDetailsCaseActivity
import no.welrolin.selfservice.ui.screens.events.details.case_.reply.EventDetailsCaseReplyActivity
import no.welrolin.selfservice.ui.screens.events.details.chat.EventDetailsChatActivity
import no.welrolin.selfservice.ui.screens.events.details.email.EventDetailsEmailActivity
import no.welrolin.selfservice.ui.screens.events.details.order.EventDetailsOrderActivity
import no.welrolin.selfservice.ui.screens.events.details.sms.EventDetailsSmsActivity
import no.welrolin.selfservice.ui.screens.events.list.EventsListFragment
import no.welrolin.selfservice.ui.screens.events.reply.case_.EventReplyCaseActivity
import no.welrolin.selfservice.ui.screens.goodwill.GoodwillActivity
import no.welrolin.selfservice.ui.screens.home.HomeActivity
import no.welrolin.selfservice.ui.screens.shipment.ShipmentTrackingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Events feed, cases, chat, goodwill, about, the in-app browser and shipment tracking (issue 9). */
@RunWith(RobolectricTestRunner::class)
class EventsFlowTest {
    private val flow = AppFlow()
    private val backend get() = flow.backend
    /**
     * Set by openFeed or by the test itself; fragment, fromHome and drawer read it, so a test that
     * sets it neither way fails on an uninitialised property.
     */
    private lateinit var home: HomeActivity

    @Test
    fun theFeedListsTheEventsAndRefreshesWhileOneSpins() {
        openFeed()
        // row fails the test if no row of the feed shows the text, so each seeded event must be
        // listed.
        listOf("Treg hastighet på kvelden", "Teknikeren kommer", "Ordrebekreftelse", "Spørsmål om ruteren",
            "70712345678901234", "Ny fiber").forEach { row(it) }

        // An action event carrying the spinning class is added; event() fills in __typename and
        // the two dates.
        backend.addEvent(KARI, event("Action", "\"orderRequestId\": \"OR-9001\", \"translatedTypeName\": \"Bestilling\", " +
            "\"translatedOmOrderState\": \"Under behandling\", \"productAction\": { \"translatedId\": \"Endre hastighet\" }, \"classes\": [\"spinning\"]"))
        // pull calls the refresh listener directly, and the spinner must have stopped once the new
        // count shows.
        val refresh = pull()
        waitForEvents(SEED_EVENTS + 1)
        assertFalse(refresh.isRefreshing)
        // The spinning class makes the row show its spinning indicator.
        assertEquals(View.VISIBLE, row("Endre hastighet").findViewById<View>(R.id.spinning_indicator).visibility)

        // While an event spins the feed reloads every 20 seconds without a pull.
        backend.addEvent(KARI, event("Sms", "\"msgTo\": \"91234567\", \"translatedTypeName\": \"SMS\", \"description\": \"Hastigheten er endret.\""))
        // Each pass moves the main looper clock on by 20 seconds, so the timed reload fires
        // without a pull; the wait ends once the SMS added above has been loaded too.
        flow.waitFor { flow.idle(20_000); feed().takeIf { it.adapter?.itemCount == SEED_EVENTS + 2 } }
        row("Hastigheten er endret.")
    }

    @Test
    fun aCaseShowsItsRepliesAndOpensAReplyAndTheReplyForm() {
        openFeed()
        open("Treg hastighet på kvelden").expect<EventDetailsCaseActivity>()
        // Replies load after the screen opens; waiting for both keeps the text checks below from
        // reading an empty list.
        val replies = flow.waitFor { flow.view<ViewGroup>(R.id.replies_container).takeIf { it.childCount == 2 } }
        assertEquals("Treg hastighet på kvelden", text(R.id.topic))
        assertEquals("Løst", text(R.id.status))
        assertEquals("Hastigheten faller under 100 Mbit/s etter kl. 20.", text(R.id.description))
        assertEquals(listOf("Vi har løst saken din SAK-5001.", "Det gjelder både kablet og trådløst."),
            (0 until replies.childCount).map { replies.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() })
        // Kept because flow.screen moves to the reply screen next, while the toolbar menu is
        // pressed on the case afterwards.
        val case = flow.screen

        check(replies.getChildAt(1).performClick())
        flow.follow().expect<EventDetailsCaseReplyActivity>()
        flow.waitFor { text(R.id.reply).takeIf { it.isNotEmpty() } }
        assertEquals("Det gjelder både kablet og trådløst.", text(R.id.reply))

        // The reply item is pressed on the saved case activity, and its started intent is read
        // from that activity rather than from the current screen.
        assertTrue(case.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.event_details_case_menu_reply, 0))
        flow.open(flow.waitFor { shadowOf(case).nextStartedActivity }).expect<EventReplyCaseActivity>()
    }

    @Test
    fun aReplyToACaseReachesTheBackendAndShowsInTheCase() {
        openFeed()
        open("Treg hastighet på kvelden").expect<EventDetailsCaseActivity>()
        flow.waitFor { flow.view<ViewGroup>(R.id.replies_container).takeIf { it.childCount == 2 } }
        val case = flow.screen
        menu(R.id.event_details_case_menu_reply)
        // Kept so the reply screen's result can be handed back to the case below.
        val replyIntent = flow.nextIntent()
        flow.open(replyIntent).expect<EventReplyCaseActivity>()
        val reply = flow.screen
        // Send stays disabled until a message is typed.
        assertFalse(item(R.id.event_reply_case_menu_send).isEnabled)
        flow.type(R.id.message, "Nå er det tregt igjen i kveld.")
        menu(R.id.event_reply_case_menu_send)
        // The reply screen finishes only once sending has succeeded.
        flow.waitFor { reply.isFinishing.takeIf { it } }

        // single fails unless exactly one case was posted; the reply goes out as a new case of
        // type OTHER that carries the original's subject, case number and product.
        val sent = casesSent().single()
        assertEquals("OTHER", sent["caseType"].asString)
        assertEquals("Treg hastighet på kvelden", sent["subject"].asString)
        assertEquals("Nå er det tregt igjen i kveld.", sent["description"].asString)
        assertEquals("SAK-5001", sent["relatedTo"].asString)
        assertEquals("P-100123-INET", sent["productId"].asString)

        // The case reloads its replies, and the new one comes first, at index 0.
        val replies = flow.waitFor { case.findViewById<ViewGroup>(R.id.replies_container).takeIf { it.childCount == 3 } }
        assertEquals("Nå er det tregt igjen i kveld.", replies.getChildAt(0).findViewById<TextView>(R.id.text).text.toString())
        // The result is handed back by hand; the half second of looper time lets the confirmation
        // message appear.
        shadowOf(case).receiveResult(replyIntent, shadowOf(reply).resultCode, shadowOf(reply).resultIntent)
        flow.idle(500)
        assertTrue(flow.app.getString(R.string.event_reply_case_submitted_message) in flow.texts(case.window.decorView))
    }

    @Test
    fun aChatShowsItsTranscript() {
        openFeed()
        open("Spørsmål om ruteren").expect<EventDetailsChatActivity>()
        // The chat details load after the screen opens, so the test waits for the subject.
        flow.waitFor { text(R.id.text_subject).takeIf { it.isNotEmpty() } }
        assertEquals("Spørsmål om ruteren", text(R.id.text_subject))
        // The transcript is loaded into a WebView as HTML, so its data is searched for one line of
        // it.
        assertTrue("Logg inn på ruteren og velg Trådløst." in shadowOf(flow.view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun anSmsShowsItsRecipientAndText() {
        openFeed()
        open("Teknikeren kommer").expect<EventDetailsSmsActivity>()
        flow.waitFor { text(R.id.text_recipient).takeIf { it.isNotEmpty() } }
        assertEquals(flow.app.getString(R.string.event_details_sms_recipient, "91234567"), text(R.id.text_recipient))
        // The SMS body reaches the WebView unchanged.
        assertEquals("Teknikeren kommer i morgen mellom kl. 08 og 12.", shadowOf(flow.view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun anEmailShowsItsSubjectRecipientAndText() {
        openFeed()
        open("Ordrebekreftelse").expect<EventDetailsEmailActivity>()
        flow.waitFor { text(R.id.text_subject).takeIf { it.isNotEmpty() } }
        assertEquals("Ordrebekreftelse", text(R.id.text_subject))
        assertEquals(flow.app.getString(R.string.event_details_email_recipient, "kari.nordmann@welrolin.example"), text(R.id.text_recipient))
        assertEquals("Takk for bestillingen av Fiber 500/500.", shadowOf(flow.view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun anOrderShowsItsStatusAddressAndProduct() {
        openFeed()
        open("Ny fiber").expect<EventDetailsOrderActivity>()
        flow.waitFor { text(R.id.title).takeIf { it.isNotEmpty() } }
        // The order's texts are only checked for presence, in any order.
        val texts = flow.texts()
        listOf("Fullført", "Ny fiber", "Storgata 1, 0155 Oslo", "Fiber 500/500").forEach { assertTrue("$it in $texts", it in texts) }
    }

    @Test
    fun aNewCaseWithTopicTitleAndMessageShowsInTheFeed() {
        openFeed()
        // createCase returns the intent Home started, so the form's result can be handed back to
        // Home.
        val createIntent = createCase()
        val create = flow.screen
        flow.type(R.id.title, "Ruteren starter på nytt")
        flow.type(R.id.message, "Ruteren starter på nytt flere ganger om dagen.")
        menu(R.id.event_create_case_menu_send)
        flow.waitFor { create.isFinishing.takeIf { it } }

        // The case goes out as TECHNICAL, the type for the topic picked in createCase, and then
        // shows in the feed as one more event.
        val sent = casesSent().single()
        assertEquals("TECHNICAL", sent["caseType"].asString)
        assertEquals("Ruteren starter på nytt", sent["subject"].asString)
        assertEquals("Ruteren starter på nytt flere ganger om dagen.", sent["description"].asString)
        waitForEvents(SEED_EVENTS + 1)
        row("Ruteren starter på nytt")
        // Handing back the form's result makes Home show the submitted message.
        shadowOf(home).receiveResult(createIntent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        flow.idle(500)
        assertTrue(flow.app.getString(R.string.event_create_case_submitted_message) in flow.texts(home.window.decorView))
    }

    @Test
    fun anEmptyTitleOrMessageCannotBeSent() {
        openFeed()
        createCase()
        val send = item(R.id.event_create_case_menu_send)
        // Send is enabled only with a title and a message that is not blank: a title alone, a
        // message of spaces, or a message alone each keep it off.
        assertFalse(send.isEnabled)
        flow.type(R.id.title, "Ruteren")
        assertFalse(send.isEnabled)
        flow.type(R.id.message, "   ")
        assertFalse(send.isEnabled)
        flow.type(R.id.title, "")
        flow.type(R.id.message, "Ruteren starter på nytt.")
        assertFalse(send.isEnabled)
        // performIdentifierAction returns false for a disabled item, and after a second of looper
        // time still no case has been posted.
        assertFalse(flow.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.event_create_case_menu_send, 0))
        flow.idle(1_000)
        assertTrue(casesSent().isEmpty())
    }

    @Test
    fun aFeedThatFailsToLoadShowsTheErrorTextAndAPullLoadsIt() {
        // The third argument is Int.MAX_VALUE here and 0 below, after which the feed loads; where
        // it is left out, only the next pull fails.
        backend.failNext("customer-event", 500, Int.MAX_VALUE)
        home = flow.signIn()
        showEventsTab()
        pull()
        // A failed load with nothing shown brings up the error layout, whose only visible text is
        // the events error, along with the default error toast.
        val error = flow.waitFor { fragment().requireView().findViewById<View>(R.id.error_layout).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(listOf(flow.app.getString(R.string.events_list_error)), flow.texts(error))
        assertEquals(flow.app.getString(R.string.error_default_message), ShadowToast.getTextOfLatestToast())

        backend.failNext("customer-event", 500, 0)
        pull()
        // Once requests succeed again, a pull loads the seeded events and hides the error layout.
        waitForEvents(SEED_EVENTS)
        assertEquals(View.GONE, error.visibility)

        // A pull that fails over a loaded feed keeps the events and says so in a toast.
        backend.failNext("customer-event", 500)
        // Counts the toasts before the pull; exactly one more must appear, and the extra half
        // second gives a second toast time to show.
        val toasts = ShadowToast.shownToastCount()
        val refresh = pull()
        flow.waitFor { (ShadowToast.shownToastCount() > toasts).takeIf { it } }
        flow.idle(500)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(flow.app.getString(R.string.error_default_message), ShadowToast.getTextOfLatestToast())
        assertFalse(refresh.isRefreshing)
        // The feed keeps its loaded events, and the error layout stays hidden.
        assertEquals(SEED_EVENTS, feed().adapter!!.itemCount)
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun aRefusedCaseShowsTheErrorAndAClosedFormLeavesTheFeedAsItWas() {
        openFeed()
        val createIntent = createCase()
        val create = flow.screen
        flow.type(R.id.title, "Ruteren starter på nytt")
        flow.type(R.id.message, "Ruteren starter på nytt flere ganger om dagen.")
        // A 500 on this customer's case POST path makes the send fail.
        backend.failNext("customer-case/customers/$KARI/cases", 500)
        menu(R.id.event_create_case_menu_send)
        // The dialog shows title, message and OK; after it is dismissed the form stays open with
        // send enabled, so the user can try again.
        errorDialog(R.string.event_create_case_error_title, R.string.event_create_case_error_message).dismiss()
        assertFalse(create.isFinishing)
        assertTrue(item(R.id.event_create_case_menu_send).isEnabled)

        // Closing the form sends the user back without a message.
        create.onBackPressed()
        // Closing with back finishes the form without a submit.
        assertTrue(create.isFinishing)
        // Home gets the cancelled result and must not show the submitted message, and the backend
        // still holds only the seeded events.
        shadowOf(home).receiveResult(createIntent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        flow.idle(500)
        assertFalse(flow.app.getString(R.string.event_create_case_submitted_message) in flow.texts(home.window.decorView))
        assertEquals(SEED_EVENTS, backend.eventCount(KARI))
    }

    @Test
    fun aRefusedReplyShowsTheErrorAndKeepsTheMessage() {
        openFeed()
        open("Treg hastighet på kvelden").expect<EventDetailsCaseActivity>()
        flow.waitFor { flow.view<ViewGroup>(R.id.replies_container).takeIf { it.childCount == 2 } }
        menu(R.id.event_details_case_menu_reply)
        flow.follow().expect<EventReplyCaseActivity>()
        val reply = flow.screen
        flow.type(R.id.message, "Nå er det tregt igjen i kveld.")
        // A 400 on the same path; the typed message must survive for another try.
        backend.failNext("customer-case/customers/$KARI/cases", 400)
        menu(R.id.event_reply_case_menu_send)
        errorDialog(R.string.event_reply_case_error_title, R.string.event_reply_case_error_message)
        assertFalse(reply.isFinishing)
        assertEquals("Nå er det tregt igjen i kveld.", text(R.id.message))
        assertTrue(item(R.id.event_reply_case_menu_send).isEnabled)
    }

    @Test
    fun theChatPageLoadsWithTheCustomersIds() {
        openFeed()
        // The chat button starts its activity from Home, so the intent is read through fromHome.
        check(fragment().requireView().findViewById<View>(R.id.fab_chat).performClick())
        flow.open(fromHome()).expect<WebChatActivity>()
        // The WebView is read as the container's first child.
        val web = flow.view<ViewGroup>(R.id.web_view_container).getChildAt(0) as WebView
        val page = shadowOf(web).lastLoadDataWithBaseURL
        // The page is loaded as data with a localhost base, and it reads the customer ids through
        // the ChatHostInterface bridge.
        assertEquals("http://localhost/", page.baseUrl)
        assertTrue("ChatHostInterface.getCustomerId()" in page.data)
        val bridge = shadowOf(web).getJavascriptInterface("ChatHostInterface")
        // Each bridge method is found by reflection, made accessible and called without arguments;
        // each must return the signed-in customer's value.
        fun call(name: String) = bridge.javaClass.getMethod(name).apply { isAccessible = true }.invoke(bridge)
        assertEquals("10012345", call("getCustomerId"))
        assertEquals(KARI, call("getCustomerGuid"))
        assertEquals((flow.app as Application).accountRepository.account!!.activationId, call("getActivationId"))
    }

    @Test
    fun goodwillAndAboutShowTheirArticles() {
        // signIn leaves Home as the current screen; expect casts it and stores it for drawer.
        flow.signIn()
        home = flow.expect()
        drawer(R.id.more_item_goodwill).expect<GoodwillActivity>()
        // lastLoadDataWithBaseURL stays null until data is loaded, so the wait ends at the first
        // article load.
        flow.waitFor { shadowOf(flow.view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL }
        assertTrue("Som kunde får du rabatt på strømmetjenester." in shadowOf(flow.view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data)
        // With the article found, the no-results view stays hidden.
        assertEquals(View.GONE, flow.view<View>(R.id.view_no_results).visibility)

        drawer(R.id.more_item_about).expect<AboutActivity>()
        flow.waitFor { shadowOf(flow.view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL }
        assertEquals(View.VISIBLE, flow.view<WebView>(R.id.web_view).visibility)
        assertTrue("WelroLin Min side lar deg følge produkter" in shadowOf(flow.view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data)
        assertEquals(View.GONE, flow.view<View>(R.id.error_layout).visibility)
    }

    @Test
    fun aMissingArticleShowsTheErrorText() {
        // Both articles are removed: goodwill then shows view_no_results, while about shows
        // error_layout and hides its WebView.
        backend.removeArticle("goodwill-kundefordeler")
        backend.removeArticle("menu-om-appen")
        flow.signIn()
        home = flow.expect()
        drawer(R.id.more_item_goodwill).expect<GoodwillActivity>()
        flow.waitFor { flow.view<View>(R.id.view_no_results).takeIf { it.visibility == View.VISIBLE } }
        drawer(R.id.more_item_about).expect<AboutActivity>()
        flow.waitFor { flow.view<View>(R.id.error_layout).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, flow.view<View>(R.id.web_view).visibility)
    }

    @Test
    fun theBrowserReturnsWhenItReachesItsCallbackUrl() {
        val callback = "https://www.provider.example/minside/faktura/oversikt"
        // The browser is opened straight from an intent with a title, a start URL on the backend
        // and a callback URL.
        flow.open(newBrowserIntent(flow.app, "AvtaleGiro", "${backend.baseUrl}nets/AVTALEGIRO", callback)).expect<BrowserActivity>()
        val browser = flow.screen
        val web = flow.view<WebView>(R.id.web_view)
        assertEquals("${backend.baseUrl}nets/AVTALEGIRO", shadowOf(web).lastLoadedUrl)
        assertEquals("AvtaleGiro", flow.view<Toolbar>(R.id.toolbar).title)
        // onPageStarted is called by hand: the start URL with a query keeps the browser open,
        // while the callback URL with a query finishes it.
        shadowOf(web).webViewClient.onPageStarted(web, "${backend.baseUrl}nets/AVTALEGIRO?step=2", null)
        assertFalse(browser.isFinishing)

        shadowOf(web).webViewClient.onPageStarted(web, "$callback?status=OK", null)
        assertTrue(browser.isFinishing)
        // The result carries RESULT_CODE_CALLBACK_URL and the full URL, query included.
        assertEquals(BrowserActivity.RESULT_CODE_CALLBACK_URL, shadowOf(browser).resultCode)
        assertEquals("$callback?status=OK", BrowserActivity.getCallbackUrl(shadowOf(browser).resultIntent.extras))
    }

    @Test
    fun aShipmentOpensItsTrackingPage() {
        openFeed()
        open("70712345678901234").expect<ShipmentTrackingActivity>()
        // The tracking URL ends with the shipment number that the feed row shows.
        assertEquals("https://sporing.posten.example/70712345678901234", shadowOf(flow.view<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("70712345678901234", flow.view<Toolbar>(R.id.toolbar).title)
    }

    // ---------------------------------------------------------------- steps

    /** Signs in as Kari, opens the events tab and waits for the feed. */
    private fun openFeed() {
        // signIn returns Home, which is kept in home for the helpers.
        home = flow.signIn()
        showEventsTab()
        waitForEvents(SEED_EVENTS)
    }

    private fun showEventsTab() {
        // Selecting the events item shows the events fragment, and idle lets the fragment
        // transaction run.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.home_menu_events
        flow.idle()
    }

    /** Pulls the feed down as a user does to refresh it. */
    private fun pull(): SwipeRefreshLayout {
        val refresh = fragment().requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // isRefreshing is set first, as it would be after a real swipe; the listener field is
        // private, so it is read by reflection and its onRefresh is called directly.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        return refresh
    }

    /** Waits for the dialog with [title] and [message] and its OK button. */
    private fun errorDialog(title: Int, message: Int) = flow.waitFor {
        // A dialog counts only once it is showing and contains the title; its visible texts must
        // then be exactly the title, the message and OK.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && flow.app.getString(title) in flow.texts(it.window!!.decorView) }
    }.also { assertEquals(listOf(title, message, R.string.ok).map(flow.app::getString), flow.texts(it.window!!.decorView)) }

    /**
     * single fails if Home holds no EventsListFragment or more than one.
     */
    private fun fragment() = home.supportFragmentManager.fragments.filterIsInstance<EventsListFragment>().single()

    private fun feed(): RecyclerView = fragment().requireView().findViewById(R.id.list)

    /**
     * The adapter is null until the fragment sets it; the wait ends only when the count is exactly
     * count.
     */
    private fun waitForEvents(count: Int) = flow.waitFor { feed().takeIf { it.adapter?.itemCount == count } }

    /** The feed's row that shows [text], scrolled into view. */
    private fun row(text: String): View {
        val list = feed()
        // RecyclerView binds only rows near the visible area, so each position is scrolled to in
        // turn; a position that still has no holder after idle is skipped.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            flow.idle()
            val view = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            // Matches on substrings, so a row that shows more text than the one given still
            // matches.
            if (flow.texts(view).any { text in it }) return view
        }
        error("no row of the feed shows $text")
    }

    /** Taps the row showing [text] and opens the screen it sends the user to. */
    private fun open(text: String): AppFlow {
        check(row(text).performClick())
        return flow.open(fromHome())
    }

    /**
     * Screens started from Home are read from Home's shadow, because flow.screen may by then be
     * another activity.
     */
    private fun fromHome(): Intent = flow.waitFor { shadowOf(home).nextStartedActivity }

    private fun drawer(item: Int): AppFlow {
        check(home.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(item, 0))
        return flow.open(fromHome())
    }

    /** From the feed's menu to the new case form, with the topic "Teknisk feil" picked from the categories. */
    private fun createCase(): Intent {
        check(fragment().requireView().findViewById<View>(R.id.fab_create_case).performClick())
        val intent = fromHome()
        flow.open(intent).expect<EventCreateCaseActivity>()
        // Taps the topic field until the categories dialog has rows; an empty dialog is dismissed,
        // and the next wait pass taps again.
        val categories = flow.waitFor {
            flow.click(R.id.topic)
            val dialog = ShadowDialog.getLatestDialog()
            // The elvis branch dismisses the empty dialog and yields null, so waitFor keeps
            // trying.
            dialog.findViewById<ViewGroup>(R.id.view_group_categories).takeIf { it.childCount > 0 } ?: null.also { dialog.dismiss() }
        }
        val titles = (0 until categories.childCount).map { categories.getChildAt(it).findViewById<TextView>(R.id.text_title).text.toString() }
        // Exactly three categories must be listed, in this order.
        assertEquals(listOf("Faktura", "Teknisk feil", "Annet"), titles)
        check(categories.getChildAt(titles.indexOf("Teknisk feil")).performClick())
        flow.idle()
        assertEquals("Teknisk feil", text(R.id.topic))
        return intent
    }

    private fun item(id: Int) = flow.view<Toolbar>(R.id.toolbar).menu.findItem(id)

    private fun menu(id: Int) {
        check(flow.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)) { "menu item is off" }
        flow.idle()
    }

    private fun text(id: Int) = flow.view<TextView>(id).text.toString()

    /**
     * Every POST to a path ending in /cases counts, replies included; the body is cloned so
     * reading it does not consume the recorded request.
     */
    private fun casesSent() = backend.requests().filter { it.method == "POST" && it.path!!.endsWith("/cases") }
        .map { JsonParser.parseString(it.body.clone().readUtf8()).asJsonObject }

    /**
     * The escaped dollar signs write the literal text $now into both dates instead of a Kotlin
     * template.
     */
    private fun event(type: String, fields: String) =
        "{ \"__typename\": \"$type\", $fields, \"created\": \"\$now\", \"updated\": \"\$now\" }"

    private companion object {
        /**
         * The customer GUID that the feed, the cases and the chat bridge belong to; it equals the
         * customer GUID constant in DataLayer.
         */
        const val KARI = "5f2c8a14-0d3b-4e7a-9a61-2b7d4c1e9f01"
        /**
         * The number of events the backend seeds for this customer; the feed counts in the tests
         * are relative to it.
         */
        const val SEED_EVENTS = 6
    }
}
