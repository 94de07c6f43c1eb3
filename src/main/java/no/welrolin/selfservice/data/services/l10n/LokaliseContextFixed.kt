/*
 * Wraps a context with LokaliseContextWrapper under an empty AppCompat theme, then serves one
 * LokaliseResources, built over the default resources on the first getResources call and reused
 * afterwards.
 */
package no.welrolin.selfservice.data.services.l10n

import android.content.Context
import android.content.res.Resources

import androidx.appcompat.view.ContextThemeWrapper

import com.lokalise.sdk.LokaliseContextWrapper
import com.lokalise.sdk.LokaliseResources

import no.welrolin.selfservice.data.R

class LokaliseContextFixed(base: Context) : ContextThemeWrapper(LokaliseContextWrapper.wrap(base), R.style.Theme_AppCompat_Empty) {

    /**
     * Kept so LokaliseService.unWrap can return the context that was passed in.
     */
    val origContext = base

    private var cachedResources: Resources? = null

    override fun getResources(): Resources {
        if (cachedResources == null) {
            cachedResources = LokaliseResources(
                baseContext.assets,
                super.getResources()
            )
        }
        return cachedResources!!
    }
}
