package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel
import kotlinx.coroutines.launch

/**
 * The options of one video, over a scrim that closes it: Save to Watch later, and the screen's
 * own channel link and remove action where it has them.
 */
@Composable
fun VideoOptionsSheet(
    video: VideoItem,
    viewModel: YouTubeViewModel,
    onDismiss: () -> Unit,
    removeLabel: String? = null,
    onRemove: () -> Unit = {},
    onChannelClick: (() -> Unit)? = null,
) {
    // A tap that no row handles lands on this dimmed full-screen layer and closes the sheet.
    Box(modifier = Modifier.fillMaxSize().background(Color(0x99000000)).clickable(onClick = onDismiss)) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                .background(Color(0xFF212121), RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)).padding(vertical = 8.dp),
        ) {
            // The title is cut to one line so that a long title cannot push the rows down.
            Text(video.title, color = Color(0xFFAAAAAA), fontSize = 13.sp, maxLines = 1, modifier = Modifier.padding(16.dp))
            SheetRow("Save to Watch later") {
                // The sheet's own scope ends as it closes, which could cancel the save before it runs.
                viewModel.viewModelScope.launch { addVideoToWatchLater(viewModel, video) }
                // The save runs in viewModelScope, so closing the sheet here does not cancel it.
                onDismiss()
            }
            if (onChannelClick != null) {
                SheetRow("Go to channel") {
                    // Each row runs its own action first and then closes the sheet.
                    onChannelClick()
                    onDismiss()
                }
            }
            // Only the label decides whether this row shows. If a label is passed without
            // onRemove, the row just closes the sheet.
            if (removeLabel != null) {
                SheetRow(removeLabel) {
                    onRemove()
                    onDismiss()
                }
            }
        }
    }
}
