package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composer
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.viewmodel.YouTubeViewModel

// Re-runs the section with the arguments and change flags it was first called with.
class PlayerSectionRestart(
        val text: String,
        val secondText: String,
        val viewModel: YouTubeViewModel,
        val repository: LocalRepository,
        val flag: Boolean,
        val size: Float,
        val action: Function0<*>,
        val secondAction: Function0<*>,
        val thirdAction: Function0<*>,
        val handler: Function1<*, *>,
        val secondHandler: Function1<*, *>,
        val changed: Int,
        val secondChanged: Int,
        val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Replays the section with the original change and default masks so parameters left at
     * defaults stay defaulted; only the flags passed here come from the current recomposition.
     */
    override fun invoke(composer: Composer, flags: Int): Unit = restartPlayerSection(
            text, secondText, viewModel, repository, flag, size, action, secondAction,
            thirdAction, handler, secondHandler, changed, secondChanged, defaults, composer, flags)
}
