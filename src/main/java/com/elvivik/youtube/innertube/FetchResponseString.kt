/*
 * Reads the entire body at the given URL into one string.
 */
package com.elvivik.youtube.innertube

import java.net.URL

private suspend fun fetchResponseString(url: String): String {
    return URL(url).readText()
}
