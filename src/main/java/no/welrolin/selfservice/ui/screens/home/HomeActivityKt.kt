/*
 * Builds an explicit Intent that starts HomeActivity from the given context.
 */
@file:JvmName("HomeActivityKt")

package no.welrolin.selfservice.ui.screens.home

import android.content.Context
import android.content.Intent

fun newHomeIntent(context: Context) = Intent(context, HomeActivity::class.java)
