/*
 * Formats invoice data for display: amounts with a kr suffix, transaction dates as day and month,
 * and titles as the issue month and year, capitalized.
 */
package no.welrolin.selfservice.ui.screens.invoices

import android.content.Context
import android.text.format.DateUtils

import java.text.DecimalFormat
import java.util.Date

import no.welrolin.selfservice.data.domain.invoices.Invoice
import no.welrolin.selfservice.data.utils.ThreadSafeDateFormat

class InvoiceFormatter {

   private val currencyFormat by lazy {
      // Grouping is off, so 12345 formats as 12345 kr rather than with a thousands separator.
      DecimalFormat().apply { isGroupingUsed = false }
   }
   private val transactionDateFormat = ThreadSafeDateFormat("dd.MM")

   fun formatCurrency(value: Double) = "${currencyFormat.format(value)} kr"

   fun formatTransactionDate(date: Date) = transactionDateFormat.format(date)

   fun formatTitle(context: Context, invoice: Invoice): String {
      return DateUtils.formatDateTime(
         context,
         invoice.issueDate.time,
         DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR
      ).capitalize()
   }
}
