/*
 * Shows an internet product on a tile: its name and status text, plus a Wi-Fi section and a speed
 * gauge only when the product reports online connectivity. The layout is inflated once at
 * construction. Each setData call sets the visibility of every optional view again, so what is
 * shown for those views does not depend on earlier calls.
 */
package no.welrolin.selfservice.ui.screens.products.list.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.databinding.ProductTileInternetContentViewBinding
import no.welrolin.selfservice.ui.extensions.color
import no.welrolin.selfservice.ui.extensions.textColor
import no.welrolin.selfservice.ui.extensions.domain.resolveStatusText
import no.welrolin.selfservice.ui.extensions.domain.resolveStatusTextColor

class InternetProductTileContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this with attach set to true makes the inflated views children of this FrameLayout.
     */
    private val bindings = ProductTileInternetContentViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(product: InternetProduct) {
        bindings.textInternetTitle.text = product.name

        bindings.textInternetSubtitle.also {
            it.text = product.resolveStatusText(context)
            it.textColor = product.resolveStatusTextColor(context)
        }

        // Any status other than the online constant hides all online-only views below.
        val isOnline = product.connectivityStatus == InternetProduct.CONNECTIVITY_STATUS_ONLINE
        val isOnlineVisibility = if (isOnline) VISIBLE else GONE
        bindings.also {
            it.imageIcInternetWifiDivider.visibility = isOnlineVisibility
            it.imageIcWifi.visibility = isOnlineVisibility
            it.textWifiTitle.visibility = isOnlineVisibility
            it.textWifiSubtitle.visibility = isOnlineVisibility
            it.textWifiSubtitleDummy.visibility = isOnlineVisibility
            it.viewGroupInternetSpeed.visibility = isOnlineVisibility
        }

        if (isOnline) {
            val routers = product.components.filterIsInstance<InternetProduct.Component.Router>()

            // Wi-Fi counts as on if at least one router component has it enabled, so a product
            // with no routers shows the offline text.
            val isWifiConnected = routers.any { it.isWifiEnabled }
            if (isWifiConnected) {
                bindings.textWifiSubtitle.textColor = context.color(R.color.online)
                // If no network is active, the text is empty but still uses the online color.
                bindings.textWifiSubtitle.text = product.networks
                    .filter { it.isActive }
                    .joinToString(separator = "\n") { it.ssid }
            } else {
                bindings.textWifiSubtitle.setTextColor(context.color(R.color.offline))
                bindings.textWifiSubtitle.setText(R.string.offline)
            }

            val currentBandwidth = product.currentBandwidth
            // The value is divided by 1000 for display, and a null bandwidth sets the text to
            // null.
            bindings.textInternetSpeedValue.text = currentBandwidth?.let { "${it / 1000}" }

            val lineSpec = product.lineSpec
            if (lineSpec != null && currentBandwidth != null) {
                with(bindings) {
                    internetSpeedArc.setData(lineSpec, currentBandwidth)
                    viewGroupInternetSpeed.visibility = VISIBLE
                }
            } else {
                bindings.viewGroupInternetSpeed.visibility = GONE
            }
        }
    }
}
