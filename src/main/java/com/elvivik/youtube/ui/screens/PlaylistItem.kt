/*
 * Draws one row of a playlist picker for a given video: a checkbox showing whether the playlist
 * already holds that video, the playlist name, and a lock icon for private playlists. The whole
 * row is the tap target, and a tap runs a PlaylistToggleAction built from the shared coroutine
 * scope, player data, repository and the row's checked state.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.data.Playlist
import com.elvivik.youtube.innertube.PlayerData
import kotlinx.coroutines.CoroutineScope

class PlaylistItem(
    private val items: List<Playlist>,
    private val coroutineScope: CoroutineScope,
    private val data: PlayerData,
    private val repository: LocalRepository,
    private val videoId: String
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val playlist = items[index]
        // Remembered without keys, so the initial scan of playlist.videos runs once per item slot
        // and later recompositions keep the current value instead of rescanning.
        val isContained = remember { mutableStateOf(playlist.videos.any { it.videoId == videoId }) }
        // Cached until the scope, data, repository or playlist changes; the same isContained state
        // goes to the action, so anything it writes there redraws the checkbox.
        val onClick =
            remember(coroutineScope, data, repository, playlist) {
                PlaylistToggleAction(
                    coroutineScope,
                    data,
                    repository,
                    playlist,
                    isContained
                )
            }

        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Checkbox(
                checked = isContained.value,
                onCheckedChange = null, // Handled by row click
                colors =
                    CheckboxDefaults.colors(
                        checkedColor = Color.White,
                        uncheckedColor = Color.Gray,
                        checkmarkColor = Color.Black
                    )
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(text = playlist.name, color = Color.White, fontSize = 16.sp)
            // The spacer is inside the check so public playlists get no trailing gap after the
            // name.
            if (playlist.isPrivate) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = Icons.Default.Lock,
                    contentDescription = "Private",
                    tint = Color.Gray,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }

}
