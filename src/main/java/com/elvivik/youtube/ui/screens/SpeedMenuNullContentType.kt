/*
 * Content-type function that returns null for every item, whatever is passed.
 */
package com.elvivik.youtube.ui.screens

object SpeedMenuNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
