/*
 * Adapts a per-item content-type function to lookup by index by reading currentItems at that index
 * first.
 */
package com.elvivik.youtube.ui.screens

class HomeScreenItemContentTypeAt(
    private val contentType: Function1<String, Any?>,
    private val currentItems: List<String>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(currentItems[index])
    }
}
