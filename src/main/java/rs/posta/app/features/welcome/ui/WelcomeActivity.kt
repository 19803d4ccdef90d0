/*
 * Shows the welcome layout through data binding and hooks ConnectionUtils into the network state.
 * onCreate attaches it to the root view, onResume registers it on every resume, and onDestroy
 * unregisters it as a ConnectivityManager network callback.
 */
package rs.posta.app.features.welcome.ui

import android.net.ConnectivityManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import bindings.ActivityWelcomeBinding

import network.ConnectionUtils

import rs.fenlevik.pttandroidapp.R

class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityWelcomeBinding>(this, R.layout.activity_welcome)
        ConnectionUtils.attach(this, binding.root)

    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterNetworkCallback throws if the callback is not registered, so that failure is
        // only printed and destruction goes on.
        try {
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(ConnectionUtils)
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    override fun onResume() {
        super.onResume()
        ConnectionUtils.register(this)
    }

}
