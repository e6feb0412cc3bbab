/*
 * Turns a per-item key lambda into a key lookup by index.
 */
package com.elvivik.youtube.ui.screens

private class ChannelItemKey6(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
