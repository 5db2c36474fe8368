package com.zenvinix.service

import android.accessibilityservice.AccessibilityService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.app.NotificationCompat
import com.zenvinix.R
import com.zenvinix.manager.FirebaseManager
import com.zenvinix.manager.PreferenceManager
import com.zenvinix.model.RideInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * RideAccessibilityService — reads ride requests (a fare in rupees beside a clickable Accept) in
 * other apps' windows. While a driver is signed in with an active, unexpired subscription and
 * auto-accept on, it accepts those at or above the minimum fare, rejects the others when
 * auto-reject is on, and logs each request once.
 */
class RideAccessibilityService : AccessibilityService() {

    private val scope = MainScope()
    private val prefs by lazy { PreferenceManager(this) }
    private val firebase by lazy { FirebaseManager(this) }
    private var lastText: String? = null

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        val app = event.packageName?.toString() ?: return
        val uid = firebase.currentUid ?: return
        if (app == packageName || !prefs.isSubscriptionActive || !prefs.autoAcceptEnabled) return
        val nodes = mutableListOf<AccessibilityNodeInfo>()
        collect(rootInActiveWindow ?: return, nodes)
        val rawText = nodes.mapNotNull { it.text }.joinToString(" ")
        val fare = FARE.find(rawText)?.groupValues?.get(1)?.toIntOrNull() ?: return
        val accept = control(nodes, "Accept") ?: return
        if (rawText == lastText) return
        lastText = rawText
        val reject = if (prefs.autoRejectEnabled) control(nodes, "Reject") ?: control(nodes, "Decline") else null
        val action = when {
            fare >= prefs.minFare -> "ACCEPTED".also { accept.performAction(AccessibilityNodeInfo.ACTION_CLICK); notifyAccepted(fare, app) }
            reject != null -> "REJECTED".also { reject.performAction(AccessibilityNodeInfo.ACTION_CLICK) }
            else -> "IGNORED"
        }
        scope.launch { firebase.logRide(uid, RideInfo(app, fare, action, rawText, System.currentTimeMillis())) }
    }

    override fun onInterrupt() {}

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun collect(node: AccessibilityNodeInfo, into: MutableList<AccessibilityNodeInfo>) {
        into += node
        for (i in 0 until node.childCount) node.getChild(i)?.let { collect(it, into) }
    }

    private fun control(nodes: List<AccessibilityNodeInfo>, word: String) =
        nodes.firstOrNull { it.isClickable && it.text?.contains(word, ignoreCase = true) == true }

    private fun notifyAccepted(fare: Int, app: String) {
        val label = runCatching { packageManager.getApplicationLabel(packageManager.getApplicationInfo(app, 0)) }.getOrDefault(app)
        val manager = getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Accepted rides", NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(System.currentTimeMillis().toInt(), NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("Ride accepted: ₹$fare")
            .setContentText("Accepted in $label by ${getString(R.string.app_name)}")
            .setAutoCancel(true)
            .build())
    }

    companion object {
        private const val CHANNEL = "rides"
        private val FARE = Regex("₹\\s*(\\d+)")
    }
}
