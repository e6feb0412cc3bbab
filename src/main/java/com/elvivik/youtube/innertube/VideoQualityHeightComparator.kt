/*
 * Orders video qualities from tallest to shortest by comparing the heights in reverse.
 */
package com.elvivik.youtube.innertube

import java.util.Comparator

class VideoQualityHeightComparator : Comparator<VideoQuality> {
    override fun compare(o1: VideoQuality, o2: VideoQuality): Int {
        return o2.height.compareTo(o1.height)
    }
}
