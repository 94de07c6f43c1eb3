/*
 * Builds the intent that opens a product action. URL actions become a view intent for the action's
 * URL. Every other type starts ProductActionActivity, with the action and an optional serial
 * number as extras.
 */
@file:JvmName("ProductActionActivityKt")

package no.welrolin.selfservice.ui.screens.products.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import no.welrolin.selfservice.data.domain.products.ProductAction

private const val PARAM_ACTION = "action"
private const val PARAM_SERIAL_NO = "serial_no"

const val RESULT_ACTION_MESSAGE = "result_action_message"

fun newProductActionIntent(context: Context, action: ProductAction, serialNo: String? = null): Intent {
    // An empty or null URL wraps a view intent for Uri.EMPTY in a chooser. Otherwise the URL is
    // parsed and viewed directly.
    return if (action.type === ProductAction.Type.URL) {
        if (action.url.isNullOrEmpty()) {
            Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.EMPTY), null)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
        }
    } else {
        Intent(context, ProductActionActivity::class.java).apply {
            putExtra(PARAM_ACTION, action)
            // A null serialNo is still stored under its key. The activity reads it back as a
            // nullable string.
            putExtra(PARAM_SERIAL_NO, serialNo)
        }
    }
}
