/*
 * Turns invoice dates, invoice payment states and product incidents into display strings, taking
 * localized text and plurals from the application context. init must run before any status or
 * incident formatting, because those read appContext; the date formats do not need it. Overdue
 * days are shown as a positive count, and a fault's subtitle counts whole hours until its end,
 * never less than one.
 */
package no.welrolin.selfservice.ui.utils

import android.content.Context
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.invoices.Invoice
import no.welrolin.selfservice.data.domain.invoices.PaymentStatus
import no.welrolin.selfservice.data.domain.invoices.StatusTag
import no.welrolin.selfservice.data.domain.products.ProductIncident
import no.welrolin.selfservice.data.utils.ThreadSafeDateFormat
import no.welrolin.selfservice.ui.extensions.plurals
import no.welrolin.selfservice.ui.extensions.string
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object Formatters {


    /**
     * Set by init; any status or incident formatting before that throws, because the lateinit
     * property is still unset.
     */
    private lateinit var appContext: Context

    private val dayMonthYearUtcFormat = ThreadSafeDateFormat("d MMMM yyyy")
    /**
     * Unlike the other two formats, this one is given the device's default time zone, so incident
     * times show in local time.
     */
    private val dayMonthTimeLocalFormat = ThreadSafeDateFormat("dd.MM HH:mm", timeZone = TimeZone.getDefault())
    private val dotDayMonthYearUtcFormat = ThreadSafeDateFormat("d. MMMM yyyy")

    fun init(appContext: Context) {
        Formatters.appContext = appContext
    }

    /**
     * Formats the date as `3. mars 2021` for Norwegian, otherwise as `3 March 2021`
     * with every word capitalized.
     */
    fun formatInvoiceDate(date: Date): String {
        return when (Locale.getDefault().language) {
            "nb" -> {
                // month name in lowercase, e.g. `3. mars 2021`
                dotDayMonthYearUtcFormat.format(date).lowercase(Locale.getDefault())
            }
            else -> {
                val words = dayMonthYearUtcFormat.format(date).split(' ')
                // Only the first letter of each space-separated word is raised, so "3 march 2021"
                // becomes "3 March 2021", and the day number is left as it is.
                words.joinToString(" ") { it.capitalize() }
            }
        }
    }

    fun formatInvoicePaymentStatusForList(invoice: Invoice): String {
        return when {
            // Checked before the payment status, so an invoice being processed shows as in
            // progress whatever its status says.
            invoice.statusTags.contains(StatusTag.VIPPS_PAYMENT_PROCESSING) ->
                appContext.string(R.string.invoice_payment_in_progress)
            invoice.paymentStatus == PaymentStatus.UNPAID -> {
                val daysLeft = invoice.dueDaysCount
                when {
                    // A negative due-days count means the due date has passed; -3 shows as 3 days
                    // overdue, with the plural chosen for 3.
                    daysLeft < 0 -> {
                        val daysOverdue = abs(daysLeft)
                        String.format(appContext.plurals(R.plurals.invoice_payment_n_days_overdue, daysOverdue), daysOverdue)
                    }
                    daysLeft == 0 -> {
                        appContext.string(R.string.invoice_payment_due_today)
                    }
                    else -> {
                        String.format(appContext.plurals(R.plurals.invoice_payment_due_in_n_days, daysLeft), daysLeft)
                    }
                }
            }
            invoice.paymentStatus == PaymentStatus.PARTIALLY_PAID -> {
                val daysLeft = invoice.dueDaysCount
                when {
                    daysLeft < 0 -> {
                        val daysOverdue = abs(daysLeft)
                        String.format(appContext.plurals(R.plurals.invoice_payment_n_days_overdue_partially_paid, daysOverdue), daysOverdue)
                    }
                    daysLeft == 0 -> {
                        appContext.string(R.string.invoice_payment_due_today_partially_paid)
                    }
                    else -> {
                        // Partially paid and not yet due shows no day count.
                        appContext.string(R.string.invoice_payment_partially_paid)
                    }
                }
            }
            else ->
                ""
        }
    }

    /**
     * Unlike the list version, this ignores the payment status and the processing tag and formats
     * only from the days until the due date.
     */
    fun formatInvoicePaymentStatusForDetails(invoice: Invoice): String {
        val daysLeft = invoice.dueDaysCount
        return when {
            daysLeft < 0 -> {
                val daysOverdue = abs(daysLeft)
                String.format(appContext.plurals(R.plurals.invoice_payment_n_days_overdue, daysOverdue), daysOverdue)
            }
            daysLeft == 0 -> {
                appContext.string(R.string.invoice_payment_due_today)
            }
            else -> {
                String.format(appContext.plurals(R.plurals.invoice_payment_due_in_n_days, daysLeft), daysLeft)
            }
        }
    }

    fun formatIncidentListSubtitle(incident: ProductIncident): String? {
        return when (incident.type) {
            ProductIncident.Type.ACCESS_NODE_DOWN_PLANNED -> {
                String.format(
                        appContext.string(R.string.product_incident_planned_time),
                        dayMonthTimeLocalFormat.format(incident.startDate),
                        dayMonthTimeLocalFormat.format(incident.endDate))
            }
            ProductIncident.Type.ACCESS_NODE_DOWN_FAULT -> {
                // A fault with no end date gets no subtitle.
                incident.endDate?.let {
                    val timeLeftMillis = it.time - Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                    // Integer division truncates, so 5,400,000 ms left gives 1 hour; 1,800,000 ms
                    // gives 0, and an end already past gives a negative value, and both are
                    // replaced by 1.
                    val hours = ((timeLeftMillis / 3600000).takeUnless { it <= 0 } ?: 1L).toInt()
                    String.format(
                            appContext.string(R.string.product_incident_fault_time),
                            String.format(
                                    appContext.plurals(R.plurals.n_hours, hours),
                                    hours)
                    )
                }
            }
            ProductIncident.Type.PRODUCT_INFORMATION -> {
                // Information entries have no subtitle.
                null
            }
        }
    }
}
