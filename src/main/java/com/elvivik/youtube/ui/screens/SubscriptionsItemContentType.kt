/*
 * Turns a content-type function that takes an item into one that takes an index by reading
 * items[index]; an out-of-range index throws.
 */
package com.elvivik.youtube.ui.screens

class SubscriptionsItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
