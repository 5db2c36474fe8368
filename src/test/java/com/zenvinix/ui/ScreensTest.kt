/*
 * Robolectric tests that drive the app's screens from launch through login, home, subscription and
 * profile, checking both the views and the state left behind in the Firestore store, the
 * FirebaseAuth user and PreferenceManager. Auth and the store are each one shared instance for the
 * process, so the test signs out before each case and gives each case its own phone number. Each
 * phone maps to a fixed uid and its own user document. A typical case builds or launches an
 * activity, follows the intent it started, acts on views, then reads back the store or the
 * preferences. The store calls snapshot listeners during the write itself, so a test can assert on
 * screen text right after an update.
 */
package com.zenvinix.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zenvinix.R
import com.zenvinix.click
import com.zenvinix.find
import com.zenvinix.idle
import com.zenvinix.login
import com.zenvinix.manager.PreferenceManager
import com.zenvinix.sentCode
import com.zenvinix.type
import com.zenvinix.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = FirebaseFirestore.getInstance()
    private val prefs = PreferenceManager(app)

    /**
     * FirebaseAuth keeps currentUser on its single instance, so without this a user signed in by
     * an earlier test would carry over and change which screen launch() shows.
     */
    @Before
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    /**
     * The Task from get() is already complete, so result can be read at once; for a missing
     * document it is a snapshot whose data is null, and every getter returns null.
     */
    private fun user(uid: String) = db.collection("users").document(uid).get().result

    /** Starts the activity that the manifest names as launcher, as the system does. */
    private fun launch(): Activity {
        // The package manager returns null when the manifest has no launcher activity; the !!
        // makes the test fail there.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * nextStartedActivity removes the intent it returns, so a second call sees the next one; the
     * class-name check fails the test when the app opened a different screen than expected.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun openMain(phone: String) = follow(login(phone), MainActivity::class.java)

    /**
     * Selecting the item runs the bottom navigation's listener; idle() follows so the caller
     * inspects views only after the switch.
     */
    private fun tab(main: MainActivity, id: Int) {
        main.find<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
        idle()
    }

    /**
     * Collects the text of every visible TextView (buttons and edit fields included) in tree
     * order, skipping whole hidden subtrees; an empty field falls back to its hint, so an empty
     * EditText hinted "Phone" yields "Phone".
     */
    private fun shown(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.ifEmpty { v.hint ?: "" }.toString())
        else -> emptyList()
    }

    @Test
    fun start_signedOut_showsLogin() {
        val start = launch()
        // With nobody signed in, the launcher activity is expected to finish itself and start
        // LoginActivity.
        assertTrue(start.isFinishing)
        val login = follow(start, LoginActivity::class.java)
        // Prints the visible texts, joined with " | ", as a diagnostic; nothing asserts on it.
        println("Screen shown at start: ${login.javaClass.simpleName}: ${shown(login.window.decorView).joinToString(" | ")}")
        assertTrue(login.view(R.id.btnSendOtp).isShown)
    }

    @Test
    fun login_withTheSentCode_createsAndCachesUser_opensMain_andStartOpensMainAgain() {
        val login = login("9000000002")
        // The uid is a name-based UUID of the phone string, without dashes and cut to 28
        // characters, so the same number always gives the same uid.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals("+919000000002", user(uid).getString("phone"))
        assertEquals(uid, prefs.userId)
        assertEquals("Ravi", prefs.userName)
        assertTrue(login.isFinishing)
        follow(login, MainActivity::class.java)
        // Launching again while signed in must keep the launcher open on the main screen instead
        // of redirecting.
        val main = launch()
        assertFalse(main.isFinishing)
        assertTrue(main.view(R.id.tvSystemStatus).isShown)
    }

    @Test
    fun login_rejectsBadFieldsAndAWrongCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.btnSendOtp)
        assertEquals("Enter your name", login.view(R.id.etName).error)
        login.type(R.id.etName, "Ravi")
        login.type(R.id.etPhone, "98765")
        login.click(R.id.btnSendOtp)
        assertEquals("Enter a 10-digit mobile number", login.view(R.id.etPhone).error)
        // Both field checks fail before any code is sent, so the OTP field stays hidden.
        assertFalse(login.view(R.id.etOtp).isShown)

        // Five digits fail the length check before any sign-in is tried.
        val wrong = login("9000000003", code = "12345")
        assertEquals("Enter the 6-digit OTP", wrong.view(R.id.etOtp).error)
        // The sent code is six random digits, so this picks one that surely differs from it; the
        // sign-in then fails as invalid and currentUser stays null.
        wrong.type(R.id.etOtp, if (sentCode() == "000000") "000001" else "000000")
        wrong.click(R.id.btnVerifyOtp)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sign-in failed"))
        assertFalse(wrong.isFinishing)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun privacyPolicy_showsTheAsset_andBackCloses() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.tvPrivacyPolicy)
        val privacy = follow(login, PrivacyPolicyActivity::class.java)
        val url = shadowOf(privacy.find<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(privacy.assets.open(url.removePrefix("file:///android_asset/")).reader().readText().contains("Privacy Policy"))
        assertEquals("Privacy Policy", privacy.supportActionBar!!.title)
        privacy.onSupportNavigateUp()
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun main_tabsSwitch_andAServerChangeShowsOnHome() {
        val main = openMain("9000000004")
        assertEquals("No active subscription", main.view(R.id.tvSubscriptionStatus).text)
        // update merges these fields into the user document that login created; without that
        // document it would fail with NOT_FOUND. 86_400_000 ms is one day.
        db.collection("users").document(main.uid).update("isActive", true, "subscriptionPlan", "Annual",
            "subscriptionEnd", System.currentTimeMillis() + 86_400_000L)
        assertTrue(main.view(R.id.tvSubscriptionStatus).text.startsWith("Annual plan, valid until"))
        tab(main, R.id.nav_subscription)
        assertTrue(main.view(R.id.tvAmount).isShown)
        tab(main, R.id.nav_profile)
        assertTrue(main.view(R.id.btnLogout).isShown)
    }

    @Test
    fun home_savesMinFareAndSwitches_andShowsStatus() {
        val main = openMain("9000000005")
        val fare = main.view(R.id.etMinFare)
        fare.text = "150"
        // Sending IME_ACTION_DONE runs the field's editor-action handler, which is what saves the
        // fare.
        fare.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The store converts Int values to Long on write, so the fare is read back as 150L.
        assertEquals(150L, user(main.uid).getLong("minFareAmount"))
        assertEquals(150, prefs.minFare)
        fare.text = "0"
        fare.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Enter a fare above 0", fare.error)
        main.click(R.id.switchZenviNix)
        assertEquals(true, user(main.uid).getBoolean("isAutoAcceptEnabled"))
        main.click(R.id.switchAutoReject)
        assertTrue(prefs.autoAcceptEnabled && prefs.autoRejectEnabled)

        // createdFromResId names the drawable resource an ImageView currently shows, which is how
        // the status icons are compared.
        val icon = { id: Int -> shadowOf(main.find<ImageView>(id).drawable).createdFromResId }
        assertEquals(R.drawable.ic_warning_red, icon(R.id.ivAccessibilityStatus))
        assertEquals(R.drawable.ic_check_green, icon(R.id.ivNotifStatus))
        Settings.Secure.putString(main.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "com.zenvinix/com.zenvinix.service.RideAccessibilityService")
        // The accessibility setting is changed first; this store write then runs the listeners,
        // and the icon and status text are asserted after it.
        db.collection("users").document(main.uid).update("isActive", true, "subscriptionEnd", System.currentTimeMillis() + 86_400_000L)
        assertEquals(R.drawable.ic_check_green, icon(R.id.ivAccessibilityStatus))
        assertEquals("Running: handling ride requests", main.view(R.id.tvSystemStatus).text)
        assertEquals(R.drawable.dot_green, shadowOf(main.find<View>(R.id.viewStatusDot).background).createdFromResId)
        main.click(R.id.switchZenviNix)
        assertTrue(main.view(R.id.tvSystemStatus).text.startsWith("Stopped"))
    }

    @Test
    fun subscription_planChangesAmountAndQr_andSubmitStoresPendingPayment() {
        val main = openMain("9000000006")
        tab(main, R.id.nav_subscription)
        assertEquals("₹299", main.view(R.id.tvAmount).text)
        // The UPI link encodes the '@' of the payee address as %40; the amount follows the
        // selected plan.
        assertTrue(qrText(main).run { startsWith("upi://pay?pa=zenvinix%40upi") && "am=299&cu=INR" in this })
        main.click(R.id.chipAnnual)
        assertEquals("₹2999", main.view(R.id.tvAmount).text)
        assertTrue("am=2999" in qrText(main))

        main.click(R.id.btnSubmitPayment)
        assertEquals("Enter the UPI transaction reference", main.view(R.id.etTransactionRef).error)
        main.type(R.id.etTransactionRef, "UTR42")
        main.click(R.id.btnSubmitPayment)
        // The store's keys are full paths, so filtering on "payments/" selects payment documents,
        // and single() fails unless exactly one carries this reference.
        val payment = db.docs.filterKeys { it.startsWith("payments/") }.values.single { it["upiRef"] == "UTR42" }
        // The amount comes back as 2999L because whole numbers are stored as Long.
        assertEquals(listOf(main.uid, "Annual", 2999L, "pending"), listOf("userId", "plan", "amount", "status").map { payment[it] })
        assertEquals("", main.view(R.id.etTransactionRef).text.toString())
    }

    /**
     * Reads the QR image's pixels row by row into one int per pixel, turns them into luminance,
     * thresholds them and decodes; decode throws if no QR code is found.
     */
    private fun qrText(main: Activity): String {
        val bmp = (main.find<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px)))).text
    }

    @Test
    fun profile_showsTheCache_andLogoutReturnsToLogin() {
        val main = openMain("9000000007")
        tab(main, R.id.nav_profile)
        // A fresh user shows the profile defaults: a ₹100 minimum fare and auto-accept off.
        assertEquals(listOf("Ravi", "+919000000007", "Minimum fare: ₹100", "Auto-accept: Off", "Version 1.0"),
            listOf(R.id.tvName, R.id.tvPhone, R.id.tvMinFare, R.id.tvAutoAccept, R.id.tvAppVersion).map { main.view(it).text.toString() })
        main.click(R.id.btnLogout)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("", prefs.userId)
        // peekNextStartedActivity leaves the intent in place, so follow() on the next line can
        // still take it; the flag means the back stack is cleared on logout.
        assertTrue(shadowOf(main).peekNextStartedActivity().flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        follow(main, LoginActivity::class.java)
    }
}
