/*
 * Checks the home screen: its title, its five category cards and its banner. It checks that each
 * card and its drawer item open the image list on the same folder, and which intents the drawer
 * links and the more-apps menu item start.
 */
package com.hd.naturewallpapers.activities

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.facebook.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.hd.naturewallpapers.GlobalClass
import com.hd.naturewallpapers.R
import com.hd.naturewallpapers.activities.ads.InterstitialAdsSingleton
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IndexActivityTest {
    /**
     * This runs once per test instance, so every test gets a fresh, resumed activity.
     */
    private val activity = Robolectric.setupActivity(IndexActivity::class.java)
    private val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)

    /**
     * Takes one intent off the shadow's record of started activities, or returns null if none is
     * left.
     */
    private fun next() = shadowOf(activity).nextStartedActivity

    private fun selectInDrawer(id: Int): Intent {
        // The drawer opens without animation. After the item's action, a one-second looper advance
        // and computeScroll let the drawer finish closing, so the check below sees it shut.
        drawer.openDrawer(GravityCompat.START, false)
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        return next()
    }

    @Test
    fun startShowsTitleCardsAndBanner() {
        assertTrue(RuntimeEnvironment.getApplication() is GlobalClass)
        // Both the singleton and its ad must be non-null, so the interstitial is already set up
        // when this screen shows.
        assertNotNull(InterstitialAdsSingleton.getInstance()!!.getFbAd())
        assertEquals("Nature Wallpapers", activity.supportActionBar!!.title)
        for ((id, name) in listOf(R.id.nature to "Nature", R.id.awesome to "Awesome", R.id.cars to "Cars",
                R.id.motorBike to "Motor bikes", R.id.amazing to "Amazing")) {
            assertEquals(name, (activity.findViewById<CardView>(id).getChildAt(0) as TextView).text)
        }
        assertTrue(activity.findViewById<LinearLayout>(R.id.bannerContainer).getChildAt(0) is AdView)
    }

    @Test
    fun cardsAndDrawerOpenTheirFolder() {
        for ((card, item, folder) in listOf(Triple(R.id.nature, R.id.nav_nature, "nature"),
                Triple(R.id.awesome, R.id.nav_awesome, "awesome"), Triple(R.id.cars, R.id.nav_car, "cars"),
                Triple(R.id.motorBike, R.id.nav_motor_bike, "motorBike"), Triple(R.id.amazing, R.id.nav_amazing, "amazing"))) {
            activity.findViewById<CardView>(card).performClick()
            // The card's intent is read before selectInDrawer starts another one, so each pair of
            // intents comes from its own action.
            for (intent in listOf(next(), selectInDrawer(item))) {
                assertEquals(ImagesListActivity::class.java.name, intent.component!!.className)
                assertEquals(folder, intent.getStringExtra("folderName"))
            }
        }
    }

    @Test
    fun linksOpenPolicyStoreAndShare() {
        assertEquals("https://privacy-policy.example/home", selectInDrawer(R.id.privacy_policy).dataString)
        val rate = selectInDrawer(R.id.rate)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.hd.naturewallpapers", rate.dataString)
        // Share goes through a chooser, so the SEND intent is unwrapped from EXTRA_INTENT. Its
        // text must end with the store link that the rate item opened.
        val share = selectInDrawer(R.id.nav_share).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(rate.dataString!!))
        // more_apps sits in the options menu, not the drawer, so it is clicked through the shadow.
        shadowOf(activity).clickMenuItem(R.id.more_apps)
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", next().dataString)
    }
}
