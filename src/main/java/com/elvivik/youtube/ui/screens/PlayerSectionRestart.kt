/*
 * Keeps one player-section call's arguments, from videoId through the click callbacks and the
 * three Int bit sets, so the Composer can replay it.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composer
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.viewmodel.YouTubeViewModel

// Re-runs the section with the arguments and change flags it was first called with.
class PlayerSectionRestart(
        val videoId: String,
        val initialTitle: String,
        val viewModel: YouTubeViewModel,
        val repository: LocalRepository,
        val isVisible: Boolean,
        val bottomBarPadding: Float,
        val onMinimize: Function0<*>,
        val onMaximize: Function0<*>,
        val onClose: Function0<*>,
        val onChannelClick: Function1<*, *>,
        val onRelatedVideoClick: Function1<*, *>,
        val changed: Int,
        val secondChanged: Int,
        val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Stored values keep their declared order, and the Composer plus the fresh flags go last. The
     * callbacks are typed only as Function0<*> and Function1<*, *>, so any function of matching
     * arity is accepted here.
     */
    override fun invoke(composer: Composer, flags: Int): Unit = restartPlayerSection(
            videoId, initialTitle, viewModel, repository, isVisible, bottomBarPadding, onMinimize,
            onMaximize, onClose, onChannelClick, onRelatedVideoClick, changed, secondChanged,
            defaults, composer, flags)
}
