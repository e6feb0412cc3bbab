/*
 * Draws a placeholder card as three grey blocks stacked in a column: a full-width 16:9 block for
 * the thumbnail, then two bars of decreasing width where the title and the second text line go.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Grey blocks in the shape of a VideoCard, shown while the feed loads.
@Composable
fun VideoSkeletonCard() {
    // The 16 dp bottom padding separates skeletons stacked one after another in a list.
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        // The width fills the column and aspectRatio derives the height, so a 400 dp wide card
        // gets a 225 dp high block.
        Spacer(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color(0xFF272727)))
        // Padding comes before fillMaxWidth, so the 0.8 fraction applies to the width left after
        // 12 dp on each side, and the bar also gets 12 dp above and below.
        Spacer(modifier = Modifier.padding(12.dp).fillMaxWidth(0.8f).height(14.dp).background(Color(0xFF272727)))
        // Horizontal padding only, because the 12 dp under the first bar already separates the
        // two.
        Spacer(modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(0.5f).height(12.dp).background(Color(0xFF272727)))
    }
}
