/*
 * Builds the explicit intent that starts the web chat screen.
 */
package no.welrolin.selfservice.ui.screens.events.chat

import android.content.Context
import android.content.Intent

fun newWebChatIntent(context: Context) = Intent(context, WebChatActivity::class.java)
