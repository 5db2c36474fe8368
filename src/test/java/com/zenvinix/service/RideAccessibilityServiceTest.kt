package com.zenvinix.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zenvinix.idle
import com.zenvinix.login
import com.zenvinix.manager.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RideAccessibilityServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = PreferenceManager(app)
    private val service = Robolectric.setupService(RideAccessibilityService::class.java)
    private lateinit var uid: String

    @Before
    fun signedInWithActiveSubscription() {
        login("9111111111")
        uid = FirebaseAuth.getInstance().currentUser!!.uid
        prefs.appActive = true
        prefs.subscriptionEnd = System.currentTimeMillis() + 86_400_000L
        prefs.autoAcceptEnabled = true
        prefs.minFare = 200
    }

    private fun node(text: String, clickable: Boolean = false) =
        AccessibilityNodeInfo.obtain().apply { this.text = text; isClickable = clickable }

    private fun accept() = node("Accept", clickable = true)

    private fun show(vararg nodes: AccessibilityNodeInfo) {
        val root = AccessibilityNodeInfo.obtain()
        nodes.forEach { shadowOf(root).addChild(it) }
        shadowOf(service).setRootInActiveWindow(root)
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
            .apply { packageName = "com.ride.app" })
        idle()
    }

    private val earlier = FirebaseFirestore.getInstance().docs.keys.toSet()

    /** The rides logged during this test. */
    private fun rides() = FirebaseFirestore.getInstance().docs
        .filterKeys { it.startsWith("rides/") && it !in earlier }.values.toList()

    private fun clicked(node: AccessibilityNodeInfo) = ACTION_CLICK in shadowOf(node).performedActions

    @Test
    fun fareAtOrAboveMinimum_isAccepted_notified_andLoggedOnce() {
        val accept = accept()
        show(node("New ride ₹250 · 3 km"), accept)
        assertTrue(clicked(accept))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE)!!.contains("₹250"))
        val ride = rides().single()
        assertEquals(mapOf("userId" to uid, "sourceApp" to "com.ride.app", "fareAmount" to 250L, "action" to "ACCEPTED",
            "rawText" to "New ride ₹250 · 3 km Accept"), ride - "timestamp")
        show(node("New ride ₹250 · 3 km"), accept())
        assertEquals(1, rides().size)
    }

    @Test
    fun fareBelowMinimum_isRejectedWithAutoReject_elseIgnored() {
        prefs.autoRejectEnabled = true
        val accept = accept()
        val reject = node("Reject", clickable = true)
        show(node("₹150"), accept, reject)
        assertTrue(clicked(reject) && !clicked(accept))
        prefs.autoRejectEnabled = false
        val decline = node("Decline", clickable = true)
        show(node("₹120"), accept(), decline)
        assertFalse(clicked(decline))
        assertEquals(listOf("REJECTED", "IGNORED"), rides().map { it["action"] })
    }

    @Test
    fun nothingIsHandled_whenExpiredInactiveOrOff_orTheWindowIsNoRequest() {
        prefs.subscriptionEnd = System.currentTimeMillis() - 1
        show(node("₹300"), accept())
        prefs.subscriptionEnd = System.currentTimeMillis() + 86_400_000L
        prefs.appActive = false
        show(node("₹310"), accept())
        prefs.appActive = true
        prefs.autoAcceptEnabled = false
        show(node("₹315"), accept())
        prefs.autoAcceptEnabled = true
        show(node("Trip complete"), accept())
        show(node("₹320"), node("Accept"))
        assertEquals(0, rides().size)
    }
}
