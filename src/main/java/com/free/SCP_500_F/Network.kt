/*
 * Asks ConnectivityManager for the capabilities of the current active network and reports whether
 * they include internet access.
 */
package com.free.SCP_500_F

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

// True when the active network can reach the internet; false when there is none.
fun isInternetAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network there are no capabilities to read, so the elvis returns false.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // This only checks that the network declares internet capability, not that it has been
    // validated.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
