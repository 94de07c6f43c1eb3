/*
 * Shows a bottom sheet with a title and a single text message, given either as strings or as
 * string resource ids.
 */
package no.welrolin.selfservice.ui.widgets.bottomsheet

import android.content.Context
import androidx.annotation.StringRes
import no.welrolin.selfservice.databinding.AlertBottomSheetContentViewBinding
import no.welrolin.selfservice.ui.extensions.string

class AlertBottomSheet(
    context: Context,
    title: String?,
    message: String?
) : BaseBottomSheet(context) {

    init {
        setTitle(title)
        val binding = AlertBottomSheetContentViewBinding.inflate(layoutInflater, null, false)
        binding.text.text = message
        setContentView(binding.root)
    }

    /**
     * Resolves both resource ids to strings first, then delegates to the primary constructor.
     */
    constructor(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int
    ) : this(context, context.string(title), context.string(message))
}
