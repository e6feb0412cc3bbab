package com.elvivik.youtube

import androidx.compose.runtime.MutableState
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.viewmodel.YouTubeViewModel

// Logs out, refreshes the login state and returns to the first tab of the home screen.
suspend fun logoutAndGoHome(
    repository: LocalRepository,
    viewModel: YouTubeViewModel,
    currentScreen: MutableState<Screen>,
    currentTab: MutableState<Int>,
) {
    // Logout must finish before the login check, otherwise the view model could still read the old
    // session.
    repository.logout()
    viewModel.checkLoginState()
    currentScreen.value = Screen.Home
    // Tab index 0 is the first home tab.
    currentTab.value = 0
}
