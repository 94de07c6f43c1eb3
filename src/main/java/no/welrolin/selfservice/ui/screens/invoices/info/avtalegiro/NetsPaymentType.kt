/*
 * Binds each payment option to its progress and error action id, the key sent to getNetsPaymentUrl
 * and a string resource for its title. The presenter reads actionId and apiParamKey and returns
 * the whole value to the view.
 */
package no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro

import androidx.annotation.StringRes

import no.welrolin.selfservice.R
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.InvoiceInfoAvtaleGiroView.Companion.ACTION_ID_LOAD_AVTALEGIRO_URL
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.InvoiceInfoAvtaleGiroView.Companion.ACTION_ID_LOAD_AVTALEGIRO_WITH_EINVOICE_URL

enum class NetsPaymentType(val actionId: Int, val apiParamKey: String, @param:StringRes val titleResId: Int) {
    AVTALEGIRO_WITH_EINVOICE(ACTION_ID_LOAD_AVTALEGIRO_WITH_EINVOICE_URL, "AVTALEGIRO_AND_EINVOICE", R.string.avtalegiro_with_efaktura),
    AVTALEGIRO(ACTION_ID_LOAD_AVTALEGIRO_URL, "AVTALEGIRO", R.string.avtalegiro)
}
