/*
 * When invoked as a no-argument function, removes the stored network-availability callback from
 * the connectivity manager.
 */
package app.taltavan.ui.call

import android.net.ConnectivityManager

class NetworkCallbackUnregister(
	private val connectivityManager: ConnectivityManager,
	private val callback: NetworkAvailabilityCallback,
) : Function0<Unit> {
	override fun invoke() {
		connectivityManager.unregisterNetworkCallback(callback)
	}
}
