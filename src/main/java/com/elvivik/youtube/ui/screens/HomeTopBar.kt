/*
 * Draws the Home header row, where the bold title takes the spare width and pushes the releases,
 * subscriptions and search icon buttons to the right end. The bar holds no state, and each button
 * passes its click to its own callback.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Subscriptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HomeTopBar(onSearchClick: () -> Unit, onReleasesClick: () -> Unit, onSubscriptionsClick: () -> Unit) {
    // Only the start is padded, so the last icon button sits against the end edge.
    Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the title take all the width the three buttons leave, which keeps them
        // right-aligned.
        Text("YouTube", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        IconButton(onClick = onReleasesClick) { Icon(Icons.Default.NewReleases, contentDescription = "New releases", tint = Color.White) }
        IconButton(onClick = onSubscriptionsClick) { Icon(Icons.Default.Subscriptions, contentDescription = "Subscriptions", tint = Color.White) }
        IconButton(onClick = onSearchClick) { Icon(Icons.Default.Search, contentDescription = "Search", tint = Color.White) }
    }
}
