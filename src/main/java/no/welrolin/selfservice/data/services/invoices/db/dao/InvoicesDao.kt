/*
 * Keeps the invoice table in step with a fresh list of invoices, on top of Room's generated
 * queries. updateAllInvoices passes the stored and new rows to ItemsAlterations, then applies the
 * resulting deletions, inserts and updates in one transaction. updateOrInsert does the same for a
 * single invoice. Both use the comparator and merger above, so stored transaction details survive
 * an update that lacks them.
 */
package no.welrolin.selfservice.data.services.invoices.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import no.welrolin.selfservice.data.services.base.db.BaseDao
import no.welrolin.selfservice.data.services.base.db.ItemsAlterations
import no.welrolin.selfservice.data.services.invoices.db.entity.InvoiceEntity

private const val TAG = "InvoicesDao"

/**
 * Plain data-class equality, so any difference in any field, including isDetailsLoaded or
 * serializedTransactions, counts as a change.
 */
private val invoiceContentComparator: (oldDbInvoice: InvoiceEntity, newDbInvoice: InvoiceEntity) -> Boolean = { oldDbInvoice, newDbInvoice ->
    oldDbInvoice == newDbInvoice
}

// Keeps the already loaded details of the old invoice when the new one comes without them
private val invoiceMerger: (oldDbInvoice: InvoiceEntity, newDbInvoice: InvoiceEntity) -> InvoiceEntity = { oldDbInvoice, newDbInvoice ->
    if (!newDbInvoice.isDetailsLoaded && oldDbInvoice.isDetailsLoaded) {
        logMergingInvoiceTransactions(oldDbInvoice.number)
        // Example: the stored row has details loaded, and the new row has isDetailsLoaded false
        // with null transactions; the result takes the new row's fields, with true and the stored
        // transactions.
        newDbInvoice.copy(isDetailsLoaded = true, serializedTransactions = oldDbInvoice.serializedTransactions)
    } else newDbInvoice
}

private fun logMergingInvoiceTransactions(invoiceNumber: String) {}

@Dao
interface InvoicesDao: BaseDao<InvoiceEntity> {

    @Query("SELECT * FROM invoice_entity WHERE number = :number")
    fun getByNumber(number: String): InvoiceEntity?

    @Query("SELECT * FROM invoice_entity WHERE number = :number")
    fun getByNumberAsSource(number: String): Flowable<InvoiceEntity>

    @Query("SELECT * FROM invoice_entity ORDER BY dueDate")
    fun getAllAsSource(): Flowable<List<InvoiceEntity>>

    @Query("SELECT * FROM invoice_entity ORDER BY dueDate")
    fun getAll(): List<InvoiceEntity>

    @Query("DELETE FROM invoice_entity")
    fun deleteAll(): Int

    @Query("DELETE FROM invoice_entity WHERE number in (:numbers)")
    fun deleteAllByNumbers(vararg numbers: String): Int

    @Query("DELETE FROM invoice_entity WHERE number = :number")
    fun deleteByNumber(number: String): Int

    @Transaction
    fun updateAllInvoices(newDbInvoices: List<InvoiceEntity>) {
        // getAll runs inside the transaction, so the comparison sees the same rows that the
        // following writes change.
        val alterations = ItemsAlterations(getAll(), newDbInvoices, invoiceContentComparator, invoiceMerger)

        alterations.log(TAG, "Invoices")

        val deleteItems = alterations.deleteItems
        if (deleteItems.isNotEmpty()) {
            // Spreading entities selects the delete overload that takes entities, not the
            // no-argument query that clears the whole table.
            deleteAll(*deleteItems.toTypedArray())
        }

        val insertItems = alterations.insertItems
        if (insertItems.isNotEmpty()) {
            insertAll(*insertItems.toTypedArray())
        }

        val updateItems = alterations.updateItems
        if (updateItems.isNotEmpty()) {
            updateAll(*updateItems.toTypedArray())
        }
    }

    @Transaction
    fun updateOrInsert(newDbInvoice: InvoiceEntity) {
        val existingEntity = getByNumber(newDbInvoice.number)

        // Identical rows are skipped, and otherwise the merger runs before update, so details
        // already stored are not overwritten by an invoice without them.
        if (existingEntity == null) {
            insert(newDbInvoice)
        } else if (!invoiceContentComparator(existingEntity, newDbInvoice)) {
            val mergedInvoice = invoiceMerger(existingEntity, newDbInvoice)
            update(mergedInvoice)
        }
    }
}
