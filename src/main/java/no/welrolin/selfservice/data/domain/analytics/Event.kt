/*
 * Names of analytics events. Each constant holds in value the lowercase snake_case form of its own
 * name, so callers pass value rather than the enum name.
 */
package no.welrolin.selfservice.data.domain.analytics

enum class Event(val value: String) {

    PRODUCT_DELIVERY_INSTALLATION_CLICK_SHIPMENT("product_delivery_installation_click_shipment"),
    PRODUCT_DELIVERY_FINISHED_CLICK_OK("product_delivery_finished_click_ok"),
    PRODUCT_DELIVERY_FINISHED_CLICK_NOT_OK("product_delivery_finished_click_not_ok"),
    LOKALISE_KEY_MISSING("lokalise_key_missing")
}
