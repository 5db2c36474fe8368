package com.zenvinix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenvinix.ui.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// Test helpers: views by id, and sign-in through the login screen with the code that the Auth
// stand-in logs.

fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!
fun Activity.view(id: Int) = find<TextView>(id)
fun Activity.type(id: Int, text: String) = view(id).setText(text)
fun Activity.click(id: Int) = find<View>(id).performClick().also { idle() }
fun idle() = shadowOf(Looper.getMainLooper()).idle()
fun sentCode() = ShadowLog.getLogsForTag("FirebaseAuth").last().msg.takeLast(6)

fun login(phone: String, code: String? = null): LoginActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.type(R.id.etName, "Ravi")
    login.type(R.id.etPhone, phone)
    login.click(R.id.btnSendOtp)
    login.type(R.id.etOtp, code ?: sentCode())
    login.click(R.id.btnVerifyOtp)
    return login
}
