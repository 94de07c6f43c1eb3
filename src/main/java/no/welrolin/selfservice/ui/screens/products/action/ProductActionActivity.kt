/*
 * Shows a product action as a form with one input row per characteristic spec, sends the collected
 * values to the presenter, and reports the outcome. The presenter calls showProgress, showAction,
 * showError and closeScreenWithSuccess. Three flags (loading, action initialized, submitting)
 * decide which of header, progress, content and error views are visible. applyUiState reads them
 * to set that visibility. The isLoading and isActionInitialized setters re-apply it on every
 * change. isSubmittingAction does not, so code that changes it calls applyUiState itself or relies
 * on the next progress update.
 */
package no.welrolin.selfservice.ui.screens.products.action

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.forEach
import androidx.core.view.isVisible
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.api.model.params.ActionCharacteristic
import no.welrolin.selfservice.data.domain.products.action.ActionCharacteristicSpec
import no.welrolin.selfservice.data.domain.products.action.ActionConfiguration
import no.welrolin.selfservice.databinding.ProductActionActivityBinding
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.showKeyboard
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.products.ProductFormatter
import no.welrolin.selfservice.ui.screens.products.action.widget.ProductActionAdapterLayout
import no.welrolin.selfservice.ui.screens.products.action.widget.ProductActionBaseLayout
import no.welrolin.selfservice.ui.screens.products.action.widget.ProductActionPickerLayout
import no.welrolin.selfservice.ui.screens.products.action.widget.ProductActionTextInputLayout
import no.welrolin.selfservice.ui.screens.products.action.widget.ProductActionToggleLayout
import no.welrolin.selfservice.ui.screens.products.details.tv.package_.newProductDetailsTvPackageIntent
import no.welrolin.selfservice.ui.widgets.Snackbar

class ProductActionActivity :
    BaseActivity<ProductActionActivityBinding, ProductActionPresenter>(),
    ProductActionView {
    /**
     * The "action" extra is required: newProductActionIntent stores it under that key, and a
     * missing extra makes the non-null assertion throw.
     */
    override fun createPresenter(): ProductActionPresenter = ProductActionPresenter(
        view = this,
        action = intent.getSerializableTypedExtra("action")!!
    )

    /**
     * Created in onCreate and passed to every picker layout, so it must exist before showAction
     * builds DATE or DATETIME rows.
     */
    private lateinit var formatter: ProductFormatter

    private var isLoading = false
        set(value) {
            field = value
            applyUiState(bindings)
        }
    private var isActionInitialized = false
        set(value) {
            field = value
            applyUiState(bindings)
        }
    private var isSubmittingAction = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formatter = ProductFormatter(this)
        bindings.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24px)
            setNavigationOnClickListener { onBackPressed() }
        }
        bindings.scroll.dispatchLiftOnScrollTo(bindings.toolbar)
        bindings.confirm.setOnClickListener {
            showKeyboard(false)
            val characteristics = mutableListOf<ActionCharacteristic>()
            var validated = true
            bindings.options.forEach { child ->
                val layout = child as? ProductActionBaseLayout<*>
                layout?.run {
                    // validate() is called before the && so every row runs its own validation and
                    // can show its error, even after an earlier row has already failed.
                    validated = layout.validate() && validated
                    // A list result becomes one string per item. Any other result is wrapped in a
                    // single-item list, so a result of true gives values ["true"].
                    characteristics += ActionCharacteristic(
                        id = layout.spec.id,
                        values = (layout.result as? List<*> ?: listOf(layout.result)).map { it.toString() }
                    )
                }
            }
            // Nothing is sent if any row fails, and isSubmittingAction stays false, so later
            // errors are not treated as submit failures.
            if (validated) {
                isSubmittingAction = true
                presenter.submitAction(characteristics, intent.getStringExtra("serial_no"))
            }
        }
    }

    override fun showProgress(show: Boolean) {
        isLoading = show
    }

    override fun showAction(header: String?, description: String?, config: ActionConfiguration) {
        bindings.header.text = header
        bindings.description.text = description
        // Old rows are cleared first, so calling showAction again replaces the form instead of
        // appending to it.
        bindings.options.removeAllViews()
        config.characteristicSpecs.forEach { spec ->
            val layout = if (spec.options.isNotEmpty()) {
                ProductActionAdapterLayout(
                    context = this,
                    hasMoreInfo = { action -> presenter.isActionHasMoreInfo(action) },
                    onMoreInfoClicked = { navigateTo(newProductDetailsTvPackageIntent(this, it.id)) }
                )
            } else {
                when (spec.type) {
                    ActionCharacteristicSpec.Type.BOOLEAN -> ProductActionToggleLayout(
                        context = this
                    )
                    ActionCharacteristicSpec.Type.DATE,
                    ActionCharacteristicSpec.Type.DATETIME -> ProductActionPickerLayout(
                        context = this,
                        formatter = formatter
                    )
                    else -> ProductActionTextInputLayout(
                        context = this
                    )
                }
            }
            // The spec is set before the view is added, because validation and result collection
            // later read layout.spec.id.
            layout.spec = spec
            bindings.options.addView(layout)
        }
        isActionInitialized = true
    }

    override fun showError(throwable: Throwable) {
        // When the shared handler takes care of the error, the method returns before applyUiState,
        // so visibility is left as it was.
        val handled = throwable.handleError(this)
        if (handled) {
            return
        }

        // The dialog appears only for errors during a submit. Errors while loading the action only
        // fall through to applyUiState, which shows the error layout once loading stops and no
        // action is initialized.
        if (isSubmittingAction) {
            AlertDialog.Builder(this)
                .setTitle(R.string.product_action_submit_failed_title)
                .setMessage(
                    if (throwable.message.isNullOrBlank()) {
                        string(R.string.error_default_message)
                    } else {
                        throwable.message
                    }
                )
                .setPositiveButton(R.string.ok, null)
                .show()
            // Resetting the flag here and then calling applyUiState removes the progress overlay
            // that covered the form during the submit.
            isSubmittingAction = false
        }

        applyUiState(bindings)
    }

    override fun closeScreenWithSuccess() {
        // The caller receives RESULT_OK with a Snackbar configuration under RESULT_ACTION_MESSAGE,
        // so it can show the completion message.
        setResult(
            RESULT_OK,
            Intent().putExtra(
                RESULT_ACTION_MESSAGE,
                Snackbar.Config(
                    message = string(R.string.product_action_completed_message),
                    duration = 5000,
                    actionTitle = string(R.string.product_action_completed_check_status)
                )
            )
        )
        finish()
    }

    private fun applyUiState(binding: ProductActionActivityBinding) {
        binding.header.isVisible = !binding.header.text.isNullOrBlank()
        binding.description.isVisible = !binding.description.text.isNullOrBlank()
        // The article block is shown when at least one of header or description has text.
        binding.articleLayout.isVisible = binding.header.isVisible || binding.description.isVisible
        // The overlay only covers the form while a submit is loading. An initial load shows just
        // the progress indicator.
        binding.progressOverlay.isVisible = isLoading && isSubmittingAction
        binding.progress.isVisible = isLoading
        // Content stays visible during a submit even before initialization, so the form does not
        // vanish behind the overlay.
        binding.content.isVisible = isActionInitialized || isSubmittingAction
        binding.errorLayout.isVisible = !isLoading && !isActionInitialized
    }
}
