/*
 * A zero-argument click handler that calls onSuggestionClick with the suggestion it captured.
 */
package com.elvivik.youtube.ui.screens

internal class SuggestionClick(
    private val onSuggestionClick: Function1<String, Unit>,
    private val suggestion: String,
) : Function0<Unit> {
    override fun invoke() {
        onSuggestionClick.invoke(suggestion)
    }
}
