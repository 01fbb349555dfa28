/*
 * Drives the image list and detail screens on the cars folder. It covers loading into a grid,
 * opening a cell, wrap-around paging, the interstitial on every fifth page tap, sharing, and
 * setting the wallpaper. Shown bitmaps are checked against AssetUtils.getFilteredBitmapList,
 * either by identity or by pixels.
 */
package com.hd.naturewallpapers.activities

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdView
import com.hd.naturewallpapers.R
import com.hd.naturewallpapers.activities.ads.InterstitialAdsSingleton
import com.hd.naturewallpapers.utils.AssetUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperScreensTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun reset() {
        // Both values are held at class level, so they are reset to start each test with no loaded
        // images and an ad count of zero.
        AssetUtils.bitmapList = ArrayList()
        BaseActivity.AD_COUNTER = 0
    }

    private fun listController() =
        Robolectric.buildActivity(ImagesListActivity::class.java, Intent().putExtra("folderName", "cars"))

    private fun openList(): ImagesListActivity = listController().setup().get()

    private fun grid(list: ImagesListActivity): RecyclerView {
        val grid = list.findViewById<RecyclerView>(R.id.rvWallpapaer)
        // The adapter is set asynchronously. This polls up to 500 times, sleeping 10 ms and idling
        // the main looper each round, for about five seconds, and returns the grid even if the
        // adapter is still unset.
        repeat(500) { if (grid.adapter == null) Thread.sleep(10).also { looper.idle() } }
        return grid
    }

    private fun openDetail(pos: Int): ImageDetailActivity {
        val list = openList()
        grid(list).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // Robolectric does not launch started activities, so the detail screen is built from the
        // intent that the cell click left on the list's shadow.
        return Robolectric.buildActivity(ImageDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    private fun ImageDetailActivity.shown() =
        (findViewById<ImageView>(R.id.currentWallpaper).drawable as BitmapDrawable).bitmap

    private fun ImageDetailActivity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun cars(i: Int) = AssetUtils.getFilteredBitmapList("cars")[i].bitmap

    @Test
    fun listShowsProgressThenGridOfFolderAndKeepsIt() {
        // Only create() is called, so the progress bar is seen before loading ends.
        val list = listController().create().get()
        val progress = list.findViewById<ProgressBar>(R.id.progressBar)
        assertEquals(View.VISIBLE, progress.visibility)
        val grid = grid(list)
        assertEquals(View.GONE, progress.visibility)
        assertTrue(grid.layoutManager is GridLayoutManager)
        // The folder has three cars images, and the paging test's wrap from index 2 to 0 depends
        // on this count.
        assertEquals(3, grid.adapter!!.itemCount)
        assertTrue(list.findViewById<LinearLayout>(R.id.bannerContainer).getChildAt(0) is AdView)
        val again = openList()
        // A list opened after a load shows its items at setup with no progress bar, so the loaded
        // images are kept.
        assertEquals(3, again.findViewById<RecyclerView>(R.id.rvWallpapaer).adapter!!.itemCount)
        assertEquals(View.GONE, again.findViewById<ProgressBar>(R.id.progressBar).visibility)
    }

    @Test
    fun tappedCellOpensDetailOnIt() {
        val detail = openDetail(1)
        assertSame(cars(1), detail.shown())
        assertTrue(detail.findViewById<LinearLayout>(R.id.bannerContainer).getChildAt(0) is AdView)
    }

    @Test
    fun nextAndPreviousWrapAround() {
        val detail = openDetail(2)
        detail.tap(R.id.next)
        assertSame(cars(0), detail.shown())
        detail.tap(R.id.previous)
        assertSame(cars(2), detail.shown())
        detail.tap(R.id.previous)
        assertSame(cars(1), detail.shown())
    }

    @Test
    fun everyFifthTapShowsInterstitialThenReloads() {
        var closed = 0
        InterstitialAdsSingleton.registerAdCloseListener(object : InterstitialAdsSingleton.AdCloseByUser {
            override fun adClosedByUser() { closed++ }
        })
        val detail = openDetail(0)
        // Four taps show no ad, and the fifth tap, on either button, shows it. show() fires
        // displayed and dismissed at once, so closed is 1 right after. isAdLoaded is true only if
        // a new load followed the close.
        repeat(4) { detail.tap(R.id.next) }
        assertEquals(0, closed)
        detail.tap(R.id.previous)
        assertEquals(1, closed)
        assertTrue(InterstitialAdsSingleton.getInstance()!!.getFbAd()!!.isAdLoaded)
    }

    @Test
    fun shareSavesShownImageAndOffersItsUri() {
        val detail = openDetail(1)
        detail.tap(R.id.shareWallpaper)
        val file = File(detail.cacheDir, "images/image.png")
        // Decoding the PNG yields a new bitmap, so one pixel is compared instead of identity.
        assertEquals(cars(1).getPixel(0, 0), file.inputStream().use { BitmapFactory.decodeStream(it) }.getPixel(0, 0))
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        assertEquals("content://com.hd.naturewallpapers.fileprovider/images/image.png",
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        // The read grant lets the receiving app open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun setWallpaperGivesShownBitmap() {
        val detail = openDetail(1)
        detail.tap(R.id.setWallpaper)
        val wallpaper = shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        // sameAs compares size, config and pixels, not identity.
        assertTrue(cars(1).sameAs(wallpaper))
    }
}
