/*
 * SDK error that carries a message and an optional cause.
 */
package com.renteto.wifisdk.data.errors

data class WiFiSdkException(override val message: String, override val cause: Throwable? = null): Throwable(message, cause) {
    /**
     * This mutable flag is declared in the body, so equals, hashCode and copy ignore it.
     */
    var isHandled: Boolean = false

    override fun toString(): String {
        return "WiFiSdkException(message=$message, cause=$cause)"
    }
}
