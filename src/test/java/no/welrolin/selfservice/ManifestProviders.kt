package no.welrolin.selfservice

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Android creates the manifest's content providers (PushKitInitProvider, FirebaseInitProvider) before
 * the app runs; Robolectric 4.18 does not, so a test that starts the program starts them first, in
 * their init order.
 */
object ManifestProviders {
    private var started = false

    fun start() {
        if (started) return
        started = true
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager
            .getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }
}
