/*
 * Adapts a per-item content-type lambda into a lookup by list index.
 */
package com.elvivik.youtube.ui.screens

private class ChannelItemContentType11(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
