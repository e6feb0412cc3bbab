/*
 * Content-type function that returns null for every item passed to it.
 */
package com.elvivik.youtube.ui.screens

object SpeedListNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
