/*
 * Draws one row of the caption-language menu in a lazy list. The row shows items[i], is clickable,
 * and adds a check mark when that entry is the active choice. Selection is read from the shared
 * captionsEnabled and selectedCaptionLang states, so the row recomposes when either one changes.
 * Clicks go to a CaptionOptionClick built from the row's language and the same three shared
 * states.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CaptionMenuItemContent(private val items: List<String>, private val captionsEnabled: MutableState<Boolean>, private val selectedCaptionLang: MutableState<String>, private val showCaptionMenu: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val lang = items[i]
        // "Off" is checked only while captions are disabled, and a language is checked only while
        // captions are enabled and it equals selectedCaptionLang. For example, with captions
        // disabled and "English" stored, only "Off" is checked.
        val isSelected = when {
            lang == "Off" && !captionsEnabled.value -> true
            lang != "Off" && captionsEnabled.value && selectedCaptionLang.value == lang -> true
            else -> false
        }
        // remember(lang) keeps one click handler per language across recompositions.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = remember(lang) { CaptionOptionClick(lang, captionsEnabled, selectedCaptionLang, showCaptionMenu) }).padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isSelected) {
                Icon(imageVector = Icons.Default.Check, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White)
                Spacer(Modifier.width(16.dp))
            } else {
                // The 20 dp icon plus the 16 dp gap makes 36 dp, so this spacer keeps the text
                // aligned in every row.
                Spacer(Modifier.width(36.dp))
            }
            Text(text = lang, color = Color.White, fontSize = 15.sp)
        }
    }
}
