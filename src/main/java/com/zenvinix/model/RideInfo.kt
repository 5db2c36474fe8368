package com.zenvinix.model

/** One ride request seen in another app: its fare in whole rupees and what was done with it. */
data class RideInfo(
    val sourceApp: String,
    val fareAmount: Int,
    val action: String,
    val rawText: String,
    val timestamp: Long
)
