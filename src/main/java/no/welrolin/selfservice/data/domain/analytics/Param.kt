/*
 * Keys for analytics parameters. Each constant's value is the lowercase snake_case form of its own
 * name.
 */
package no.welrolin.selfservice.data.domain.analytics

enum class Param(val value: String) {

    DELIVERY_PROCESS("delivery_process"),
    MAIN_IDENTIFIER("main_identifier"),
    PRODUCT_SPEC_ID("product_spec_id"),
    KEY_NAME("key_name"),
    PLATFORM("platform"),
    BUNDLE_VERSION("bundle_version")
}
