// Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served: it loads no ads
// and reaches no server. Only the members the app calls are here.
package com.facebook.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

object AudienceNetworkAds {
    fun initialize(context: Context) {}
}

interface Ad

class AdError(val errorCode: Int, val errorMessage: String)

enum class AdSize(val height: Int) { BANNER_HEIGHT_50(50) }

/** A plain grey bar of the banner's height that shows the word Ad. */
class AdView(context: Context, placementId: String, adSize: AdSize) : TextView(context), Ad {
    init {
        text = "Ad"
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
        setTextColor(Color.BLACK)
        minHeight = (adSize.height * resources.displayMetrics.density).toInt()
    }

    fun loadAd() {}

    fun destroy() {}
}

interface InterstitialAdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

/** Loads at once; show() opens it and the user closes it at once. */
class InterstitialAd(context: Context, placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null
    var isAdLoaded = false
        private set

    class LoadAdConfig {
        var listener: InterstitialAdListener? = null
        fun withAdListener(listener: InterstitialAdListener) = apply { this.listener = listener }
        fun build() = this
    }

    fun buildLoadAdConfig() = LoadAdConfig()

    fun loadAd(config: LoadAdConfig?) {
        listener = config?.listener
        loadAd()
    }

    fun loadAd() {
        isAdLoaded = true
        listener?.onAdLoaded(this)
    }

    fun show() {
        if (!isAdLoaded) return
        isAdLoaded = false
        listener?.onInterstitialDisplayed(this)
        listener?.onInterstitialDismissed(this)
    }
}
