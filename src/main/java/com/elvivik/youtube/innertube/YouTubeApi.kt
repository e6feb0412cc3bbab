/*
 * Maps YouTube's InnerTube web endpoints onto app models. Each public method posts a JSON body
 * through post and request, decodes the reply into a response model and turns its renderers into
 * VideoItem, Comment, FeedPage, PlayerData or ChannelDetails. Feed and search pages return a
 * continuation token and visitorData, and the caller passes these back to get the next page.
 * Comment pages return a Page whose id is the continuation token, which getMoreComments sends
 * back. Every public method is wrapped in call.
 */
package com.elvivik.youtube.innertube

import com.elvivik.youtube.utils.FormatUtils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.schabi.newpipe.extractor.Page

/**
 * Returns null when videoId or title is missing. A navigation URL such as "/shorts/abc" marks the
 * item as a short. A missing thumbnail falls back to a URL built from the id.
 */
private fun VideoRenderer.toVideoItem(): VideoItem? {
    val id = videoId ?: return null
    val url = navigationEndpoint?.commandMetadata?.webCommandMetadata?.url ?: ""
    val isShort = url.contains("/shorts/")
    val t = title?.text() ?: return null
    return VideoItem(
        videoId = id,
        title = t,
        thumbnailUrl = thumbnail?.bestQuality() ?: "https://i.ytimg.com/vi/$id/hqdefault.jpg",
        channelName = ownerText?.text() ?: "Unknown",
        channelThumbnailUrl = channelThumbnailSupportedRenderers?.channelThumbnailWithLinkRenderer
            ?.thumbnail?.thumbnails?.firstOrNull()?.url,
        viewCount = FormatUtils.formatStringCount(viewCountText?.simpleText ?: ""),
        uploadDate = publishedTimeText?.simpleText ?: "",
        duration = lengthText?.simpleText ?: "",
        isShort = isShort,
        channelUrl = ownerText?.runs?.firstOrNull()?.navigationEndpoint?.commandMetadata?.webCommandMetadata?.url ?: ""
    )
}

/**
 * Only a missing videoId yields null. A reel item has no channel, date or duration data, so those
 * fields are fixed placeholders and isShort is always true.
 */
private fun ReelItemRenderer.toVideoItem(): VideoItem? {
    val id = videoId ?: return null
    return VideoItem(
        videoId = id,
        title = headline?.simpleText ?: "",
        thumbnailUrl = thumbnail?.bestQuality() ?: "https://i.ytimg.com/vi/$id/hqdefault.jpg",
        channelName = "Shorts",
        channelThumbnailUrl = null,
        viewCount = FormatUtils.formatStringCount(viewCountText?.simpleText ?: ""),
        uploadDate = "",
        duration = "",
        isShort = true,
        channelUrl = ""
    )
}

/**
 * The InnerTube client. Every call runs on the IO dispatcher and reports failures in its Result.
 */
object YouTubeApi {
    /**
     * ignoreUnknownKeys lets the response models declare only the fields they read, without
     * failing on the many other keys in a reply.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // A setting, so that runs and tests can point the app at the stand-in service on this machine.
    private val baseUrl: String get() = System.getProperty("youtube.api.base") ?: "https://www.youtube.com"

    /**
     * The first page browses FEwhat_to_watch. Later pages send only the continuation token. The
     * returned visitorData should be passed back so later requests carry the same client context.
     */
    suspend fun getHomeFeed(continuation: String? = null, visitorData: String? = null): Result<FeedPage> = call {
        val root = post("browse", visitorData) {
            if (continuation != null) put("continuation", continuation) else put("browseId", "FEwhat_to_watch")
        }
        val response = json.decodeFromJsonElement<BrowseResponse>(root)
        // A first-page reply holds the grid under the first tab. Continuation replies have no
        // contents, so their items come from every appendContinuationItemsAction instead. If
        // neither is present, the result is an empty page with a null token.
        val items = response.contents?.twoColumnBrowseResultsRenderer?.tabs?.firstOrNull()
            ?.tabRenderer?.content?.richGridRenderer?.contents
            ?: response.onResponseReceivedActions.orEmpty().flatMap { it.appendContinuationItemsAction?.continuationItems.orEmpty() }
        gridPage(items, visitorDataOf(root))
    }

