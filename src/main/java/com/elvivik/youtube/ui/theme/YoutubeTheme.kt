package com.elvivik.youtube.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app is always dark: black surfaces with white text, red as the accent.
 */
@Composable
fun YoutubeTheme(content: @Composable () -> Unit) {
    // Only these five colours are set. Every other role keeps darkColorScheme's default.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = Color(0xFFFF0000),
            background = Color.Black,
            surface = Color(0xFF0F0F0F),
            onBackground = Color.White,
            onSurface = Color.White,
        ),
        content = content,
    )
}
