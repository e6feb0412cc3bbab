package com.elvivik.youtube.ui.screens

import kotlinx.coroutines.flow.FlowCollector

// Asks for more videos once the observed index gets within two items of the end of the list.
internal class VideoLoadMoreCollector<T>(
    private val groupedItems: List<Any>,
    private val onLoadMore: () -> Unit
): FlowCollector<Int> {
    /**
     * Fires on every emitted index at or past the threshold, so repeated emissions can trigger
     * onLoadMore more than once. With 10 items, indexes 8 and 9 trigger it.
     */
    override suspend fun emit(value: Int) {
        if (value >= groupedItems.size - 2) {
            onLoadMore()
        }
    }
}
