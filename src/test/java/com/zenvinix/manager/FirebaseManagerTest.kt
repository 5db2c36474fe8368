package com.zenvinix.manager

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.zenvinix.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseManagerTest {
    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    private val manager = FirebaseManager(ctx)
    private val prefs = PreferenceManager(ctx)
    private val users = FirebaseFirestore.getInstance().collection("users")

    private fun setDeviceId(id: String) = Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, id)

    @Test
    fun createOrUpdateUser_createsWithDefaults_thenUpdatesDeviceAndKeepsName() = runBlocking {
        setDeviceId("device-1")
        assertTrue(manager.createOrUpdateUser("u-create", "Ravi", "+919876543210"))
        val created = users.document("u-create").get().result
        assertEquals(listOf("Ravi", false, 0L, "", 100L, false, "device-1", null),
            listOf("name", "isActive", "subscriptionEnd", "subscriptionPlan", "minFareAmount", "isAutoAcceptEnabled",
                "deviceId", "lastLoginAt").map { created.data!![it] })

        setDeviceId("device-2")
        assertTrue(manager.createOrUpdateUser("u-create", "Other name", "+919876543210"))
        val updated = users.document("u-create").get().result
        assertEquals("Ravi", updated.getString("name"))
        assertEquals("device-2", updated.getString("deviceId"))
        assertNotNull(updated.getLong("lastLoginAt"))
    }

    @Test
    fun fetchAndCacheUser_fillsPreferences() = runBlocking {
        users.document("u-fetch").set(mapOf("name" to "Asha", "phone" to "+919000000001", "isActive" to true,
            "subscriptionEnd" to 4_000_000_000_000L, "subscriptionPlan" to "Monthly", "minFareAmount" to 250,
            "isAutoAcceptEnabled" to true))
        assertEquals("u-fetch", manager.fetchAndCacheUser("u-fetch")?.uid)
        assertEquals(listOf("u-fetch", "Asha", "+919000000001", 250, true, true, 4_000_000_000_000L, "Monthly"),
            with(prefs) { listOf(userId, userName, userPhone, minFare, autoAcceptEnabled, appActive, subscriptionEnd, subscriptionPlan) })
    }

    @Test
    fun startUserListener_followsServerChanges_untilStopped() = runBlocking {
        manager.createOrUpdateUser("u-listen", "Kiran", "+919000000002")
        val seen = mutableListOf<User?>()
        manager.startUserListener("u-listen") { seen += it }
        users.document("u-listen").update("isActive", true, "minFareAmount", 180)
        assertEquals(listOf(false, true), seen.map { it?.isActive })
        assertTrue(prefs.appActive)
        assertEquals(180, prefs.minFare)
        manager.stopUserListener()
        users.document("u-listen").update("isActive", false)
        assertEquals(2, seen.size)
        assertTrue(prefs.appActive)
    }

    @Test
    fun updatesOfAMissingUser_failAndCreateNothing() = runBlocking {
        assertFalse(manager.updateMinFare("u-missing", 180))
        assertFalse(manager.updateAutoAccept("u-missing", true))
        assertFalse(users.document("u-missing").get().result.exists())
    }
}
