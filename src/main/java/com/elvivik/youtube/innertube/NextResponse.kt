package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

/**
 * The watch page's data: related videos, the first (or next) page of comments and the owner.
 */
@Serializable
data class NextResponse(
    val secondaryResults: SectionListRenderer? = null,
    val commentSection: SectionListRenderer? = null,
    val videoOwnerRenderer: VideoOwnerRenderer? = null,
)
