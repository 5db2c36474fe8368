package com.zenvinix.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.zenvinix.databinding.ActivityLoginBinding
import com.zenvinix.manager.FirebaseManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit

/** LoginActivity — phone OTP sign-in (+91 numbers); creates or updates users/{uid}, then opens main. */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var firebase: FirebaseManager
    private var verificationId: String? = null

    private val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onVerificationCompleted(credential: PhoneAuthCredential) = signIn(credential)

        override fun onVerificationFailed(e: FirebaseException) {
            binding.progressBar.visibility = View.GONE
            toast("Verification failed: ${e.message}")
        }

        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            this@LoginActivity.verificationId = verificationId
            binding.progressBar.visibility = View.GONE
            binding.layoutOtp.visibility = View.VISIBLE
        }
    }

    private val phone get() = "+91" + binding.etPhone.text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firebase = FirebaseManager(this)
        binding.btnSendOtp.setOnClickListener { sendOtp() }
        binding.btnVerifyOtp.setOnClickListener { verifyOtp() }
        binding.tvPrivacyPolicy.setOnClickListener { startActivity(Intent(this, PrivacyPolicyActivity::class.java)) }
    }

    private fun sendOtp() {
        when {
            binding.etName.text.isNullOrBlank() -> binding.etName.error = "Enter your name"
            !binding.etPhone.text.toString().trim().matches(Regex("\\d{10}")) ->
                binding.etPhone.error = "Enter a 10-digit mobile number"
            else -> {
                binding.progressBar.visibility = View.VISIBLE
                PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebase.auth)
                    .setPhoneNumber(phone)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(this)
                    .setCallbacks(callbacks)
                    .build())
            }
        }
    }

    private fun verifyOtp() {
        val code = binding.etOtp.text.toString().trim()
        if (code.matches(Regex("\\d{6}"))) signIn(PhoneAuthProvider.getCredential(verificationId ?: return, code))
        else binding.etOtp.error = "Enter the 6-digit OTP"
    }

    private fun signIn(credential: PhoneAuthCredential) {
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val uid = firebase.auth.signInWithCredential(credential).await().user!!.uid
                firebase.createOrUpdateUser(uid, binding.etName.text.toString().trim(), phone)
                firebase.fetchAndCacheUser(uid)
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            } catch (e: Exception) {
                binding.progressBar.visibility = View.GONE
                toast("Sign-in failed: ${e.message}")
            }
        }
    }
}
