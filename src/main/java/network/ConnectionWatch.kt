package network

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import rs.fenlevik.pttandroidapp.R

/**
 * Watches the connection for one activity: while there is none, a notice stays on its screen.
 * A callback can be registered once at a time, so each activity has its own watch.
 */
open class ConnectionWatch : ConnectivityManager.NetworkCallback() {

    private var screen = WeakReference<View>(null)
    private var notice: Snackbar? = null
    private val networks = mutableSetOf<Network>()

    fun attach(activity: Activity, root: View) {
        screen = WeakReference(root)
        networks.clear()
    }

    /** Registers the watch; one that is registered already stays as it is. */
    fun register(context: Context) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        try {
            connectivity.registerNetworkCallback(request, this)
        } catch (alreadyRegistered: IllegalArgumentException) {
        }
    }

    fun register(activity: Activity, root: View) {
        attach(activity, root)
        register(activity)
    }

    override fun onAvailable(network: Network) {
        networks.add(network)
        screen.get()?.post {
            notice?.dismiss()
            notice = null
        }
    }

    override fun onLost(network: Network) {
        networks.remove(network)
        if (networks.isNotEmpty()) return
        val root = screen.get() ?: return
        root.post {
            val shown = Snackbar.make(root, R.string.no_connection, Snackbar.LENGTH_INDEFINITE).apply { show() }
            notice = shown
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    if (notice === shown) notice = null
                    v.removeOnAttachStateChangeListener(this)
                }
            })
        }
    }
}

/** The welcome screen's watch. */
object ConnectionUtils : ConnectionWatch()

/** The main container's watch. */
object NetworkMonitor : ConnectionWatch()
