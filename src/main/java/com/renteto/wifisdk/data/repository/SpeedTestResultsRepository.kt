/*
 * Turns stored speed test rows from the DAO into domain results and saves or deletes them. Reads
 * query on the io scheduler and map on computation; writes do nothing until subscribed, then run
 * the DAO call and a log call on io.
 */
package com.renteto.wifisdk.data.repository

import com.renteto.wifisdk.data.db.dao.DbSpeedTestResultDao
import com.renteto.wifisdk.data.db.mapper.DbEntitiesMapper
import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.logger.logDbSpeedTestResultInserted
import com.renteto.wifisdk.logger.logDbSpeedTestResultRemoved
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class SpeedTestResultsRepository(
    private val dbSpeedTestResultDao: DbSpeedTestResultDao,
    private val dbEntitiesMapper: DbEntitiesMapper
) {

    fun getAllSpeedTestResultsFlowable(): Flowable<List<SpeedTestResult>> {
        // observeOn moves the mapping off the io thread, so each emitted list is converted on
        // computation.
        return dbSpeedTestResultDao.getAllAsFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { dbSpeedTestResults ->
                dbEntitiesMapper.mapToSpeedTestResultsList(dbSpeedTestResults)
            }
    }

    fun getSpeedTestResultFlowable(id: String): Flowable<SpeedTestResult> {
        return dbSpeedTestResultDao.getByIdAsFlowable(id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { dbSpeedTestResult ->
                dbEntitiesMapper.mapToSpeedTestResult(dbSpeedTestResult)
            }
    }

    fun save(result: SpeedTestResult): Completable {
        return Completable.fromAction {
            // The returned row id only reaches the log, not subscribers.
            val rowId = dbSpeedTestResultDao.insert(dbEntitiesMapper.mapToDbSpeedTestResult(result))
            logDbSpeedTestResultInserted(result.id, rowId)
        }.subscribeOn(Schedulers.io())
    }

    fun remove(result: SpeedTestResult): Completable {
        return Completable.fromAction {
            // Only the id selects the row; other fields of result are ignored.
            dbSpeedTestResultDao.deleteById(result.id)
            logDbSpeedTestResultRemoved(result.id)
        }.subscribeOn(Schedulers.io())
    }

}