    /**
     * Same paging scheme as getHomeFeed: query on the first request, continuation afterwards.
     */
    suspend fun search(query: String, continuation: String? = null, visitorData: String? = null): Result<FeedPage> = call {
        val root = post("search", visitorData) {
            if (continuation != null) put("continuation", continuation) else put("query", query)
        }
        val response = json.decodeFromJsonElement<SearchResponse>(root)
        // First-page sections sit under sectionListRenderer. Continuation replies deliver them
        // through onResponseReceivedCommands.
        val sections = response.contents?.twoColumnSearchResultsRenderer?.primaryContents?.sectionListRenderer?.contents
            ?: response.onResponseReceivedCommands.orEmpty().flatMap { it.appendContinuationItemsAction?.continuationItems.orEmpty() }
        FeedPage(sectionVideos(sections), sectionToken(sections), visitorDataOf(root))
    }

    /**
     * The query is URL-encoded, so "a b" is sent as "a+b". The reply is decoded as a JSON array,
     * and only each entry's query text is kept.
     */
    suspend fun getSearchSuggestions(query: String): Result<List<String>> = call {
        val body = get("$baseUrl/complete/search?q=" + URLEncoder.encode(query, "UTF-8"))
        json.decodeFromString<List<SearchSuggestion>>(body).map { it.query }
    }

    /**
     * Calls player and then next in that order, so an unplayable video fails before the second
     * request. Formats without a url are dropped. Every format with no height shares one distinct
     * entry, which is labelled "nullp" and given height 0 when it has no qualityLabel.
     */
    suspend fun getPlayerData(videoId: String): Result<PlayerData> = call {
        val player = json.decodeFromJsonElement<PlayerResponse>(post("player", null) { put("videoId", videoId) })
        // A missing playabilityStatus also fails this check, since null is not "OK". The reason
        // text, when present, becomes the failure message.
        if (player.playabilityStatus?.status != "OK") {
            throw IOException(player.playabilityStatus?.reason ?: "Video unavailable")
        }
        val next = json.decodeFromJsonElement<NextResponse>(post("next", null) { put("videoId", videoId) })
        val details = player.videoDetails
        // The best format of each height wins; the list then runs from the tallest down.
        val qualities = player.streamingData?.formats.orEmpty().filter { it.url != null }
            .sortedWith(PlayerFormatQualityComparator()).distinctBy { it.height }
            .map { VideoQuality(it.qualityLabel ?: "${it.height}p", it.height ?: 0, it.url!!) }
            .sortedWith(VideoQualityHeightComparator())
        // Caption tracks without baseUrl are dropped. Each key is the track name, else its
        // languageCode, else an empty string. Tracks with the same key keep only the last one.
        val tracks = player.captions?.playerCaptionsTracklistRenderer?.captionTracks.orEmpty()
        // nextPage is null when the comment section has no continuation token.
        val (comments, nextPage) = commentPage(next.commentSection)
        // views formats a numeric viewCount, so "1234567" becomes "1,234,567 views", and anything
        // non-numeric becomes "". channelUrl takes the "/channel/ID" form that getChannelDetails
        // accepts.
        PlayerData(
            videoId = videoId,
            title = details?.title ?: "",
            thumbnail = details?.thumbnail?.bestQuality() ?: "https://i.ytimg.com/vi/$videoId/hqdefault.jpg",
            author = details?.author ?: "",
            channelAvatar = next.videoOwnerRenderer?.thumbnail?.bestQuality(),
            views = details?.viewCount?.toLongOrNull()?.let { String.format(Locale.US, "%,d views", it) } ?: "",
            uploadDate = player.microformat?.playerMicroformatRenderer?.publishDate ?: "",
            channelUrl = details?.channelId?.let { "/channel/$it" } ?: "",
            subscriberCount = next.videoOwnerRenderer?.subscriberCountText?.simpleText ?: "",
            description = details?.shortDescription ?: "",
            qualities = qualities,
            captionTracks = tracks.filter { it.baseUrl != null }
                .associate { (it.name?.simpleText ?: it.languageCode ?: "") to it.baseUrl!! },
            relatedVideos = sectionVideos(next.secondaryResults?.contents.orEmpty()),
            comments = comments,
            nextPage = nextPage,
        )
    }

