package no.welrolin.selfservice.ui.widgets

/**
 * Peek width in dp; convert with display density before using as pixels.
 */
private const val PEEK_BUTTON_DP = 16
