/*
 * Stores one account under its activation id and phone number.
 */
package no.welrolin.selfservice.data.model

/**
 * The defaults describe an account that is not activated and has no customer links or selection.
 */
data class Account(
        val activationId: String,
        val phoneNumber: String,
        val customerLinks: List<CustomerLink> = emptyList(),
        val selectedCustomerLinkGuid: String? = null,
        val isActivated: Boolean = false
)
