package no.welrolin.selfservice.ui.screens.products.details.tv

/**
 * Request code for starting a product action screen, so its result can be told apart from other
 * results.
 */
private const val REQUEST_PRODUCT_ACTION = 1
