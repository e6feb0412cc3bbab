/*
 * Lists the repository's downloads flow as compact rows, each labelled with its size in megabytes,
 * and opens an options sheet for the tapped entry. The chosen download lives in local state: the
 * sheet reads it, dismissing clears it, and its remove action deletes that download through the
 * repository in a coroutine tied to this screen.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elvivik.youtube.data.DownloadedVideo
import com.elvivik.youtube.viewmodel.YouTubeViewModel
import java.util.Locale
import kotlinx.coroutines.launch

// The saved videos with their size; Delete download removes the file and the entry.
@Composable
fun DownloadsScreen(viewModel: YouTubeViewModel, paddingValues: PaddingValues, onBack: () -> Unit) {
    val downloads by viewModel.repository.downloads.collectAsState()
    // Null means no sheet. A row tap and its options button both set the same download, so either
    // one opens the sheet.
    val selected = remember { mutableStateOf<DownloadedVideo?>(null) }
    val scope = rememberCoroutineScope()
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(paddingValues)) {
        Column(modifier = Modifier.statusBarsPadding()) {
            BackTopBar("Downloads", onBack)
            if (downloads.isEmpty()) Text("No downloads yet", color = Color(0xFFAAAAAA), modifier = Modifier.padding(16.dp))
            LazyColumn {
                items(downloads) { download ->
                    val size = String.format(Locale.US, "%.1f MB", download.sizeBytes / 1_048_576.0)
                    CompactVideoRow(download.video, size, onClick = { selected.value = download }, onOptionsClick = { selected.value = download })
                }
            }
        }
        selected.value?.let { download ->
            VideoOptionsSheet(
                download.video, viewModel, onDismiss = { selected.value = null },
                removeLabel = "Delete download",
                onRemove = { scope.launch { viewModel.repository.deleteDownload(download) } },
            )
        }
    }
}
