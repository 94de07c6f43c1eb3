/*
 * Describes one customer linked to an account, filled by Gson from snake_case JSON. It is
 * Serializable so the whole object can be passed on. The raw verification string is mapped to a
 * VerificationState each time it is read.
 */
package no.welrolin.selfservice.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomerLink(

        @SerializedName("customer_id")
        val id: String,

        @SerializedName("customer_guid")
        val guid: String,

        @SerializedName("customer_name")
        val name: String?,

        @SerializedName("dateofbirth")
        val birthDate: String?,

        @SerializedName("verification_state")
        val _verificationState: String?,

        @SerializedName("customer_summary")
        val summary: String?,

        @SerializedName("default_customer")
        val default: Boolean
) : Serializable {

    /**
     * Scans the enum for a key equal to the raw string, ignoring case, so "Accepted" gives
     * ACCEPTED; a null or unknown value gives null.
     */
    val verificationState: VerificationState? get() {
        VerificationState.values().forEach {
            if (it.key.equals(_verificationState, ignoreCase = true)) {
                return it
            }
        }
        return null
    }

    /**
     * A missing or unrecognised state counts as unverified, the same as NONE.
     */
    val isVerified: Boolean get() =
            verificationState?.let { it != VerificationState.NONE } ?: false
}
