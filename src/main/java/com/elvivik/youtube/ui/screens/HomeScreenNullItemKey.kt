/*
 * A singleton function that ignores its item and always returns null.
 */
package com.elvivik.youtube.ui.screens

object HomeScreenNullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
