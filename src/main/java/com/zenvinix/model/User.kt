package com.zenvinix.model

/** A driver's profile as stored in users/{uid}. */
data class User(
    val uid: String,
    val name: String,
    val phone: String,
    val isActive: Boolean,
    val subscriptionEnd: Long,
    val subscriptionPlan: String,
    val minFareAmount: Int,
    val isAutoAcceptEnabled: Boolean,
    val deviceId: String,
    val createdAt: Long
)
