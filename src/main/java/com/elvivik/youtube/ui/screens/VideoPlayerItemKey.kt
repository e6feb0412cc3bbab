/*
 * Maps an index to the key computed for that item.
 */
package com.elvivik.youtube.ui.screens

class VideoPlayerItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
