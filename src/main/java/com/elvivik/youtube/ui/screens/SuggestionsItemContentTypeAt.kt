/*
 * Maps an index to a content type by passing suggestions[index] to the per-suggestion contentType
 * function.
 */
package com.elvivik.youtube.ui.screens

class SuggestionsItemContentTypeAt(
    private val contentType: Function1<String, Any?>,
    private val suggestions: List<String>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(suggestions[index])
    }
}
