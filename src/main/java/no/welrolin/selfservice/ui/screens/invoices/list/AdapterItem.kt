/*
 * Sealed base for invoice list rows, where each row reports its AdapterItemType.
 */
package no.welrolin.selfservice.ui.screens.invoices.list

sealed class AdapterItem {
    abstract val type: AdapterItemType
}
