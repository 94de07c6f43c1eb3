/*
 * Drives the Wi-Fi dashboard screens through AppFlow as a user would: it opens the dashboard, taps
 * cards, works dialogs and lists, and follows the activities they start. Each test runs its own
 * NDT7 server, reached through the locate URL property, and joins the fake Wi-Fi from connectWiFi.
 * The helpers wait for a showing dialog, or for a list with a given row count, because the speed
 * test and the data loads finish asynchronously. The tests then check the texts on screen.
 */
package com.renteto.wifisdk

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.ui.dashboard.WiFiDashboardActivity
import com.renteto.wifisdk.ui.dashboard.newWiFiDashboardIntent
import com.renteto.wifisdk.ui.devices.WiFiDevicesActivity
import com.renteto.wifisdk.ui.education.WiFiEducationActivity
import com.renteto.wifisdk.ui.speedtest.list.SpeedTestResultsListActivity
import com.renteto.wifisdk.ui.speedtest.result.SpeedTestResultActivity
import net.aldelin.ndt7.server.Ndt7Server
import no.welrolin.selfservice.ui.AppFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Wi-Fi dashboard as the program opens it (WiFiSdk.init already ran in the Application), and
 * the screens its cards open.
 */
@RunWith(RobolectricTestRunner::class)
class WiFiDashboardFlowTest {
    /**
     * One AppFlow per test instance, and it tracks the screen on top.
     */
    private val flow = AppFlow()
    private val server = Ndt7Server().apply { start() }

    @Before
    fun setUp() {
        System.setProperty("ndt7.locate.url", server.locateUrl)
        connectWiFi("$testSubnet.10")
    }

    @After
    fun tearDown() {
        System.clearProperty("ndt7.locate.url")
        server.shutdown()
    }

    /**
     * Opens the dashboard from its intent and expects a WiFiDashboardActivity.
     */
    private fun openDashboard() = flow.open(newWiFiDashboardIntent(flow.app)).expect<WiFiDashboardActivity>()

    /** The dialog on top, once it is showing. */
    private fun dialog(): Dialog = flow.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    private fun Dialog.click(id: Int) {
        // performClick returns false when no click listener ran, so a tap on a dead view fails at
        // once with "nothing happened".
        check(findViewById<View>(id).performClick()) { "nothing happened" }
        flow.idle()
    }

    /**
     * Reads every text in the dialog's whole window.
     */
    private fun Dialog.texts() = flow.texts(window!!.decorView)

    /** The rows of a list once it shows [count] of them. */
    private fun rows(id: Int, count: Int): List<View> = flow.waitFor {
        val list = flow.view<RecyclerView>(id)
        // A RecyclerView creates its rows only when it is measured and laid out, so it is forced
        // to 1080×1920 before its children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == count }
    }

