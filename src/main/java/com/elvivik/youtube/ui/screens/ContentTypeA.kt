/*
 * Maps a list index to a content type by passing that item to contentType.
 */
package com.elvivik.youtube.ui.screens

private class ContentTypeA(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
