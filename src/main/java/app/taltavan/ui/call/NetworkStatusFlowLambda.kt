/*
 * Feeds a producer scope with internet availability. It registers a callback for networks with the
 * internet capability that sends true when one becomes available and false when one is lost. It
 * unregisters the callback when the scope closes.
 */
package app.taltavan.ui.call

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NetworkStatusFlowLambda(private val context: Context) {
    suspend operator fun invoke(scope: ProducerScope<Boolean>) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val callback = NetworkAvailabilityCallback(scope)

        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()

        connectivityManager.registerNetworkCallback(networkRequest, callback)

        // Suspends until the channel closes or is cancelled, so callbacks stop reaching a closed
        // scope.
        scope.awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
