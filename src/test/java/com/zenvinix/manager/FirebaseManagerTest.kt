package com.zenvinix.manager

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.zenvinix.model.RideInfo
import com.zenvinix.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseManagerTest {
    private val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val manager = FirebaseManager(ctx)
    private val prefs = PreferenceManager(ctx)
    private val db = FirebaseFirestore.getInstance()

    private fun user(uid: String) = db.collection("users").document(uid).get().result

    private fun stored(collection: String, uid: String) =
        db.docs.filterKeys { it.startsWith("$collection/") }.values.single { it["userId"] == uid }

    private fun setDeviceId(id: String) = Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, id)

    @Test
    fun createOrUpdateUser_createsWithDefaults_thenUpdatesDeviceAndKeepsName() = runBlocking {
        setDeviceId("device-1")
        assertTrue(manager.createOrUpdateUser("u-create", "Ravi", "+919876543210"))
        val created = user("u-create")
        assertEquals("Ravi", created.getString("name"))
        assertEquals(false, created.getBoolean("isActive"))
        assertEquals(0L, created.getLong("subscriptionEnd"))
        assertEquals(100L, created.getLong("minFareAmount"))
        assertEquals("device-1", created.getString("deviceId"))
        assertNull(created.getLong("lastLoginAt"))

        setDeviceId("device-2")
        assertTrue(manager.createOrUpdateUser("u-create", "Other name", "+919876543210"))
        val updated = user("u-create")
        assertEquals("Ravi", updated.getString("name"))
        assertEquals("device-2", updated.getString("deviceId"))
        assertNotNull(updated.getLong("lastLoginAt"))
    }

    @Test
    fun fetchAndCacheUser_fillsPreferences() = runBlocking {
        db.collection("users").document("u-fetch").set(mapOf("name" to "Asha", "phone" to "+919000000001",
            "isActive" to true, "subscriptionEnd" to 4_000_000_000_000L, "subscriptionPlan" to "Monthly",
            "minFareAmount" to 250, "isAutoAcceptEnabled" to true))
        val fetched = manager.fetchAndCacheUser("u-fetch")
        assertEquals("u-fetch", fetched?.uid)
        assertEquals("u-fetch", prefs.userId)
        assertEquals("Asha", prefs.userName)
        assertEquals("+919000000001", prefs.userPhone)
        assertEquals(250, prefs.minFare)
        assertTrue(prefs.autoAcceptEnabled && prefs.appActive)
        assertEquals(4_000_000_000_000L, prefs.subscriptionEnd)
        assertEquals("Monthly", prefs.subscriptionPlan)
    }

    @Test
    fun startUserListener_serverChangeRefreshesCacheAndReachesCallback() = runBlocking {
        manager.createOrUpdateUser("u-listen", "Kiran", "+919000000002")
        val seen = mutableListOf<User?>()
        manager.startUserListener("u-listen") { seen += it }
        assertEquals(1, seen.size)
        assertFalse(prefs.appActive)

        db.collection("users").document("u-listen").update("isActive", true, "subscriptionEnd", 123L, "subscriptionPlan", "Annual")
        assertEquals(2, seen.size)
        assertTrue(seen.last()!!.isActive)
        assertTrue(prefs.appActive)
        assertEquals(123L, prefs.subscriptionEnd)
        assertEquals("Annual", prefs.subscriptionPlan)

        manager.stopUserListener()
        db.collection("users").document("u-listen").update("isActive", false)
        assertEquals(2, seen.size)
    }

    @Test
    fun updateMinFareAndAutoAccept_writeTheUser_andFailForAMissingOne() = runBlocking {
        manager.createOrUpdateUser("u-settings", "Dev", "+919000000003")
        assertTrue(manager.updateMinFare("u-settings", 180))
        assertTrue(manager.updateAutoAccept("u-settings", true))
        assertEquals(180L, user("u-settings").getLong("minFareAmount"))
        assertEquals(true, user("u-settings").getBoolean("isAutoAcceptEnabled"))
        assertFalse(manager.updateMinFare("u-missing", 180))
        assertFalse(manager.updateAutoAccept("u-missing", true))
        assertFalse(user("u-missing").exists())
    }

    @Test
    fun logRideAndPaymentRequest_areStored() = runBlocking {
        manager.logRide("u-log", RideInfo("com.ride.app", 240, "ACCEPTED", "₹240 Accept", 42L))
        assertTrue(manager.submitPaymentRequest("u-log", "Monthly", 199, "UTR123"))
        val ride = stored("rides", "u-log")
        assertEquals(mapOf("userId" to "u-log", "sourceApp" to "com.ride.app", "fareAmount" to 240L,
            "action" to "ACCEPTED", "rawText" to "₹240 Accept", "timestamp" to 42L), ride)
        val payment = stored("payments", "u-log")
        assertEquals("pending", payment["status"])
        assertEquals(199L, payment["amount"])
        assertEquals("UTR123", payment["upiRef"])
    }

    @Test
    fun getGlobalSettings_nullWhenAbsent() = runBlocking {
        assertNull(manager.getGlobalSettings())
    }
}
