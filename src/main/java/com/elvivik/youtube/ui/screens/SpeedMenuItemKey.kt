/*
 * Maps a list index to the key of the speed at that index.
 */
package com.elvivik.youtube.ui.screens

class SpeedMenuItemKey(private val key: (Float) -> Any, private val items: List<Float>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
