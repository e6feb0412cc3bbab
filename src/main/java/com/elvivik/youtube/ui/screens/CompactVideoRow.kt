/*
 * Draws one video as a horizontal row: a fixed 160 by 90 thumbnail, a text column that takes the
 * remaining width, and an options button at the end. The whole row calls onClick, while the button
 * calls onOptionsClick alone. The third text line is whatever detail string the caller passes.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
 * A list row: small thumbnail, title, channel and a detail line, and the overflow button. The
 * history, playlist, related and download lists all use it.
 */
@Composable
fun CompactVideoRow(video: VideoItem, detail: String, onClick: () -> Unit, onOptionsClick: () -> Unit) {
    // clickable comes before padding, so the padded margin is part of the touch area.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp)) {
        // 160 by 90 is 16:9; Crop fills that box and cuts the edges of other ratios, and the gray
        // background shows wherever no image is drawn.
        AsyncImage(
            model = video.thumbnailUrl,
            contentDescription = video.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(width = 160.dp, height = 90.dp).clip(RoundedCornerShape(8.dp)).background(Color(0xFF272727)),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) lets the text shrink, so long titles never push the options button off the
        // row.
        Column(modifier = Modifier.weight(1f)) {
            // The title wraps to two lines and ends in an ellipsis; the two lines below are cut at
            // one line without one.
            Text(video.title, color = Color.White, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(video.channelName, color = Color(0xFFAAAAAA), fontSize = 12.sp, maxLines = 1)
            Text(detail, color = Color(0xFFAAAAAA), fontSize = 12.sp, maxLines = 1)
        }
        // The button takes its own clicks, so a tap on it does not also trigger the row's onClick.
        IconButton(onClick = onOptionsClick, content = ComposableSingletonsHomeScreen.moreIcon)
    }
}
