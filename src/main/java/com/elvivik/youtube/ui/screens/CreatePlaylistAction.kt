package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState

import com.elvivik.youtube.data.LocalRepository

class CreatePlaylistAction(
    private val repository: LocalRepository,
    private val newPlaylistName: MutableState<String>,
    private val showCreatePlaylistDialog: MutableState<Boolean>
) {
    // Creates the playlist, then closes the dialog and clears the entered name.
    suspend operator fun invoke() {
        // If creation throws, the dialog stays open and the entered name is kept for retry.
        repository.createPlaylist(newPlaylistName.value)
        showCreatePlaylistDialog.value = false
        newPlaylistName.value = ""
    }
}
