/*
 * Shows a date or date-and-time characteristic as a text field that opens a picker dialog when
 * tapped. Assigning spec sets up the header, hint and click listener for the spec's type and fills
 * in any default value. It stores the spec only at the end, and reading spec before any assignment
 * fails in checkNotNull. The picked moment goes through ProductFormatter into the text field.
 * result returns that text unchanged, and validate checks only that required fields are filled.
 */
package no.welrolin.selfservice.ui.screens.products.action.widget

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import java.util.Calendar
import no.welrolin.selfservice.data.domain.products.action.ActionCharacteristicSpec
import no.welrolin.selfservice.databinding.ProductActionPickerLayoutBinding
import no.welrolin.selfservice.ui.screens.products.ProductFormatter
import no.welrolin.selfservice.ui.widgets.DateTimePickerDialog

class ProductActionPickerLayout(context: Context, private val formatter: ProductFormatter) : FrameLayout(context), ProductActionBaseLayout<String>
{
    val bindings = ProductActionPickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var _spec: ActionCharacteristicSpec? = null

    override var spec: ActionCharacteristicSpec
        get() = checkNotNull(_spec)
        set(value)
        {
            // The header is hidden only when there is neither a label nor a required flag to show;
            // a blank label with required true keeps it visible.
            bindings.header.visibility = if (value.label.isBlank() && !value.required) View.GONE else View.VISIBLE
            bindings.label.text = value.label

            when (value.type)
            {
                ActionCharacteristicSpec.Type.DATE ->
                {
                    // One calendar is created per spec assignment and captured by the listener, so
                    // each reopened dialog starts at the last picked date rather than at the
                    // current time.
                    val calendar = Calendar.getInstance()

                    bindings.text.hint = value.description
                    bindings.text.setOnClickListener()
                    {
                        // DatePickerDialog and Calendar.MONTH both count months from zero, so the
                        // month passes through unchanged in both directions.
                        val dialog = DatePickerDialog(context, { _, year, month, day ->

                            calendar.set(Calendar.YEAR, year)
                            calendar.set(Calendar.MONTH, month)
                            calendar.set(Calendar.DAY_OF_MONTH, day)

                            bindings.text.text = formatter.formatDate(calendar.time)
                        },calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

                        dialog.show()
                    }
                }

                ActionCharacteristicSpec.Type.DATETIME ->
                {
                    // Same captured-calendar approach as DATE, with hour and minute added; seconds
                    // keep whatever value they had when the calendar was created.
                    val calendar = Calendar.getInstance()

                    bindings.text.hint = value.description
                    bindings.text.setOnClickListener()
                    {
                        val dialog = DateTimePickerDialog(context, { year, month, day, hour, minute ->

                            calendar.set(Calendar.YEAR, year)
                            calendar.set(Calendar.MONTH, month)
                            calendar.set(Calendar.DAY_OF_MONTH, day)
                            calendar.set(Calendar.HOUR_OF_DAY, hour)
                            calendar.set(Calendar.MINUTE, minute)

                            bindings.text.text = formatter.formatDateTime(calendar.time)
                        },calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))

                        dialog.show()
                    }
                }

                else ->
                    throw UnsupportedOperationException("Unsupported action type: ${value.type}")
            }

            // Only the first default is used, and it is shown as given, without going through the
            // formatter; the calendar is not updated from it, so the dialog still opens at the
            // calendar's own time.
            if (value.defaultValues.isNotEmpty())
            {
                bindings.text.text = value.defaultValues.first()
            }

            // Stored last, so an unsupported type throws before _spec changes, although the header
            // and label have already been updated.
            _spec = value
        }

    override val result: String
        get() = bindings.text.text.toString()

    override fun validate(): Boolean
    {
        // Invalid only when required and the text is empty or whitespace; an empty optional field
        // passes.
        val valid = !(spec.required && result.isBlank())

        bindings.error.visibility = if (valid) View.GONE else View.VISIBLE

        return valid
    }
}
