/*
 * Turns a long list of loosely typed values into one typed PlayerLayout call. It passes that call
 * to runComposable together with the composer and changed value it received. The float states are
 * read when the content composes. The untyped function objects are wrapped or cast to the callback
 * types that PlayerLayout and PlayerContent expect.
 */
package com.elvivik.youtube.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.elvivik.youtube.innertube.PlayerData
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel

/**
 * PlayerLayout for PlayerLayoutContent, inside its BoxWithConstraints: the fraction and floating
 * offsets from its float states, the bottom bar padding, the player with its title and playing
 * flag, close, the video surface and the content. The other captured values serve the gestures
 * and menus that PlayerScreen wires itself.
 */
@Suppress("UNCHECKED_CAST")
fun playerLayoutContent(
    flag: Boolean,
    size: Float,
    player: ExoPlayer,
    action: Function0<*>,
    handler: Function1<*, *>,
    secondAction: Function0<*>,
    secondHandler: Function1<*, *>,
    secondSize: Float,
    data: PlayerData,
    text: String,
    thirdHandler: Function1<*, *>,
    viewModel: YouTubeViewModel,
    thirdAction: Function0<*>,
    secondFlag: Boolean,
    fourthAction: Function0<*>,
    thirdFlag: Boolean,
    fourthHandler: Function1<*, *>,
    state: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fourthState: MutableState<*>,
    floatState: MutableFloatState,
    secondFloatState: MutableFloatState,
    fifthState: MutableState<*>,
    sixthState: MutableState<*>,
    seventhState: MutableState<*>,
    eighthState: MutableState<*>,
    thirdFloatState: MutableFloatState,
    fourthFloatState: MutableFloatState,
    fifthFloatState: MutableFloatState,
    ninthState: MutableState<*>,
    fifthAction: Function0<*>,
    tenthState: MutableState<*>,
    activity: Activity,
    eleventhState: MutableState<*>,
    twelfthState: MutableState<*>,
    thirteenthState: MutableState<*>,
    fourteenthState: MutableState<*>,
    sixthAction: Function0<*>,
    fourthFlag: Boolean,
    scope: BoxWithConstraintsScope,
    composer: Composer,
    changed: Int,
) = runComposable({
    // Here the layout keeps its portrait default and gets a bare Modifier, so no gestures attach
    // to the video, and the details show both button scales fixed at 1. flag, secondFlag and
    // thirdFlag become the playing, liked and downloaded flags. action, secondAction, thirdAction
    // and fourthAction become close, like, save and download. handler and secondHandler are cast
    // to the channel and related-video callbacks.
    scope.PlayerLayout(
        fraction = floatState.floatValue,
        bottomBarPadding = size.dp,
        title = text,
        player = player,
        isPlaying = flag,
        floatingOffsetX = secondFloatState.floatValue,
        floatingOffsetY = thirdFloatState.floatValue,
        onClose = { action() },
        videoModifier = Modifier,
        video = { PlayerVideoSurface(player, text) },
        details = {
            PlayerContent(data, viewModel, isLiked = secondFlag, isDownloaded = thirdFlag, likeScale = 1f, saveScale = 1f,
                onLikeClick = { secondAction() }, onSaveClick = { thirdAction() }, onDownloadClick = { fourthAction() },
                onChannelClick = handler as (String) -> Unit, onRelatedClick = secondHandler as (VideoItem) -> Unit)
        },
    )
}, composer, changed)
