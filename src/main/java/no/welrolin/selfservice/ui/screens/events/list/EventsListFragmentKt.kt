/*
 * Holds events-list constants, and REFRESH_INTERVAL is 20 × 1000 = 20000.
 */
@file:JvmName("EventsListFragmentKt")

package no.welrolin.selfservice.ui.screens.events.list

private const val REQUEST_CREATE_CASE = 1

internal const val REFRESH_INTERVAL = 20L * 1000L
