/*
 * Holds one full set of player-content arguments so the call can be replayed later. invoke hands
 * every stored value, in declared order, to restartPlayerContent, followed by the Composer and the
 * flags supplied at replay time.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composer
import androidx.media3.exoplayer.ExoPlayer
import com.elvivik.youtube.innertube.PlayerData
import com.elvivik.youtube.viewmodel.YouTubeViewModel

// Re-runs the player content with the arguments and change flags it was first called with.
class PlayerContentRestart(
        val data: PlayerData,
        val text: String,
        val viewModel: YouTubeViewModel,
        val player: ExoPlayer,
        val size: Float,
        val secondSize: Float,
        val action: Function0<*>,
        val secondAction: Function0<*>,
        val thirdAction: Function0<*>,
        val handler: Function1<*, *>,
        val secondHandler: Function1<*, *>,
        val thirdHandler: Function1<*, *>,
        val fourthHandler: Function1<*, *>,
        val fourthAction: Function0<*>,
        val flag: Boolean,
        val fifthHandler: Function1<*, *>,
        val secondFlag: Boolean,
        val thirdFlag: Boolean,
        val fifthAction: Function0<*>,
        val sixthAction: Function0<*>,
        val changed: Int,
        val secondChanged: Int,
        val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The stored changed, secondChanged and defaults are passed on unaltered, while flags comes
     * fresh from the caller, so each replay mixes the first call's bit sets with the new one.
     */
    override fun invoke(composer: Composer, flags: Int): Unit = restartPlayerContent(
            data, text, viewModel, player, size, secondSize, action, secondAction, thirdAction,
            handler, secondHandler, thirdHandler, fourthHandler, fourthAction, flag, fifthHandler,
            secondFlag, thirdFlag, fifthAction, sixthAction, changed, secondChanged, defaults,
            composer, flags)
}
