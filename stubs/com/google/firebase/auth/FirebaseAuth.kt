// Stand-in for Firebase Authentication (a sign-in service; not served here): phone sign-in with
// the members the app calls. It sends no SMS: each verification makes a random 6-digit code and
// logs it under the tag FirebaseAuth; sign-in succeeds only with that code, and one phone number
// always gets the same uid. Callbacks run on the caller's thread.
package com.google.firebase.auth

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set
    /** Verification id to phone number and code. */
    internal val codes = mutableMapOf<String, Pair<String, String>>()

    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> {
        val (phone, code) = synchronized(codes) { codes[credential.verificationId] }
            ?: return Tasks.forException(FirebaseException("Unknown verification id"))
        if (code != credential.smsCode) return Tasks.forException(FirebaseException("The verification code is invalid"))
        val user = FirebaseUser(UUID.nameUUIDFromBytes(phone.toByteArray()).toString().replace("-", "").take(28), phone)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()
        @JvmStatic fun getInstance() = instance
    }
}

class FirebaseUser(val uid: String, val phoneNumber: String?)

class AuthResult(val user: FirebaseUser?)

class PhoneAuthCredential internal constructor(internal val verificationId: String, internal val smsCode: String)

class PhoneAuthOptions private constructor(internal val builder: Builder) {
    /** Timeout and activity are taken and not used: no SMS is sent, so nothing waits. */
    class Builder internal constructor(internal val auth: FirebaseAuth) {
        internal var phoneNumber = ""
        internal lateinit var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
        fun setPhoneNumber(number: String) = apply { phoneNumber = number }
        fun setTimeout(timeout: Long, unit: TimeUnit) = this
        fun setActivity(activity: Activity) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun build() = PhoneAuthOptions(this)
    }

    companion object {
        @JvmStatic fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}

object PhoneAuthProvider {
    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions): Unit = with(options.builder) {
        if (!phoneNumber.matches(Regex("\\+[1-9]\\d{7,14}"))) {
            return callbacks.onVerificationFailed(FirebaseException("The format of the phone number provided is incorrect"))
        }
        val id = UUID.randomUUID().toString()
        val code = "%06d".format(Random.nextInt(1_000_000))
        synchronized(auth.codes) { auth.codes[id] = phoneNumber to code }
        Log.i("FirebaseAuth", "Verification code for $phoneNumber: $code")
        callbacks.onCodeSent(id, ForceResendingToken())
    }

    @JvmStatic
    fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken
}
