/*
 * Watches the list's last visible item index and asks for more comments once scrolling gets near
 * the end of the loaded comments.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

import com.elvivik.youtube.innertube.PlayerData

internal suspend fun observeListEnd(
    listState: LazyListState,
    data: PlayerData?,
    onLoadMoreComments: () -> Unit,
) {
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
        .collect { lastVisibleIndex ->
            if (lastVisibleIndex == null || data == null) return@collect
            val comments = data.comments
            // With 20 comments, indices 17 and above trigger the callback once for each new index.
            if (!comments.isNullOrEmpty() && lastVisibleIndex >= comments.size - 3) onLoadMoreComments()
        }
}
