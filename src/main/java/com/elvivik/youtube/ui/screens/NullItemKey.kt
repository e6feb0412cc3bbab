/*
 * A key function that returns null for every item.
 */
package com.elvivik.youtube.ui.screens

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
