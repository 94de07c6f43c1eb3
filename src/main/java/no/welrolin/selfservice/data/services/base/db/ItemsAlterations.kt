/*
 * Splits an old and a new list of entities into rows to insert, delete and update, matching items
 * only by id. All three lists are computed once, in the constructor. The comparator decides
 * whether an item whose id is in both lists is unchanged, and the merger builds the row to write.
 */
package no.welrolin.selfservice.data.services.base.db

class ItemsAlterations<T : BaseEntity>(
        oldItems: List<T>,
        newItems: List<T>,
        contentComparator: (T, T) -> Boolean,
        contentMerger: (T, T) -> T
) {
    /**
     * Old ids [a, b] and new ids [b, c] give insert [c] and delete [a], and give update [merge(old
     * b, new b)] only if the comparator says b's content differs.
     */
    var insertItems: List<T> = getInsertItems(oldItems, newItems)
    var deleteItems: List<T> = getDeleteItems(oldItems, newItems)
    var updateItems: List<T> = getUpdateItems(oldItems, newItems, contentComparator, contentMerger)

    // Logging of alterations is disabled.
    fun log(tag: String, collectionName: String) {
    }

    private fun logDbEntities(tag: String, prefix: String, dbEntities: List<T>) {
    }

    /* LOGIC */
    private fun getInsertItems(oldItems: List<T>, newItems: List<T>): List<T> {
        val oldIds = oldItems.map { it.id }
        return newItems.filter { !oldIds.contains(it.id) }
    }

    private fun getDeleteItems(oldItems: List<T>, newItems: List<T>): List<T> {
        val newIds = newItems.map { it.id }
        return oldItems.filter { !newIds.contains(it.id) }
    }

    private fun getUpdateItems(
            oldItems: List<T>,
            newItems: List<T>,
            contentComparator: (T, T) -> Boolean,
            contentMerger: (T, T) -> T
    ): List<T> {
        val oldIds = oldItems.map { it.id }
        val newIds = newItems.map { it.id }
        val commonNew = newItems.filter { oldIds.contains(it.id) }
        val commonOld = oldItems.filter { newIds.contains(it.id) }
        val oldMap = commonOld.associateBy { it.id }
        // A pair is skipped when contentComparator(old, new) is true; otherwise the merger gets
        // the old item first and the new item second. If old ids repeat, associateBy keeps the
        // last item with that id.
        return commonNew.mapNotNull {
            val dbEntity = oldMap[it.id]
            when {
                dbEntity == null -> null
                contentComparator(dbEntity, it) -> null
                else -> contentMerger(dbEntity, it)
            }
        }
    }
}
