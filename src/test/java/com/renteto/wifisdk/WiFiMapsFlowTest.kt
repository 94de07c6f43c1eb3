/*
 * Drives the Wi-Fi maps screens end to end under Robolectric, the way a user taps through them,
 * and checks both what each screen shows and what the SDK's repositories hold afterwards. Each
 * test opens a screen through the shared AppFlow and acts on it with clicks, dialog input and raw
 * touch events on the floor-plan editor, placed at fractions of its size. It then reads the stored
 * maps and floors through a lazily built Dependencies. A local ndt7 server is started per test
 * instance, and its locate URL is published as a system property before any screen opens, so the
 * measurement steps run against it. Most checks poll with flow.waitFor, which repeats its block
 * until it yields a non-null value and returns that value; takeIf turns each condition into that
 * answer.
 */
package com.renteto.wifisdk

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renteto.wifisdk.data.domain.FloorMapComponent
import com.renteto.wifisdk.data.domain.WiFiFloorMapSpecs
import com.renteto.wifisdk.data.domain.WiFiMapType
import com.renteto.wifisdk.di.Dependencies
import com.renteto.wifisdk.ui.dashboard.newWiFiDashboardIntent
import com.renteto.wifisdk.ui.maps.details.WiFiMapDetailsActivity
import com.renteto.wifisdk.ui.maps.details.editor.WiFiMapEditorView
import com.renteto.wifisdk.ui.maps.details.summary.WiFiMapSummaryActivity
import com.renteto.wifisdk.ui.maps.grid.WiFiMapsGridActivity
import java.io.File
import net.aldelin.ndt7.server.Ndt7Server
import no.welrolin.selfservice.ui.AppFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The Wi-Fi maps screens as a user reaches them: the dashboard (which the self-service app hosts
 * after WiFiSdk.init in its Application), the maps grid, the floor-plan editor and the summary.
 */
@RunWith(RobolectricTestRunner::class)
class WiFiMapsFlowTest {
    /**
     * One AppFlow per test; JUnit builds a new instance of this class for every test method, so
     * screens and recorded intents never carry over between tests.
     */
    private val flow = AppFlow()
    /**
     * Started when the instance is built, before setUp runs, so locateUrl is ready when setUp
     * reads it.
     */
    private val server = Ndt7Server().apply { start() }

    @Before
    fun setUp() {
        // Set before any screen is opened; tearDown clears it, so the next test publishes its own
        // server's URL.
        System.setProperty("ndt7.locate.url", server.locateUrl)
        connectWiFi("$testSubnet.10")
    }

    @After
    fun tearDown() {
        // Cleared before the server stops, so the property never points at a stopped server.
        System.clearProperty("ndt7.locate.url")
        server.shutdown()
    }

    @Test
    fun mapsAreCreatedRenamedAndDeletedOnTheGrid() {
        // The grid is expected to start empty, which shows the placeholder view.
        openEditableGrid()
        flow.waitFor { flow.view<View>(R.id.text_no_results).takeIf { it.isVisible } }

        flow.click(R.id.fab_new_map)
        typeTitleAndConfirm("Home")
        // A new map opens in the editor straight away.
        assertEquals(WiFiMapDetailsActivity::class.java.name, flow.nextIntent().component!!.className)
        flow.waitFor { gridTitles().takeIf { it == listOf("Home") } }
        assertFalse(flow.view<View>(R.id.text_no_results).isVisible)

        // In edit mode a tap on a card opens the rename dialog instead of the map; the next line
        // relies on this.
        shadowOf(flow.screen).clickMenuItem(R.id.action_edit_mode)
        gridItem("Home").findViewById<View>(R.id.card_wifi_map_main).performClick()
        // The rename dialog starts out holding the current title.
        assertEquals("Home", dialogView<EditText>(R.id.edit_title).text.toString())
        typeTitleAndConfirm("Cabin")
        flow.waitFor { gridTitles().takeIf { it == listOf("Cabin") } }

        flow.touch(gridItem("Cabin").findViewById(R.id.group_button_remove))
        // The confirmation names the map being deleted.
        assertEquals("Do you want to delete the map Cabin?", dialogView<TextView>(R.id.text_description).text.toString())
        dialogView<View>(R.id.button_confirm).performClick()
        // After the only map is deleted, the list is empty and the placeholder returns.
        flow.waitFor { gridTitles().takeIf { it.isEmpty() } }
        assertTrue(flow.view<View>(R.id.text_no_results).isVisible)
    }

