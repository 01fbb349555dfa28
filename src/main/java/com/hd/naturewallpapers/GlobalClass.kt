/*
 * Before any activity starts, initializes the Audience Network SDK and then the shared
 * interstitial holder with this application.
 */
package com.hd.naturewallpapers

import android.app.Application

import com.facebook.ads.AudienceNetworkAds
import com.hd.naturewallpapers.activities.ads.InterstitialAdsSingleton

class GlobalClass : Application() {
    override fun onCreate() {
        super.onCreate()
        AudienceNetworkAds.initialize(this)
        InterstitialAdsSingleton.init(this)
    }
}
