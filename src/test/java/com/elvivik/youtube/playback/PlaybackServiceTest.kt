/*
 * Checks that PlaybackService's static swapPlayer sets the player a newly created service's
 * session opens with, and that a later swap changes the player reported by that same session. The
 * service is built by Robolectric and queried through a test-only controller.
 */
package com.elvivik.youtube.playback

import android.os.Bundle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackServiceTest {
    @Test
    fun sessionFollowsTheSwappedPlayer() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val first = ExoPlayer.Builder(context).build()
        val second = ExoPlayer.Builder(context).build()
        // The player handed over before the service starts is the one its session opens with.
        PlaybackService.swapPlayer(first)
        val controller = Robolectric.buildService(PlaybackService::class.java).create()
        val info = MediaSession.ControllerInfo.createTestOnlyControllerInfo("test", 0, 0, 0, 0, false, Bundle())
        val session = controller.get().onGetSession(info)!!
        assertSame(first, session.player)
        PlaybackService.swapPlayer(second)
        assertSame(second, session.player)
        // The service is torn down before the players are released, so its session never holds a
        // released player.
        controller.destroy()
        first.release()
        second.release()
    }
}