    @Test
    fun anEmptyTitleCannotBeSaved() {
        openEditableGrid()
        flow.click(R.id.fab_new_map)
        // With an empty field, the confirm button starts out disabled.
        assertFalse(dialogView<View>(R.id.button).isEnabled)
        // A title made only of spaces still counts as empty.
        typeTitle("   ")
        assertFalse(dialogView<View>(R.id.button).isEnabled)
        typeTitleAndConfirm("Home")
        // This discards the editor intent, as in the first test, so the grid stays on screen.
        flow.nextIntent()
        flow.waitFor { gridTitles().takeIf { it == listOf("Home") } }

        shadowOf(flow.screen).clickMenuItem(R.id.action_edit_mode)
        gridItem("Home").findViewById<View>(R.id.card_wifi_map_main).performClick()
        // Enabled at once, because the rename dialog opens already filled with the title.
        assertTrue(dialogView<View>(R.id.button).isEnabled)
        typeTitle("")
        assertFalse(dialogView<View>(R.id.button).isEnabled)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMapIsDrawnMeasuredGivenFloorsAndFinished() {
        openNewMap("Home")
        // A new map opens on a default first floor.
        assertEquals("Floor 1", flow.view<TextView>(R.id.button_select_floor).text.toString())
        assertEquals(tip(R.string.wifi_sdk_map_floor_helper_text_tools_bar), tipText())
        // The test tool stays disabled until walls are drawn; drawWallsAndRouter checks that it
        // becomes enabled.
        assertFalse(flow.view<View>(R.id.group_tool_test).isEnabled)

        drawWallsAndRouter()
        // Once the router is placed and the test point subtool is picked, the tip asks the user to
        // walk around.
        assertEquals(tip(R.string.wifi_sdk_map_floor_helper_text_walk_around), tipText())
        // The floor's thumbnail is saved with what was just drawn.
        flow.waitFor { storedFloors().single().takeIf { storedThumbnailIsDrawn(it.thumbnailImageFileName) } }

        measureAt(0.3f, 0.8f)
        // After one point, the done row appears but the done button is still disabled; the next
        // point enables it.
        assertTrue(flow.view<View>(R.id.wifi_map_editor_done_layout).isVisible)
        assertFalse(flow.view<View>(R.id.wifi_map_editor_done).isEnabled)
        measureAt(0.8f, 0.8f)
        assertTrue(flow.view<View>(R.id.wifi_map_editor_done).isEnabled)
        assertEquals(tip(R.string.wifi_sdk_map_floor_helper_text_learn_more), tipText())
        // Every change is saved with the floor.
        flow.waitFor { storedFloors().single().floorMapSpecs.components.takeIf { c -> c.count { it is FloorMapComponent.WiFiMeasurementPoint } == 2 } }

        // Undo removes the second point, so the editor is back to one point: done is disabled and
        // the tip reverts.
        menu(R.id.action_undo)
        assertFalse(flow.view<View>(R.id.wifi_map_editor_done).isEnabled)
        assertEquals(tip(R.string.wifi_sdk_map_floor_helper_text_walk_around), tipText())
        menu(R.id.action_redo)
        assertTrue(flow.view<View>(R.id.wifi_map_editor_done).isEnabled)
        // An erased point no longer counts, until the erase is undone. The pin stands above the tap.
        flow.click(R.id.group_tool_erase)
        // The pin's stored coordinates are in editor pixels. Dividing by the editor size gives the
        // fractions that tap multiplies back, so the erase tap lands exactly on the pin.
        editorOf(flow.screen).let { editor ->
            val pin = editor.wiFiFloorMapSpecs.components.filterIsInstance<FloorMapComponent.WiFiMeasurementPoint>().last()
            tap(pin.x / editor.width, pin.y / editor.height)
        }
        // Erasing one of the two points drops the count below what done needs, so the button is
        // disabled until the undo.
        assertFalse(flow.view<View>(R.id.wifi_map_editor_done).isEnabled)
        menu(R.id.action_undo)
        assertTrue(flow.view<View>(R.id.wifi_map_editor_done).isEnabled)

        // A second floor starts empty; the sheet, with one floor, can already be edited.
        flow.click(R.id.button_select_floor)
        // The edit button is shown even while the map has a single floor.
        assertTrue(floorsSheet().requireView().findViewById<View>(R.id.button_edit).isVisible)
        // Tile 0 holds the new-floor button; see floorsSheetItem.
        floorsSheetItem(0).findViewById<View>(R.id.fab_new_floor).performClick()
        typeTitleAndConfirm("Loft")
        flow.waitFor { selectedFloor().takeIf { it == "Loft" } }
        // The new floor is empty, so the tips start over and the done row is hidden.
        assertEquals(tip(R.string.wifi_sdk_map_floor_helper_text_tools_bar), tipText())
        assertFalse(flow.view<View>(R.id.wifi_map_editor_done_layout).isVisible)
        // storedFloors sorts by creation date, so the first floor comes before the new one.
        assertEquals(listOf("Floor 1", "Loft"), storedFloors().map { it.title })

        // A tap on a tile picks that floor, with its measurements.
        flow.click(R.id.button_select_floor)
        // Tile 1 is the oldest floor. Picking it brings back its two points, so done is enabled
        // again.
        flow.touch(floorsSheetItem(1))
        flow.waitFor { selectedFloor().takeIf { it == "Floor 1" } }
        assertTrue(flow.view<View>(R.id.wifi_map_editor_done).isEnabled)
        // After the switch and a second of idling, the first floor's stored thumbnail must still
        // have drawn pixels.
        flow.idle(1000)
        assertTrue(storedThumbnailIsDrawn(storedFloors().first().thumbnailImageFileName))
        flow.click(R.id.button_select_floor)
        // Tile 2 is the second floor created.
        flow.touch(floorsSheetItem(2))
        flow.waitFor { selectedFloor().takeIf { it == "Loft" } }

        // In edit mode a tap renames; removing the shown floor brings back the other one as it was.
        flow.click(R.id.button_select_floor)
        // In edit mode a tap on a tile renames that floor instead of selecting it.
        flow.touch(floorsSheet().requireView().findViewById(R.id.button_edit))
        flow.touch(floorsSheetItem(1))
        typeTitleAndConfirm("Ground")
        flow.waitFor { storedFloors().map { it.title }.takeIf { it == listOf("Ground", "Loft") } }
        // Removes the floor on screen. The editor falls back to the remaining floor, and its
        // points keep done enabled.
        flow.touch(floorsSheetItem(2).findViewById(R.id.group_button_remove))
        dialogView<View>(R.id.button_confirm).performClick()
        flow.waitFor { selectedFloor().takeIf { it == "Ground" } }
        assertTrue(flow.view<View>(R.id.wifi_map_editor_done).isEnabled)
        assertEquals(listOf("Ground"), storedFloors().map { it.title })

        // Finishing opens the summary and creates a measured copy of the map under the same title.
        flow.click(R.id.wifi_map_editor_done)
        flow.follow().expect<WiFiMapSummaryActivity>()
        assertTrue(flow.texts().contains("Your Wi-Fi map is saved"))
        val measured = flow.waitFor { measuredMaps().singleOrNull() }
        assertEquals("Home", measured.title)
        // The editable map is left ready for the next round of measurements.
        flow.waitFor { storedFloors().single().floorMapSpecs.takeIf { !it.hasMeasurementPointsOrRouter } }
    }

    @Test
    fun aMeasuredMapOpensReadOnlyAndCanBeMeasuredAgain() {
        // Seeded straight through the repositories, so the dashboard history shows exactly one
        // measured map.
        seedMeasuredMap("Home")
        flow.open(newWiFiDashboardIntent(flow.app))
        val history = flow.waitFor { flow.view<RecyclerView>(R.id.recycler_heat_map_history).takeIf { it.childCount == 1 } }
        // Opening a history card shows the measured map in details.
        history.getChildAt(0).findViewById<View>(R.id.card_wifi_map_main).performClick()
        flow.follow().expect<WiFiMapDetailsActivity>()

        assertEquals("Home", flow.screen.title.toString())
        // The map is read-only: the tools, the done row and the undo menu item are absent, and the
        // date line begins with "Measured ".
        assertFalse(flow.view<View>(R.id.wifi_map_editor_tools).isVisible)
        assertFalse(flow.view<View>(R.id.wifi_map_editor_done_layout).isVisible)
        assertTrue(flow.view<TextView>(R.id.text_created_date).text.startsWith("Measured "))
        assertEquals(null, flow.view<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_undo))
        flow.waitFor { flow.view<TextView>(R.id.button_select_floor).text.toString().takeIf { it == "Floor 1" } }

        // A tap on the measured point tells how the Wi-Fi performed there.
        val editor = editorOf(flow.screen)
        // 80 px divided by the editor size, then multiplied back in touch, hits the seeded point
        // at (80, 80) exactly.
        tap(80f / editor.width, 80f / editor.height)
        // A tap on a measured point shows the performance dialog; the wait ends once a fragment
        // with that tag exists.
        flow.waitFor { (flow.screen as FragmentActivity).supportFragmentManager.findFragmentByTag("dialog_wifi_performance") }

        flow.waitFor { flow.view<View>(R.id.button_measure_again).takeIf { it.isEnabled } }
        // Measure again opens details once more, now with the tools shown and the measured info
        // hidden.
        flow.click(R.id.button_measure_again)
        flow.follow().expect<WiFiMapDetailsActivity>()
        assertTrue(flow.view<View>(R.id.wifi_map_editor_tools).isVisible)
        assertFalse(flow.view<View>(R.id.group_measured_info).isVisible)
    }

