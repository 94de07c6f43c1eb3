/*
 * Builds an explicit Intent that starts AboutActivity from a context.
 */
package no.welrolin.selfservice.ui.screens.about

import android.content.Context
import android.content.Intent

fun newAboutIntent(context: Context) = Intent(context, AboutActivity::class.java)
