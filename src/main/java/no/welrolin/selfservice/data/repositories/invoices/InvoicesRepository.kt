/*
 * Keeps invoices in a local database, refreshes them from the API, and serves them as Flowables
 * that map database rows to domain invoices. Transaction documents are first looked up in the
 * app's files directory and are downloaded and saved there only when no saved file exists. Invoice
 * settings are stored in preferences with a 15-minute expiry and republished through a
 * BehaviorSubject. The constructor seeds that subject from preferences, and updateInvoiceSettings
 * uses a flag to stop two refreshes running at once. Every API call takes customerGuid, so it
 * needs a stored account with a selected customer link.
 */
package no.welrolin.selfservice.data.repositories.invoices

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import no.welrolin.selfservice.data.api.WelroLinApiClient
import no.welrolin.selfservice.data.domain.invoices.ContentType
import no.welrolin.selfservice.data.domain.invoices.Invoice
import no.welrolin.selfservice.data.domain.invoices.InvoiceSettings
import no.welrolin.selfservice.data.domain.invoices.InvoiceTransactionData
import no.welrolin.selfservice.data.domain.invoices.TransactionType
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.services.invoices.InvoicesDataMapper
import no.welrolin.selfservice.data.services.invoices.db.dao.InvoicesDao
import no.welrolin.selfservice.ui.extensions.contentType

import okhttp3.ResponseBody

