package com.renteto.wifisdk

/**
 * Both parameters have defaults, so an empty constructor gives a non-debug config with the
 * external item hidden.
 */
class WiFiSdkConfig(

    //region Constructor parameters

    /**
     * Default: false
     */
    val isDebug: Boolean = false,

    val showDashboardExternalItem: () -> Boolean = { false },

    //endregion

    )
