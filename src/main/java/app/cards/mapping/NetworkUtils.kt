/*
 * Reports whether the device has a network path: on Android 6 and up by the active network's
 * transports, and below that by the legacy network info. NetworkUtils forwards to the same
 * function.
 */
package app.cards.mapping

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import ru.teltarel.mbdg.android.App

fun isNetworkAvailable(): Boolean {
    val connectivityManager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities != null) {
            // Only Wi-Fi, cellular and VPN count; other transports such as Ethernet give false.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true
            }
        }
    } else { //for backwards compatibility for Android < 6
        val networkInfo = connectivityManager.activeNetworkInfo
        // A connection still being set up already counts as available.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            return true
        }
    }
    return false
}

/** [isNetworkAvailable] for the callers that name it through NetworkUtils. */
object NetworkUtils {
    /**
     * The full name is needed because an unqualified call here would resolve to this member and
     * recurse.
     */
    fun isNetworkAvailable() = app.cards.mapping.isNetworkAvailable()
}
