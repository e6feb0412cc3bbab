package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

// ─── BROWSE CONTENTS ─────────────────────────────────────────────────────────

@Serializable
data class BrowseContents(
    val twoColumnBrowseResultsRenderer: TwoColumnBrowseResults? = null,
    val singleColumnBrowseResultsRenderer: SingleColumnBrowseResults? = null
)
