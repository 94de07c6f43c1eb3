package no.welrolin.selfservice

import android.content.ContentProvider
import android.content.pm.PackageManager
import no.welrolin.selfservice.backend.WelroLinBackend
import no.welrolin.selfservice.device.AndroidKeyStoreStandIn

/**
 * Robolectric starts this in place of the manifest's Application (its "Test" prefix convention). It
 * does first what Android does before an Application starts and Robolectric 4.18 leaves out: it
 * creates the manifest's content providers (PushKit, Firebase, the file providers). It also starts
 * the replacement backend and points the app at it, and puts the device's keystore stand-in in place.
 */
class TestApplication : Application() {
    override fun onCreate() {
        // Started and its URL set before anything in the app reads the property.
        backend = WelroLinBackend().apply { start() }
        System.setProperty("welrolin.api.url", backend.baseUrl)
        AndroidKeyStoreStandIn.install()
        // Android creates providers with the highest initOrder first, so they are sorted
        // descending.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
                (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
            }
        // Only after the providers, as Android attaches them before the Application's onCreate.
        super.onCreate()
    }

    companion object {
        lateinit var backend: WelroLinBackend
    }
}
