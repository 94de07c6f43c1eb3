/*
 * Navigation helpers that start activities with fade transitions and can finish the caller or
 * clear its task.
 */
package no.welrolin.selfservice.ui.extensions

import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.fragment.app.Fragment

import no.welrolin.selfservice.R

fun Application.navigateTo(intent: Intent) {
    // Starting from an application context needs NEW_TASK, and CLEAR_TASK drops any activities
    // already in that task.
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Activity.navigateTo(
    intent: Intent,
    clearBackStack: Boolean = false,
    finishCurrent: Boolean = false,
    requestCode: Int = 0,
    enterAnim: Int = R.anim.activity_fade_in,
    exitAnim: Int = R.anim.activity_hold
) {
    if (clearBackStack) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivityForResult(intent, requestCode)
    // The transition override must follow the start call so that it applies to this launch.
    overridePendingTransition(enterAnim, exitAnim)
    if (clearBackStack || finishCurrent) {
        finish()
    }
}

fun Fragment.navigateTo(
    intent: Intent,
    requestCode: Int = 0,
    enterAnim: Int = R.anim.activity_fade_in,
    exitAnim: Int = R.anim.activity_hold
) {
    startActivityForResult(intent, requestCode)
    activity?.let {
        it.overridePendingTransition(enterAnim, exitAnim)
    }
}

fun Activity.navigateBack(result: Pair<Int, Intent?>? = null) {
    result?.let { setResult(it.first, it.second) }
    // The result is set before backing out so it is in place when the activity finishes.
    onBackPressed()
}
