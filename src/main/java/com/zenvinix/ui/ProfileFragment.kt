package com.zenvinix.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvinix.databinding.FragmentProfileBinding
import com.zenvinix.manager.PreferenceManager

/** ProfileFragment — the cached profile and settings, the app version, privacy policy and logout. */
class ProfileFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProfileBinding.inflate(inflater, container, false)
        val ctx = requireContext()
        val prefs = PreferenceManager(ctx)
        binding.tvName.text = prefs.userName
        binding.tvPhone.text = prefs.userPhone
        binding.tvUserId.text = "User ID: ${prefs.userId}"
        binding.tvMinFare.text = "Minimum fare: ₹${prefs.minFare}"
        binding.tvAutoAccept.text = "Auto-accept: ${if (prefs.autoAcceptEnabled) "On" else "Off"}"
        binding.tvAppVersion.text = "Version ${ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName}"
        binding.btnPrivacyPolicy.setOnClickListener { startActivity(Intent(ctx, PrivacyPolicyActivity::class.java)) }
        binding.btnLogout.setOnClickListener {
            val main = requireActivity() as MainActivity
            main.firebase.stopUserListener()
            main.firebase.auth.signOut()
            prefs.clear()
            main.openLogin()
        }
        return binding.root
    }
}
