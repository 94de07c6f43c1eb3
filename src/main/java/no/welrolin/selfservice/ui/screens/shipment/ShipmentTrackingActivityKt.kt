/*
 * Builds the intent for ShipmentTrackingActivity, storing the shipment's tracking number and URL
 * under the keys that activity reads back as title and URL. A null shipment puts null extras, so
 * both of the activity's getters return null.
 */
@file:JvmName("ShipmentTrackingActivityKt")

package no.welrolin.selfservice.ui.screens.shipment

import android.content.Context
import android.content.Intent
import no.welrolin.selfservice.data.domain.shipment.Shipment

internal const val EXTRA_TRACKING_NUMBER = "EXTRA_TRACKING_NUMBER"
internal const val EXTRA_TRACKING_URL = "EXTRA_TRACKING_URL"

fun newShipmentTrackingIntent(context: Context, shipment: Shipment?) = Intent(context, ShipmentTrackingActivity::class.java)
        .putExtra(EXTRA_TRACKING_NUMBER, shipment?.trackingNumber)
        .putExtra(EXTRA_TRACKING_URL, shipment?.trackingUrl)
