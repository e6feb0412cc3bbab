/*
 * Maps an index to a key through suggestions[index], and the key function must return a non-null
 * value.
 */
package com.elvivik.youtube.ui.screens

class SuggestionsItemKeyAt(
    private val key: Function1<String, Any>,
    private val suggestions: List<String>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(suggestions[index])
    }
}
