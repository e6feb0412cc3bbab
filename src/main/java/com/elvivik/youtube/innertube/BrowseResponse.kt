package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

/**
 * The browse endpoint's answer: a first page (contents, and a header for channels) or a
 * continuation page (onResponseReceivedActions).
 */
@Serializable
data class BrowseResponse(
    val contents: BrowseContents? = null,
    val header: Header? = null,
    val onResponseReceivedActions: List<Action>? = null,
) {
    /**
     * A continuation page's new items come in appendContinuationItemsAction; other action kinds
     * leave it null.
     */
    @Serializable
    data class Action(val appendContinuationItemsAction: AppendContinuationItemsAction? = null)

    /**
     * Only channel pages set c4TabbedHeaderRenderer; on other pages it is null.
     */
    @Serializable
    data class Header(val c4TabbedHeaderRenderer: ChannelHeader? = null)

    /**
     * Every field defaults to null, so a missing key decodes as null instead of failing.
     */
    @Serializable
    data class ChannelHeader(
        val channelId: String? = null,
        val title: String? = null,
        val avatar: Thumbnails? = null,
        val subscriberCountText: SimpleText? = null,
    )
}
