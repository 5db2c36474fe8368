package com.zenvinix.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvinix.databinding.ActivityPrivacyPolicyBinding

/** PrivacyPolicyActivity — the policy shipped in assets, under an action bar with a back arrow. */
class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.webView.loadUrl("file:///android_asset/privacy_policy.html")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
