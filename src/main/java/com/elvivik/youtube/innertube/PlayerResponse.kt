/*
 * Nested types mirror the JSON's shape key for key; every field defaults to null, so a response
 * missing any part still decodes.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

/**
 * The player endpoint's answer: whether the video plays, its details, streams and caption tracks.
 */
@Serializable
data class PlayerResponse(
    val playabilityStatus: PlayabilityStatus? = null,
    val videoDetails: VideoDetails? = null,
    val streamingData: StreamingData? = null,
    val captions: Captions? = null,
    val microformat: Microformat? = null,
) {
    @Serializable
    data class PlayabilityStatus(val status: String? = null, val reason: String? = null)

    @Serializable
    data class VideoDetails(
        val videoId: String? = null,
        val title: String? = null,
        val author: String? = null,
        val channelId: String? = null,
        val shortDescription: String? = null,
        val viewCount: String? = null,
        val thumbnail: Thumbnails? = null,
    )

    @Serializable
    data class StreamingData(val formats: List<Format>? = null) {
        /**
         * qualityScore gives each stream one comparable number. Worked: 1080p at 500,000 scores
         * 108,000,500,000, beating 720p at 2,000,000 (72,002,000,000); the L suffix keeps 1080 ×
         * 100,000,000 from overflowing Int, and a missing height or bitrate counts as 0.
         */
        @Serializable
        data class Format(
            val url: String? = null,
            val qualityLabel: String? = null,
            val height: Int? = null,
            val bitrate: Int? = null,
        ) {
            // Height ranks first; bitrate only breaks ties between formats of the same height.
            val qualityScore: Long get() = (height ?: 0) * 100_000_000L + (bitrate ?: 0)
        }
    }

    @Serializable
    data class Captions(val playerCaptionsTracklistRenderer: Tracklist? = null) {
        @Serializable
        data class Tracklist(val captionTracks: List<CaptionTrack>? = null)

        /**
         * name is SimpleText and baseUrl the track's address; any of the three may be missing.
         */
        @Serializable
        data class CaptionTrack(val baseUrl: String? = null, val name: SimpleText? = null, val languageCode: String? = null)
    }

    @Serializable
    data class Microformat(val playerMicroformatRenderer: Renderer? = null) {
        /**
         * publishDate sits two levels down, under playerMicroformatRenderer.
         */
        @Serializable
        data class Renderer(val publishDate: String? = null)
    }
}
