/*
 * Maps an index to the content type of the item there.
 */
package com.elvivik.youtube.ui.screens

class VideoPlayerItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
