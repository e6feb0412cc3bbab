/*
 * Draws one video in a feed as a full-width card, and tapping anywhere on it opens the video. The
 * thumbnail keeps a 16:9 shape and is cropped to fill it, with a grey background until the image
 * loads. Below it, the avatar, the text and the optional overflow button sit in one row. The
 * avatar has its own click handler, so tapping it runs onChannelClick instead of the card click.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elvivik.youtube.innertube.VideoItem

/**
 * A feed entry: thumbnail with its duration, then the channel avatar, title, channel and
 * "views · date" line, and the overflow button.
 */
@Composable
fun VideoCard(video: VideoItem, onClick: () -> Unit, onMoreClick: (() -> Unit)?, onChannelClick: () -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(bottom = 16.dp)) {
        Box {
            AsyncImage(
                model = video.thumbnailUrl,
                contentDescription = video.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color(0xFF272727)),
            )
            // An empty duration string shows no badge at all rather than an empty dark box.
            if (video.duration.isNotEmpty()) {
                // The outer 8 dp keeps the badge off the corner. The background covers only the
                // area inside that, and the 4 dp horizontal padding sits inside the dark box.
                Text(
                    text = video.duration,
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp)
                        .background(Color(0xCC000000), RoundedCornerShape(4.dp)).padding(horizontal = 4.dp),
                )
            }
        }
        Row(modifier = Modifier.padding(start = 12.dp, top = 12.dp)) {
            // clip comes before background and clickable, so both the grey fill and the touch
            // feedback are round.
            AsyncImage(
                model = video.channelThumbnailUrl,
                contentDescription = video.channelName,
                modifier = Modifier.size(36.dp).clip(CircleShape).background(Color.DarkGray).clickable(onClick = onChannelClick),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) lets the text take the width left after the avatar and the button.
            Column(modifier = Modifier.weight(1f)) {
                Text(video.title, color = Color.White, fontSize = 15.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                // Empty parts are dropped before joining, so no stray separators appear. For
                // example, channel "A", views "1K views" and an empty date give "A · 1K views".
                Text(
                    text = listOf(video.channelName, video.viewCount, video.uploadDate).filter { it.isNotEmpty() }.joinToString(" · "),
                    color = Color(0xFFAAAAAA),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // A screen with no video options passes no More action, and the card shows no button.
            if (onMoreClick != null) IconButton(onClick = onMoreClick, content = ComposableSingletonsHomeScreen.moreIcon)
        }
    }
}
