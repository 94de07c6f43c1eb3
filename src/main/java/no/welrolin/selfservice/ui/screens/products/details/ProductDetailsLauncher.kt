/*
 * Chooses the details screen for a product from its type and packs the extras that screen reads
 * back through the Intent getters below. Internet and TV products carry an id and an installation
 * address, while every other type carries an id and a name. As a result, getProductName returns
 * null on internet or TV intents, and getInstallationAddress returns null on generic ones. The
 * file also defines a custom result code that a details screen sets to ask its caller to open
 * events.
 */
package no.welrolin.selfservice.ui.screens.products.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.TvProduct
import no.welrolin.selfservice.ui.screens.products.details.generic.ProductDetailsGenericActivity
import no.welrolin.selfservice.ui.screens.products.details.internet.ProductDetailsInternetActivity
import no.welrolin.selfservice.ui.screens.products.details.tv.ProductDetailsTvActivity

// Intent extras

private const val EXTRA_PRODUCT_ID = "product_id"
private const val EXTRA_PRODUCT_NAME = "product_name"
private const val EXTRA_INSTALLATION_ADDRESS = "installation_address"

fun newProductDetailsIntent(context: Context, product: Product): Intent {
    return when (product.type) {
        // The casts assume that a product whose type is INTERNET or TV is the matching subclass;
        // any mismatch throws ClassCastException here.
        Product.Type.INTERNET -> Intent(context, ProductDetailsInternetActivity::class.java)
                .putExtra(EXTRA_PRODUCT_ID, (product as InternetProduct).id)
                .putExtra(EXTRA_INSTALLATION_ADDRESS, product.installationAddress)
        Product.Type.TV -> Intent(context, ProductDetailsTvActivity::class.java)
                .putExtra(EXTRA_PRODUCT_ID, (product as TvProduct).id)
                .putExtra(EXTRA_INSTALLATION_ADDRESS, product.installationAddress)
        else -> Intent(context, ProductDetailsGenericActivity::class.java)
                .putExtra(EXTRA_PRODUCT_ID, product.id)
                .putExtra(EXTRA_PRODUCT_NAME, product.name)
    }
}

fun Intent.getProductId(): String? {
    return this.getStringExtra(EXTRA_PRODUCT_ID)
}

fun Intent.getProductName(): String? {
    return this.getStringExtra(EXTRA_PRODUCT_NAME)
}

fun Intent.getInstallationAddress(): String? {
    return this.getStringExtra(EXTRA_INSTALLATION_ADDRESS)
}


// Return to parent

private const val RESULT_OPEN_EVENTS = 20

/**
 * Sets result code 20, which differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller
 * can tell it apart in onActivityResult.
 */
fun Activity.setOpenEventsNeededResult() {
    this.setResult(RESULT_OPEN_EVENTS)
}

/**
 * Meant for the caller to test the resultCode it receives in onActivityResult.
 */
fun Int.isOpenEventsNeededResult(): Boolean {
    return this == RESULT_OPEN_EVENTS
}
