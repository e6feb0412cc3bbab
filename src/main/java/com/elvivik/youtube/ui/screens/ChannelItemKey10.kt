/*
 * Maps each list index to the key computed for that item.
 */
package com.elvivik.youtube.ui.screens

private class ChannelItemKey10(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
