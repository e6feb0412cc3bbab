package com.elvivik.youtube.data

import android.content.Context
import com.elvivik.youtube.innertube.SubscribedChannel
import com.elvivik.youtube.innertube.VideoItem
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The app's local library, saved as one JSON file in the app's files dir. The state lives in the
 * companion, so the app shell's instance and the view model's see the same library.
 */
class LocalRepository(context: Context) {
    /**
     * Using applicationContext keeps no Activity alive. Every instance resolves the same file
     * path.
     */
    private val file = File(context.applicationContext.filesDir, "library.json")

    /**
     * Each public flow is a read-only view of a companion flow, so every instance exposes the same
     * values.
     */
    val userProfile: StateFlow<UserProfile?> = _userProfile.asStateFlow()
    val playlists: StateFlow<List<Playlist>> = _playlists.asStateFlow()
    val history: StateFlow<List<VideoItem>> = _history.asStateFlow()
    val likedVideos: StateFlow<List<VideoItem>> = _likedVideos.asStateFlow()
    val subscriptions: StateFlow<List<SubscribedChannel>> = _subscriptions.asStateFlow()
    val searchHistory: StateFlow<List<String>> = _searchHistory.asStateFlow()
    val downloads: StateFlow<List<DownloadedVideo>> = _downloads.asStateFlow()

    /**
     * Replaces the state with what the file holds; a missing or unreadable file gives an empty
     * library. The Watch later playlist always exists.
     */
    suspend fun loadData() = withContext(Dispatchers.IO) {
        mutex.withLock {
            // Any failure while reading or decoding, including a missing file or malformed JSON,
            // falls back to an empty LibraryData.
            val data = runCatching { json.decodeFromString<LibraryData>(file.readText()) }.getOrNull() ?: LibraryData()
            _userProfile.value = data.userProfile
            // Watch later is put first only when it is absent. Otherwise the saved order is kept.
            _playlists.value = if (data.playlists.any { it.id == WATCH_LATER }) data.playlists
                else listOf(watchLater) + data.playlists
            _history.value = data.history
            _likedVideos.value = data.likedVideos
            _subscriptions.value = data.subscriptions
            _searchHistory.value = data.searchHistory
            _downloads.value = data.downloads
        }
    }

    // The sign-in stand-in: no account service can be reached, so the profile is made locally.
    suspend fun login(email: String) = change { _userProfile.value = UserProfile(email.substringBefore('@'), email) }

    suspend fun logout() = change { _userProfile.value = null }

    /**
     * Returns true when the video is now in the playlist, false when it was taken out.
     */
    suspend fun toggleVideoInPlaylist(playlistId: String, video: VideoItem): Boolean = change {
        // If no playlist has this id, added stays false and the unchanged list is still written to
        // the file.
        var added = false
        _playlists.value = _playlists.value.map { playlist ->
            if (playlist.id != playlistId) return@map playlist
            added = playlist.videos.none { it.videoId == video.videoId }
            playlist.copy(videos = if (added) playlist.videos + video else playlist.videos.filter { it.videoId != video.videoId })
        }
        added
    }

    suspend fun createPlaylist(name: String) = change {
        _playlists.value = _playlists.value + Playlist(UUID.randomUUID().toString(), name, emptyList(), true)
    }

    /**
     * Returns true when the video is now liked.
     */
    suspend fun toggleLike(video: VideoItem): Boolean = change {
        val liked = isLiked(video.videoId)
        // New likes go to the front. The check and the update run under the same lock, so two
        // toggles cannot interleave.
        _likedVideos.value = if (liked) _likedVideos.value.filter { it.videoId != video.videoId } else listOf(video) + _likedVideos.value
        !liked
    }

    fun isLiked(videoId: String): Boolean = _likedVideos.value.any { it.videoId == videoId }

    // The newest entry comes first; watching a video again moves it to the top.
    suspend fun addToHistory(video: VideoItem) = change {
        _history.value = listOf(video) + _history.value.filter { it.videoId != video.videoId }
    }

    suspend fun removeFromHistory(videoId: String) = change { _history.value = _history.value.filter { it.videoId != videoId } }

    /**
     * Returns true when the channel is now subscribed.
     */
    suspend fun toggleSubscription(channel: SubscribedChannel): Boolean = change {
        val subscribed = _subscriptions.value.any { it.id == channel.id }
        // Unlike likes and history, new subscriptions are appended to the end.
        _subscriptions.value = if (subscribed) _subscriptions.value.filter { it.id != channel.id } else _subscriptions.value + channel
        !subscribed
    }

    suspend fun addSearchQuery(query: String) = change {
        // A repeated query moves to the front with no duplicate. The match is exact and
        // case-sensitive.
        _searchHistory.value = listOf(query) + _searchHistory.value.filter { it != query }
    }

    suspend fun addDownload(download: DownloadedVideo) = change {
        _downloads.value = listOf(download) + _downloads.value.filter { it.video.videoId != download.video.videoId }
    }

    // Deletes the saved file too.
    suspend fun deleteDownload(download: DownloadedVideo) = change {
        // The result of delete is ignored, so the entry is removed from the list even when the
        // file stays on disk.
        File(download.path).delete()
        _downloads.value = _downloads.value.filter { it.video.videoId != download.video.videoId }
    }

    /**
     * Each mutation runs under one shared lock on the IO dispatcher, then rewrites the whole file.
     * The block runs before the write, so if writeText throws, the flows already hold the new
     * values.
     */
    private suspend fun <T> change(block: () -> T): T = withContext(Dispatchers.IO) {
        mutex.withLock {
            val result = block()
            val data = LibraryData(_userProfile.value, _playlists.value, _history.value, _likedVideos.value,
                _subscriptions.value, _searchHistory.value, _downloads.value)
            file.writeText(json.encodeToString(data))
            result
        }
    }

    companion object {
        private const val WATCH_LATER = "watch_later"
        /**
         * ignoreUnknownKeys lets files with fields not in LibraryData still decode instead of
         * falling back to an empty library.
         */
        private val json = Json { ignoreUnknownKeys = true }
        /**
         * The lock lives in the companion, so writes from every instance are serialized. isLiked
         * reads without it.
         */
        private val mutex = Mutex()
        private val _userProfile = MutableStateFlow<UserProfile?>(null)
        private val watchLater = Playlist(WATCH_LATER, "Watch later", emptyList(), true)
        private val _playlists = MutableStateFlow(listOf(watchLater))
        private val _history = MutableStateFlow<List<VideoItem>>(emptyList())
        private val _likedVideos = MutableStateFlow<List<VideoItem>>(emptyList())
        private val _subscriptions = MutableStateFlow<List<SubscribedChannel>>(emptyList())
        private val _searchHistory = MutableStateFlow<List<String>>(emptyList())
        private val _downloads = MutableStateFlow<List<DownloadedVideo>>(emptyList())
    }
}
