package no.welrolin.selfservice.services

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Subclasses the AndroidX FileProvider and adds a helper that always uses one fixed authority.
 */
class FileProvider : androidx.core.content.FileProvider() {

    companion object {

        /**
         * Throws IllegalArgumentException if no provider declared with that authority covers the
         * file.
         */
        fun getUriForFile(context: Context, file: File): Uri =
            getUriForFile(context, "no.welrolin.selfservice", file)
    }
}
