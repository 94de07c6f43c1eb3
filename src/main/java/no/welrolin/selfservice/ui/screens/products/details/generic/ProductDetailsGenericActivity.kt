package no.welrolin.selfservice.ui.screens.products.details.generic

/**
 * Request code for starting a product action screen for a result.
 */
private const val REQUEST_PRODUCT_ACTION = 1