class InvoicesRepository @Inject constructor(
        private val appContext: Context,
        private val appPreferences: AppPreferences,
        private val apiClient: WelroLinApiClient,
        private val invoicesDao: InvoicesDao,
        private val invoicesDataMapper: InvoicesDataMapper
) {

    /**
     * Read again on each call, so a change of customer applies to the next request. It throws
     * NullPointerException when no account is stored or the account has no selected customer link.
     */
    private val customerGuid: String
        get() = appPreferences.account!!.selectedCustomerLinkGuid!!


    /**
     * Builds a new Flowable on each read, and the mapping runs on the io scheduler.
     */
    val invoicesSource: Flowable<List<Invoice>>
        get() = invoicesDao.getAllAsSource()
                .map { invoicesDataMapper.mapToInvoices(it) }
                .subscribeOn(Schedulers.io())

    fun getInvoiceSource(invoiceNumber: String): Flowable<Invoice> {
        return invoicesDao.getByNumberAsSource(invoiceNumber)
                .map { invoicesDataMapper.mapToInvoice(it) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Replaces the stored invoices with the list response. Rows are written with isDetailsLoaded =
     * false, while updateInvoiceDetailsFromServer writes true.
     */
    fun updateInvoicesFromServer(): Completable {
        return apiClient.getInvoices(customerGuid)
                .map { invoicesDataMapper.mapToInvoices(it) }
                .map { invoicesDataMapper.mapToDbInvoices(it, isDetailsLoaded = false) }
                .map { invoicesDao.updateAllInvoices(it) }
                .ignoreElement()
                .subscribeOn(Schedulers.io())
    }

    /**
     * Stores one invoice with isDetailsLoaded = true, and inserts it when no row for it exists
     * yet.
     */
    fun updateInvoiceDetailsFromServer(invoiceNumber: String): Completable {
        return apiClient.getInvoiceDetails(customerGuid, invoiceNumber)
                .map { invoicesDataMapper.mapToInvoice(it) }
                .map { invoicesDataMapper.mapToDbInvoice(it, isDetailsLoaded = true) }
                .map { invoicesDao.updateOrInsert(it) }
                .ignoreElement()
                .subscribeOn(Schedulers.io())
    }

    fun getInvoiceDebtCollectionUrl(invoiceNumber: String): Single<String> =
            apiClient.getInvoiceDebtCollectionUrl(customerGuid, invoiceNumber)
                    .map { it.url }
                    .subscribeOn(Schedulers.io())

    /**
     * A saved file is returned without a network call. Otherwise the document is downloaded, saved
     * under a name built from its content type, and its path is returned.
     */
    fun getInvoiceTransactionData(documentNumber: String, transactionType: TransactionType): Single<InvoiceTransactionData> {

        fun ResponseBody.processContentType(): ContentType {
            val contentTypeHeaderValue = contentType().toString()

            // Takes the first ContentType whose key occurs in the header, ignoring case, so the
            // order of values() decides when several match. No match fails the Single.
            return ContentType.values().firstOrNull { contentType -> contentTypeHeaderValue.contains(contentType.key, ignoreCase = true) }
                    ?: throw RuntimeException("Unknown content type: $contentTypeHeaderValue")
        }

        // Tries every ContentType suffix, because the type of a saved file is not known in
        // advance.
        val file = findFile(appContext, transactionType, documentNumber)
        return if (file != null && file.exists()) {
            val contentType = file.contentType
            // A file that exists but whose type cannot be read gives an error, not a new download.
            if (contentType == null) {
                Single.error(RuntimeException("Couldn't determine content type for invoice transaction file: ${file.absolutePath}"))
            } else {
                return Single.just(InvoiceTransactionData(documentNumber, transactionType, contentType, file.absolutePath))
            }
        } else {
            return apiClient
                    .getInvoiceTransactionData(customerGuid, documentNumber)
                    .map { responseBody ->
                        val contentType = responseBody.processContentType()

                        // Creates the directory if needed. The file itself is created when
                        // outputStream opens it.
                        val resultFile = createFile(appContext, transactionType, documentNumber, contentType)

                        // Both streams are closed by use even when the copy fails. A failure there
                        // deletes the partial file before the error is passed on.
                        try {
                            resultFile
                                    .outputStream()
                                    .use { outputStream ->
                                        responseBody
                                                .byteStream()
                                                .use { inputStream ->
                                                    inputStream.copyTo(outputStream)
                                                }
                                    }
                        } catch (e: Throwable) {
                            resultFile.delete()
                            throw e
                        }

                        // Callers get the path on disk, not the bytes.
                        InvoiceTransactionData(documentNumber, transactionType, contentType, resultFile.absolutePath)
                    }
                    .subscribeOn(Schedulers.io())
        }
    }

    // We keep a cached valid(enough) copy here
    private val invoiceSettingsSubject = BehaviorSubject.create<InvoiceSettings>().toSerialized()
    /**
     * Stops a second refresh from starting while one is running. It is reset by the error, complete
     * or dispose callbacks below.
     */
    private var invoiceSettingsUpdatingInProgress = false

    // After this time we refresh the invoice settings.
    private val invoiceSettingsExpirationTimeMillis = TimeUnit.MINUTES.toMillis(15)

    /**
     * Worked example: last updated at t and now t + 16 min gives 16 > 15, so expired. At exactly
     * 15 min the strict comparison says not expired.
     */
    private val isInvoiceSettingsExpired: Boolean
        get() {
            val now = System.currentTimeMillis()
            return (now - appPreferences.invoiceSettingsLastUpdatedTimestamp) > invoiceSettingsExpirationTimeMillis
        }


    /**
     * Clears expired settings at construction, so the subject is only seeded with settings within
     * the expiry window.
     */
    init {
        if (isInvoiceSettingsExpired) {
            appPreferences.invoiceSettings = null
        }

        appPreferences.invoiceSettings?.let { invoiceSettingsSubject.onNext(it) }
    }


    /**
     * The subject keeps its latest value, so each new subscriber gets the current settings first.
     * Values arrive on the main thread.
     */
    val invoiceSettingsSource: Observable<InvoiceSettings>
        get() = invoiceSettingsSubject.observeOn(AndroidSchedulers.mainThread())


    /**
     * Returns null instead of a Completable when a refresh is already running, or when stored
     * settings exist, are fresh and force is false. Callers must handle null. Force skips only the
     * freshness check, not the in-progress check.
     */
    fun updateInvoiceSettings(force: Boolean = false): Completable? {
        if (invoiceSettingsUpdatingInProgress) {
            return null
        }

        val invoiceSettings = appPreferences.invoiceSettings
        if (!force && invoiceSettings != null && !isInvoiceSettingsExpired) {
            return null
        }

        // Set on subscription, so a returned Completable that is never subscribed does not block
        // later calls.
        return apiClient
                .getInvoiceSettings(customerGuid)
                .map {
                    // A response without a body throws here. That fails the Completable, and
                    // doOnError clears the flag.
                    val settings = it.body()!!
                    // The invoiceSettings setter also stamps invoiceSettingsLastUpdatedTimestamp.
                    appPreferences.invoiceSettings = settings
                    settings
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { invoiceSettingsSubject.onNext(it) }
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { invoiceSettingsUpdatingInProgress = false }
                .doOnComplete { invoiceSettingsUpdatingInProgress = false }
                .doOnDispose { invoiceSettingsUpdatingInProgress = false }
                .doOnSubscribe { invoiceSettingsUpdatingInProgress = true }
    }

    /**
     * Only builds the path. Nothing is written here.
     */
    private fun createFile(context: Context, transactionType: TransactionType, documentNumber: String, contentType: ContentType): File {
        val invoiceTransactionsDir = File(context.filesDir, DIR_NAME_INVOICE_TRANSACTIONS).apply {
            mkdirs()
        }

        return File(invoiceTransactionsDir, getFileName(transactionType, documentNumber, contentType)).apply {
            logCreatedFile(this)
        }
    }

    /**
     * Checks the candidates in ContentType.values() order and returns the first file that exists,
     * or null when none does.
     */
    private fun findFile(context: Context, transactionType: TransactionType, documentNumber: String): File? {
        ContentType.values()
                .forEach { contentType ->
                    val file = File(File(context.filesDir, DIR_NAME_INVOICE_TRANSACTIONS), getFileName(transactionType, documentNumber, contentType))
                    if (file.exists()) {
                        return file
                    }
                }

        return null
    }

    /**
     * Names take the form <type key>_<documentNumber><suffix>, so one document number can have one
     * file per transaction type and content type.
     */
    private fun getFileName(transactionType: TransactionType, documentNumber: String, contentType: ContentType) =
        "${transactionType.key}_$documentNumber${contentType.fileSuffix}"

    private fun logCreatedFile(file: File) {}

    companion object {
        /**
         * Subdirectory of the app's private filesDir that holds the downloaded transaction
         * documents.
         */
        private const val DIR_NAME_INVOICE_TRANSACTIONS = "invoice_transactions"
    }

}
