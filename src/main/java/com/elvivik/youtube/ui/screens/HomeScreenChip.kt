/*
 * Draws one rounded, clickable category chip for a lazy list, taking the category's text from
 * categories at the given index. The chip is highlighted when its text matches the shared selected
 * category. Tapping writes the category into that shared state and asks the view model to load
 * that category's feed. Recomposition then repaints every chip against the new selection.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvivik.youtube.viewmodel.YouTubeViewModel

class HomeScreenChip(
    private val categories: List<String>,
    private val viewModel: YouTubeViewModel,
    private val selectedCategory: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in categories, or the list lookup throws.
        val category: String = categories[index]
        // Selection is decided by string equality, so two entries with the same name would both
        // show as selected.
        val isSelected: Boolean = category == selectedCategory.value
        Surface(
            modifier = Modifier.clickable(
                onClick = {
                    selectedCategory.value = category
                    viewModel.loadCategoryFeed(category)
                },
            ),
            shape = RoundedCornerShape(8.dp),
            color = if (isSelected) Color.White else Color(0xFF272727),
            content = {
                Text(
                    text = category,
                    color = if (isSelected) Color.Black else Color.White,
                    fontSize = 14.sp,
                    fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                    modifier = Modifier.padding(12.dp, 6.dp),
                )
            },
        )
    }
}
