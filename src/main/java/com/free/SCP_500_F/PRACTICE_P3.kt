/*
 * Shows one remote practice page in a WebView and offers an EXIT dialog that may show an
 * interstitial ad. onCreate sets up the WebView and loads the page only when isInternetAvailable
 * reports a connection. It also starts an asynchronous ad load whose callback fills
 * mInterstitialAd. The QUIT action of the EXIT dialog later reads that field.
 */
package com.free.SCP_500_F

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar

class PRACTICE_P3 : AppCompatActivity() {
    private val TAG = "Log.d"

    /**
     * Stays null until onAdLoaded runs, and a failed load sets it back to null, so a non-null
     * value means an ad is ready.
     */
    private var mInterstitialAd: InterstitialAd? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.practice_p3)

        val adRequest = AdRequest.Builder().build()

        val webP3 = this.findViewById<WebView>(R.id.webP3)
        val btnBack = this.findViewById<ImageButton>(R.id.btnBack)

        // An empty WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        webP3.webViewClient = object : WebViewClient(){
        }
        webP3.settings.javaScriptEnabled = true
        webP3.settings.allowFileAccess = true
        if (isInternetAvailable(this)) {
            Log.d(TAG, "Internet connection: PRACTICE P3.")
            webP3.loadUrl("https://content.example/scp-500/02_practice/practice3/")
        } else {
            Log.d(TAG, "No internet connection: PRACTICE P3.")
            // With no connection nothing is loaded. LENGTH_INDEFINITE keeps the message up until
            // the user acts. finishAffinity closes this activity and those below it in the task
            // that share its affinity.
            Snackbar
                .make(webP3, "No internet connnection, please close the apps.", Snackbar.LENGTH_INDEFINITE)
                .setAction("CLOSE") {
                    Log.d(TAG, "CLOSE the APPS")
                    this.finishAffinity()
                }
                .show()
        }

        // The callback arrives later and may come after the user has already opened the EXIT
        // dialog.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, "Interstitial Ad was Failed.")
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Interstitial Ad was Loaded.")
                mInterstitialAd = interstitialAd

            }
        })

        btnBack.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle("EXIT")
                .setMessage("Are you sure you want to quit?")
                .setPositiveButton("QUIT") { dialog, _ ->
                    this.finish()

                    // If QUIT is tapped before onAdLoaded has run, or after a failed load, only
                    // the log line runs.
                    if (mInterstitialAd != null) {
                        mInterstitialAd?.show(this)
                        Log.d(TAG, "Interstitial Ad was showing.")
                    } else {
                        Log.d(TAG, "Interstitial Ad wasn't loaded yet.")
                    }
                }
                .setNegativeButton("CANCEL") { dialog, _ ->
                }
                .create().show()
        }
    }

    // Back navigation is disabled; the screen is left through the EXIT dialog.
    override fun onBackPressed() {}
}
