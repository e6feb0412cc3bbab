/*
 * Stores fixed composable lambdas as single instances: an overflow icon, the texts "New Playlist"
 * and "Title", and the labels "CANCEL" and "CREATE". The RowScope ones fit row content slots such
 * as button bodies. All colours are hard-coded rather than taken from the theme.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shared composable slot lambdas used by LibraryScreen.
 */
internal object ComposableSingletonsLibraryScreen {

    /**
     * No size modifier is set, so the icon uses Icon's default size. With no description, screen
     * readers skip it.
     */
    internal val moreIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = null,
            tint = Color.White
        )
    }

    internal val newPlaylistTitle: @Composable () -> Unit = {
        Text("New Playlist", color = Color.White)
    }

    internal val titleLabel: @Composable () -> Unit = {
        Text("Title", color = Color.Gray)
    }

    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text("CANCEL", color = Color.White)
    }

    /**
     * The colour literal is ARGB, so the leading FF makes it fully opaque.
     */
    internal val createLabel: @Composable RowScope.() -> Unit = {
        Text("CREATE", color = Color(0xFF3EA6FF))
    }

}
