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
    videoId: String,
    initialTitle: String,
    viewModel: YouTubeViewModel,
    repository: LocalRepository,
    isVisible: Boolean,
    bottomBarPadding: Float,
    onMinimize: Function0<*>,
    onMaximize: Function0<*>,
    onClose: Function0<*>,
    onChannelClick: Function1<*, *>,
    onRelatedVideoClick: Function1<*, *>,
    changed: Int,
    secondChanged: Int,
    defaults: Int,
    composer: Composer,
    flags: Int,
) = runComposable({
    // The Float becomes dp directly, so 56f gives 56.dp. The callbacks are wrapped and the
    // handlers cast unchecked in the same way. A handler that takes another type fails only when
    // it is called.
    PlayerScreen(
        videoId = videoId,
        initialTitle = initialTitle,
        viewModel = viewModel,
        repository = repository,
        isVisible = isVisible,
        bottomBarPadding = bottomBarPadding.dp,
        onMinimize = { onMinimize() },
        onMaximize = { onMaximize() },
        onClose = { onClose() },
        onChannelClick = onChannelClick as (String) -> Unit,
        onRelatedVideoClick = onRelatedVideoClick as (VideoItem) -> Unit,
    )
}, composer, flags)
