/*
 * Turns a list index into an item key by applying key to that item.
 */
package com.elvivik.youtube.ui.screens

private class ItemKeyA(
    private val key: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