    @Test
    fun theSessionIsKeptWhenTheEditorIsRecreated() {
        openEditableGrid()
        flow.click(R.id.fab_new_map)
        typeTitleAndConfirm("Home")
        // The activity is built through a controller instead of flow.follow so that recreate can
        // destroy it and build it again with the same intent.
        val controller = Robolectric.buildActivity(WiFiMapDetailsActivity::class.java, flow.nextIntent()).setup()
        var screen: android.app.Activity = controller.get()
        flow.waitFor { screen.findViewById<TextView>(R.id.button_select_floor).text.toString().takeIf { it == "Floor 1" } }
        drawWallsAndRouter(screen)
        measureAt(0.3f, 0.8f, screen)
        // One measurement is enough for the session's measured map to exist; its id is kept for
        // the check after recreation.
        val first = flow.waitFor { measuredMaps().singleOrNull() }

        // The old activity instance is gone after this, so screen must be read from the controller
        // again.
        controller.recreate()
        flow.idle()
        screen = controller.get()
        flow.waitFor { screen.findViewById<TextView>(R.id.button_select_floor).text.toString().takeIf { it == "Floor 1" } }
        // The tool and subtool are picked again on the new instance before the second measurement.
        screen.findViewById<View>(R.id.group_tool_test).performClick()
        screen.findViewById<View>(R.id.image_subtool_wifi_test_point).performClick()
        measureAt(0.8f, 0.8f, screen)

        // Still the one measured map of this session, now holding both points.
        flow.waitFor {
            measuredMaps().singleOrNull()?.takeIf { m ->
                m.id == first.id && measuredFloorPoints(m.id) == 2
            }
        }
    }

