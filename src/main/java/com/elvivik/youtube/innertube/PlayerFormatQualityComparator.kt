/*
 * Orders player formats by qualityScore from highest to lowest, because the arguments are swapped
 * before compareTo is called.
 */
package com.elvivik.youtube.innertube

import java.util.Comparator

class PlayerFormatQualityComparator : Comparator<PlayerResponse.StreamingData.Format> {
    override fun compare(o1: PlayerResponse.StreamingData.Format, o2: PlayerResponse.StreamingData.Format): Int {
        return o2.qualityScore.compareTo(o1.qualityScore)
    }
}
