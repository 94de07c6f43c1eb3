/*
 * Base for all list items: each subclass supplies an item type and a string id. idLong turns that
 * id into a Long through String.hashCode, computes it on first read and then caches it.
 */
package no.welrolin.selfservice.ui.screens.products.list

sealed class AdapterItem {
    abstract val itemType: AdapterItemType
    abstract val id: String

    private var idLongCached: Long? = null
    val idLong: Long
        get() {
            var id = idLongCached
            if (id == null) {
                id = this.id.hashCode().toLong()
                idLongCached = id
            }
            return id
        }
}
