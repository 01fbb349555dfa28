/*
 * Full-screen viewer for one wallpaper of a folder. It reads the folder name and position from the
 * launching intent, looks the list up again through AssetUtils, and shows the chosen bitmap in a
 * zoomable view. The next and previous buttons step through the list with wraparound and count
 * toward the interstitial. The other buttons share a cached PNG copy or set the bitmap as the
 * wallpaper.
 */
package com.hd.naturewallpapers.activities

import android.os.Bundle
import android.widget.ImageView

import com.hd.naturewallpapers.R
import com.hd.naturewallpapers.models.BitmapModel
import com.hd.naturewallpapers.utils.AssetUtils
import com.hd.naturewallpapers.utils.Constants
import com.hd.naturewallpapers.utils.saveToExternal
import com.hd.naturewallpapers.utils.setWallPaper
import com.hd.naturewallpapers.utils.shareExternalStorageFile
import com.hd.naturewallpapers.zoomimage.ZoomageView

class ImageDetailActivity : BaseActivity() {

    lateinit var currentBitmapModel: BitmapModel
    lateinit var wallpaperList: List<BitmapModel>
    var currentWallpaperPos = 0
    lateinit var folderName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_detail)
        setSupportActionBar(findViewById(R.id.toolbar))
        showFacebookBanner(findViewById(R.id.bannerContainer))
        // Must run before the view setup below, which reads the currentBitmapModel set here.
        getIntentExtras()
        findViewById<ZoomageView>(R.id.currentWallpaper).also {
            it.isZoomable = true
            it.isTranslatable = true
            it.setAnimateOnReset(true)
            it.setRestrictBounds(false)
            it.setAutoCenter(true)
        }.setImageBitmap(currentBitmapModel.bitmap)
        listeners()
    }

    private fun getIntentExtras() {
        intent?.also {
            it.getStringExtra("folderName")?.also {
                folderName = it
            }
            currentWallpaperPos = it.getIntExtra("position", 0)
            wallpaperList = AssetUtils.getFilteredBitmapList(folderName)
        }
        // The position is the index tapped on the list screen; the default of 0 gives the first
        // wallpaper.
        currentBitmapModel = wallpaperList[currentWallpaperPos]
    }

    private fun listeners() {
        findViewById<ImageView>(R.id.shareWallpaper).setOnClickListener {
            // Saving runs first, and the share then targets image.png under the cache path.
            currentBitmapModel.bitmap.saveToExternal(this)
            shareExternalStorageFile(this, Constants.getCachePath(this).path + "/image.png")
        }
        findViewById<ImageView>(R.id.next).setOnClickListener {
            nextOrPrevious(true)
            showFbInterstitial()
        }
        findViewById<ImageView>(R.id.previous).setOnClickListener {
            nextOrPrevious(false)
            showFbInterstitial()
        }
        findViewById<ImageView>(R.id.setWallpaper).setOnClickListener {
            setWallpaper()
        }
    }

    private fun nextOrPrevious(isNext: Boolean) {
        // The current index is recovered by searching the list for the model on screen.
        val indexOf = wallpaperList.indexOf(currentBitmapModel)
        var toGet = if (isNext) indexOf + 1 else indexOf - 1
        try {
            // With 5 items, next from index 4 asks for 5 and throws, so the catch picks 0;
            // previous from 0 asks for -1 and picks 4.
            currentBitmapModel = wallpaperList[toGet]
        } catch (e: IndexOutOfBoundsException) {
            // Wrap around at either end of the list
            toGet = if (indexOf == 0) wallpaperList.size - 1 else 0
            currentBitmapModel = wallpaperList[toGet]
            e.printStackTrace()
        }
        findViewById<ZoomageView>(R.id.currentWallpaper).setImageBitmap(currentBitmapModel.bitmap)
    }

    fun setWallpaper() {
        setWallPaper(this, currentBitmapModel.bitmap)
    }
}
