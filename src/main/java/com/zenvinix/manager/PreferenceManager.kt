package com.zenvinix.manager

import android.content.Context

/**
 * PreferenceManager — the device's cache of the signed-in user, filled by FirebaseManager.
 * Fallbacks match FirebaseManager's toUser.
 */
class PreferenceManager(ctx: Context) {

    private val prefs = ctx.getSharedPreferences("zenvinix_prefs", Context.MODE_PRIVATE)

    var userId: String
        get() = prefs.getString("userId", "") ?: ""
        set(value) = prefs.edit().putString("userId", value).apply()
    var userName: String
        get() = prefs.getString("userName", "") ?: ""
        set(value) = prefs.edit().putString("userName", value).apply()
    var userPhone: String
        get() = prefs.getString("userPhone", "") ?: ""
        set(value) = prefs.edit().putString("userPhone", value).apply()
    var minFare: Int
        get() = prefs.getInt("minFare", 100)
        set(value) = prefs.edit().putInt("minFare", value).apply()
    var autoAcceptEnabled: Boolean
        get() = prefs.getBoolean("autoAcceptEnabled", false)
        set(value) = prefs.edit().putBoolean("autoAcceptEnabled", value).apply()
    var appActive: Boolean
        get() = prefs.getBoolean("appActive", false)
        set(value) = prefs.edit().putBoolean("appActive", value).apply()
    var subscriptionEnd: Long
        get() = prefs.getLong("subscriptionEnd", 0L)
        set(value) = prefs.edit().putLong("subscriptionEnd", value).apply()
    var subscriptionPlan: String
        get() = prefs.getString("subscriptionPlan", "") ?: ""
        set(value) = prefs.edit().putString("subscriptionPlan", value).apply()
    var autoRejectEnabled: Boolean
        get() = prefs.getBoolean("autoRejectEnabled", false)
        set(value) = prefs.edit().putBoolean("autoRejectEnabled", value).apply()

    /** True while the admin has activated the account and the subscription has not expired. */
    val isSubscriptionActive: Boolean
        get() = appActive && subscriptionEnd > System.currentTimeMillis()

    /** Forgets everything cached (logout). */
    fun clear() = prefs.edit().clear().apply()
}
