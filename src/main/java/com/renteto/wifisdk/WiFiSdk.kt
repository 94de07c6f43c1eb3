/*
 * Holds SDK-wide state. init stores the config's debug flag, builds Dependencies from the
 * application and config, hands them to Presenters, then logs. A separate target speed lives in a
 * subject that always holds a value.
 */
package com.renteto.wifisdk

import android.app.Application

import com.renteto.wifisdk.di.Dependencies
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.logger.logWiFiSdkInitialized

import io.reactivex.subjects.BehaviorSubject

object WiFiSdk {

    //region Public properties

    val isDebug get() = isDebugMember

    //endregion

    //region Public operations

    fun init(application: Application, config: WiFiSdkConfig) {

        isDebugMember = config.isDebug

        val dependencies = Dependencies(application, config)

        Presenters.init(dependencies)

        logWiFiSdkInitialized()
    }

    /**
     * A null speed is stored as 0.0, and getTargetSpeed maps 0.0 back to null, so null and 0.0
     * both mean no target.
     */
    fun setTargetWiFiSpeedMbps(speed: Double?) = targetSpeedSubj.onNext(speed ?: 0.0)

    //endregion

    //region Internal operations

    internal fun getTargetSpeed(): Double? {
        val currSpeed = targetSpeedSubj.value
        return if (currSpeed == 0.0) null else currSpeed
    }

    //endregion

    //region Helper member variables

    private val targetSpeedSubj = BehaviorSubject.createDefault(0.0)
    private var isDebugMember = false

    //endregion

}
