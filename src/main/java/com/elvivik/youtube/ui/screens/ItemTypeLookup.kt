/*
 * Maps an index to the content type of the item at that position.
 */
package com.elvivik.youtube.ui.screens

class ItemTypeLookup(private val contentType: (Any?) -> Any?, val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
