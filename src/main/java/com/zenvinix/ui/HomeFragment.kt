package com.zenvinix.ui

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenvinix.R
import com.zenvinix.databinding.FragmentHomeBinding
import com.zenvinix.manager.PreferenceManager
import com.zenvinix.service.RideAccessibilityService
import kotlinx.coroutines.launch

/** HomeFragment — subscription and system status, the auto-accept and auto-reject switches, the minimum fare and the grants. */
class HomeFragment : Fragment() {

    private lateinit var binding: FragmentHomeBinding
    private lateinit var prefs: PreferenceManager
    private val main get() = requireActivity() as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        prefs = PreferenceManager(requireContext())
        binding.switchAutoReject.isChecked = prefs.autoRejectEnabled
        binding.switchAutoReject.setOnCheckedChangeListener { _, on -> prefs.autoRejectEnabled = on }
        binding.switchZenviNix.setOnCheckedChangeListener { _, on ->
            if (on != prefs.autoAcceptEnabled) viewLifecycleOwner.lifecycleScope.launch {
                if (main.firebase.updateAutoAccept(main.uid, on)) prefs.autoAcceptEnabled = on
                show()
            }
        }
        binding.etMinFare.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) saveMinFare()
            action == EditorInfo.IME_ACTION_DONE
        }
        binding.btnGrantAccessibility.setOnClickListener { startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)) }
        binding.btnGrantNotification.setOnClickListener {
            if (Build.VERSION.SDK_INT >= 33) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
            else startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName))
        }
        main.user.observe(viewLifecycleOwner) { show() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        show()
    }

    private fun saveMinFare() {
        val fare = binding.etMinFare.text.toString().toIntOrNull() ?: 0
        if (fare <= 0) {
            binding.etMinFare.error = "Enter a fare above 0"
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val saved = main.firebase.updateMinFare(main.uid, fare)
            if (saved) prefs.minFare = fare
            requireContext().toast(if (saved) "Minimum fare saved" else "Could not save the minimum fare")
        }
    }

    private fun show() {
        val ctx = requireContext()
        binding.tvSubscriptionStatus.text = if (prefs.subscriptionEnd > System.currentTimeMillis()) {
            "${prefs.subscriptionPlan} plan, valid until ${formatDate(prefs.subscriptionEnd)}"
        } else "No active subscription"
        binding.switchZenviNix.isChecked = prefs.autoAcceptEnabled
        binding.etMinFare.setText(prefs.minFare.toString())
        val service = ComponentName(ctx, RideAccessibilityService::class.java)
        val accessibility = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            .orEmpty().split(':').any { ComponentName.unflattenFromString(it) == service }
        val notifications = NotificationManagerCompat.from(ctx).areNotificationsEnabled()
        binding.ivAccessibilityStatus.setImageResource(if (accessibility) R.drawable.ic_check_green else R.drawable.ic_warning_red)
        binding.ivNotifStatus.setImageResource(if (notifications) R.drawable.ic_check_green else R.drawable.ic_warning_red)
        val running = prefs.isSubscriptionActive && accessibility && prefs.autoAcceptEnabled
        binding.viewStatusDot.setBackgroundResource(if (running) R.drawable.dot_green else R.drawable.dot_red)
        binding.tvSystemStatus.text = if (running) "Running: handling ride requests"
        else "Stopped: needs an active subscription, accessibility access and auto-accept on"
    }
}
