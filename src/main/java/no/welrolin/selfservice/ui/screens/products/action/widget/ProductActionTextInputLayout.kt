/*
 * Shows a string or numeric characteristic as one text input whose keyboard type follows the
 * spec's type. Assigning spec sets the header, hint and input type and writes the first default
 * value if there is one. It then stores the spec, so an unsupported type throws before anything is
 * stored. result returns the raw text without numeric parsing, and validate only checks that
 * required fields are not blank.
 */
package no.welrolin.selfservice.ui.screens.products.action.widget

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import no.welrolin.selfservice.data.domain.products.action.ActionCharacteristicSpec
import no.welrolin.selfservice.databinding.ProductActionTextInputLayoutBinding

class ProductActionTextInputLayout(context: Context) : FrameLayout(context), ProductActionBaseLayout<String>
{
    private val bindings = ProductActionTextInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var _spec: ActionCharacteristicSpec? = null

    override var spec: ActionCharacteristicSpec
        get() = checkNotNull(_spec)
        set(value)
        {
            // Hidden only when there is no label and the field is optional; a blank label on a
            // required field still shows the header.
            bindings.header.visibility = if (value.label.isBlank() && !value.required) View.GONE else View.VISIBLE
            bindings.label.text = value.label

            when (value.type)
            {
                ActionCharacteristicSpec.Type.STRING ->
                {
                    bindings.input.hint = value.description
                    bindings.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }

                ActionCharacteristicSpec.Type.INTEGER ->
                {
                    bindings.input.hint = value.description
                    // TYPE_CLASS_NUMBER without the signed or decimal flags gives a keyboard for
                    // whole numbers without a sign or decimal point.
                    bindings.input.inputType = InputType.TYPE_CLASS_NUMBER
                }

                ActionCharacteristicSpec.Type.DOUBLE ->
                {
                    bindings.input.hint = value.description
                    bindings.input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }

                ActionCharacteristicSpec.Type.LONG ->
                {
                    bindings.input.hint = value.description
                    bindings.input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }

                else ->
                    throw UnsupportedOperationException("Unsupported action type: ${value.type}")
            }

            if (value.defaultValues.isNotEmpty())
            {
                // setText replaces any earlier text, so reassigning a spec that has defaults
                // overwrites user input; without defaults, the earlier text stays.
                bindings.input.setText(value.defaultValues.first())
            }

            _spec = value
        }

    override val result: String
        get() = bindings.input.text.toString()

    override fun validate(): Boolean
    {
        // A required field holding only spaces fails, and an empty optional field passes.
        val valid = !(spec.required && result.isBlank())

        bindings.error.visibility = if (valid) View.GONE else View.VISIBLE

        return valid
    }
}
