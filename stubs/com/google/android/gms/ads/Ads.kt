// Stand-in for the Google Mobile Ads SDK (not served whole by the registry), with only the members
// this app calls. There is no ad server here: initialize completes at once and a banner shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

object MobileAds {
    /**
     * The listener gets no InitializationStatus, unlike the SDK's
     * OnInitializationCompleteListener.
     */
    fun initialize(context: Context, listener: () -> Unit) = listener()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

class LoadAdError
