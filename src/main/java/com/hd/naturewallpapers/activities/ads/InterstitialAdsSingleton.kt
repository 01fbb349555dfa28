/*
 * Creates and preloads one Facebook Audience Network interstitial ad shared across the app, and
 * passes its dismissal on to a single registered callback. init must run before getInstance
 * returns anything. init builds the ad from the application context, attaches a listener and
 * starts loading at once. When the user closes an ad, the listener loads another and calls
 * whichever AdCloseByUser was registered last.
 */
package com.hd.naturewallpapers.activities.ads

import android.content.Context
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.hd.naturewallpapers.R

class InterstitialAdsSingleton(context: Context) {

    companion object {

        /**
         * Kept in the companion, so it outlives any instance and survives a later init;
         * registering again replaces the previous callback.
         */
        private var adCloseListener: AdCloseByUser? = null

        fun registerAdCloseListener(onAdClosedCallBack : AdCloseByUser) {
            this.adCloseListener = onAdClosedCallBack
        }

        private var instance: InterstitialAdsSingleton? = null

        fun init(context: Context) {
            // The application context keeps the long-lived instance from holding an activity; each
            // call replaces the previous instance and starts a fresh load.
            instance = InterstitialAdsSingleton(context.applicationContext)
        }

        /**
         * Returns null until init has run.
         */
        fun getInstance() : InterstitialAdsSingleton? = instance

    }

    var context = context

    interface AdCloseByUser {

        fun adClosedByUser()

    }

    private var interstitialAdFb : InterstitialAd? = null

    init {
        setupFacebookAd()
    }

    private fun setupFacebookAd() {
        // The placement id is read from a string resource.
        interstitialAdFb = InterstitialAd(this.context,context.getString(R.string.fb_interstitial_id))
        val adListener : InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {

            }

            override fun onAdLoaded(ad: Ad) {

            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e("FaceBookError", "${adError.errorCode}${adError.errorMessage}")
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {

            }

            // Preload the next ad once the current one is closed, and tell the registered listener
            override fun onInterstitialDismissed(ad: Ad) {
                interstitialAdFb!!.loadAd()
                adCloseListener?.adClosedByUser()
            }

        }

        val adConfig =  interstitialAdFb?.buildLoadAdConfig()
            ?.withAdListener(adListener)
            ?.build()
        // Loading starts in the constructor, so the ad may not be ready yet when getFbAd is first
        // called.
        interstitialAdFb!!.loadAd(adConfig)
    }

    fun getFbAd() :InterstitialAd? {
        return interstitialAdFb
    }


}
