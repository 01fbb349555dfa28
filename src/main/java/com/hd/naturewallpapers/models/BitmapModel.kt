/*
 * Pairs a wallpaper bitmap with its asset folder; parcelable.
 */
package com.hd.naturewallpapers.models

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BitmapModel(val folderName : String, val bitmap: Bitmap) : Parcelable
