/*
 * CustomerLink matches these keys against its raw verification string, ignoring case.
 */
package no.welrolin.selfservice.data.model

enum class VerificationState(val key: String) {
    NONE("none"),
    ACCEPTED("accepted"),
    DENIED("denied")
}
