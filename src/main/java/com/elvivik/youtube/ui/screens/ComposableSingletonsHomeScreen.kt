/*
 * Holds fixed pieces of UI as composable lambdas stored once in object properties, so each slot
 * argument reuses one instance instead of building a new lambda. Each receiver matches the slot it
 * fills: RowScope for row content such as a button body, LazyItemScope for lazy-list items, and
 * none for plain icon slots. No state is shared; every lambda only emits UI.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowOutward
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Shared composable slot lambdas used by HomeScreen.
 */
internal object ComposableSingletonsHomeScreen {

    /**
     * Children lay out in Row order: icon, an 8dp gap, then the label. The icon has no content
     * description, so only the text is read out.
     */
    internal val tryAgainContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text("Try Again")
    }

    internal val moreIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "More",
            modifier = Modifier.size(16.dp),
            tint = Color.White
        )
    }

    /**
     * A rotation of 270 degrees clockwise is a quarter turn counterclockwise applied to the
     * ArrowOutward glyph.
     */
    internal val putInSearchBarIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowOutward,
            contentDescription = "Put in search bar",
            modifier = Modifier
                .size(24.dp)
                .rotate(270f),
            tint = Color.White
        )
    }

    /**
     * The spinner is centred in a full-width box padded by 16dp. Its colour is read from the theme
     * during composition, so it follows the current theme.
     */
    internal val loadingMoreItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }

    /**
     * The Int argument is not used, so every skeleton item draws the same VideoSkeletonCard.
     */
    internal val skeletonItem: @Composable LazyItemScope.(Int) -> Unit = {
        VideoSkeletonCard()
    }

}
