/*
 * Collects the view model's player state and the repository's downloads and playlists, and keeps
 * the player's state in remembered holders shared by effects, gestures and the composables below.
 * Effects run the player: they load data on videoId, set up media when the ready video changes,
 * build a second player on a quality change, and push speed and captions into the current player.
 * The current player sits in a state holder, so a swap recomposes the screen and restarts every
 * effect keyed on player. Gestures drive the fraction Animatable and the floating offsets, which
 * PlayerLayout turns into position and size.
 */
package com.elvivik.youtube.ui.screens

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.innertube.PlayerData
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.innertube.VideoQuality
import com.elvivik.youtube.playback.PlaybackService
import com.elvivik.youtube.viewmodel.PlayerUiState
import com.elvivik.youtube.viewmodel.YouTubeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The player: it loads the video's data, plays the chosen quality with one ExoPlayer (swapped for
 * another on a quality change), goes on with the queue at the end, and is full screen or a mini
 * player by isVisible (the app's content shows behind the mini player).
 */
@Composable
fun PlayerScreen(
    videoId: String,
    initialTitle: String,
    viewModel: YouTubeViewModel,
    repository: LocalRepository,
    isVisible: Boolean,
    bottomBarPadding: Dp,
    onMinimize: () -> Unit,
    onMaximize: () -> Unit,
    onClose: () -> Unit,
    onChannelClick: (String) -> Unit,
    onRelatedVideoClick: (VideoItem) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val playerState = viewModel.playerState.collectAsState()
    val downloads by repository.downloads.collectAsState()
    val playlists by repository.playlists.collectAsState()
    // Built once for the screen's lifetime. Later the holder's value is replaced through the swap
    // listener's setter, and the read below then makes the new player the one used everywhere.
    val currentExoPlayer = remember { mutableStateOf(ExoPlayer.Builder(context).build()) }
    val bgPlayer = remember { mutableStateOf<ExoPlayer?>(null) }
    val player = currentExoPlayer.value
    val isPlaying = remember { mutableStateOf(false) }
    val duration = remember { mutableStateOf(0L) }
    val currentPosition = remember { mutableStateOf(0L) }
    // Tap gestures set this to a pair, and the sign of its first value picks the +10s or -10s
    // label. The effect further down passes it to hideSeekIndicatorAfterDelay whenever it is set.
    val seekIndicator = remember { mutableStateOf<Pair<Long, Int>?>(null) }
    val showControls = remember { mutableStateOf(false) }
    val selectedQuality = remember { mutableStateOf<VideoQuality?>(null) }
    val currentSpeed = remember { mutableFloatStateOf(1f) }
    val captionsEnabled = remember { mutableStateOf(false) }
    val selectedCaptionLang = remember { mutableStateOf("") }
    val showQualityMenu = remember { mutableStateOf(false) }
    val showSpeedMenu = remember { mutableStateOf(false) }
    val showCaptionMenu = remember { mutableStateOf(false) }
    val showSaveSheet = remember { mutableStateOf(false) }
    val selectedVideoForOptions = remember { mutableStateOf<VideoItem?>(null) }
    // Starts at 1 when isVisible is true and at 0 otherwise, and the isVisible effect below
    // animates it from there.
    val fraction = remember { Animatable(if (isVisible) 1f else 0f) }
    val floatingOffsetX = remember { mutableFloatStateOf(0f) }
    val floatingOffsetY = remember { mutableFloatStateOf(0f) }
    val videoScale = remember { mutableFloatStateOf(1f) }
    val videoOffsetX = remember { mutableFloatStateOf(0f) }
    val videoOffsetY = remember { mutableFloatStateOf(0f) }
    val likeScale = remember { Animatable(1f) }
    val saveScale = remember { Animatable(1f) }
    // Null until the state is Ready. While loading or after an error, the title falls back to
    // initialTitle and the details show only that text.
    val data = (playerState.value as? PlayerUiState.Ready)?.data
    // Re-read from the repository each time the ready video changes, and false while there is no
    // data.
    val isLiked = remember(data?.videoId) { mutableStateOf(data != null && repository.isLiked(data.videoId)) }
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Captions ride along as side-loaded WebVTT tracks, labelled by their language name.
    fun mediaItem(ready: PlayerData, url: String) = MediaItem.Builder().setUri(url).setSubtitleConfigurations(
        ready.captionTracks.map { (language, track) ->
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(track)).setMimeType(MimeTypes.TEXT_VTT).setLanguage(language).build()
        },
    ).build()

    LaunchedEffect(videoId) { viewModel.loadPlayerData(videoId) }
    // Runs once while the screen is shown: it starts the playback service and hands it the first
    // player. PlayerDisposableEffect supplies the dispose result and receives the holder rather
    // than one player, so it can reach whichever player is current.
    DisposableEffect(Unit) {
        context.startService(Intent(context, PlaybackService::class.java))
        PlaybackService.swapPlayer(currentExoPlayer.value)
        PlayerDisposableEffect(viewModel, currentExoPlayer)
    }
    DisposableEffect(Unit) { BgPlayerDisposer(bgPlayer) }
    // Keyed on player, so after a swap the old player's listener is removed and a new one, fed the
    // same isPlaying and duration holders, goes on the new player.
    DisposableEffect(player) {
        val listener = PlayerProgressListener(isPlaying, player, viewModel, duration)
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    // A video that becomes ready (opened, or next in the queue) goes into the history and starts
    // at its best quality.
    LaunchedEffect(data?.videoId) {
        // Nothing happens until data is Ready. With an empty quality list nothing is played, but
        // the video still goes into the history.
        val ready = data ?: return@LaunchedEffect
        // The player is set up before the first suspension, while still on the main thread.
        ready.qualities.firstOrNull()?.let { best ->
            selectedQuality.value = best
            // selectedQuality was just set to this same URL, so the quality effect that this
            // change starts finds it already loaded and returns without building a second player.
            player.setMediaItem(mediaItem(ready, best.url))
            player.prepare()
            player.play()
        }
        repository.addToHistory(ready.toVideoItem())
    }
    // Another quality buffers in a second player, which takes over once it is ready.
    LaunchedEffect(selectedQuality.value) {
        val quality = selectedQuality.value ?: return@LaunchedEffect
        val ready = data ?: return@LaunchedEffect
        // Skips a choice the current player is already playing, which is the case right after a
        // video becomes ready.
        if (player.currentMediaItem?.localConfiguration?.uri?.toString() == quality.url) return@LaunchedEffect
        val newPlayer = ExoPlayer.Builder(context).build()
        bgPlayer.value = newPlayer
        // The listener gets the old player, a setter for the current-player holder, the candidate,
        // the scope, the candidate holder, and whether the old player is playing at this moment.
        newPlayer.addListener(PlayerSwapListener(player, { currentExoPlayer.value = it }, newPlayer, scope, bgPlayer, player.isPlaying))
        // The candidate is prepared from the old player's present position, so it buffers from the
        // same point in the video.
        newPlayer.setMediaItem(mediaItem(ready, quality.url), player.currentPosition)
        newPlayer.prepare()
    }
    // Keyed on player too, so a player swapped in after a quality change also gets the chosen
    // speed.
    LaunchedEffect(currentSpeed.floatValue, player) { player.setPlaybackSpeed(currentSpeed.floatValue) }
    LaunchedEffect(captionsEnabled.value, selectedCaptionLang.value, player) {
        // Text tracks are disabled while captions are off, and the chosen language becomes the
        // preferred one. This is keyed on player like the speed.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !captionsEnabled.value)
            .setPreferredTextLanguage(selectedCaptionLang.value)
            .build()
    }
    LaunchedEffect(player) {
        // Polls the position every 500 ms for the slider and time label. The loop ends only when
        // the player changes or the screen leaves, because either one cancels this effect.
        while (true) {
            currentPosition.value = player.currentPosition
            delay(500)
        }
    }
    // A changed value cancels any running wait and starts a new one. Setting it back to null does
    // nothing here.
    LaunchedEffect(seekIndicator.value) { if (seekIndicator.value != null) hideSeekIndicatorAfterDelay(seekIndicator) }
    LaunchedEffect(isVisible) { animateFraction(fraction, isVisible, {}, {}) }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val currentFraction = fraction.asState()
        // constraints are in pixels, so the drag limit handed to the gestures is the window height
        // in pixels, not dp.
        val screenHeight = constraints.maxHeight.toFloat()
        val gestures = Modifier
            .pointerInput(player, isLandscape) {
                VideoPlayerGestures(
                    isLandscape, videoScale, videoOffsetX, videoOffsetY,
                    onDragEnd = { minimize -> scope.launch { animateFraction(fraction, minimize, onMinimize, onMaximize) } },
                    screenWidth = size.width.toFloat(), onClose = onClose, currentFraction = currentFraction,
                    floatingOffsetY = floatingOffsetY, floatingOffsetX = floatingOffsetX, maxDragY = screenHeight,
                    onFractionChange = { scope.launch { snapFraction(fraction, it) } },
                ).invoke(this)
            }
            .pointerInput(player) {
                // Taps get the live fraction, position and duration holders. onExpand animates to
                // full size with the same minimize and maximize callbacks.
                VideoTapGestures(player, currentFraction, currentPosition, seekIndicator, duration,
                    onExpand = { scope.launch { animateFraction(fraction, false, onMinimize, onMaximize) } }, showControls).invoke(this)
            }
        PlayerLayout(
            fraction = currentFraction.value,
            bottomBarPadding = bottomBarPadding,
            isLandscape = isLandscape,
            title = data?.title ?: initialTitle,
            player = player,
            isPlaying = isPlaying.value,
            floatingOffsetX = floatingOffsetX.floatValue,
            floatingOffsetY = floatingOffsetY.floatValue,
            onClose = onClose,
            videoModifier = gestures,
            video = {
                // Landscape pinches zoom and pan the picture; in portrait they stay at 1 and 0.
                PlayerVideoSurface(player, data?.title ?: initialTitle, Modifier.fillMaxSize().graphicsLayer {
                    scaleX = videoScale.floatValue
                    scaleY = videoScale.floatValue
                    translationX = videoOffsetX.floatValue
                    translationY = videoOffsetY.floatValue
                })
                when {
                    // The first match wins: an error message, then the spinner while data is null,
                    // and the controls only when they are toggled on and the player is exactly
                    // full size.
                    playerState.value is PlayerUiState.Error ->
                        Text((playerState.value as PlayerUiState.Error).message, color = Color.White, modifier = Modifier.align(Alignment.Center))
                    data == null -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    showControls.value && currentFraction.value == 0f -> PlayerControls(
                        data, player, isPlaying.value, currentPosition, duration.value, selectedQuality, currentSpeed,
                        captionsEnabled, selectedCaptionLang, showQualityMenu, showSpeedMenu, showCaptionMenu,
                    )
                }
                seekIndicator.value?.let { (amount, _) ->
                    Text(if (amount > 0) "+10s" else "-10s", color = Color.White, modifier = Modifier.align(Alignment.Center))
                }
            },
            details = {
                if (data == null) {
                    Text(initialTitle, color = Color.White, modifier = Modifier.padding(12.dp))
                } else {
                    // isDownloaded scans the downloads list for this video's id on every
                    // recomposition.
                    PlayerContent(
                        data, viewModel,
                        isLiked = isLiked.value,
                        isDownloaded = downloads.any { it.video.videoId == data.videoId },
                        likeScale = likeScale.value,
                        saveScale = saveScale.value,
                        // The pulse starts on the tap, as Save's does, and not on the thread that saved the like.
                        onLikeClick = { scope.launch { toggleLike(repository, playerState, isLiked) }; scope.launch { pulseLikeScale(likeScale) } },
                        onSaveClick = { showSaveSheet.value = true; scope.launch { pulseSaveScale(saveScale) } },
                        onDownloadClick = { viewModel.downloadVideo(data) },
                        onChannelClick = onChannelClick,
                        onRelatedClick = onRelatedVideoClick,
                        selectedVideoForOptions = selectedVideoForOptions,
                    )
                }
            },
        )
        // The save sheet dims the whole screen and appears only once data is ready. Its rows come
        // from the collected playlists.
        if (showSaveSheet.value && data != null) {
            Box(modifier = Modifier.fillMaxSize().background(Color(0x99000000))) {
                Column(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color(0xFF212121))) {
                    Text("Save video to...", color = Color.White, modifier = Modifier.padding(16.dp))
                    val rows = PlaylistItem(playlists, scope, data, repository, data.videoId)
                    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) { items(playlists.size) { rows(this, it) } }
                    SheetRow("Done") { showSaveSheet.value = false }
                }
            }
        }
        // Set from a related video's options in PlayerContent; dismissing the sheet clears it.
        selectedVideoForOptions.value?.let { VideoOptionsSheet(it, viewModel, onDismiss = { selectedVideoForOptions.value = null }) }
    }
}
