/*
 * Key function that ignores its argument and returns null for every item.
 */
package com.elvivik.youtube.ui.screens

object SubscriptionsItemKeyDefault : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
