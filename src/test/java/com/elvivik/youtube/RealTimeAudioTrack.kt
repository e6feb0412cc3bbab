package com.elvivik.youtube

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

// Robolectric's AudioTrack counts each written frame as played at once, so a minute of audio ends
// within a few frames and the player moves on to the next video while a test is still using the
// first. Here, as on a device, frames play no faster than the clock runs from play() on.
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    /**
     * -1 means not started since the track was created or last flushed.
     */
    private var startedAt = -1L

    @Implementation
    override fun play() {
        super.play()
        // A second play() without a flush keeps the first start time.
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun flush() {
        super.flush()
        // After a flush, the clock starts again at the next play().
        startedAt = -1L
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        // Before play(), the head stays at 0.
        if (startedAt < 0) return 0
        // Playable frames = elapsed ms × sample rate / 1000. For example, 500 ms at 44100 Hz gives
        // 22050 frames, computed in Long.
        val playable = (SystemClock.uptimeMillis() - startedAt) * track.sampleRate / 1000
        // The head never passes the frames that were actually written, either.
        return minOf(super.getPlaybackHeadPosition().toLong(), playable).toInt()
    }
}
