/*
 * Shows a single order event. As on the email screen, the intent carries only the event id, which
 * createPresenter hands to the presenter together with this activity as its view. showDetails
 * fills the header rows, hiding each one whose value is null or blank. It then rebuilds the
 * product section with one card for the top-level metadata and one for each direct child entry
 * that has a product. Each card holds optional rows for TV base packages, other TV child products
 * and the commitment. showError only shows a generic toast.
 */
package no.welrolin.selfservice.ui.screens.events.details.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.events.EventOrder
import no.welrolin.selfservice.data.domain.events.isSpinning
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.TvProduct
import no.welrolin.selfservice.databinding.EventDetailsOrderActivityBinding
import no.welrolin.selfservice.databinding.EventDetailsOrderItemProductBinding
import no.welrolin.selfservice.databinding.EventDetailsOrderItemProductDataBinding
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.navigateBack
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.events.EventsFormatter

private const val PARAM_EVENT_ID = "event_id"

fun newEventDetailsOrderIntent(context: Context, event: EventOrder): Intent {
    return Intent(context, EventDetailsOrderActivity::class.java)
        .putExtra(PARAM_EVENT_ID, event.id)
}

class EventDetailsOrderActivity :
    BaseActivity<EventDetailsOrderActivityBinding, EventDetailsOrderPresenter>(),
    EventDetailsOrderView {

    private lateinit var formatter: EventsFormatter

    /**
     * Throws if the id extra is missing, so start this activity through
     * newEventDetailsOrderIntent.
     */
    override fun createPresenter() =
        EventDetailsOrderPresenter(this, intent.getStringExtra(PARAM_EVENT_ID)!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        formatter = EventsFormatter(this)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { navigateBack() }

        bindings.scroll.dispatchLiftOnScrollTo(bindings.toolbar)
    }

    override fun showDetails(event: EventOrder) {
        bindings.toolbar.title = event.typeName

        bindings.spinningIndicator.isVisible = event.isSpinning

        bindings.type.text = event.typeName

        bindings.status.isGone = event.status.isNullOrBlank()
        bindings.status.text = event.status

        bindings.title.isGone = event.metadata.title.isNullOrBlank()
        bindings.title.text = event.metadata.title

        // Only a product implementing Product.InstallationAddress supplies an address; any other
        // product type, or no product, gives null and hides the row.
        val address = (event.metadata.product as? Product.InstallationAddress)?.installationAddress
        bindings.address.isGone = address.isNullOrBlank()
        bindings.address.text = address

        // A null createdAt leaves orderDate null, so the row is hidden and whatever the format
        // call writes is never seen; executedAt below works the same way.
        val orderDate = event.createdAt?.let { formatter.formatDate(it) }
        bindings.orderDate.isGone = orderDate.isNullOrBlank()
        bindings.orderDate.text = string(
            R.string.event_details_order_date
        ).format(orderDate)

        val installationDate = event.executedAt?.let { formatter.formatDate(it) }
        bindings.installationDate.isGone = installationDate.isNullOrBlank()
        bindings.installationDate.text = string(
            R.string.event_details_order_est_installation_date
        ).format(installationDate)

        // The section depends only on the top-level product: if it is null, nothing is listed even
        // when child entries carry products.
        bindings.productsLayout.isGone = event.metadata.product == null
        // Clearing first keeps repeated showDetails calls from stacking duplicate cards.
        bindings.productsContainer.removeAllViews()
        if (bindings.productsLayout.isVisible) {
            // Iterates the top-level entry followed by its direct children, and listOfNotNull
            // drops null children. For example, a top-level entry with two children, one of them
            // lacking a product, yields two cards.
            listOfNotNull(event.metadata, *event.metadata.metadata.toTypedArray()).forEach { metadata ->
                val product = metadata.product
                if (product != null) {
                    val dataRows = mutableListOf<EventDetailsOrderItemProductDataBinding>()
                    val productItem = EventDetailsOrderItemProductBinding.inflate(
                        layoutInflater,
                        bindings.productsContainer,
                        false
                    )
                    productItem.title.text = product.name

                    if (product is TvProduct) {
                        // This entry's children are split by specId, compared to base_package
                        // ignoring case. Children A (base_package), B (other) and C (BASE_PACKAGE)
                        // give a base package row with A and C on separate lines and an additional
                        // row with B. Nameless products are dropped, and a row whose text would be
                        // blank is not added.
                        val childProducts = metadata.metadata.mapNotNull { it.product }
                        val basePackages =
                            childProducts.filter { it.specId.equals("base_package", true) }
                        val basePackageTitles = basePackages.mapNotNull { it.name }
                            .joinToString(separator = "\n")
                        if (basePackageTitles.isNotBlank()) {
                            val key = string(R.string.event_details_order_label_base_package)
                            dataRows += inflateDataRow(productItem, key, basePackageTitles)
                        }

                        (childProducts - basePackages)
                            .mapNotNull { it.name }
                            .joinToString(separator = "\n")
                            .takeIf { it.isNotBlank() }
                            ?.let { value ->
                                val key = string(R.string.event_details_order_label_additional)
                                dataRows += inflateDataRow(productItem, key, value)
                            }
                    }

                    // The commitment row applies to every product type and is appended after any
                    // TV rows.
                    product.commitment
                        ?.let { formatter.formatCommitmentDate(it) }
                        ?.takeIf { it.isNotBlank() }
                        ?.let { commitment ->
                            val key = string(R.string.event_details_order_label_commitment)
                            dataRows += inflateDataRow(productItem, key, commitment)
                        }

                    // Rows are attached in the order they were collected: base package,
                    // additional, commitment.
                    dataRows.forEach { productItem.dataLayout.addView(it.root) }

                    bindings.productsContainer.addView(productItem.root)
                }
            }
        }
    }

    override fun showError(throwable: Throwable) {
        toast(R.string.error_default_message)
    }

    private fun inflateDataRow(
        parent: EventDetailsOrderItemProductBinding,
        key: String,
        value: String
    ): EventDetailsOrderItemProductDataBinding {
        // Inflating against dataLayout without attaching gives the row its layout params; the
        // caller adds it to the layout.
        val data = EventDetailsOrderItemProductDataBinding.inflate(
            layoutInflater,
            parent.dataLayout,
            false
        )
        data.key.text = key
        data.value.text = value
        return data
    }
}
