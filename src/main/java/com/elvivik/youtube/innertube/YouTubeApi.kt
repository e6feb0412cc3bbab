package com.elvivik.youtube.innertube

import com.elvivik.youtube.utils.FormatUtils

/**
 * Returns null when videoId or title is missing, so callers drop such entries instead of showing
 * blanks.
 */
private fun VideoRenderer.toVideoItem(): VideoItem? {
    val id = videoId ?: return null
    val url = navigationEndpoint?.commandMetadata?.webCommandMetadata?.url ?: ""
    // Shorts are detected only by "/shorts/" in the navigation URL; a missing URL counts as a
    // regular video.
    val isShort = url.contains("/shorts/")
    val t = title?.text() ?: return null
    return VideoItem(
        videoId = id,
        title = t,
        thumbnailUrl = thumbnail?.bestQuality() ?: "https://i.ytimg.com/vi/$id/hqdefault.jpg",
        channelName = ownerText?.text() ?: "Unknown",
        channelThumbnailUrl = channelThumbnailSupportedRenderers?.channelThumbnailWithLinkRenderer
            ?.thumbnail?.thumbnails?.firstOrNull()?.url,
        viewCount = FormatUtils.formatStringCount(viewCountText?.simpleText ?: ""),
        uploadDate = publishedTimeText?.simpleText ?: "",
        duration = lengthText?.simpleText ?: "",
        isShort = isShort,
        channelUrl = ownerText?.runs?.firstOrNull()?.navigationEndpoint?.commandMetadata?.webCommandMetadata?.url ?: ""
    )
}

/**
 * Reel items always map to shorts with placeholder channel data, since no owner fields are read.
 */
private fun ReelItemRenderer.toVideoItem(): VideoItem? {
    val id = videoId ?: return null
    return VideoItem(
        videoId = id,
        title = headline?.simpleText ?: "",
        thumbnailUrl = thumbnail?.bestQuality() ?: "https://i.ytimg.com/vi/$id/hqdefault.jpg",
        channelName = "Shorts",
        channelThumbnailUrl = null,
        viewCount = FormatUtils.formatStringCount(viewCountText?.simpleText ?: ""),
        uploadDate = "",
        duration = "",
        isShort = true,
        channelUrl = ""
    )
}
