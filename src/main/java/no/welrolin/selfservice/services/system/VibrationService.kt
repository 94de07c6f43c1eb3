/*
 * Wraps the system vibrator to buzz for a fixed 400 ms. If the vibrator service lookup returns
 * null, vibrate does nothing.
 */
package no.welrolin.selfservice.services.system

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.core.content.ContextCompat

private const val DEFAULT_VIBRATE_MILLIS = 400L

class VibrationService(context: Context) {

    private val vibrator: Vibrator? = ContextCompat.getSystemService(context, Vibrator::class.java)

    fun vibrate() {
        vibrator?.apply {
            // API 26 and newer take a one-shot effect at default strength, and older versions use
            // the plain duration call.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrate(VibrationEffect.createOneShot(DEFAULT_VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrate(DEFAULT_VIBRATE_MILLIS)
            }
        }
    }
}
