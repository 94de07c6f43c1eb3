package com.renteto.wifisdk.services

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import com.renteto.wifisdk.data.domain.Device
import com.renteto.wifisdk.data.domain.DeviceType
import com.renteto.wifisdk.data.domain.WiFiDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.net.Inet4Address

private const val TAG = "Wi-Fi SDK devices"

/**
 * The neighbour table of the kernel. Android 10 and later hide it from apps, and the list then
 * holds only the router and this device.
 */
private const val ARP_CACHE_FILE = "/proc/net/arp"

/**
 * What WifiManager reports for the MAC address or BSSID it may not tell.
 */
private const val HIDDEN_MAC = "02:00:00:00:00:00"

private const val PREFS_NAME = "com.renteto.wifisdk.devices"
private const val PREFS_KEY_NAME = "name_"

/**
 * Lists the devices of the current Wi-Fi network: the gateway (ROUTER), this device (MY) and the
 * other hosts of the subnet. It only reads what the device already knows (WifiManager, DhcpInfo,
 * the link's prefix and the ARP cache) and sends no traffic to other addresses, so a host the
 * device has not talked to lately is not listed.
 *
 * Addresses are kept as WifiManager gives them: an Int with the first octet in the lowest byte,
 * e.g. 192.168.1.10 is 0x0A01A8C0.
 */