    /**
     * Sends only the next request, with no playability check.
     */
    suspend fun getRelatedVideos(videoId: String): Result<List<VideoItem>> = call {
        val next = json.decodeFromJsonElement<NextResponse>(post("next", null) { put("videoId", videoId) })
        sectionVideos(next.secondaryResults?.contents.orEmpty())
    }

    /**
     * Takes a channel id, a "/channel/ID" path or a full channel URL.
     */
    suspend fun getChannelDetails(channelId: String): Result<ChannelDetails> = call {
        val id = channelId.trimEnd('/').substringAfterLast('/')
        val response = json.decodeFromJsonElement<BrowseResponse>(post("browse", null) { put("browseId", id) })
        // A reply without c4TabbedHeaderRenderer is treated as an unknown channel.
        val header = response.header?.c4TabbedHeaderRenderer ?: throw IOException("Channel not found")
        // Every tab's grid is flattened through gridPage. Its tokens are discarded, so only the
        // first page of each tab is returned. The combined list is then split by isShort.
        val videos = response.contents?.twoColumnBrowseResultsRenderer?.tabs.orEmpty()
            .flatMap { gridPage(it.tabRenderer?.content?.richGridRenderer?.contents.orEmpty(), null).videos }
        ChannelDetails(
            id = header.channelId ?: id,
            name = header.title ?: "",
            avatarUrl = header.avatar?.bestQuality(),
            subscriberCount = header.subscriberCountText?.simpleText ?: "",
            videos = videos.filter { !it.isShort },
            shorts = videos.filter { it.isShort },
        )
    }

    /**
     * page.id carries the token made by commentPage. The request always goes to next, whatever the
     * page URL holds.
     */
    suspend fun getMoreComments(videoId: String, page: Page): Result<Pair<List<Comment>, Page?>> = call {
        val root = post("next", null) {
            put("videoId", videoId)
            put("continuation", page.id)
        }
        commentPage(json.decodeFromJsonElement<NextResponse>(root).commentSection)
    }

    /**
     * A GET whose reply body is ignored. It succeeds on any 2xx status, and visitorData is
     * appended only when it is non-null.
     */
    suspend fun pingPlayback(videoId: String, visitorData: String?): Result<Unit> = call {
        val visitor = visitorData?.let { "&visitorData=" + URLEncoder.encode(it, "UTF-8") } ?: ""
        get("$baseUrl/api/stats/playback?docid=" + URLEncoder.encode(videoId, "UTF-8") + visitor)
        Unit
    }

    /**
     * runCatching turns any exception raised in block into Result.failure. That covers the
     * IOException for a non-2xx status as well as JSON decode errors.
     */
    private suspend fun <T> call(block: () -> T): Result<T> = withContext(Dispatchers.IO) { runCatching(block) }

    /**
     * A videoRenderer is tried first. If it is absent or maps to null, the reelItemRenderer is
     * used.
     */
    private fun ItemSectionContent.toVideo(): VideoItem? = videoRenderer?.toVideoItem() ?: reelItemRenderer?.toVideoItem()

