/*
 * A zero-argument handler that hands its captured suggestion to onPutInSearchBar when invoked.
 */
package com.elvivik.youtube.ui.screens

internal class SuggestionPutInSearchBar(
    private val onPutInSearchBar: Function1<String, Unit>,
    private val suggestion: String,
) : Function0<Unit> {
    override fun invoke() {
        onPutInSearchBar.invoke(suggestion)
    }
}
