package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.VideoItem

/**
 * What plays next: the current video's related videos, handed out in order.
 */
class QueueManager {
    private var queue: List<VideoItem> = emptyList()
    private var position = 0

    /**
     * A new list always starts again from its first video.
     */
    fun setQueue(videos: List<VideoItem>) {
        queue = videos
        position = 0
    }

    /**
     * Each video is handed out once. After the last one this returns null until setQueue is called
     * again.
     */
    fun getNextVideo(): VideoItem? = queue.getOrNull(position)?.also { position++ }
}
