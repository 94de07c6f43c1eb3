/*
 * Runs the speed test service against a local NDT7 server under Robolectric, with shared helpers
 * that fake a Wi-Fi connection and wait on Rx streams. setUp points the locate URL property at the
 * server, joins the test subnet and builds fresh Dependencies. tearDown clears the property and
 * stops the server. Each test collects every status a run emits, then checks the order of the
 * states, the speeds, the byte and lookup counters the server keeps, and whether a result was
 * saved.
 */
package com.renteto.wifisdk

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import com.renteto.wifisdk.data.domain.SpeedTestState
import com.renteto.wifisdk.di.Dependencies
import com.renteto.wifisdk.services.SpeedTestStatus
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import net.aldelin.ndt7.server.Ndt7Server
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowWifiInfo

/**
 * A documentation /24 that the host's ARP cache (which WiFiDetailsService reads) has no entry in.
 */
internal val testSubnet: String = listOf("198.51.100", "203.0.113", "192.0.2")
    .first { net -> runCatching { java.io.File("/proc/net/arp").readText() }.getOrDefault("").lines().none { it.startsWith("$net.") } }

/** An IPv4 address as WifiManager gives it: first octet in the lowest byte. */
internal fun ipInt(ip: String): Int = ip.split('.').reversed().fold(0) { acc, octet -> (acc shl 8) or octet.toInt() }

/**
 * Joins the Wi-Fi network [testSubnet]/24 with this device at [ip] and the router at .1; a null
 * [ip] means no Wi-Fi (IP address 0).
 */
internal fun connectWiFi(ip: String?) {
    val app = RuntimeEnvironment.getApplication()
    val wifiManager = shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
    // With a null ip, the WifiInfo stays fresh with no address, BSSID or SSID set.
    wifiManager.setConnectionInfo(ShadowWifiInfo.newInstance().apply {
        if (ip != null) {
            shadowOf(this).setInetAddress(InetAddress.getByName(ip))
            shadowOf(this).setBSSID("AA:BB:CC:DD:EE:01")
            shadowOf(this).setSSID("Home") // getSSID() quotes it, as Android does
        }
    })
    // DhcpInfo fields default to 0, so without Wi-Fi the gateway and netmask stay 0.
    wifiManager.setDhcpInfo(DhcpInfo().apply {
        if (ip != null) {
            // The router sits at .1 of the test subnet, and the device in setUp sits at .10.
            gateway = ipInt("$testSubnet.1")
            netmask = ipInt("255.255.255.0")
        }
    })
}

/**
 * Robolectric's System.nanoTime() and currentTimeMillis() in app code follow its paused clock, so
 * the clock is moved on with real time while the stream runs on the tester's threads.
 */
internal fun <T : Any> Observable<T>.awaitAll(timeoutSeconds: Long = 60): List<T> {
    // timeout fails the stream if no item arrives within timeoutSeconds, and future.get then
    // throws with that error.
    val future = timeout(timeoutSeconds, TimeUnit.SECONDS).toList().toFuture()
    // Each pass sleeps 10 ms of real time and moves the Robolectric clock by the same 10 ms, so
    // timing code in the app sees time pass.
    while (!future.isDone) {
        Thread.sleep(10)
        ShadowSystemClock.advanceBy(Duration.ofMillis(10))
    }
    return future.get()
}

