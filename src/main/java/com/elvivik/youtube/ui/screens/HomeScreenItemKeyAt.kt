/*
 * Turns a per-item key function into an index-based one, and an out-of-range index throws.
 */
package com.elvivik.youtube.ui.screens

class HomeScreenItemKeyAt(
    private val key: Function1<String, Any>,
    private val currentItems: List<String>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(currentItems[index])
    }
}
