/*
 * Entry activity that turns on edge-to-edge drawing and hands the whole UI to the YouTubeApp
 * composable inside YoutubeTheme.
 */
package com.elvivik.youtube

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.elvivik.youtube.ui.theme.YoutubeTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Display-cutout modes exist only from API 28 (P), so older devices skip this and keep the
        // default cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = 
                android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        setContent {
            YoutubeTheme {
                YouTubeApp()
            }
        }
    }
}
