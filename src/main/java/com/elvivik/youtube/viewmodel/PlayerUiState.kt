/*
 * The player screen's state: Loading until data arrives, then Ready with it, or Error.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.PlayerData

sealed class PlayerUiState {
    object Loading : PlayerUiState()
    data class Ready(val data: PlayerData) : PlayerUiState()
    data class Error(val message: String) : PlayerUiState()
}
