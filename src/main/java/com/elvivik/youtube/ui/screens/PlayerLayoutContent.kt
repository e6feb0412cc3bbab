/*
 * Captures the player layout's inputs in one object: its many MutableState and MutableFloatState
 * holders, the Activity and the ExoPlayer. Its invoke has the shape of a composable body run
 * inside a BoxWithConstraintsScope. Each call forwards everything to playerLayoutContent. The
 * state holders are held by reference, so writes made through them during that call are seen by
 * whoever created them. Nothing is computed here.
 */
package com.elvivik.youtube.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.elvivik.youtube.innertube.PlayerData
import com.elvivik.youtube.viewmodel.YouTubeViewModel

/**
 * The fields follow the order of playerLayoutContent's leading parameters. Reordering or inserting
 * one here without changing that call would send values to the wrong slots. Because many fields
 * share a type, such as Function0<*> or MutableState<*>, such a swap would still type-check.
 */
class PlayerLayoutContent(
        val flag: Boolean,
        val size: Float,
        val player: ExoPlayer,
        val action: Function0<*>,
        val handler: Function1<*, *>,
        val secondAction: Function0<*>,
        val secondHandler: Function1<*, *>,
        val secondSize: Float,
        val data: PlayerData,
        val text: String,
        val thirdHandler: Function1<*, *>,
        val viewModel: YouTubeViewModel,
        val thirdAction: Function0<*>,
        val secondFlag: Boolean,
        val fourthAction: Function0<*>,
        val thirdFlag: Boolean,
        val fourthHandler: Function1<*, *>,
        val state: MutableState<*>,
        val secondState: MutableState<*>,
        val thirdState: MutableState<*>,
        val fourthState: MutableState<*>,
        val floatState: MutableFloatState,
        val secondFloatState: MutableFloatState,
        val fifthState: MutableState<*>,
        val sixthState: MutableState<*>,
        val seventhState: MutableState<*>,
        val eighthState: MutableState<*>,
        val thirdFloatState: MutableFloatState,
        val fourthFloatState: MutableFloatState,
        val fifthFloatState: MutableFloatState,
        val ninthState: MutableState<*>,
        val fifthAction: Function0<*>,
        val tenthState: MutableState<*>,
        val activity: Activity,
        val eleventhState: MutableState<*>,
        val twelfthState: MutableState<*>,
        val thirteenthState: MutableState<*>,
        val fourteenthState: MutableState<*>,
        val sixthAction: Function0<*>,
        val fourthFlag: Boolean,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    // The scope, composer and changed bits arrive with each call and are appended after all forty
    // stored values, not placed first.
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int): Unit =
            playerLayoutContent(
                    flag, size, player, action, handler, secondAction, secondHandler, secondSize,
                    data, text, thirdHandler, viewModel, thirdAction, secondFlag, fourthAction,
                    thirdFlag, fourthHandler, state, secondState, thirdState, fourthState,
                    floatState, secondFloatState, fifthState, sixthState, seventhState,
                    eighthState, thirdFloatState, fourthFloatState, fifthFloatState, ninthState,
                    fifthAction, tenthState, activity, eleventhState, twelfthState,
                    thirteenthState, fourteenthState, sixthAction, fourthFlag,
                    scope, composer, changed)
}