    // Shelves inside the grid are flattened into the list.
    private fun gridPage(items: List<RichGridContent>, visitorData: String?): FeedPage {
        // A grid item may hold a single richItemRenderer, a shelf of items, or both. Both are
        // merged in that order, and entries that produce no video are dropped.
        val videos = items.flatMap { item ->
            val shelf = item.richSectionRenderer?.content?.richShelfRenderer?.contents.orEmpty()
            (listOfNotNull(item.richItemRenderer) + shelf).mapNotNull { it.content?.toVideo() }
        }
        // The first continuation token in the grid is used. Null means there are no further pages.
        val token = items.firstNotNullOfOrNull { it.continuationItemRenderer?.continuationEndpoint?.continuationCommand?.token }
        return FeedPage(videos, token, visitorData)
    }

    /**
     * Keeps section order and drops any content that maps to no video.
     */
    private fun sectionVideos(sections: List<SectionContent>): List<VideoItem> =
        sections.flatMap { it.itemSectionRenderer?.contents.orEmpty() }.mapNotNull { it.toVideo() }

    /**
     * Takes the first token found across the sections, or null if there is none.
     */
    private fun sectionToken(sections: List<SectionContent>): String? =
        sections.firstNotNullOfOrNull { it.continuationItemRenderer?.continuationEndpoint?.continuationCommand?.token }

    /**
     * A null section gives an empty list and a null Page. Only commentRenderer entries become
     * comments.
     */
    private fun commentPage(section: SectionListRenderer?): Pair<List<Comment>, Page?> {
        val sections = section?.contents.orEmpty()
        val comments = sections.flatMap { it.itemSectionRenderer?.contents.orEmpty() }.mapNotNull { it.commentRenderer }.map {
            Comment(
                author = it.authorText?.simpleText ?: "",
                authorAvatar = it.authorThumbnail?.bestQuality(),
                text = it.contentText?.text() ?: "",
                likes = it.voteCount?.simpleText ?: "",
                published = it.publishedTimeText?.simpleText ?: "",
            )
        }
        // The Page URL always points at the next endpoint. Its id is the continuation token.
        return comments to sectionToken(sections)?.let { Page("$baseUrl/youtubei/v1/next", it) }
    }

    /**
     * Null when responseContext or visitorData is missing. A responseContext that is not an object
     * makes jsonObject throw, and call reports that as a failure.
     */
    private fun visitorDataOf(root: JsonObject): String? =
        root["responseContext"]?.jsonObject?.get("visitorData")?.jsonPrimitive?.contentOrNull

    /**
     * Builds {"context":{"client":{...}}} and then adds the caller's fields at top level, such as
     * browseId or continuation. A reply that is not a JSON object throws.
     */
    private fun post(endpoint: String, visitorData: String?, fields: JsonObjectBuilder.() -> Unit): JsonObject {
        val body = buildJsonObject {
            putJsonObject("context") {
                putJsonObject("client") {
                    put("clientName", "WEB")
                    put("clientVersion", "2.20241201.00.00")
                    put("hl", "en")
                    // visitorData is sent only when the caller has one, for example from an
                    // earlier page's reply.
                    visitorData?.let { put("visitorData", it) }
                }
            }
            // Fields are added after context, so a caller key named "context" would replace the
            // client block.
            fields()
        }
        return json.parseToJsonElement(request("$baseUrl/youtubei/v1/$endpoint", body.toString())).jsonObject
    }

    /**
     * The null body makes request use the connection's default GET.
     */
    private fun get(url: String): String = request(url, null)

    /**
     * Sends a POST only when body is non-null. Allows 10 s to connect and 15 s for each read.
     */
    private fun request(url: String, body: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 15_000
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                // toByteArray encodes the body as UTF-8, matching the JSON content type.
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // The status is checked before reading, so error bodies are never read. The failure
            // message carries the code and URL.
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} from $url")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs on success and on failure alike, so every path releases the connection.
            connection.disconnect()
        }
    }
}
