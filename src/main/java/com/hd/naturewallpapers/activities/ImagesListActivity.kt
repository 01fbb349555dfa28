/*
 * Lists the wallpapers of one folder, named by the launching intent. If AssetUtils already holds
 * bitmaps for that folder, they are shown at once. Otherwise a progress bar stays visible while
 * AssetUtils loads the folder, and the callback hides it and binds the adapter. A tap opens the
 * detail screen with the tapped position and the same folder name.
 */
package com.hd.naturewallpapers.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.hd.naturewallpapers.R
import com.hd.naturewallpapers.adapters.WallpaperAdapter
import com.hd.naturewallpapers.models.BitmapModel
import com.hd.naturewallpapers.utils.AssetUtils
import com.hd.naturewallpapers.utils.adapterAndManager

class ImagesListActivity : BaseActivity(), WallpaperAdapter.OnWallpaperClickListener {

    private lateinit var folderName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_images_list)
        setSupportActionBar(findViewById(R.id.toolbar))
        showFacebookBanner(findViewById(R.id.bannerContainer))
        getIntentExtras()
        val bitmapModelList = AssetUtils.getFilteredBitmapList(folderName)
        if (bitmapModelList.isNotEmpty()) {
            setupAdapter(bitmapModelList)
        } else {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // The callback re-reads the filtered list instead of taking a passed value, relying on
            // setupWallpaperData having filled AssetUtils.
            AssetUtils.setupWallpaperData(this, folderName) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                setupAdapter(AssetUtils.getFilteredBitmapList(folderName))
            }
        }
    }

    private fun setupAdapter(bitmapModelList: List<BitmapModel>) {
        val wallpaperAdapter = WallpaperAdapter(bitmapModelList, this)
        findViewById<RecyclerView>(R.id.rvWallpapaer).adapterAndManager(wallpaperAdapter, true)
    }

    private fun getIntentExtras() {
        intent?.also {
            it.getStringExtra("folderName")?.let {
                folderName = it
            }
        }
    }

    override fun onWallpaperClick(pos: Int) {
        Intent(this, ImageDetailActivity::class.java).also {
            // The detail screen rebuilds the same filtered list, so this position points to the
            // tapped wallpaper only if that list is unchanged.
            it.putExtra("position", pos)
            it.putExtra("folderName", folderName)
            startActivity(it)
        }
    }
}
