/*
 * Shows a boolean characteristic as a labelled toggle switch. The click listener on the delegate
 * view is set up once at construction and does not depend on spec, so a tap flips the toggle even
 * before a spec is assigned. result reads the checked state directly.
 */
package no.welrolin.selfservice.ui.screens.products.action.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import no.welrolin.selfservice.data.domain.products.action.ActionCharacteristicSpec
import no.welrolin.selfservice.databinding.ProductActionToggleLayoutBinding

class ProductActionToggleLayout(context: Context) : FrameLayout(context), ProductActionBaseLayout<Boolean>
{
    private val bindings = ProductActionToggleLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var _spec: ActionCharacteristicSpec? = null

    init
    {
        bindings.toggleDelegate.setOnClickListener()
        {
            bindings.toggle.toggle()
        }
    }

    override var spec: ActionCharacteristicSpec
        get() = checkNotNull(_spec)
        set(value)
        {
            when (value.type)
            {
                ActionCharacteristicSpec.Type.BOOLEAN ->
                {
                    bindings.label.text = value.label

                    if (value.defaultValues.isNotEmpty())
                    {
                        // String.toBoolean is true only for "true" in any letter case; a default
                        // such as "1" or "yes" leaves the toggle unchecked.
                        bindings.toggle.isChecked = value.defaultValues.first().toBoolean()
                    }
                }

                else ->
                    throw UnsupportedOperationException("Unsupported action type: ${value.type}")
            }

            // Unlike the text widgets, this one has no header or hint, and required has no effect
            // because validate accepts both states.
            _spec = value
        }

    override val result: Boolean
        get() = bindings.toggle.isChecked

    override fun validate(): Boolean
    {
        // Toggle buttons can only be either on/off, they're always valid
        return true
    }
}