    // The grid, editor and dialogs

    private fun openEditableGrid() {
        // The dashboard's map card leads to the grid; expect fails if another screen opens.
        flow.open(newWiFiDashboardIntent(flow.app))
        flow.click(R.id.card_map_my_wifi)
        flow.follow().expect<WiFiMapsGridActivity>()
    }

    private fun openNewMap(title: String) {
        // Ends on the editor's first floor, with the screen title equal to the map title.
        openEditableGrid()
        flow.click(R.id.fab_new_map)
        typeTitleAndConfirm(title)
        flow.follow().expect<WiFiMapDetailsActivity>()
        assertEquals(title, flow.screen.title.toString())
        flow.waitFor { flow.view<TextView>(R.id.button_select_floor).text.toString().takeIf { it == "Floor 1" } }
    }

    /**
     * Reads only the rows the RecyclerView has attached, so it covers just the maps laid out on
     * screen.
     */
    private fun gridTitles(): List<String> = flow.view<RecyclerView>(R.id.recycler_wifi_maps).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_title).text.toString() }
    }

    /**
     * single fails the test if no attached row, or more than one, carries the title.
     */
    private fun gridItem(title: String): View = flow.view<RecyclerView>(R.id.recycler_wifi_maps).let { list ->
        (0 until list.childCount).map(list::getChildAt).single { it.findViewById<TextView>(R.id.text_title).text.toString() == title }
    }

    /**
     * The dialog shown most recently in this test, as Robolectric records it.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * The view type is not checked here; a wrong type or a missing id fails only where the result
     * is used.
     */
    private fun <V : View> dialogView(id: Int): V = dialog().findViewById(id)

    private fun typeTitle(title: String) {
        // flow.idle lets pending work run, so checks on the confirm button see the state that
        // follows the new text.
        dialogView<EditText>(R.id.edit_title).setText(title)
        flow.idle()
    }

    private fun typeTitleAndConfirm(title: String) {
        typeTitle(title)
        // Confirms the dialog that is currently latest, whether it is the create dialog or the
        // rename dialog.
        dialogView<View>(R.id.button).performClick()
        flow.idle()
    }

    /**
     * Waits until the floors sheet is added under its tag; the cast to a nullable type lets the
     * lookup return null while the wait goes on.
     */
    private fun floorsSheet(): DialogFragment = flow.waitFor {
        (flow.screen as FragmentActivity).supportFragmentManager.findFragmentByTag("dialog_select_floor") as DialogFragment?
    }

    /** The floors sheet's tile at [position]; 0 is "new floor", the floors follow oldest first. */
    private fun floorsSheetItem(position: Int): View {
        // Dragged fully open first, as a user does to reach the lower rows.
        val sheet = (floorsSheet().requireDialog() as BottomSheetDialog).behavior
        // The sheet must be expanded and settled before rows further down are laid out and can be
        // found.
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        flow.waitFor { sheet.state.takeIf { it == BottomSheetBehavior.STATE_EXPANDED } }
        // findViewHolderForAdapterPosition returns null until that row is laid out, so the wait
        // retries until it appears.
        return flow.waitFor {
            floorsSheet().view?.findViewById<RecyclerView>(R.id.recycler_wifi_floor_maps)?.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    private fun menu(id: Int) {
        // Asserting enabled first makes a disabled undo or redo fail the test, since performing it
        // would otherwise go unnoticed.
        val item = flow.view<Toolbar>(R.id.toolbar).menu.findItem(id)
        assertTrue(item.isEnabled)
        flow.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        flow.idle()
    }

    /**
     * The floor selector's label is the title of the floor on screen.
     */
    private fun selectedFloor() = flow.view<TextView>(R.id.button_select_floor).text.toString()

    /**
     * Tips are compared with the app's own string resources, not with literal text.
     */
    private fun tip(id: Int) = flow.app.getString(id)

    private fun tipText() = flow.view<TextView>(R.id.text_tip).text.toString()

    // Drawing on the editor, at fractions of its size

    private fun editorOf(screen: android.app.Activity) = screen.findViewById<WiFiMapEditorView>(R.id.wifi_map_editor)

    /**
     * Converts fractions to editor pixels; for example, fx 0.3 on an editor 1000 px wide gives x =
     * 300. Down and event times are both 0, and the pooled event is recycled after dispatch.
     */
    private fun touch(screen: android.app.Activity, action: Int, fx: Float, fy: Float) {
        val editor = editorOf(screen)
        val event = MotionEvent.obtain(0, 0, action, fx * editor.width, fy * editor.height, 0)
        editor.dispatchTouchEvent(event)
        event.recycle()
        flow.idle()
    }

    /**
     * A single MOVE straight to the end point, then UP there; the editor gets no intermediate
     * points.
     */
    private fun drag(from: Pair<Float, Float>, to: Pair<Float, Float>, screen: android.app.Activity = flow.screen) {
        touch(screen, MotionEvent.ACTION_DOWN, from.first, from.second)
        touch(screen, MotionEvent.ACTION_MOVE, to.first, to.second)
        touch(screen, MotionEvent.ACTION_UP, to.first, to.second)
    }

    /**
     * Down, move and up all land at one point, which is how a tap is expressed.
     */
    private fun tap(fx: Float, fy: Float, screen: android.app.Activity = flow.screen) = drag(fx to fy, fx to fy, screen)

    /** A room (rectangle), a wall (line) and the router; then the test point tool is picked. */
    private fun drawWallsAndRouter(screen: android.app.Activity = flow.screen) {
        // The first drag uses the editor's current subtool, described above as the room rectangle;
        // the line subtool is picked next.
        drag(0.1f to 0.2f, 0.5f to 0.6f, screen)
        screen.findViewById<View>(R.id.image_subtool_line).performClick()
        drag(0.7f to 0.2f, 0.9f to 0.2f, screen)
        // Drawing is what enables the test tool; picking it asks for the router, and the next tap
        // places it.
        assertTrue(screen.findViewById<View>(R.id.group_tool_test).isEnabled)
        screen.findViewById<View>(R.id.group_tool_test).performClick()
        flow.idle()
        assertEquals(tip(R.string.wifi_sdk_map_floor_helper_text_router), screen.findViewById<TextView>(R.id.text_tip).text.toString())
        tap(0.3f, 0.5f, screen)
        // After the router is placed, test points need their own subtool.
        screen.findViewById<View>(R.id.image_subtool_wifi_test_point).performClick()
        flow.idle()
    }

    /** Places a test point; the short download test against the ndt7 replacement server gives it a quality pin. */
    private fun measureAt(fx: Float, fy: Float, screen: android.app.Activity = flow.screen) {
        // Looked up before the tap so the same view can be checked before and after the
        // measurement.
        val progress = screen.findViewById<View>(R.id.card_wifi_test_point_measure_progress)
        tap(fx, fy, screen)
        // The measurement starts as soon as the tap lands, which shows the progress card.
        assertTrue(progress.isVisible)
        // A longer wait is allowed here, since the download test has to run before the card hides.
        flow.waitFor(30_000) { progress.takeIf { !it.isVisible } }
        // ShadowToast keeps the latest toast of the whole test, so any toast shown up to this
        // point fails the check.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    // What is stored

    private val deps by lazy { Dependencies(flow.app, WiFiSdkConfig()) }

    /**
     * single fails unless exactly one editable map is stored.
     */
    private fun editableMap() = deps.wiFiMapsRepository.getAllWiFiMapsFlowable(WiFiMapType.EDITABLE).blockingFirst().single()

    /**
     * Sorted by creation date, so index 0 is the first floor, matching the sheet's oldest-first
     * order.
     */
    private fun storedFloors() = deps.wiFiFloorMapsRepository.getAllWiFiFloorMaps(editableMap().id).blockingFirst().sortedBy { it.createdDate }

    /** A thumbnail that a newer save has already replaced (deleted) counts as not drawn, so a wait goes on to the newer one. */
    private fun storedThumbnailIsDrawn(fileName: String) = runCatching { File(fileName).readBytes() }.getOrNull()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let { image ->
        IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
            .any { it ushr 24 != 0 }
    } ?: false

    /**
     * Only the first emission of the flowable is read.
     */
    private fun measuredMaps() = deps.wiFiMapsRepository.getAllWiFiMapsFlowable(WiFiMapType.MEASURED).blockingFirst()

    /**
     * Counts measurement points across every floor of the given measured map.
     */
    private fun measuredFloorPoints(measuredMapId: String) = deps.wiFiFloorMapsRepository.getAllWiFiFloorMaps(measuredMapId).blockingFirst()
        .sumOf { floor -> floor.floorMapSpecs.components.count { it is FloorMapComponent.WiFiMeasurementPoint } }

    /** An editable map whose first floor was measured once, at (80, 80) px, and its measured map. */
    private fun seedMeasuredMap(title: String) {
        // A new editable map already has one floor, which the next line takes.
        val map = deps.wiFiMapsRepository.createEditableWiFiMap(title).blockingGet()
        val floor = deps.wiFiFloorMapsRepository.getAllWiFiFloorMaps(map.id).blockingFirst().single()
        val specs = WiFiFloorMapSpecs(listOf(
            FloorMapComponent.Rect(10f, 10f, 100f, 10f, 10f, 100f, 100f, 100f),
            FloorMapComponent.WiFiMeasurementPoint(80f, 80f, 42.0, null),
        ))
        // The seeded points are stored together with a blank 10 x 10 thumbnail.
        deps.wiFiFloorMapsRepository.updateEditableWiFiFloorMap(floor, specs, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)).blockingAwait()
        // Makes the measured copy under a fixed session id, passing an empty map as the last
        // argument.
        deps.wiFiFloorMapsRepository.createMeasuredWiFiMap("session-1", map.id, emptyMap()).blockingAwait()
    }
}
