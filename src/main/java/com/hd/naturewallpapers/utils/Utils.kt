package com.hd.naturewallpapers.utils

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hd.naturewallpapers.R
import java.io.File
import java.io.FileOutputStream

/**
 * Sets the adapter, laid out in a two-column grid when isGrid is true, else in a list.
 */
fun RecyclerView.adapterAndManager(adapter: RecyclerView.Adapter<*>, isGrid: Boolean) {
    layoutManager = if (isGrid) GridLayoutManager(context, 2) else LinearLayoutManager(context)
    this.adapter = adapter
}

/**
 * Writes the bitmap as PNG to image.png in Constants.getCachePath, the file the share button shares.
 */
fun Bitmap.saveToExternal(context: Context) {
    FileOutputStream(File(Constants.getCachePath(context), "image.png")).use {
        compress(Bitmap.CompressFormat.PNG, 100, it)
    }
}

/**
 * Offers the file at path to other apps through the app's FileProvider.
 */
fun shareExternalStorageFile(context: Context, path: String) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
    val intent = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, null))
}

fun setWallPaper(context: Context, bitmap: Bitmap) {
    WallpaperManager.getInstance(context).setBitmap(bitmap)
}

fun openUrl(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * Shares the app's name and its store link for this package.
 */
fun shareApp(context: Context) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + context.packageName
        )
    context.startActivity(Intent.createChooser(intent, null))
}
