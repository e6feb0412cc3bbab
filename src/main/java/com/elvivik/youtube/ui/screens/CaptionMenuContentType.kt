/*
 * Adapts a per-caption content-type lambda to a lookup by list index.
 */
package com.elvivik.youtube.ui.screens

class CaptionMenuContentType(private val contentType: (String) -> Any?, private val items: List<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
