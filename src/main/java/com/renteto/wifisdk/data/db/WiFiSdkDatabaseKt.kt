/*
 * Constants naming the Room database file and its schema version.
 */
@file:JvmName("WiFiSdkDatabaseKt")

package com.renteto.wifisdk.data.db

const val WIFI_SDK_DATABASE_NAME = "wifi-sdk-database"

const val WIFI_SDK_DATABASE_VERSION = 8
