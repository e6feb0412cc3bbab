package com.elvivik.youtube.ui.screens

// Maps a LazyColumn index to the key of the caption entry at that index
class CaptionMenuItemKey(private val key: (String) -> Any, private val items: List<String>) : (Int) -> Any {
    /**
     * Index must be within items; an out-of-range index throws rather than producing a fallback
     * key.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
