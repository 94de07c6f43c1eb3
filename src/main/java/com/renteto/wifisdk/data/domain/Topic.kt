package com.renteto.wifisdk.data.domain

/**
 * One education topic: a heading and the text under it.
 */
data class Topic(
    val title: String,
    val description: String
)
