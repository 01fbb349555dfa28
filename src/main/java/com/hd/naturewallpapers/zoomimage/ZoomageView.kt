package com.hd.naturewallpapers.zoomimage

/**
 * The zoomable image view of the served zoomage library, under the name the app uses.
 */
typealias ZoomageView = com.jsibbold.zoomage.ZoomageView