    /** Taps Run speed test on [dashboard], picks the [location] chip and starts the test. */
    private fun runSpeedTestAt(location: String, dashboard: Activity = flow.screen): Dialog {
        // Opens the location dialog from the dashboard card, and waits until the dialog is
        // showing.
        check(dashboard.findViewById<View>(R.id.card_run_speed_test).performClick())
        flow.idle()
        val dialog = dialog()
        val chips = dialog.findViewById<ChipGroup>(R.id.chips_group)
        (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.single { it.text == location }.performClick()
        // Picking a chip must also fill the location field with that text.
        assertEquals(location, dialog.findViewById<TextView>(R.id.edit_location).text.toString())
        dialog.click(R.id.button_run_speed_test)
        return dialog
    }

    @Test
    fun speedTestsShowTheirResultAndAreListedUntilDeleted() {
        val dashboard = openDashboard()

        val dialog = runSpeedTestAt("Kitchen")
        // Waits up to 30 s for the upload step to show in the dialog, which means the download
        // step has ended.
        flow.waitFor(30_000) { dialog.texts().takeIf { "Measuring upload speed…" in it } }
        // The result screen is started from the dashboard; this waits up to 60 s, and the dialog
        // has closed by then.
        val result = flow.waitFor(60_000) { shadowOf(dashboard).nextStartedActivity }
        assertFalse(dialog.isShowing)
        val resultScreen = flow.open(result).expect<SpeedTestResultActivity>()
        val download = flow.view<TextView>(R.id.text_download_speed).text.toString()
        // A download text whose first character is 0, such as "0.0 Mbps", fails the check.
        assertTrue(download, download.endsWith("Mbps") && !download.startsWith("0"))
        assertTrue(flow.texts().containsAll(listOf("Kitchen", "Download", "Upload")))

        // A second test run from the same dialog right after the first one.
        runSpeedTestAt("Bedroom", dashboard)
        // The second result is started from the result screen that is now on top.
        val second = flow.waitFor(60_000) { shadowOf(resultScreen).nextStartedActivity }
        // The started intent carries the SpeedTestResult under "speed_test_result", here with the
        // location picked for the second run.
        assertEquals("Bedroom", second.getParcelableExtra<SpeedTestResult>("speed_test_result")!!.location)

        openDashboard()
        flow.click(R.id.card_speed_test_results)
        flow.follow().expect<SpeedTestResultsListActivity>()
        val rows = rows(R.id.recycler_speed_test_results, 2)
        // The list shows the newer Bedroom run before Kitchen, and each row's first text is its
        // location.
        assertEquals(listOf("Bedroom", "Kitchen"), rows.map { flow.texts(it).first() })
        assertTrue(flow.texts(rows[1])[1].startsWith("Download: "))

        // Edit mode shows the remove buttons; removing the Kitchen row then needs the confirm
        // dialog.
        shadowOf(flow.screen).clickMenuItem(R.id.action_edit_mode)
        flow.idle()
        flow.touch(rows[1].findViewById(R.id.group_button_remove))
        dialog().click(R.id.button_confirm)
        assertEquals(listOf("Bedroom"), rows(R.id.recycler_speed_test_results, 1).map { flow.texts(it).first() })
    }

    @Test
    fun speedTestWithoutWiFiSaysSoAndCanBeRunAgainAndCancelled() {
        // Wi-Fi is off before the dashboard opens.
        connectWiFi(null)
        openDashboard()

        val dialog = runSpeedTestAt("Office")

        // Waits for the dialog's error group to become visible.
        flow.waitFor { dialog.findViewById<View>(R.id.group_error).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(dialog.texts().containsAll(listOf("No Wi-Fi", "Connect to your Wi-Fi network and try again.")))
        // No server lookup is made without Wi-Fi.
        assertEquals(0, server.locateCalls.get())

        // Run again once connected, then Cancel while it measures: the dialog closes and no result opens.
        connectWiFi("$testSubnet.10")
        // Wi-Fi is back on, so running again goes on to measure the download.
        dialog.click(R.id.button_run_speed_test_again)
        flow.waitFor(30_000) { dialog.texts().takeIf { "Measuring download speed…" in it } }
        dialog.click(R.id.text_button_cancel)
        assertFalse(dialog.isShowing)
        // 1.5 s of real time and of looper time, so that a result started late would show up
        // before the check.
        Thread.sleep(1500)
        flow.idle(1500)
        assertNull(shadowOf(flow.screen).nextStartedActivity)
        // Cancelling during the download means no upload reached the server.
        assertEquals(0L, server.uploadBytesReceived.get())
    }

    @Test
    fun renamedDeviceShowsItsNewNameAndKeepsIt() {
        // Location permission is granted before the devices screen opens.
        shadowOf(flow.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openDashboard()
        flow.click(R.id.card_network_devices)
        flow.follow().expect<WiFiDevicesActivity>()

        // Two rows, the router first and then this device, because testSubnet has no entries in
        // the host's ARP cache.
        val router = rows(R.id.devices_list, 2)[0]
        assertTrue(flow.texts(router).containsAll(listOf("Modem", "Home", "1 connected", "$testSubnet.1")))
        // Opens the rename dialog for the second row, which is this device.
        rows(R.id.devices_list, 2)[1].findViewById<View>(R.id.edit).performClick()
        flow.idle()
        val dialog = dialog()
        dialog.findViewById<TextView>(R.id.edit_title).text = "Kari's phone"
        dialog.click(R.id.button)

        assertFalse(dialog.isShowing)
        // Waits for the list to show the new name without a reopen.
        flow.waitFor { flow.texts(rows(R.id.devices_list, 2)[1]).takeIf { "Kari's phone" in it } }

        // Reopens the dashboard and the devices screen to check that the name was kept.
        openDashboard()
        flow.click(R.id.card_network_devices)
        flow.follow().expect<WiFiDevicesActivity>()
        flow.waitFor { flow.texts(rows(R.id.devices_list, 2)[1]).takeIf { "Kari's phone" in it } }
    }

    @Test
    fun educationTopicOpensToItsText() {
        openDashboard()
        flow.click(R.id.card_wifi_optimization)
        flow.follow().expect<WiFiEducationActivity>()

        // The list starts with exactly 5 topics, each showing its title alone.
        val topics = rows(R.id.recycler_topics, 5)
        assertEquals(listOf("Where to put the router", "2.4 GHz and 5 GHz", "Interference", "Mesh networks", "Cables"), topics.map { flow.texts(it).single() })

        topics[0].performClick()
        flow.idle()
        // After the tap, the first row shows the title and then the topic's text.
        val opened = rows(R.id.recycler_topics, 5)[0]
        assertEquals("Where to put the router", flow.texts(opened)[0])
        assertTrue(flow.texts(opened)[1].startsWith("Place the router in the middle of your home"))
    }
}
