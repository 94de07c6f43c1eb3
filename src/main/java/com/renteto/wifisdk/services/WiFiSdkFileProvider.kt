package com.renteto.wifisdk.services

import android.content.Context
import androidx.core.content.FileProvider

/**
 * Shares the SDK's image files (filesDir/images) with the camera app. A subclass of its own keeps
 * this provider apart from any FileProvider the host app declares.
 */
class WiFiSdkFileProvider : FileProvider() {

    /**
     * The authority is built from the host's package name, so each app embedding the SDK gets its
     * own.
     */
    companion object {

        /**
         * The authority must match the provider declared in the manifest, or getUriForFile throws.
         */
        fun getAuthority(context: Context): String = "${context.packageName}.wifisdk.fileprovider"
    }
}
