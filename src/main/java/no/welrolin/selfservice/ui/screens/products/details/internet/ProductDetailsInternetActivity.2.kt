package no.welrolin.selfservice.ui.screens.products.details.internet

/**
 * Request code that identifies the result returned when a product action screen finishes.
 */
private const val REQUEST_PRODUCT_ACTION = 1
