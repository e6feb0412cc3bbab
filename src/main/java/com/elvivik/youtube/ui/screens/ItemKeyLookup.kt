/*
 * Maps a list index to its item's key; an out-of-range index throws.
 */
package com.elvivik.youtube.ui.screens

class ItemKeyLookup(
    val key: (Any?) -> Any?,
    val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key(item)
    }
}
