/*
 * Wraps Firebase Auth and Firestore for user profiles, ride logs, payment requests and the global
 * settings document. Profile reads go through toUser, which maps a document to a User with a
 * default for each missing field, and both fetchAndCacheUser and the snapshot listener copy the
 * result into PreferenceManager. At most one user listener is held at a time: startUserListener
 * replaces any earlier one and stopUserListener removes it. Suspend methods await the Firestore
 * tasks and turn failures into null, false or a log line instead of throwing.
 */
package com.zenvinix.manager

import android.content.Context
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.zenvinix.model.RideInfo
import com.zenvinix.model.User
import com.zenvinix.util.DeviceUtils
import kotlinx.coroutines.tasks.await

/**
 * FirebaseManager — Firestore + Auth CRUD
 *
 * Collections:
 *   users/{uid}   — user profiles + active status + settings
 *   rides/{id}    — ride log entries
 *   payments/{id} — UPI payment requests
 *   settings/global — global settings
 */
class FirebaseManager(private val ctx: Context) {

    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    private val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val prefs = PreferenceManager(ctx)

    /**
     * Holds the registration of the current user snapshot listener, or null before the first
     * startUserListener call.
     */
    private var userListener: ListenerRegistration? = null

    /**
     * Read from FirebaseAuth on each access, so it follows sign-in and sign-out without any
     * caching here.
     */
    val isLoggedIn: Boolean get() = auth.currentUser != null
    val currentUid: String? get() = auth.currentUser?.uid

    // ─── User CRUD ────────────────────────────────────────────────────────────

    suspend fun fetchAndCacheUser(uid: String): User? {
        // A document that does not exist still maps to a User built from defaults, with uid taken
        // from the document id, so the cache gets those defaults; null comes only from a failed
        // read.
        return try {
            val doc = db.collection("users").document(uid).get().await()
            val user = doc.toUser()
            // Unlike the listener, this path also caches id, name and phone.
            user?.let {
                prefs.userId = it.uid
                prefs.userName = it.name
                prefs.userPhone = it.phone
                prefs.minFare = it.minFareAmount
                prefs.autoAcceptEnabled = it.isAutoAcceptEnabled
                prefs.appActive = it.isActive
                prefs.subscriptionEnd = it.subscriptionEnd
                prefs.subscriptionPlan = it.subscriptionPlan
            }
            user
        } catch (e: Exception) {
            Log.e(TAG, "fetchUser failed: ${e.message}"); null
        }
    }

    suspend fun createOrUpdateUser(uid: String, name: String, phone: String): Boolean {
        val deviceId = DeviceUtils.getDeviceId(ctx)
        return try {
            val ref = db.collection("users").document(uid)
            val doc = ref.get().await()
            // A new profile starts inactive, with no plan, subscriptionEnd 0, minimum fare 100 and
            // auto-accept off, which are the same defaults toUser applies to missing fields.
            if (!doc.exists()) {
                ref.set(mapOf(
                    "uid"               to uid,
                    "name"              to name,
                    "phone"             to phone,
                    "isActive"          to false,
                    "subscriptionEnd"   to 0L,
                    "subscriptionPlan"  to "",
                    "minFareAmount"     to 100,
                    "isAutoAcceptEnabled" to false,
                    "deviceId"          to deviceId,
                    "createdAt"         to System.currentTimeMillis()
                )).await()
            } else {
                // For an existing profile only deviceId and lastLoginAt change; name and phone
                // passed in are not written.
                val storedDeviceId = doc.getString("deviceId") ?: ""
                if (storedDeviceId.isNotEmpty() && storedDeviceId != deviceId) {
                    // A login from another device takes over the stored device id
                    ref.update("deviceId", deviceId, "lastLoginAt", System.currentTimeMillis()).await()
                } else {
                    ref.update("deviceId", deviceId, "lastLoginAt", System.currentTimeMillis()).await()
                }
            }
            // Reached only after the awaited write succeeds; any read or write exception yields
            // false.
            true
        } catch (e: Exception) { Log.e(TAG, "createOrUpdateUser failed: ${e.message}"); false }
    }

