/*
 * Click callback that takes no arguments and writes its category into the shared selected-category
 * state, so Compose readers of that state recompose.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState

internal class CategorySelectAction(
    private val category: String,
    private val selectedCategory: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        selectedCategory.value = category
    }
}
