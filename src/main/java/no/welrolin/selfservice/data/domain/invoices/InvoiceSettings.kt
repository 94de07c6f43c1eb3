/*
 * Invoice settings that Gson fills using the SerializedName keys.
 */
package no.welrolin.selfservice.data.domain.invoices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key avtalegiroEnabled differs in case from the avtaleGiroEnabled property.
 */
data class InvoiceSettings(
    @SerializedName("lastKnownInvoiceFormat") val lastKnownInvoiceFormat: String?,
    @SerializedName("avtalegiroEnabled") val avtaleGiroEnabled: Boolean,
) : Serializable
