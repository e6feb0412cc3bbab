/*
 * A singleton function that accepts any suggestion item and always returns null.
 */
package com.elvivik.youtube.ui.screens

object SuggestionsNullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
