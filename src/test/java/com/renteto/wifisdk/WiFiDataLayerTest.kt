/*
 * Exercises the Wi-Fi data layer directly: the map and floor repositories from Dependencies, which
 * the test names as kept in Room and in asset folders for each map, and WiFiDetailsService reading
 * a given ARP file. Each test builds its data through these APIs and blocks on the Rx results. It
 * then checks both the stored rows and the files on disk.
 */
package com.renteto.wifisdk

import android.graphics.Bitmap
import com.renteto.wifisdk.data.domain.DeviceType
import com.renteto.wifisdk.data.domain.EditableWiFiMap
import com.renteto.wifisdk.data.domain.FloorMapComponent
import com.renteto.wifisdk.data.domain.WiFiFloorMapSpecs
import com.renteto.wifisdk.data.domain.WiFiMapType
import com.renteto.wifisdk.di.Dependencies
import com.renteto.wifisdk.ext.getWiFiMapAssetsDir
import com.renteto.wifisdk.services.WiFiDetailsService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class WiFiDataLayerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun mapsAndFloorsAreCreatedRenamedAndRemovedInRoomAndOnDisk() {
        val deps = Dependencies(app, WiFiSdkConfig())
        val maps = deps.wiFiMapsRepository
        val floors = deps.wiFiFloorMapsRepository
        // Each call takes a fresh snapshot of the editable maps.
        fun editableMaps() = maps.getAllWiFiMapsFlowable(WiFiMapType.EDITABLE).blockingFirst()

        // Creating a map also makes its assets folder and one first floor.
        val map = maps.createEditableWiFiMap("Home").blockingGet()
        val assetsDir = app.getWiFiMapAssetsDir(map.id)
        assertTrue(assetsDir.isDirectory)
        assertEquals(listOf("Home"), editableMaps().map { it.title })
        assertTrue(floors.getAllWiFiFloorMaps(map.id).blockingFirst().single().isFirstCreatedFloor)

        // Ids are creation times in milliseconds; Robolectric's clock stands still unless moved.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5))
        // After the 5 ms step the new floor's creation time differs from the first floor's.
        val upstairs = floors.createWiFiFloorMap("Upstairs", map.id).blockingGet()
        floors.renameWiFiFloorMap(upstairs, "Loft").blockingGet()
        // The map's floorsCount follows its floors: 2 here and 1 after the removal below.
        assertEquals(2, editableMaps().single().floorsCount)
        // Leaves out the first floor, so only the renamed floor's title remains.
        assertEquals(setOf("Loft"), floors.getAllWiFiFloorMaps(map.id).blockingFirst().filterNot { it.isFirstCreatedFloor }.map { it.title }.toSet())
        floors.removeWiFiFloorMap(upstairs.copy(title = "Loft")).blockingGet()
        assertEquals(1, floors.getAllWiFiFloorMaps(map.id).blockingFirst().size)
        assertEquals(1, editableMaps().single().floorsCount)

        // Renamed through the map's current row, and the returned map carries the new title.
        val renamed = maps.renameWiFiMap(editableMaps().single(), "Cabin").blockingGet()
        assertEquals("Cabin", renamed.title)
        assertEquals(listOf("Cabin"), editableMaps().map { it.title })

        // Removing the map also removes its floors and its assets folder.
        maps.removeWiFiMap(renamed).blockingAwait()
        assertEquals(emptyList<Any>(), editableMaps())
        assertEquals(emptyList<Any>(), floors.getAllWiFiFloorMaps(map.id).blockingFirst())
        assertFalse(assetsDir.exists())
    }

    @Test
    fun devicesListTheRouterThisDeviceAndArpNeighboursAndKeepGivenNames() {
        connectWiFi("$testSubnet.10")
        // The ARP lines hold the router, two neighbours on wlan0 (one with an upper-case MAC), an
        // entry with flags 0x0 and an all-zero MAC, and an address outside the subnet.
        val arp = java.io.File.createTempFile("arp", null).apply {
            deleteOnExit()
            writeText(
                """
                IP address       HW type     Flags       HW address            Mask     Device
                $testSubnet.200  0x1         0x2         aa:bb:cc:00:00:c8     *        wlan0
                $testSubnet.1    0x1         0x2         aa:bb:cc:00:00:01     *        wlan0
                $testSubnet.7    0x1         0x0         00:00:00:00:00:00     *        wlan0
                10.9.8.7         0x1         0x2         aa:bb:cc:00:00:99     *        eth0
                $testSubnet.23   0x1         0x2         AA:BB:CC:00:00:17     *        wlan0
                """.trimIndent() + "\n"
            )
        }
        val devices = WiFiDetailsService(app, false, arp.path).instance()
        devices.update().blockingAwait()

        val listed = devices.list().blockingFirst()
        assertEquals(listOf(DeviceType.ROUTER, DeviceType.MY, DeviceType.OTHER, DeviceType.OTHER), listed.map { it.type })
        // .23 comes before .200, which is not their plain string order.
        assertEquals(listOf("$testSubnet.1", "$testSubnet.10", "$testSubnet.23", "$testSubnet.200"), listed.map { it.ip })
        // MACs are stored in lower case, so AA:BB:CC:00:00:17 reads as aa:bb:cc:00:00:17; this
        // device has no ARP line and is filtered out.
        assertEquals(listOf("aa:bb:cc:00:00:01", "aa:bb:cc:00:00:17", "aa:bb:cc:00:00:c8"), listed.filter { it.type != DeviceType.MY }.map { it.mac })
        val details = devices.details().blockingFirst()
        assertEquals("Home", details.ssid)
        // The count is 3 for the 4 listed entries.
        assertEquals(3, details.devicesCount)

        // The given name "  TV " is stored trimmed, as "TV".
        devices.setName(listed[2], "  TV ")
        assertEquals("TV", devices.list().blockingFirst()[2].name)

        // A new service over the same file still has the names: the router and .200 stay null,
        // this device keeps its name and .23 keeps "TV".
        val again = WiFiDetailsService(app, false, arp.path).instance()
        again.update().blockingAwait()
        assertEquals(listOf(null, listed[1].name, "TV", null), again.list().blockingFirst().map { it.name })
    }

    @Test
    fun measuredFloorIsStoredAndMakesAMeasuredMap() {
        val deps = Dependencies(app, WiFiSdkConfig())
        val maps = deps.wiFiMapsRepository
        val floors = deps.wiFiFloorMapsRepository
        val map = maps.createEditableWiFiMap("Home").blockingGet()
        val floor = floors.getAllWiFiFloorMaps(map.id).blockingFirst().single()
        // A 4×4 bitmap is enough to have thumbnails written.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // Three components: a wall line, a router point and a measurement point with 42.5 as its
        // speed.
        val specs = WiFiFloorMapSpecs(listOf(
            FloorMapComponent.Line(0f, 0f, 10f, 0f),
            FloorMapComponent.WiFiRouterPoint(1f, 1f),
            FloorMapComponent.WiFiMeasurementPoint(5f, 5f, 42.5, null),
        ))
        // The session id becomes the id of the measured map.
        val session = "3f1c2e4a-session"

        // What the editor does when a test point is measured (saveSelectedWiFiFloorMap).
        ShadowSystemClock.advanceBy(Duration.ofMillis(5))
        // andThen runs the floor update to completion before the measured map is created from the
        // same session.
        floors.updateEditableWiFiFloorMap(floor, specs, bitmap)
            .andThen(floors.createMeasuredWiFiMap(session, map.id, mapOf(floor.id to bitmap))).blockingAwait()

        val stored = floors.getAllWiFiFloorMaps(map.id).blockingFirst().single()
        // The stored floor keeps the measured speed of its third component.
        assertEquals(42.5, (stored.floorMapSpecs.components[2] as FloorMapComponent.WiFiMeasurementPoint).measuredSpeed!!, 0.0)
        assertTrue(java.io.File(stored.thumbnailImageFileName).isFile)
        // A new thumbnail file is written and the floor's old thumbnail file is deleted.
        assertFalse(java.io.File(floor.thumbnailImageFileName).exists())
        // The editable map shows the floor's new thumbnail.
        assertEquals(stored.thumbnailImageFileName, (maps.getAllWiFiMapsFlowable(WiFiMapType.EDITABLE).blockingFirst().single() as EditableWiFiMap).thumbnailImageFileName)

        // The measured map takes the editable map's title, has one floor and is the only map of
        // the MEASURED type.
        val measured = maps.getLastUpdatedMeasuredWiFiMapsFlowable(5).blockingFirst().single()
        assertEquals(session, measured.id)
        assertEquals("Home", measured.title)
        assertEquals(1, measured.floorsCount)
        assertEquals(listOf(measured), maps.getAllWiFiMapsFlowable(WiFiMapType.MEASURED).blockingFirst())
        val measuredFloor = floors.getAllWiFiFloorMaps(session).blockingFirst().single()
        assertTrue(measuredFloor.isFirstCreatedFloor)
        assertTrue(measuredFloor.floorMapSpecs.hasMeasurementPoints)
        assertTrue(java.io.File(measuredFloor.thumbnailImageFileName).isFile)

        // A second point in the same session refreshes that measured map; Done clears the editable floor.
        floors.updateEditableWiFiFloorMap(stored, specs, bitmap)
            .andThen(floors.createMeasuredWiFiMap(session, map.id, mapOf(floor.id to bitmap)))
            .andThen(floors.clearWiFiFloorMapMeasurements(map.id)).blockingAwait()
        // The same session still gives exactly one measured map with one floor.
        assertEquals(1, maps.getAllWiFiMapsFlowable(WiFiMapType.MEASURED).blockingFirst().size)
        assertEquals(1, floors.getAllWiFiFloorMaps(session).blockingFirst().size)
        // Clearing measurements leaves only the line on the editable floor; the router and
        // measurement points are removed.
        assertEquals(listOf(FloorMapComponent.Type.LINE), floors.getAllWiFiFloorMaps(map.id).blockingFirst().single().floorMapSpecs.components.map { it.type })
    }
}
