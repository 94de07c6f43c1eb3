package com.renteto.wifisdk.data.db.entity

/**
 * General interface for all DB entities
 */
interface DbEntity {
    /**
     * Every entity exposes a String id, which each implementing Room entity marks as its primary
     * key.
     */
    val id: String
}
