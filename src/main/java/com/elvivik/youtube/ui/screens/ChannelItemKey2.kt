/*
 * Looks up the item at an index and returns its key.
 */
package com.elvivik.youtube.ui.screens

private class ChannelItemKey2(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
