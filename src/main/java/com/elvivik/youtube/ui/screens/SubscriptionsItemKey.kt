/*
 * Turns a key function that takes an item into a lookup by index over items; an out-of-range index
 * throws.
 */
package com.elvivik.youtube.ui.screens

class SubscriptionsItemKey(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
