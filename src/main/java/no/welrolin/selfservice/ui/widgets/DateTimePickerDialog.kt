/*
 * Builds an alert dialog holding a date picker and a 24-hour time picker, both preset from the
 * constructor values. The positive button reads both pickers back and passes year, month, day,
 * hour and minute to the listener, and the negative button cancels. Month follows the DatePicker
 * convention, where 0 is January.
 */
package no.welrolin.selfservice.ui.widgets

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog

import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.DateTimePickerDialogBinding
import no.welrolin.selfservice.ui.extensions.string

class DateTimePickerDialog(context: Context,
                           listener: (year: Int, month: Int, dayOfMonth: Int, hourOfDay: Int, minute: Int) -> Unit,
                           year: Int, month: Int, dayOfMonth: Int, hourOfDay: Int, minute: Int
) : AlertDialog(context) {

    init {
        // The button lambdas capture this binding, so they read the pickers at click time rather
        // than the constructor values.
        val binding = DateTimePickerDialogBinding.inflate(layoutInflater)
        binding.datePicker.updateDate(year, month, dayOfMonth)
        TimePickerCompat.updateTime(binding.timePicker, hourOfDay, minute)
        // The hour given to updateTime is on a 0–23 scale in either view mode, so switching to
        // 24-hour display does not change it.
        binding.timePicker.setIs24HourView(true)

        setButton(DialogInterface.BUTTON_NEGATIVE, context.string(R.string.cancel)) { _, _ -> cancel() }
        // AlertDialog dismisses itself after this handler returns.
        setButton(DialogInterface.BUTTON_POSITIVE, context.string(R.string.ok)) { _, _ ->
            listener(
                binding.datePicker.year,
                binding.datePicker.month,
                binding.datePicker.dayOfMonth,
                TimePickerCompat.getHour(binding.timePicker),
                TimePickerCompat.getMinute(binding.timePicker)
            )
        }

        setView(binding.root)
    }

    /**
     * Chooses the TimePicker API by SDK level. The hour and minute properties exist from API 23
     * (M), while older releases offer only the deprecated currentHour and currentMinute.
     */
    private object TimePickerCompat {

        fun updateTime(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.hour = hourOfDay
                timePicker.minute = minute
            } else {
                @Suppress("DEPRECATION")
                timePicker.currentHour = hourOfDay
                @Suppress("DEPRECATION")
                timePicker.currentMinute = minute
            }
        }

        fun getHour(timePicker: TimePicker): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.hour
            } else {
                @Suppress("DEPRECATION")
                timePicker.currentHour
            }
        }

        fun getMinute(timePicker: TimePicker): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.minute
            } else {
                @Suppress("DEPRECATION")
                timePicker.currentMinute
            }
        }

    }

}
