/*
 * Robolectric tests that build the app's activities and check what a user would see: which
 * activity the launcher opens, which screen each menu button starts, which page each WebView loads
 * when online, the snackbar shown when offline, the quit dialog and the back key. Each test that
 * needs connectivity calls network() first, then builds a screen with start(). start() also drains
 * the main looper, so work posted during creation has run before the assertions.
 */
package com.free.SCP_500_F

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Each triple is an activity class, the id of its WebView and the URL it must load. Only these
     * four screens are covered by the online test.
     */
    private val screens = listOf(
        Triple(RANDOM_R1::class.java, R.id.webR1, "https://content.example/scp-500/03_random/random1/"),
        Triple(RANDOM_R2::class.java, R.id.webR2, "https://content.example/scp-500/03_random/random2/"),
        Triple(RANDOM_R3::class.java, R.id.webR3, "https://content.example/scp-500/03_random/random3/"),
        Triple(PRACTICE_P3::class.java, R.id.webP3, "https://content.example/scp-500/02_practice/practice3/"),
    )

    /**
     * Tests call this before start(), so the screen sees the chosen connectivity state from its
     * first lifecycle step.
     */
    private fun network(online: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        if (online) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Capabilities holding only INTERNET are bound to whatever network is currently
            // active, so a lookup by activeNetwork returns them.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        } else {
            // The offline test relies on clearing the active network info being enough for the
            // screen to treat the device as offline.
            shadowOf(manager).setActiveNetworkInfo(null)
        }
    }

    /**
     * setup() runs create, start and resume. Idling the looper then runs tasks those steps posted
     * to the main thread.
     */
    private fun <T : Activity> start(screen: Class<T>): T =
        Robolectric.buildActivity(screen).setup().get().also { ShadowLooper.idleMainLooper() }

    @Test
    fun launcherOpensRandomMenuWhoseButtonsStartTheirScreens() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails the test unless exactly one activity answers the launcher intent.
        val resolved = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        assertEquals(RANDOM::class.java.name, resolved.name)

        val menu = start(RANDOM::class.java)
        assertEquals("RANDOM", menu.findViewById<TextView>(R.id.textView).text)
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.adView).visibility)
        for ((button, screen) in listOf(R.id.btnR1 to RANDOM_R1::class.java, R.id.btnR2 to RANDOM_R2::class.java, R.id.btnR3 to RANDOM_R3::class.java)) {
            // nextStartedActivity removes the intent it returns, so each click is matched only
            // against the activity that click started.
            menu.findViewById<Button>(button).performClick()
            assertEquals(screen.name, shadowOf(menu).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun onlineEachScreenLoadsItsPageWithJavaScript() {
        network(online = true)
        for ((screen, web, url) in screens) {
            val view = start(screen).findViewById<WebView>(web)
            // The shadow records the URL passed to the last load, and it must match exactly,
            // including the trailing slash.
            assertEquals(url, shadowOf(view).lastLoadedUrl)
            assertTrue(view.settings.javaScriptEnabled)
        }
    }

    @Test
    fun offlineScreenShowsIndefiniteBarWhoseCloseEndsTheApp() {
        network(online = false)
        val screen = start(RANDOM_R1::class.java)
        // A null URL shows that no page was requested while offline.
        assertNull(shadowOf(screen.findViewById<WebView>(R.id.webR1)).lastLoadedUrl)
        // Advancing the clock 30 seconds runs delayed tasks, so the snackbar must appear within
        // that time. Its text is compared character for character.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertEquals("No internet connnection, please close the apps.",
            screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        val close = screen.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
        assertEquals("CLOSE", close.text.toString())
        close.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun exitDialogCancelKeepsScreenAndQuitFinishesIt() {
        network(online = true)
        val screen = start(PRACTICE_P3::class.java)
        // Cancel must come before Quit, because once Quit finishes the screen it cannot report
        // false again.
        for ((button, finishing) in listOf(AlertDialog.BUTTON_NEGATIVE to false, AlertDialog.BUTTON_POSITIVE to true)) {
            screen.findViewById<View>(R.id.btnBack).performClick()
            // The cast fails the test if the latest dialog is not an androidx AlertDialog.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Are you sure you want to quit?", dialog.findViewById<TextView>(android.R.id.message)!!.text)
            dialog.getButton(button).performClick()
            // Runs any work the button click posted before isFinishing is checked.
            ShadowLooper.idleMainLooper()
            assertEquals(finishing, screen.isFinishing)
        }
    }

    @Test
    fun backKeyLeavesScreenOpen() {
        network(online = true)
        val screen = start(RANDOM_R2::class.java)
        // A complete down and up pair is sent, as a real back press would send, and the screen
        // must stay open after it.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(screen.isFinishing)
    }
}
