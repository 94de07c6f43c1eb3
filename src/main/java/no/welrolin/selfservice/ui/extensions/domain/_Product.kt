/*
 * Maps an internet product's connectivity status to a display string and colour, with matching
 * branches in both functions. Any status other than online or offline, including unexpected
 * values, falls back to the unknown-status resources.
 */
package no.welrolin.selfservice.ui.extensions.domain

import android.content.Context
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.ui.extensions.color
import no.welrolin.selfservice.ui.extensions.string

/**
 * The resource id is chosen first, then resolved through the context's string helper.
 */
fun InternetProduct.resolveStatusText(context: Context): String {
    val resId =
        when (this.connectivityStatus) {
            InternetProduct.CONNECTIVITY_STATUS_ONLINE -> R.string.online
            InternetProduct.CONNECTIVITY_STATUS_OFFLINE -> R.string.offline
            else -> R.string.unknown_status
        }
    return context.string(resId)
}

fun InternetProduct.resolveStatusTextColor(context: Context): Int {
    val resId =
        when (this.connectivityStatus) {
            InternetProduct.CONNECTIVITY_STATUS_ONLINE -> R.color.online
            InternetProduct.CONNECTIVITY_STATUS_OFFLINE -> R.color.offline
            else -> R.color.unknown_status
        }
    return context.color(resId)
}
