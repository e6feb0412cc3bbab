/*
 * Deserialized thumbnail list with helpers that each pick one image URL.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class Thumbnails(
    val thumbnails: List<ThumbnailItem>? = null
) {
    fun bestQuality(): String? {
        // Missing widths count as 0, and an empty or null list yields null.
        return thumbnails?.maxByOrNull { it.width ?: 0 }?.url
    }
    
    fun mqDefault(): String? {
        // Takes the text between "vi/" and the next slash in the first URL; if there is none, it
        // falls back to the last URL.
        val videoId = thumbnails?.firstOrNull()?.url?.substringAfter("vi/", "")?.substringBefore("/").orEmpty()
        return if (videoId.isNotEmpty()) "https://i.ytimg.com/vi/$videoId/mqdefault.jpg" else thumbnails?.lastOrNull()?.url
    }
}
