/*
 * Base for the app's screens: adds a 50dp banner into a layout the caller supplies, shows the
 * shared interstitial on every fifth request counted across all screens, and destroys the banner
 * when the activity is destroyed.
 */
package com.hd.naturewallpapers.activities

import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.hd.naturewallpapers.R
import com.hd.naturewallpapers.activities.ads.InterstitialAdsSingleton

open class BaseActivity : AppCompatActivity() {
    private var bannerAdView: AdView? = null

    fun showFacebookBanner(adViewBanner: LinearLayout) {
        bannerAdView = AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50)
        bannerAdView?.also {
            adViewBanner.addView(it)
            it.loadAd()
        }
    }

    fun showFbInterstitial() {
        // Only every fifth call shows the interstitial
        AD_COUNTER++
        if (AD_COUNTER % 5 == 0) {
            val fbAd = InterstitialAdsSingleton.getInstance()!!.getFbAd()!!
            if (fbAd.isAdLoaded) fbAd.show()
        }
    }

    override fun onDestroy() {
        bannerAdView?.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Process-wide and never reset, so the count spans every screen: calls 1 to 4 do nothing,
         * and call 5 shows the ad if it is loaded.
         */
        var AD_COUNTER = 0
    }
}
