/*
 * Renders one category label as a Compose Text, with its colour and weight set by whether it is
 * the selected category. A caller builds one instance per chip and calls it from inside a
 * composition, since invoke is composable. The padding gives each label its own spacing, and the
 * font size is fixed for every chip.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class CategoryChip(
    private val isSelected: Boolean,
    private val category: String
) {
    @Composable
    operator fun invoke() {
        Text(
            text = category,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (isSelected) Color.Black else Color.White,
            fontSize = 14.sp,
            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
        )
    }
}
