/*
 * Bundles the home screen's captured values as a function of a Composer and change flags. Each
 * time it is invoked, it forwards them unchanged to homeScreenContent.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elvivik.youtube.viewmodel.YouTubeViewModel

class HomeScreenContentLambda(
    val paddingValues: PaddingValues,
    val viewModel: YouTubeViewModel,
    val onVideoClick: () -> Unit,
    val categories: State<List<String>>,
    val uiState: List<*>,
    val selectedCategory: MutableState<String>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Argument order must match homeScreenContent's parameter list.
        homeScreenContent(paddingValues, viewModel, onVideoClick, categories, uiState, selectedCategory, composer, changed)
    }
}