    fun startUserListener(uid: String, onChange: (User?) -> Unit) {
        // Removing the old registration first keeps a second call from leaving two listeners both
        // updating prefs and calling back.
        userListener?.remove()
        userListener = db.collection("users").document(uid)
            .addSnapshotListener { snap, err ->
                if (err != null) { Log.e(TAG, "listener error: ${err.message}"); return@addSnapshotListener }
                val user = snap?.toUser()
                user?.let {
                    prefs.minFare = it.minFareAmount
                    prefs.autoAcceptEnabled = it.isAutoAcceptEnabled
                    prefs.appActive = it.isActive
                    prefs.subscriptionEnd = it.subscriptionEnd
                    prefs.subscriptionPlan = it.subscriptionPlan
                }
                // Called after the prefs update, so onChange can read the fresh cached values; a
                // null snapshot reaches it as null.
                onChange(user)
            }
    }

    /**
     * The field is not cleared, and with no listener started this returns null.
     */
    fun stopUserListener() = userListener?.remove()

    /**
     * Only Firestore is written here; the cached prefs change when a running listener delivers the
     * new snapshot.
     */
    suspend fun updateMinFare(uid: String, amount: Int) = updateField(uid, "minFareAmount", amount)
    suspend fun updateAutoAccept(uid: String, enabled: Boolean) = updateField(uid, "isAutoAcceptEnabled", enabled)

    /**
     * Firestore update fails on a missing document, so this returns false if the profile was never
     * created.
     */
    private suspend fun updateField(uid: String, field: String, value: Any): Boolean {
        return try {
            db.collection("users").document(uid).update(field, value).await(); true
        } catch (e: Exception) { Log.e(TAG, "updateField $field failed: ${e.message}"); false }
    }

    // ─── Ride Logging ─────────────────────────────────────────────────────────

    suspend fun logRide(uid: String, ride: RideInfo) {
        try {
            // The document id is generated by add; a failure is only logged and the caller gets no
            // signal.
            db.collection("rides").add(mapOf(
                "userId" to uid,
                "sourceApp" to ride.sourceApp,
                "fareAmount" to ride.fareAmount,
                "action" to ride.action,
                "rawText" to ride.rawText,
                "timestamp" to ride.timestamp
            )).await()
        } catch (e: Exception) { Log.e(TAG, "logRide failed: ${e.message}") }
    }

    // ─── Payments ─────────────────────────────────────────────────────────────

    suspend fun submitPaymentRequest(uid: String, plan: String, amount: Int, upiRef: String): Boolean {
        return try {
            // Each request is stored with status pending.
            db.collection("payments").add(mapOf(
                "userId" to uid, "plan" to plan, "amount" to amount,
                "upiRef" to upiRef, "status" to "pending", "timestamp" to System.currentTimeMillis()
            )).await(); true
        } catch (e: Exception) { Log.e(TAG, "submitPayment failed: ${e.message}"); false }
    }

    // ─── Global Settings ──────────────────────────────────────────────────────

    suspend fun getGlobalSettings(): Map<String, Any>? {
        return try {
            // Yields null both when the document is missing and when the read throws, with no log
            // in either case.
            db.collection("settings").document("global").get().await().data
        } catch (e: Exception) { null }
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    private fun DocumentSnapshot.toUser(): User? {
        return try {
            User(
                uid                = getString("uid") ?: id,
                name               = getString("name") ?: "",
                phone              = getString("phone") ?: "",
                isActive           = getBoolean("isActive") ?: false,
                subscriptionEnd    = getLong("subscriptionEnd") ?: 0L,
                subscriptionPlan   = getString("subscriptionPlan") ?: "",
                minFareAmount      = getLong("minFareAmount")?.toInt() ?: 100,
                isAutoAcceptEnabled = getBoolean("isAutoAcceptEnabled") ?: false,
                deviceId           = getString("deviceId") ?: "",
                createdAt          = getLong("createdAt") ?: 0L
            )
        } catch (e: Exception) { null }
    }

    companion object { private const val TAG = "FirebaseManager" }
}
