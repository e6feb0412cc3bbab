/*
 * Shows a one-button alert dialog in which tapping Get started, tapping outside or pressing back
 * all call the same onDismiss.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun WelcomeDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Welcome") },
        text = { Text("Watch videos and shorts, follow channels and keep your own playlists.") },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Get started") } },
    )
}
