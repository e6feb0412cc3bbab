package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composer
import androidx.media3.exoplayer.ExoPlayer
import com.elvivik.youtube.innertube.PlayerData
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel

/**
 * PlayerContent for PlayerContentRestart: the data and view model, the like state and the two
 * pulse scales, then the Like, Save and Download actions and the channel and related-video
 * handlers. The remaining arguments belong to the player around the content.
 */
@Suppress("UNCHECKED_CAST")
fun restartPlayerContent(
    data: PlayerData,
    text: String,
    viewModel: YouTubeViewModel,
    player: ExoPlayer,
    size: Float,
    secondSize: Float,
    action: Function0<*>,
    secondAction: Function0<*>,
    thirdAction: Function0<*>,
    handler: Function1<*, *>,
    secondHandler: Function1<*, *>,
    thirdHandler: Function1<*, *>,
    fourthHandler: Function1<*, *>,
    fourthAction: Function0<*>,
    flag: Boolean,
    fifthHandler: Function1<*, *>,
    secondFlag: Boolean,
    thirdFlag: Boolean,
    fifthAction: Function0<*>,
    sixthAction: Function0<*>,
    changed: Int,
    secondChanged: Int,
    defaults: Int,
    composer: Composer,
    flags: Int,
) = runComposable({
    // flag and secondFlag become the liked and downloaded states, and size and secondSize become
    // the like and save scales. The actions are wrapped so that their results are dropped. The
    // handler casts are unchecked because argument types are erased. A handler that takes another
    // type fails only when it is called.
    PlayerContent(
        data, viewModel,
        isLiked = flag,
        isDownloaded = secondFlag,
        likeScale = size,
        saveScale = secondSize,
        onLikeClick = { action() },
        onSaveClick = { secondAction() },
        onDownloadClick = { thirdAction() },
        onChannelClick = handler as (String) -> Unit,
        onRelatedClick = secondHandler as (VideoItem) -> Unit,
    )
}, composer, flags)
