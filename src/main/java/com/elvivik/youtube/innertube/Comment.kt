/*
 * A comment flattened to display strings; only authorAvatar may be null.
 */
package com.elvivik.youtube.innertube

data class Comment(
    val author: String,
    val authorAvatar: String?,
    val text: String,
    val likes: String,
    val published: String,
)
