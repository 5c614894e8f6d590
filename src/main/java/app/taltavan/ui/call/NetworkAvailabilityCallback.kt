package app.taltavan.ui.call

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

/**
 * trySend never blocks the callback thread; on a full or closed channel the value is dropped.
 */
class NetworkAvailabilityCallback(private val scope: ProducerScope<Boolean>) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        scope.trySend(true) // Emits true when internet is available
    }

    override fun onLost(network: Network) {
        scope.trySend(false) // Emits false when internet is lost
    }
}