internal class WiFiDetailsService(
    private val app: Application,
    private val isDebug: Boolean,
    private val arpCacheFile: String = ARP_CACHE_FILE
) {

    /**
     * Built on first use, so nothing is read before the devices screen asks.
     */
    private val instance by lazy { Instance() }

    /**
     * The same Instance is returned every time; the default lazy is synchronized, so it is built
     * once even across threads.
     */
    fun instance(): Instance = instance

    inner class Instance {

        /**
         * Services come from the application context, so Instance holds no Activity.
         */
        private val wifiManager = app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        private val connectivityManager = app.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        /**
         * User-given names, keyed by device (see nameKey); they outlive the app's restarts.
         */
        private val prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /**
         * No value until the first scan ends, so a screen never shows an empty list while scanning.
         */
        private val devicesSubj = BehaviorSubject.create<List<Device>>()
        private val detailsSubj = BehaviorSubject.create<WiFiDetails>()

        /**
         * The last scanned devices, router first, then this device, then the others by address.
         */
        fun list(): Observable<List<Device>> = devicesSubj

        fun details(): Observable<WiFiDetails> = detailsSubj

        /**
         * Scans again on the io scheduler; list() and details() emit the result before this
         * completes.
         */
        fun update(): Completable = Completable.fromAction { scan() }.subscribeOn(Schedulers.io())

        /**
         * A blank name removes the user-given one, so the device shows its default name again.
         */
        fun setName(device: Device, name: String) {
            // The key uses the device's current fields. Once a device reports a MAC, its name is
            // looked up by MAC, and a name saved under its IP no longer applies.
            val key = PREFS_KEY_NAME + nameKey(device.type, device.ip, device.mac)
            if (name.isBlank()) {
                prefs.edit().remove(key).apply()
            } else {
                prefs.edit().putString(key, name.trim()).apply()
            }
            // Here this is the Instance, the same lock as publish(), so a rename cannot interleave
            // with a scan's emission.
            synchronized(this) {
                // Before the first scan there is nothing to re-emit. The stored name still applies
                // when the next scan builds the list.
                devicesSubj.value?.let { devices ->
                    devicesSubj.onNext(devices.map { it.copy(name = nameOf(it.type, it.ip, it.mac)) })
                }
            }
        }

        private fun scan() {
            @Suppress("DEPRECATION")
            val wifiInfo = wifiManager.connectionInfo
            @Suppress("DEPRECATION")
            val dhcpInfo = wifiManager.dhcpInfo
            // A null connectionInfo is treated like an ipAddress of 0, meaning not connected.
            val myIpInt = wifiInfo?.ipAddress ?: 0

            // Not on Wi-Fi: nothing to list.
            if (myIpInt == 0) {
                log("No Wi-Fi connection")
                // An empty list is still published, so screens waiting on list() leave the
                // scanning state.
                publish(emptyList(), WiFiDetails(null, 0))
                return
            }

            // Tried in order: the DHCP netmask, then the link's prefix, then /24. A netmask of 0
            // counts as unknown.
            val netmask = dhcpInfo?.netmask?.takeIf { it != 0 } ?: prefixNetmask(myIpInt) ?: DEFAULT_NETMASK
            val gatewayIpInt = dhcpInfo?.gateway ?: 0
            val arpCache = readArpCache()
                .filter { (ipInt, _) -> (ipInt and netmask) == (myIpInt and netmask) }

            val devices = mutableListOf<Device>()

            if (gatewayIpInt != 0) {
                // The ARP entry holds the router's LAN address; the BSSID of its radio stands in
                // when the cache can't be read.
                val mac = arpCache[gatewayIpInt] ?: wifiInfo.bssid?.lowercase()?.takeIf { it != HIDDEN_MAC }
                devices += newDevice(DeviceType.ROUTER, gatewayIpInt, mac, null)
            }

            @Suppress("DEPRECATION")
            val myMac = wifiInfo.macAddress?.lowercase()?.takeIf { it != HIDDEN_MAC }
            devices += newDevice(DeviceType.MY, myIpInt, myMac, Build.MANUFACTURER)

            arpCache
                .filterKeys { it != gatewayIpInt && it != myIpInt }
                .toSortedMap(compareBy<Int> { Integer.reverseBytes(it).toUInt() })
                .forEach { (ipInt, mac) -> devices += newDevice(DeviceType.OTHER, ipInt, mac, null) }

            log("Scanned ${devices.size} devices")
            // The count covers this device and the other hosts, never the router.
            publish(devices, WiFiDetails(ssidOf(wifiInfo.ssid), devices.count { it.type != DeviceType.ROUTER }))
        }

        @Synchronized
        private fun publish(devices: List<Device>, details: WiFiDetails) {
            devicesSubj.onNext(devices)
            detailsSubj.onNext(details)
        }

        private fun newDevice(type: DeviceType, ipInt: Int, mac: String?, manufacturer: String?): Device {
            val ip = ipToString(ipInt)
            return Device(type = type, ip = ip, ipInt = ipInt, mac = mac, name = nameOf(type, ip, mac), manufacturer = manufacturer)
        }

        /**
         * The user-given name, else this device's model for MY and none for the others.
         */
        private fun nameOf(type: DeviceType, ip: String, mac: String?): String? =
            prefs.getString(PREFS_KEY_NAME + nameKey(type, ip, mac), null)
                ?: if (type == DeviceType.MY) Build.MODEL else null

        /**
         * This device keeps its name across addresses; the others are known by MAC, else by IP.
         */
        private fun nameKey(type: DeviceType, ip: String, mac: String?): String =
            if (type == DeviceType.MY) "my" else mac ?: ip

        /**
         * WifiManager quotes a UTF-8 SSID and reports "<unknown ssid>" without the location
         * permission; the latter gives null.
         */
        private fun ssidOf(ssid: String?): String? {
            if (ssid == null || ssid == WifiManager.UNKNOWN_SSID) return null
            return ssid.removeSurrounding("\"")
        }

        /**
         * The netmask from the prefix of this device's IPv4 address on the active network, for
         * Android versions whose DhcpInfo reports none.
         */
        private fun prefixNetmask(myIpInt: Int): Int? = try {
            // The match on this device's address keeps a prefix from another network or address
            // from being used. A null activeNetwork yields null.
            connectivityManager.getLinkProperties(connectivityManager.activeNetwork)
                ?.linkAddresses
                ?.firstOrNull { (it.address as? Inet4Address)?.let { address -> ipToInt(address.hostAddress) } == myIpInt }
                ?.prefixLength
                ?.takeIf { it in 1..32 }
                ?.let { prefix -> Integer.reverseBytes((-1L shl (32 - prefix)).toInt()) }
        } catch (e: Exception) {
            log("No link properties: $e")
            null
        }

        /**
         * Complete entries only (flags other than 0x0), as address to lower-case MAC. An
         * unreadable cache gives an empty map.
         */
        private fun readArpCache(): Map<Int, String> = try {
            // The first line is the column header.
            File(arpCacheFile).readLines()
                .drop(1)
                .mapNotNull { line ->
                    val columns = line.trim().split(Regex("\\s+"))
                    val ipInt = columns.getOrNull(0)?.let { ipToInt(it) }
                    val flags = columns.getOrNull(2)
                    val mac = columns.getOrNull(3)?.lowercase()
                    if (ipInt == null || mac == null || flags == "0x0" || mac == "00:00:00:00:00:00") null else ipInt to mac
                }
                .toMap()
        } catch (e: Exception) {
            log("ARP cache not readable: $e")
            emptyMap()
        }
    }

    private fun log(message: String) {
        if (isDebug) {
            Log.d(TAG, message)
        }
    }

    private companion object {
        /**
         * 255.255.255.0 in WifiManager's byte order.
         */
        const val DEFAULT_NETMASK = 0x00FFFFFF

        fun ipToString(ipInt: Int) =
            "${ipInt and 0xFF}.${ipInt shr 8 and 0xFF}.${ipInt shr 16 and 0xFF}.${ipInt shr 24 and 0xFF}"

        /**
         * Null for anything but a dotted IPv4 address.
         */
        fun ipToInt(ip: String?): Int? {
            val octets = ip?.split('.')?.map { it.toIntOrNull() ?: return null } ?: return null
            if (octets.size != 4 || octets.any { it !in 0..255 }) return null
            // The first octet goes to the lowest byte, matching WifiManager's order.
            return octets[0] or (octets[1] shl 8) or (octets[2] shl 16) or (octets[3] shl 24)
        }
    }
}
