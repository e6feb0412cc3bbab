/*
 * Shows the app's name from string resources and the installed version inside a settings sub-page
 * that calls onBack.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvivik.youtube.R

@Composable
fun AboutScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // versionName is read from the package manager on each composition of this screen; a null
    // versionName prints as "Version null".
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    SettingsSubPage(title = "About", onBack = onBack) {
        Text(context.getString(R.string.app_name), color = Color.White, fontSize = 18.sp, modifier = Modifier.padding(16.dp))
        Text("Version $version", color = Color(0xFFAAAAAA), fontSize = 14.sp, modifier = Modifier.padding(horizontal = 16.dp))
    }
}
