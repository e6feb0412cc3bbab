/*
 * Closed set of destinations the app can navigate to; objects are fixed screens, while data
 * classes carry the value their screen needs.
 */
package com.elvivik.youtube

import com.elvivik.youtube.data.Playlist

sealed class Screen {
    object Home : Screen()
    object Shorts : Screen()
    object Subscriptions : Screen()
    object Library : Screen()
    object Profile : Screen()
    object Login : Screen()
    object History : Screen()
    object Downloads : Screen()
    object Settings : Screen()
    object About : Screen()
    object AllSubscriptions : Screen()
    /**
     * As data classes, two instances with equal arguments compare equal, so a screen matches by
     * content.
     */
    data class SubSettings(val settingId: String) : Screen()
    data class PlaylistDetails(val playlist: Playlist) : Screen()
    data class Channel(val channelUrl: String) : Screen()
    object Releases : Screen()
    object Notifications : Screen()
}
