/*
 * Content type function that returns null for every item.
 */
package com.elvivik.youtube.ui.screens

private val NullContentType = { _: Any? -> null }
