// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which SDK 35's
// android-all lacks, so WallpaperManager fails to load without it. Nothing uses it.
package android.app.wallpaper

class WallpaperDescription
