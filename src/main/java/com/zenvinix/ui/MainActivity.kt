package com.zenvinix.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.zenvinix.R
import com.zenvinix.databinding.ActivityMainBinding
import com.zenvinix.manager.FirebaseManager
import com.zenvinix.model.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * MainActivity — the launcher: the Home, Subscription and Profile tabs for a signed-in driver,
 * else the login screen. Its FirebaseManager serves the tabs and follows users/{uid} while open.
 */
class MainActivity : AppCompatActivity() {

    lateinit var firebase: FirebaseManager
    lateinit var uid: String
    /** The latest users/{uid} from the listener; Home shows each change. */
    val user = MutableLiveData<User?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebase = FirebaseManager(this)
        uid = firebase.currentUid ?: return openLogin()
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        binding.bottomNav.setupWithNavController(navHost.navController)
        firebase.startUserListener(uid) { user.value = it }
    }

    override fun onDestroy() {
        firebase.stopUserListener()
        super.onDestroy()
    }

    /** Opens login as the only screen left. */
    fun openLogin() {
        startActivity(Intent(this, LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun formatDate(millis: Long): String = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(millis))
