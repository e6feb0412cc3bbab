/*
 * Renders one lazy-list entry for a list of suggestion strings: the caller creates one instance
 * with the list, a history flag and two callbacks, then calls it with an index for each item. Both
 * callbacks get the string stored at that index, so tapping the row and pressing the trailing
 * button act on the same text.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.NorthWest
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Row for one search suggestion: tapping it searches, the trailing button copies it into the search bar.
internal class SuggestionsItemContent(
    private val items: List<String>,
    private val onSuggestionClick: (String) -> Unit,
    private val isHistory: Boolean,
    private val onPutInSearchBar: (String) -> Unit
) {
    /**
     * Being an operator lets callers write content(scope, index); index must lie in 0 until
     * items.size, or the lookup throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val query = items[index]
        // Keyed on the callback and the text, the lambda stays the same object across
        // recompositions and is rebuilt only when either changes.
        val onClickAction = remember(onSuggestionClick, query) { { onSuggestionClick(query) } }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClickAction)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon follows the single isHistory flag, so every row in the list shows the same
            // icon.
            Icon(
                imageVector = if (isHistory) Icons.Default.History else Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )

            Spacer(modifier = Modifier.width(20.dp))

            // Weight gives the text only the width left after the fixed 24dp icon, 20dp spacer and
            // 24dp button, so long text ends in an ellipsis rather than pushing the button off the
            // row.
            Text(
                text = query,
                color = Color.White,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )

            // Remembered the same way as the row click, so the button's handler changes only with
            // its callback or text.
            val onPutInAction = remember(onPutInSearchBar, query) { { onPutInSearchBar(query) } }
            IconButton(
                onClick = onPutInAction,
                modifier = Modifier.size(24.dp),
                content = { Icon(imageVector = Icons.Default.NorthWest, contentDescription = null) }
            )
        }
    }
}
