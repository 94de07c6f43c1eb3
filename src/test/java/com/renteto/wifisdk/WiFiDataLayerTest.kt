package com.renteto.wifisdk

import com.renteto.wifisdk.data.domain.DeviceType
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
        fun editableMaps() = maps.getAllWiFiMapsFlowable(WiFiMapType.EDITABLE).blockingFirst()

        val map = maps.createEditableWiFiMap("Home").blockingGet()
        val assetsDir = app.getWiFiMapAssetsDir(map.id)
        assertTrue(assetsDir.isDirectory)
        assertEquals(listOf("Home"), editableMaps().map { it.title })
        assertTrue(floors.getAllWiFiFloorMaps(map.id).blockingFirst().single().isFirstCreatedFloor)

        // Ids are creation times in milliseconds; Robolectric's clock stands still unless moved.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5))
        val upstairs = floors.createWiFiFloorMap("Upstairs", map.id).blockingGet()
        floors.renameWiFiFloorMap(upstairs, "Loft").blockingGet()
        assertEquals(2, editableMaps().single().floorsCount)
        assertEquals(setOf("Loft"), floors.getAllWiFiFloorMaps(map.id).blockingFirst().filterNot { it.isFirstCreatedFloor }.map { it.title }.toSet())
        floors.removeWiFiFloorMap(upstairs.copy(title = "Loft")).blockingGet()
        assertEquals(1, floors.getAllWiFiFloorMaps(map.id).blockingFirst().size)
        assertEquals(1, editableMaps().single().floorsCount)

        val renamed = maps.renameWiFiMap(editableMaps().single(), "Cabin").blockingGet()
        assertEquals("Cabin", renamed.title)
        assertEquals(listOf("Cabin"), editableMaps().map { it.title })

        maps.removeWiFiMap(renamed).blockingAwait()
        assertEquals(emptyList<Any>(), editableMaps())
        assertEquals(emptyList<Any>(), floors.getAllWiFiFloorMaps(map.id).blockingFirst())
        assertFalse(assetsDir.exists())
    }

    @Test
    fun devicesListTheRouterAndThisDeviceAndKeepGivenNames() {
        connectWiFi("$testSubnet.10")
        val devices = WiFiDetailsService(app, false).instance()
        devices.update().blockingAwait()

        val listed = devices.list().blockingFirst()
        assertEquals(listOf(DeviceType.ROUTER, DeviceType.MY), listed.map { it.type })
        assertEquals(listOf("$testSubnet.1", "$testSubnet.10"), listed.map { it.ip })
        assertEquals("aa:bb:cc:dd:ee:01", listed[0].mac)
        assertEquals("Home", devices.details().blockingFirst().ssid)

        devices.setName(listed[0], "  Attic router ")
        assertEquals("Attic router", devices.list().blockingFirst()[0].name)

        val again = WiFiDetailsService(app, false).instance()
        again.update().blockingAwait()
        assertEquals(listOf("Attic router", devices.list().blockingFirst()[1].name), again.list().blockingFirst().map { it.name })
    }
}
