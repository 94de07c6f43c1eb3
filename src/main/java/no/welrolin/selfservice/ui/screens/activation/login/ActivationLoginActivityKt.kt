/*
 * Builds the Intent that opens the PIN login screen.
 */
@file:JvmName("ActivationLoginActivityKt")

package no.welrolin.selfservice.ui.screens.activation.login

import android.content.Context
import android.content.Intent

fun newLoginIntent(context: Context): Intent = Intent(context, ActivationLoginActivity::class.java)
