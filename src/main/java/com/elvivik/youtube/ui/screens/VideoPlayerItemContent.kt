/*
 * Draws one row of a video quality menu inside a lazy list, using the quality at the given index
 * in items. Tapping the row stores that quality in the shared selected-quality state and sets the
 * menu-visibility state to false, so the owner of both states sees the choice and can hide the
 * menu. A row shows a check mark and a semibold label only while its quality equals the current
 * selection.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvivik.youtube.innertube.VideoQuality

class VideoPlayerItemContent(
    private val items: List<VideoQuality>,
    private val selectedQuality: MutableState<VideoQuality?>,
    private val showQualityMenu: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this lookup throws.
        val quality = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = remember(selectedQuality, quality) {
                        // Picks this quality and closes the menu.
                        {
                            // Each row reads selectedQuality.value during composition, so this
                            // write recomposes the rows and the check mark moves to this row.
                            selectedQuality.value = quality
                            showQualityMenu.value = false
                        }
                    }
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses VideoQuality equality; while the selection is null no row matches, so every row
            // gets the plain 36 dp indent.
            if (quality == selectedQuality.value) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
                // The 20 dp icon plus this 16 dp gap equals the 36 dp spacer below, so labels line
                // up whether or not a row is checked.
                Spacer(modifier = Modifier.width(16.dp))
            } else {
                Spacer(modifier = Modifier.width(36.dp))
            }
            Text(
                text = quality.label,
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = if (quality == selectedQuality.value) {
                    FontWeight.SemiBold
                } else {
                    FontWeight.Normal
                },
            )
        }
    }
}