@RunWith(RobolectricTestRunner::class)
class SpeedTestServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and counters,
     * and tearDown stops that server.
     */
    private val server = Ndt7Server().apply { start() }
    private lateinit var deps: Dependencies

    @Before
    fun setUp() {
        // Sends server lookups to the local server, whose locateCalls counter the tests check.
        System.setProperty("ndt7.locate.url", server.locateUrl)
        connectWiFi("$testSubnet.10")
        deps = Dependencies(app, WiFiSdkConfig())
    }

    @After
    fun tearDown() {
        System.clearProperty("ndt7.locate.url")
        server.shutdown()
    }

    /**
     * Takes only the first emission, a snapshot of the saved rows at the moment of the call.
     */
    private fun savedResults() = deps.speedTestResultsRepository.getAllSpeedTestResultsFlowable().blockingFirst()

    @Test
    fun fullTestMeasuresBothWaysAndIsSaved() {
        val statuses = deps.speedTestService.startFullSpeedTest("Kitchen").awaitAll()

        assertEquals(SpeedTestState.FIND_SERVER, statuses.first().state)
        assertTrue(statuses.any { it.state == SpeedTestState.DOWNLOAD_SPEED })
        assertTrue(statuses.any { it.state == SpeedTestState.UPLOAD_SPEED })
        val done = statuses.last()
        assertEquals(SpeedTestState.DONE, done.state)
        assertTrue(done.downloadSpeedMbps!! > 0.0)
        assertTrue(done.uploadSpeedMbps!! > 0.0)
        // Both counters prove that real traffic went each way through the local server.
        assertTrue(server.downloadBytesSent.get() > 0 && server.uploadBytesReceived.get() > 0)

        // The save runs detached on the io scheduler.
        val result = done.result!!
        var saved = savedResults()
        // Polls up to 200 times at 25 ms, about 5 seconds in all, until a saved row shows up.
        repeat(200) { if (saved.isEmpty()) { Thread.sleep(25); saved = savedResults() } }
        // single fails on zero rows and on more than one row, so exactly one saved run is
        // required.
        val row = saved.single()
        assertEquals(result.id, row.id)
        assertEquals("Kitchen", row.location)
        assertEquals(result.downloadSpeedMbps, row.downloadSpeedMbps, 0.0)
        assertEquals(result.uploadSpeedMbps, row.uploadSpeedMbps, 0.0)
    }

    @Test
    fun shortDownloadTestIsNotSaved() {
        val statuses = deps.speedTestService.startShortDownloadTest().awaitAll()

        val done = statuses.last()
        assertEquals(SpeedTestState.DONE, done.state)
        assertTrue(done.downloadSpeedMbps!! > 0.0)
        assertEquals(null, done.uploadSpeedMbps)
        assertTrue(statuses.none { it.state == SpeedTestState.UPLOAD_SPEED })
        // A short download test must not send any upload bytes to the server.
        assertEquals(0L, server.uploadBytesReceived.get())
        // Gives a detached save 200 ms to land, so that an empty list means nothing was saved.
        Thread.sleep(200)
        assertEquals(emptyList<Any>(), savedResults())
    }

    @Test
    fun secondTestStartedRightAfterTheFirstIsMeasuredToo() {
        // The first run has to reach DONE before the second run starts.
        assertEquals(SpeedTestState.DONE, deps.speedTestService.startShortDownloadTest().awaitAll().last().state)

        val second = deps.speedTestService.startShortDownloadTest().awaitAll()

        assertEquals(SpeedTestState.DONE, second.last().state)
        // Each run makes its own server lookup, so two runs give 2 locate calls.
        assertEquals(2, server.locateCalls.get())
    }

    @Test
    fun aTestStartedWhileAnotherRunsTakesItsPlace() {
        // Started from the first run's download-started status, so the cancel lands before the
        // first run's downloader exists.
        val second = ReplaySubject.create<SpeedTestStatus>()
        var locateCallsWhenDone = 0
        val first = deps.speedTestService.startFullSpeedTest("Kitchen").subscribe {
            // Once the second run's subject holds a status, later download statuses from the first
            // run start nothing more.
            if (it.state == SpeedTestState.DOWNLOAD_SPEED && !second.hasValue()) {
                deps.speedTestService.startShortDownloadTest()
                    .doOnNext { status -> if (status.state == SpeedTestState.DONE) locateCallsWhenDone = server.locateCalls.get() }
                    .subscribe(second)
            }
        }

        // Waits on the second run only, with a 20-second limit, and then disposes the first
        // subscription.
        val statuses = second.awaitAll(20)
        first.dispose()

        assertEquals(SpeedTestState.DONE, statuses.last().state)
        assertTrue(statuses.none { it.state == SpeedTestState.UPLOAD_SPEED })
        // The result is the second run's own: its server lookup came before it.
        assertEquals(2, locateCallsWhenDone)
    }

    @Test
    fun noWiFiFailsWithoutCallingTheServer() {
        connectWiFi(null)

        val statuses = deps.speedTestService.startFullSpeedTest("Kitchen").awaitAll()

        // With no Wi-Fi the run emits FAILED_NO_WIFI alone, without even FIND_SERVER first.
        assertEquals(listOf(SpeedTestState.FAILED_NO_WIFI), statuses.map(SpeedTestStatus::state))
        assertEquals(0, server.locateCalls.get())
    }

    @Test
    fun locateErrorFails() {
        // The local server now answers lookups with an error.
        server.failLocate = true

        val statuses = deps.speedTestService.startFullSpeedTest("Kitchen").awaitAll()

        // The run fails straight after FIND_SERVER, after one lookup, and nothing is saved.
        assertEquals(listOf(SpeedTestState.FIND_SERVER, SpeedTestState.FAILED), statuses.map(SpeedTestStatus::state))
        assertEquals(1, server.locateCalls.get())
        assertEquals(emptyList<Any>(), savedResults())
    }
}
