/*
 * Key function that ignores its argument and always returns null.
 */
package com.elvivik.youtube.ui.screens

private object NullKeyA : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
