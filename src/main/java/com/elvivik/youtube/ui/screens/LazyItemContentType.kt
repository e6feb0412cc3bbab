/*
 * Turns a list index into the content type of that item.
 */
package com.elvivik.youtube.ui.screens

private class LazyItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
