/*
 * Exception carrying the HTTP status and any API error codes. Flags set at construction classify
 * the status, and hasErrorCode matches a single code.
 */
package no.welrolin.selfservice.data.api.model.error

class ApiException(
    override val message: String,
    override val cause: Throwable? = null,
    private val apiCodes: List<String> = emptyList(),
    code: Int
) : RuntimeException("HTTP $code | $message", cause) {

    val isUnauthorized = code == 401
    val isTooManyAttempts = code == 429
    val isInternal = code >= 500

    fun hasErrorCode(errorCode: String): Boolean {
        return apiCodes.contains(errorCode)
    }
}
