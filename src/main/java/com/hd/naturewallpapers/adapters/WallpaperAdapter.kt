/*
 * Shows a list of wallpaper bitmaps in a RecyclerView grid and reports taps by position. Each cell
 * is inflated from wallpaper_grid_item, and the bitmap of the model at that position is put into
 * its gridImage view. A click on the cell passes the holder's current adapter position to the
 * listener given at construction, which can then index the same list.
 */
package com.hd.naturewallpapers.adapters

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hd.naturewallpapers.R
import com.hd.naturewallpapers.models.BitmapModel

class WallpaperAdapter(imagesList: List<BitmapModel>, onWallpaperClickListener: OnWallpaperClickListener) : RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder>() {

    val imagesList = imagesList
    val onWallpaperClickListener = onWallpaperClickListener

    interface OnWallpaperClickListener {
        fun onWallpaperClick(pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        return WallpaperViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.wallpaper_grid_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        holder.bindData(imagesList[position].bitmap)
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }

    inner class WallpaperViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val view = view

        init {
            // Set once per holder rather than on each bind; reading adapterPosition at click time
            // gives the recycled holder's current position.
            itemView.setOnClickListener {
                onWallpaperClickListener.onWallpaperClick(
                    adapterPosition
                )
            }
        }

        fun bindData(bitmap: Bitmap) {
            view.findViewById<ImageView>(R.id.gridImage).setImageBitmap(bitmap)
        }
    }

}
