package no.welrolin.selfservice.ui.screens.events.create.case_

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import no.welrolin.selfservice.data.domain.events.CaseCategory
import no.welrolin.selfservice.databinding.DialogCaseCategoriesBinding
import no.welrolin.selfservice.databinding.ItemViewCaseCategoryBinding

/**
 * @property caseCategories The [CaseCategory]s to be shown in the dialog.
 * @property onCaseCategoryClicked Propagate a hit to the [CaseCategory] chosen by the user.
 */
class CaseCategoriesDialog(
    context: Context,
    private val caseCategories: List<CaseCategory>,
    private val onCaseCategoryClicked: (CaseCategory) -> Unit,
) : BottomSheetDialog(context) {

    /**
     * Item views are built once here, so later changes to the list are never reflected in an open
     * dialog.
     */
    init {

        // Inflate view bindings.
        val binding = DialogCaseCategoriesBinding.inflate(layoutInflater)

        // Close the dialog on a hit on the close button.
        binding.buttonClose.setOnClickListener {
            dismiss()
        }

        // Build topics.
        binding.viewGroupCategories.removeAllViews()
        for (category in caseCategories) {

            // Create the item view.
            val itemBinding = ItemViewCaseCategoryBinding.inflate(
                layoutInflater,
                binding.viewGroupCategories,
                false,
            )

            // Decorate it.
            itemBinding.root.setOnClickListener {
                // Dismissing before the callback means whatever the callback shows opens over a
                // closed sheet, and a second tap cannot fire it twice.
                dismiss()
                onCaseCategoryClicked.invoke(category)
            }
            // The description may be null, as the id-only category built by
            // newEventCreateCaseIntent shows; the text then stays empty.
            itemBinding.textTitle.text = category.title
            itemBinding.textDescription.text = category.description

            // Add it.
            binding.viewGroupCategories.addView(itemBinding.root)
        }

        // Display it.
        setContentView(binding.root)
    }
}
