/*
 * Shows a menu screen with a banner ad and three buttons, each opening its own page activity.
 * onCreate initializes the Mobile Ads SDK, requests the banner and attaches the listeners. This
 * activity is not finished when a page starts, so leaving a page returns here.
 */
package com.free.SCP_500_F

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class RANDOM : AppCompatActivity() {
    private val TAG = "Log.d"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.random)

        // The empty lambda ignores the completion callback, and the banner request below is sent
        // without waiting for it.
        MobileAds.initialize(this) {}
        val banner = this.findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        banner.loadAd(adRequest)
        Log.d(TAG, "Banner is starting.")

        val title = this.findViewById<TextView>(R.id.textView)

        val btnR1 = this.findViewById<Button>(R.id.btnR1)
        val btnR2 = this.findViewById<Button>(R.id.btnR2)
        val btnR3 = this.findViewById<Button>(R.id.btnR3)

        // Each button launches a new instance of its page activity on every tap.
        btnR1.setOnClickListener {
            val intent = Intent (this, RANDOM_R1::class.java)
            this.startActivity(intent)
        }

        btnR2.setOnClickListener {
            val intent = Intent (this, RANDOM_R2::class.java)
            this.startActivity(intent)
        }

        btnR3.setOnClickListener {
            val intent = Intent (this, RANDOM_R3::class.java)
            this.startActivity(intent)
        }

    }
}
