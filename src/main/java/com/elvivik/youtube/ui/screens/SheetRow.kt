/*
 * Draws a single white text line across the full width that runs onClick when tapped.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// One tappable line of a sheet or list of links.
@Composable
fun SheetRow(label: String, onClick: () -> Unit) {
    // The click area is set before the padding, so the whole padded row responds to taps, not just
    // the text.
    Text(
        text = label,
        color = Color.White,
        fontSize = 16.sp,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
    )
}
