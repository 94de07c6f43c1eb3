/*
 * Builds a bottom sheet that shows one product incident. The title, description and time subtitle
 * come from the incident, and a more-information button is shown only when the incident has a URL.
 * Clicking that button passes the incident back to the caller's callback.
 */
package no.welrolin.selfservice.ui.screens.products

import android.content.Context
import androidx.core.view.isVisible
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.ProductIncident
import no.welrolin.selfservice.databinding.ProductIncidentDetailsSheetContentBinding
import no.welrolin.selfservice.ui.utils.Formatters
import no.welrolin.selfservice.ui.widgets.bottomsheet.BaseBottomSheet

class ProductIncidentBottomSheet(
    context: Context,
    incident: ProductIncident,
    onMoreInfoClicked: (ProductIncident) -> Unit
) : BaseBottomSheet(context) {

    init {
        val binding = ProductIncidentDetailsSheetContentBinding.inflate(layoutInflater).apply {
            setTitle(incident.title)
            description.apply {
                // Descriptions may contain escaped line breaks
                text = incident.description?.replace("\\n", "\n")
                // A null description leaves the TextView with empty text, so the view is hidden
                // rather than left as a blank gap.
                isVisible = text.isNotBlank()
            }
            time.apply {
                text = Formatters.formatIncidentListSubtitle(incident)
                isVisible = text.isNotBlank()
            }
            // With a null or blank URL no button is added, so the sheet has no action.
            if (!incident.url.isNullOrBlank()) {
                setButton(R.string.more_information) { onMoreInfoClicked(incident) }
            }
        }
        setContentView(binding.root)
    }
}
