/*
 * Holds shared key strings and the privacy policy address, plus a helper that returns the cache
 * subfolder images and creates it first if absent.
 */
package com.hd.naturewallpapers.utils

import android.content.Context
import java.io.File

object Constants {
    const val POSITION = "position"
    const val FOLDER_NAME = "folderName"
    const val WALLPAPER_LIST = "wallpaperList"

    const val PRIVACY_POLICY_URL = "https://policy.example/app/home"

    fun getCachePath(context: Context): File {
        val file = File(context.cacheDir, "images")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }
}
