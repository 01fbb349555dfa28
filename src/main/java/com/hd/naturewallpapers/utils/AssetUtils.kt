/*
 * Loads every image in an asset folder into one shared in-memory list of bitmaps tagged with the
 * folder name, and filters that list by folder. setupWallpaperData lists the folder on the calling
 * thread and decodes each file on an IO coroutine. It calls onComplete on the main thread once
 * that coroutine ends, so readers should wait for the callback before reading the list.
 */
package com.hd.naturewallpapers.utils

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.hd.naturewallpapers.models.BitmapModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AssetUtils {

    /**
     * Nothing here clears it, so loading the same folder twice adds each bitmap twice.
     */
    var bitmapList  = ArrayList<BitmapModel>()
    lateinit var pathList: MutableList<String>

    fun getWallpaperList () : ArrayList<BitmapModel> {
        return  bitmapList
    }

    fun getFilteredBitmapList(folderName : String) : List<BitmapModel> {
        return getWallpaperList().filter {
            it.folderName == folderName
        }
    }

    private fun getAssetList(mContext: Context, folder: String): List<String> {
        // Replaced on each call, so the returned list belongs to that call only.
        pathList = ArrayList()
        try {
            val assetManager: AssetManager = mContext.assets
            val files = assetManager.list(folder)
            if (files != null) {
                for (file in files) {
                    // Paths are relative to the assets root: folder nature and file a.jpg give
                    // nature/a.jpg.
                    pathList.add("$folder${File.separator}$file")
                }
            }
        } catch (e: IOException) {
            // Paths collected before the failure are still returned; this may be none.
            e.printStackTrace()
        }
        return pathList
    }

    fun assetImageToBitmap(context : Context,path : String) : Bitmap? {
        val inputStream = context.assets.open(path)
        // use closes the stream even if decoding throws.
        return inputStream.use { BitmapFactory.decodeStream(it) }
    }

    fun setupWallpaperData(context: Context, folderName: String, onComplete: () -> Unit) {
        val assetList = getAssetList(context, folderName)

        CoroutineScope(Dispatchers.IO).launch {
            for (item in assetList) {
                val bitmap = assetImageToBitmap(context, item)
                bitmapList.add(BitmapModel(folderName, bitmap!!))
            }
        }.invokeOnCompletion {
            CoroutineScope(Dispatchers.Main).launch {
                onComplete()
            }
        }
    }
}
