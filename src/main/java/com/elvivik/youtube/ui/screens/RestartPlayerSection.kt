package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel

/**
 * PlayerScreen for PlayerSectionRestart, with its arguments in PlayerScreen's order (the bottom
 * bar padding in dp as a Float). The masks only mattered to the compiled form and are not needed.
 */
@Suppress("UNCHECKED_CAST")
fun restartPlayerSection(
    text: String,
    secondText: String,
    viewModel: YouTubeViewModel,
    repository: LocalRepository,
    flag: Boolean,
    size: Float,
    action: Function0<*>,
    secondAction: Function0<*>,
    thirdAction: Function0<*>,
    handler: Function1<*, *>,
    secondHandler: Function1<*, *>,
    changed: Int,
    secondChanged: Int,
    defaults: Int,
    composer: Composer,
    flags: Int,
) = runComposable({
    PlayerScreen(
        videoId = text,
        initialTitle = secondText,
        viewModel = viewModel,
        repository = repository,
        isVisible = flag,
        bottomBarPadding = size.dp,
        onMinimize = { action() },
        onMaximize = { secondAction() },
        onClose = { thirdAction() },
        onChannelClick = handler as (String) -> Unit,
        onNavigateEpisode = secondHandler as (VideoItem) -> Unit,
    )
}, composer, flags)
