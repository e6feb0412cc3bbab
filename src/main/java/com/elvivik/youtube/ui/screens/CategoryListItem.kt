/*
 * Renders one selectable category chip, chosen by index, and shares the chosen name through a
 * MutableState. Each chip compares its entry with that state to pick its colors. A tap writes the
 * entry back, so every chip that reads the same state recomposes.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class CategoryListItem(
    private val items: List<String>,
    private val selectedCategory: MutableState<String>,
) {
    @Composable
    fun Item(scope: LazyItemScope, i: Int) {
        val category = items[i]
        // Selection is plain string equality, so duplicate names in items would all appear
        // selected at once.
        val isSelected = category == selectedCategory.value
        val chipShape = RoundedCornerShape(8.dp)
        val chipColor = if (isSelected) Color.White else Color(0xFF272727)
        // Keyed on category so the remembered lambda is rebuilt when this index maps to a
        // different entry.
        val onClick = remember(category) { { selectedCategory.value = category } }
        Surface(
            modifier = Modifier.clickable(onClick = onClick),
            shape = chipShape,
            color = chipColor,
        ) {
            Text(
                text = category,
                color = if (isSelected) Color.Black else Color.White,
            )
        }
    }
}
