package no.welrolin.selfservice.ui.screens.products.list

/**
 * Request codes must stay distinct so each result is routed to its own handler.
 */
private const val REQUEST_DELIVERY_NOT_OK = 0
private const val REQUEST_PRODUCT_ACTION = 1
private const val REQUEST_PRODUCT_DETAILS = 2
