package com.elvivik.youtube.playback

import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

/**
 * Keeps a media session over the player that is playing now, so playback shows in the system's
 * media controls and goes on in the background.
 */
class PlaybackService : MediaSessionService() {
    override fun onCreate() {
        super.onCreate()
        // Kept so swapPlayer can build a session once the service exists.
        service = this
        // A player passed to swapPlayer before the service started gets its session here.
        currentPlayer?.let { session = MediaSession.Builder(this, it).build() }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        // Release before clearing, so swapPlayer never reaches a released session.
        session?.release()
        session = null
        // Cleared so swapPlayer stops building sessions on a destroyed service.
        service = null
        super.onDestroy()
    }

    companion object {
        private var service: PlaybackService? = null
        private var session: MediaSession? = null
        private var currentPlayer: Player? = null

        /**
         * Moves the session to the given player; before the service runs, the player is kept
         * for the session it makes when it starts.
         */
        fun swapPlayer(player: Player) {
            currentPlayer = player
            val current = session
            if (current != null) {
                // The existing session is kept and only its player changes.
                current.player = player
            } else {
                // Without a running service nothing is built; onCreate picks up currentPlayer
                // later.
                service?.let { session = MediaSession.Builder(it, player).build() }
            }
        }
    }
}
