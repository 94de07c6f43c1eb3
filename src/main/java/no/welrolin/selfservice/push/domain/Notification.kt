/*
 * Plain value object carrying one push notification's id, title and message text.
 */
package no.welrolin.selfservice.push.domain

internal data class Notification(
    val id: String,
    val title: String,
    val message: String
)
