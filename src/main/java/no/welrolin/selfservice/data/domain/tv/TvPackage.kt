/*
 * Holds a TV package with its list of TvChannel entries; only title and description may be null.
 */
package no.welrolin.selfservice.data.domain.tv

import java.io.Serializable

data class TvPackage(
        val id: String,
        val title: String?,
        val description: String?,
        val isBasePackage: Boolean,
        val channels: List<TvChannel>
) : Serializable
