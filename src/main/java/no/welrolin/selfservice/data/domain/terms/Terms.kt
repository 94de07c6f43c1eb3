package no.welrolin.selfservice.data.domain.terms

import java.io.Serializable

/**
 * Comparing version with acceptedVersion shows whether the user still has to accept newer terms.
 */
data class Terms(
        val text : String,
        /** the version of the terms */
        val version: Double,
        /** the version accepted by the user */
        val acceptedVersion: Double
) : Serializable
