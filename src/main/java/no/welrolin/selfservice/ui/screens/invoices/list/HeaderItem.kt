package no.welrolin.selfservice.ui.screens.invoices.list

/**
 * A section title; equality covers the title, so headers with equal titles count as the same item.
 */
data class HeaderItem(
        val title: String
) : AdapterItem() {
    /**
     * The same type for every header; it tells header rows apart from other adapter items.
     */
    override val type: AdapterItemType = AdapterItemType.HEADER
}
