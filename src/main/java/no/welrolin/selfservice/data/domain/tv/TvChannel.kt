/*
 * Holds one channel, linked to its package by packageId; title and logoUrl default to null.
 */
package no.welrolin.selfservice.data.domain.tv

import java.io.Serializable

data class TvChannel(
        val packageId: String,
        val title: String? = null,
        val logoUrl: String? = null
) : Serializable
