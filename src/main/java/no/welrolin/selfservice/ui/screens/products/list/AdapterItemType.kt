/*
 * Kinds of list items, each carrying a distinct int value from 0 to 13 in declaration order.
 */
package no.welrolin.selfservice.ui.screens.products.list

enum class AdapterItemType(val value: Int) {
    WELCOME(0),
    HEADER(1),
    PRODUCT_INTERNET(2),
    PRODUCT_INTERNET_DELIVERY(3),
    PRODUCT_TV(4),
    PRODUCT_EMAIL(5),
    PRODUCT_VOIP(6),
    PRODUCT_INTERNET_SECURITY(7),
    PRODUCT_TV2_SUMO(8),
    PRODUCT_VIAPLAY(9),
    PRODUCT_ID_THEFT_INSURANCE(10),
    SERVICES_STATUS(11),
    ACTION_BUTTON(12),
    PRODUCT_EXTRA(13);
}
