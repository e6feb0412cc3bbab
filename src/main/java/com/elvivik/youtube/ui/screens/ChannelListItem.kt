/*
 * Draws one subscribed-channel tile by index: a round, cropped avatar loaded asynchronously with a
 * small dot over its bottom-right corner, and the channel name below it. The callback passed at
 * construction receives the channel when any part of the fixed-width column is clicked.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elvivik.youtube.innertube.SubscribedChannel

class ChannelListItem(
    private val items: List<SubscribedChannel>,
    private val onChannelClick: (SubscribedChannel) -> Unit,
) {
    @Composable
    fun Item(
        scope: LazyItemScope,
        i: Int,
    ) {
        // The index must lie within items, since an out-of-range index throws here.
        val channel = items[i]
        // Keyed on both the callback and the channel, so a new callback or a different channel at
        // this index gives a fresh lambda instead of one that calls a stale target.
        val onClick = remember(onChannelClick, channel) { { onChannelClick(channel) } }
        Column(
            modifier = Modifier.width(64.dp).clickable(onClick = onClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The Box stacks its children, and the dot is declared second so it draws over the
            // avatar, aligned to the bottom end and pulled 2dp inward.
            Box {
                // The background comes after clip, so the gray fill stays inside the circle and
                // shows while no image is drawn.
                AsyncImage(
                    model = channel.avatarUrl,
                    contentDescription = channel.name,
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(Color.DarkGray),
                    contentScale = ContentScale.Crop,
                )
                // Indicator dot at the bottom-right of the avatar
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF3EA6FF))
                        .align(Alignment.BottomEnd)
                        .offset(x = (-2).dp, y = (-2).dp),
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            // One line with an ellipsis keeps long names inside the 64dp column width set above.
            Text(
                text = channel.name,
                color = Color.LightGray,
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
