/*
 * Adapts a per-speed content-type lambda to a lookup by list index.
 */
package com.elvivik.youtube.ui.screens

class SpeedMenuContentType(private val contentType: (Float) -> Any?, private val items: List<Float>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
