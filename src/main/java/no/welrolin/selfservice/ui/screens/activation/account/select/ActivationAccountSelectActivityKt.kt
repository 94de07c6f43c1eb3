/*
 * Builds the intent that opens the account selection screen, storing the modal flag under the key
 * the activity reads in onCreate.
 */
@file:JvmName("ActivationAccountSelectActivityKt")

package no.welrolin.selfservice.ui.screens.activation.account.select

import android.content.Context
import android.content.Intent

private const val PARAM_IS_MODAL_SCREEN = "is_modal_screen"

fun newSelectAccountIntent(context: Context, isModalScreen: Boolean = false): Intent {
    return Intent(context, ActivationAccountSelectActivity::class.java)
            .putExtra(PARAM_IS_MODAL_SCREEN, isModalScreen)
}
