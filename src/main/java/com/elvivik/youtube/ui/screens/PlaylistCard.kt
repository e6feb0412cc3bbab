/*
 * Draws one fixed-width tile that calls onClick when tapped, with its 12 dp end padding inside the
 * tap area. The thumbnail is cropped to fill a rounded 16:9 box.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elvivik.youtube.data.Playlist

// A playlist tile: the first video's thumbnail, the name and how many videos it holds.
@Composable
fun PlaylistCard(playlist: Playlist, onClick: () -> Unit) {
    Column(modifier = Modifier.width(160.dp).clickable(onClick = onClick).padding(end = 12.dp)) {
        // An empty playlist has no first video, so the model is null and only the grey 16:9
        // background shows.
        AsyncImage(
            model = playlist.videos.firstOrNull()?.thumbnailUrl,
            contentDescription = playlist.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.aspectRatio(16f / 9f).clip(RoundedCornerShape(8.dp)).background(Color(0xFF272727)),
        )
        // The name is cut to one line, and the count below is the size of the videos list.
        Text(playlist.name, color = Color.White, fontSize = 14.sp, maxLines = 1)
        Text("${playlist.videos.size} videos", color = Color(0xFFAAAAAA), fontSize = 12.sp)
    }
}
