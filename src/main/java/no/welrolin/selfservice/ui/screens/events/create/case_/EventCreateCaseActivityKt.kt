/*
 * Holds the intent extra keys, result keys, length limits and request code used by the case
 * creation activity, along with builders for the intent that starts it. Callers put the optional
 * category, prefilled texts, action and line connection flag into the intent, and the activity
 * reads them back under the same keys.
 */
@file:JvmName("EventCreateCaseActivityKt")

package no.welrolin.selfservice.ui.screens.events.create.case_

import android.content.Context
import android.content.Intent
import no.welrolin.selfservice.data.domain.events.CaseCategory
import no.welrolin.selfservice.data.domain.products.ProductAction

const val RESULT_CREATE_CASE_MESSAGE = "result_create_case_message"
const val RESULT_CREATE_CASE_ACTION = "result_action"
/**
 * The activity reads this key and hands its value to the presenter.
 */
internal const val PARAM_HARDCODED_CATEGORY = "hardcoded_category"
internal const val PARAM_PREFILLED_TITLE = "prefilled_title"
internal const val PARAM_PREFILLED_DESCRIPTION = "prefilled_description"
internal const val PARAM_ACTION = "action"
internal const val PARAM_IS_LINE_CONNECTION_CASE = "is_line_connection_case"
/**
 * These limits are applied as input length filters on the message and title fields.
 */
internal const val MESSAGE_MAX_LENGTH = 1500
internal const val TITLE_MAX_LENGTH = 110
internal const val REQUEST_TERMS = 1

/**
 * Starts the screen with no extras, so every parameter falls back to its default.
 */
fun newEventCreateCaseIntent(context: Context): Intent = Intent(context, EventCreateCaseActivity::class.java)

/**
 * Turns a bare id into a CaseCategory whose title is that same id and whose description is null,
 * then delegates to the category overload.
 */
fun newEventCreateCaseIntent(
    context: Context,
    hardcodedCategoryId: String? = null,
    prefilledTitle: String? = null,
    prefilledDescription: String? = null,
    action: ProductAction? = null,
    isLineConnectionCase: Boolean = false,
): Intent = newEventCreateCaseIntent(
    context,
    hardcodedCategory = hardcodedCategoryId?.let { CaseCategory(id = it, title = it, description = null) },
    prefilledTitle = prefilledTitle,
    prefilledDescription = prefilledDescription,
    action = action,
    isLineConnectionCase = isLineConnectionCase,
)

/**
 * Every extra is written even when it is null or false, under the keys the activity reads.
 */
fun newEventCreateCaseIntent(
    context: Context,
    hardcodedCategory: CaseCategory? = null,
    prefilledTitle: String? = null,
    prefilledDescription: String? = null,
    action: ProductAction? = null,
    isLineConnectionCase: Boolean = false,
): Intent = Intent(context, EventCreateCaseActivity::class.java)
    .putExtra(PARAM_HARDCODED_CATEGORY, hardcodedCategory)
    .putExtra(PARAM_PREFILLED_TITLE, prefilledTitle)
    .putExtra(PARAM_PREFILLED_DESCRIPTION, prefilledDescription)
    .putExtra(PARAM_ACTION, action)
    .putExtra(PARAM_IS_LINE_CONNECTION_CASE, isLineConnectionCase)
