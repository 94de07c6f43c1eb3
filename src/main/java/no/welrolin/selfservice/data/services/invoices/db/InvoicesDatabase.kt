/*
 * Room database holding the invoice table and exposing its DAO; build opens the named database
 * file for the given context.
 */
package no.welrolin.selfservice.data.services.invoices.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import no.welrolin.selfservice.data.services.invoices.db.dao.InvoicesDao
import no.welrolin.selfservice.data.services.invoices.db.entity.InvoiceEntity

private const val NGT_DATABASE_NAME = "welrolin-database"

@Database(entities = [
    InvoiceEntity::class
], version = 1, exportSchema = false)
abstract class InvoicesDatabase : RoomDatabase() {
    abstract fun invoicesDao(): InvoicesDao

    companion object {
        fun build(context: Context): InvoicesDatabase {
            // Each call builds a new instance, and on a version change Room drops and recreates
            // the table instead of migrating, which discards stored invoices.
            return Room
                    .databaseBuilder(context, InvoicesDatabase::class.java, NGT_DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }
}
