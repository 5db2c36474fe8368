package com.zenvinix.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zenvinix.databinding.FragmentSubscriptionBinding
import com.zenvinix.manager.PreferenceManager
import kotlinx.coroutines.launch

/**
 * SubscriptionFragment — UPI payment of a plan: QR code, UPI apps, and the payment request that an
 * admin verifies. The payee and prices come from settings/global (upiId, monthlyPrice,
 * quarterlyPrice, annualPrice), with the defaults below for a missing key.
 */
class SubscriptionFragment : Fragment() {

    private lateinit var binding: FragmentSubscriptionBinding
    private var settings: Map<String, Any> = emptyMap()
    private var plan = "Monthly"

    private val upiId get() = settings["upiId"] as? String ?: DEFAULT_UPI_ID
    private val amount get() = (settings["${plan.lowercase()}Price"] as? Number)?.toInt() ?: DEFAULT_PRICES.getValue(plan)
    private val upiLink
        get() = Uri.parse("upi://pay").buildUpon()
            .appendQueryParameter("pa", upiId)
            .appendQueryParameter("am", amount.toString())
            .appendQueryParameter("cu", "INR")
            .appendQueryParameter("tn", "ZenviNix Pro $plan plan")
            .build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubscriptionBinding.inflate(inflater, container, false)
        val main = requireActivity() as MainActivity
        val prefs = PreferenceManager(main)
        val end = prefs.subscriptionEnd
        binding.tvCurrentPlan.text = "Current plan: ${prefs.subscriptionPlan.ifEmpty { "none" }}"
        binding.tvExpiryDate.text = when {
            end == 0L -> "No subscription yet"
            end < System.currentTimeMillis() -> "Expired on ${formatDate(end)}"
            else -> "Valid until ${formatDate(end)}"
        }
        mapOf(binding.chipMonthly to "Monthly", binding.chipQuarterly to "Quarterly", binding.chipAnnual to "Annual")
            .forEach { (chip, name) -> chip.setOnCheckedChangeListener { _, on -> if (on) { plan = name; show() } } }
        binding.chipMonthly.isChecked = true
        binding.btnCopyUpi.setOnClickListener {
            main.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("UPI ID", upiId))
            main.toast("UPI ID copied")
        }
        binding.btnPayGpay.setOnClickListener { pay("com.google.android.apps.nbu.paisa.user") }
        binding.btnPayPhonePe.setOnClickListener { pay("com.phonepe.app") }
        binding.btnPayPaytm.setOnClickListener { pay("net.one97.paytm") }
        binding.btnSubmitPayment.setOnClickListener {
            val ref = binding.etTransactionRef.text.toString().trim()
            if (ref.isEmpty()) binding.etTransactionRef.error = "Enter the UPI transaction reference"
            else viewLifecycleOwner.lifecycleScope.launch {
                if (main.firebase.submitPaymentRequest(main.uid, plan, amount, ref)) {
                    main.toast("Payment submitted; it awaits verification")
                    binding.etTransactionRef.setText("")
                } else main.toast("Could not submit the payment, try again")
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            settings = main.firebase.getGlobalSettings() ?: emptyMap()
            show()
        }
        return binding.root
    }

    private fun show() {
        binding.tvSelectedPlan.text = "$plan plan"
        binding.tvAmount.text = "₹$amount"
        binding.tvUpiId.text = upiId
        val matrix = QRCodeWriter().encode(upiLink.toString(), BarcodeFormat.QR_CODE, 400, 400)
        val qr = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            qr.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        binding.ivQrCode.setImageBitmap(qr)
    }

    private fun pay(appPackage: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, upiLink).setPackage(appPackage))
        } catch (e: ActivityNotFoundException) {
            requireContext().toast("That UPI app is not installed")
        }
    }

    companion object {
        private const val DEFAULT_UPI_ID = "zenvinix@upi"
        private val DEFAULT_PRICES = mapOf("Monthly" to 299, "Quarterly" to 799, "Annual" to 2999)
    }
}
