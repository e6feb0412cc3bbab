/*
 * One playable stream: its label, its height and the URL to play.
 */
package com.elvivik.youtube.innertube

data class VideoQuality(val label: String, val height: Int, val url: String)
