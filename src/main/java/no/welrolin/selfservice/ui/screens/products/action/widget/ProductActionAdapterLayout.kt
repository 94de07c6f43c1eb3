/*
 * Shows a form field where the user picks options from an ActionCharacteristicSpec: chosen options
 * appear in an inline list, and tapping the selector opens a bottom sheet with every option. The
 * sheet reads the current inline selection through a predicate and passes its new selection back
 * through a callback that replaces the inline adapter's contents. An observer on the inline
 * adapter re-measures the list and hides its container when empty, so additions, replacements and
 * clear-button removals all resize the field. spec must be set before result or validate is used,
 * because the spec getter throws while unset.
 */
package no.welrolin.selfservice.ui.screens.products.action.widget

import android.annotation.SuppressLint
import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import androidx.core.view.isVisible
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.action.ActionCharacteristicSpec
import no.welrolin.selfservice.data.domain.products.action.ActionOption
import no.welrolin.selfservice.databinding.ProductActionAdapterItemBinding
import no.welrolin.selfservice.databinding.ProductActionAdapterLayoutBinding
import no.welrolin.selfservice.databinding.ProductActionAdapterSheetContentBinding
import no.welrolin.selfservice.ui.widgets.bottomsheet.BaseBottomSheet

@SuppressLint("ViewConstructor")
class ProductActionAdapterLayout(
    context: Context,
    private val hasMoreInfo: ((ActionOption) -> Boolean)?,
    private val onMoreInfoClicked: ((ActionOption) -> Unit)?
) : FrameLayout(context), ProductActionBaseLayout<List<String>> {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child.
     */
    private val bindings = ProductActionAdapterLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var _spec: ActionCharacteristicSpec? = null

    /**
     * Throws until the setter has run once.
     */
    override var spec: ActionCharacteristicSpec
        get() = requireNotNull(_spec)
        set(value: ActionCharacteristicSpec) {
            with(bindings) {
                // The header shows when the label is non-blank or the field is required, so a
                // required field with a blank label still has a header.
                header.isVisible = value.label.isNotBlank() || value.required
                label.text = value.label
                selector.text = value.description

                // The listener captures this value, so setting spec again replaces it.
                selector.setOnClickListener {
                    SelectionSheet(
                        context,
                        value,
                        hasMoreInfo,
                        onMoreInfoClicked,
                        { option ->
                            (0 until list.adapter.count).map { list.adapter.getItem(it) }.contains(option)
                        },
                        { options ->
                            (list.adapter as OptionsAdapter).replace(options)
                        }
                    ).show()
                }

                // A fresh adapter on each set drops any earlier selection; the observer is
                // registered before the preselection below, so those replace calls also resize the
                // list.
                list.adapter = OptionsAdapter(context, false)
                list.adapter.registerDataSetObserver(object : DataSetObserver() {
                    override fun onChanged() {
                        list.fixLayoutParams()
                        listContainer.isVisible = !list.adapter.isEmpty
                    }
                })

                // A single required option is preselected and cannot be cleared
                if (!value.multiple && value.required && value.options.size == 1) {
                    // Hiding the selector means the sheet cannot be opened for this field.
                    selector.isVisible = false
                    (list.adapter as OptionsAdapter).apply {
                        isClearVisible = false
                        // Keeps every option whose id matches the first one; with a single option
                        // that is just that option.
                        replace(value.options.filter { it.id == value.options[0].id })
                    }
                } else if (value.defaultValues.isNotEmpty()) {
                    (list.adapter as OptionsAdapter).apply {
                        // Defaults are matched by id, so ids with no matching option are dropped,
                        // and order follows options rather than defaultValues.
                        replace(value.options.filter { value.defaultValues.contains(it.id) })
                    }
                }

                _spec = value
            }
        }
    /**
     * Ids in inline list order, e.g. two selected options give a two-element list.
     */
    override val result: List<String>
        get() = (0 until bindings.list.adapter.count)
            .map { bindings.list.adapter.getItem(it) }
            .map { (it as ActionOption).id }

    override fun validate(): Boolean {
        // An optional field is always valid; a required one needs at least one selected option;
        // the error view is toggled as a side effect.
        val isValid = spec.required.not() || result.isNotEmpty()
        bindings.error.isVisible = isValid.not()
        return isValid
    }

    /**
     * clear and addAll each notify observers, so the resize runs on both steps.
     */
    private fun <T> ArrayAdapter<T>.replace(collection: Collection<T>) {
        clear()
        addAll(collection)
    }

    /**
     * Nothing reaches the inline list until the sheet calls onItemsSelected.
     */
    private class SelectionSheet(
        context: Context,
        spec: ActionCharacteristicSpec,
        hasMoreInfo: ((ActionOption) -> Boolean)?,
        onMoreInfoClicked: ((ActionOption) -> Unit)?,
        isCurrentlySelectedItem: (ActionOption) -> Boolean,
        onItemsSelected: (List<ActionOption>) -> Unit
    ) : BaseBottomSheet(context) {

        init {
            setTitle(spec.description)
            val binding = ProductActionAdapterSheetContentBinding.inflate(LayoutInflater.from(context))
            // Select mode shows the short description and never shows the clear button.
            binding.list.adapter = OptionsAdapter(context, true, hasMoreInfo, onMoreInfoClicked)
            (binding.list.adapter as OptionsAdapter).addAll(spec.options)
            if (spec.multiple) {
                binding.list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                val adapter = binding.list.adapter
                // Seeds each row's checked state from the inline selection.
                for (pos in 0 until adapter.count) {
                    binding.list.setItemChecked(pos, isCurrentlySelectedItem(adapter.getItem(pos) as ActionOption))
                }
                // The ListView toggles the checked state itself; redrawing the rows makes the
                // check icons follow it.
                binding.list.setOnItemClickListener { _, _, _, _ ->
                    (binding.list.adapter as OptionsAdapter).notifyDataSetChanged()
                }
                // Collects checked rows in list order; cancelling the sheet without Done leaves
                // the inline selection unchanged.
                setButton(R.string.done) {
                    val selection = ArrayList<ActionOption>()
                    val listAdapter = binding.list.adapter
                    for (pos in 0 until listAdapter.count) {
                        val item = listAdapter.getItem(pos)
                        if (binding.list.isItemChecked(pos)) {
                            selection.add(item as ActionOption)
                        }
                    }
                    onItemsSelected(selection)
                    dismiss()
                }
            } else {
                binding.list.choiceMode = ListView.CHOICE_MODE_SINGLE
                // A tap commits exactly one option and closes the sheet at once.
                binding.list.setOnItemClickListener { _, _, position, _ ->
                    onItemsSelected(listOf(binding.list.getItemAtPosition(position) as ActionOption))
                    dismiss()
                }
            }
            // Sized to the height of all rows so the sheet's list does not scroll internally.
            binding.list.fixLayoutParams()
            setContentView(binding.root)
        }

    }

    private class OptionsAdapter(
        context: Context,
        private val isSelectMode: Boolean,
        private val hasMoreInfo: ((ActionOption) -> Boolean)? = null,
        private val onMoreInfoClicked: ((ActionOption) -> Unit)? = null
    ) : ArrayAdapter<ActionOption>(context, R.layout.product_action_adapter_item) {

        /**
         * Only matters outside select mode.
         */
        var isClearVisible = true

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Stores the binding in the root's tag so recycled rows skip the lookup.
            return (convertView ?: ProductActionAdapterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).run {
                this.root.tag = this
                this.root
            }).apply { bind(this.tag as ProductActionAdapterItemBinding, parent, position) }
        }

        override fun getItem(position: Int): ActionOption {
            return super.getItem(position)!!
        }

        /**
         * Ids come from the item's toString hash, so two items with the same string share an id.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position).toString().hashCode().toLong()
        }


        private fun bind(binding: ProductActionAdapterItemBinding, parent: ViewGroup, position: Int) {
            val item = getItem(position)
            binding.apply {
                title.text = item.title
                title.visibility = if (item.title.isBlank()) View.GONE else View.VISIBLE

                val desc = if (isSelectMode) item.description else item.descriptionFull
                description.text = desc
                description.visibility = if (desc.isBlank()) View.GONE else View.VISIBLE

                moreInfo.isVisible = hasMoreInfo?.invoke(item) ?: false
                moreInfo.setOnClickListener {
                    onMoreInfoClicked?.invoke(item)
                }
                // Reads the parent's checked state; the inline list sets no choice mode, so its
                // check icons stay hidden.
                check.isVisible = (parent as AbsListView).isItemChecked(position)
                clear.isVisible = !isSelectMode && isClearVisible
                clear.setOnClickListener {
                    // Removal notifies the observer, which shrinks the list and hides it once
                    // empty.
                    this@OptionsAdapter.remove(item)
                }
            }
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }
}

/**
 * Expands a ListView to the summed height of all its rows and dividers so it never scrolls.
 */
fun ListView.fixLayoutParams()
{
    val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED)
    var totalHeight = paddingTop + paddingBottom

    for (i in 0 until adapter.count)
    {
        // A null convertView makes each call inflate a new row just for measuring.
        val listItem = adapter.getView(i, null, this)
        if (listItem == null)
        {
            continue
        }

        listItem.layoutParams = ViewGroup.LayoutParams(widthSpec, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A height spec of 0 means unspecified, so each row reports its natural height.
        listItem.measure(widthSpec, 0)

        totalHeight += listItem.measuredHeight
    }

    // Dividers sit between rows, e.g. three rows with 2px dividers add 4px.
    totalHeight += dividerHeight * (adapter.count - 1)

    val params = layoutParams ?: ViewGroup.LayoutParams(widthSpec, totalHeight)
    params.height = totalHeight

    // Reassigning layoutParams requests a new layout with the computed height.
    layoutParams = params
}
