/*
 * Gson-mapped terms payload with a numeric version and its text, made Serializable.
 */
package no.welrolin.selfservice.data.services.terms.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TermsJson(
    @SerializedName("version") val version: Double,
    @SerializedName("text") val text: String
) : Serializable
