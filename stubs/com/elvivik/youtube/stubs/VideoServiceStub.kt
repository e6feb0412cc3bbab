// Stand-in for the video service's servers, which can't be reached from here: a small HTTP server
// on 127.0.0.1 answering the InnerTube endpoints that YouTubeApi calls. Every answer is computed
// from the catalogue file (channels, videos, comments, caption text); media, captions and the
// placeholder image are served by the server itself.
package com.elvivik.youtube.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.math.sin
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.put

class VideoServiceStub(catalogueFile: File = File("stubs/catalogue.json"), port: Int = 0) {
    private val catalogue = Json.parseToJsonElement(catalogueFile.readText()).jsonObject
    private val channels = catalogue.getValue("channels").jsonArray.map { it.jsonObject }
    private val videos = catalogue.getValue("videos").jsonArray.map { it.jsonObject }
    private val comments = catalogue.getValue("comments").jsonArray.map { it.jsonObject }
    private val captions = catalogue.getValue("captions").jsonObject
    private val image = File(catalogueFile.parentFile, "thumbnail.png").readBytes()
    private val views = ConcurrentHashMap(videos.associate { it.str("id") to it.getValue("views").jsonPrimitive.long })
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    // Every request's path and query, oldest first, for callers that check what was asked.
    val requests = java.util.concurrent.ConcurrentLinkedQueue<String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): VideoServiceStub {
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", (e.message ?: "error").toByteArray())
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun route(exchange: HttpExchange) {
        requests.add(exchange.requestURI.toString())
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val parts = path.trim('/').split("/")
        val body = if (exchange.requestMethod == "POST") {
            Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        } else {
            JsonObject(emptyMap())
        }
        val answer: JsonElement? = when (path) {
            "/youtubei/v1/browse" -> browse(body)
            "/youtubei/v1/search" -> search(body)
            "/youtubei/v1/player" -> player(body.opt("videoId"))
            "/youtubei/v1/next" -> next(body)
            "/complete/search" -> suggestions(query["q"].orEmpty())
            "/api/stats/playback" -> {
                // A view is recorded only for a known video.
                val id = query["docid"].orEmpty()
                if (views.computeIfPresent(id) { _, n -> n + 1 } == null) return notFound(exchange)
                return send(exchange, 204, "text/plain", ByteArray(0))
            }
            else -> when {
                // Every thumbnail and avatar URL gets the same PNG here, whatever the id. The real
                // service serves each video's and channel's own image.
                parts.size == 3 && parts[0] == "vi" || parts.size == 2 && parts[0] == "avatar" ->
                    return send(exchange, 200, "image/png", image)
                // Media URLs give a generated WAV tone per video and quality, not the video
                // streams the real service serves.
                parts.size == 3 && parts[0] == "media" && video(parts[1]) != null ->
                    return send(exchange, 200, "audio/wav", tone(videos.indexOf(video(parts[1])), parts[2].substringBefore(".").toInt()))
                parts.size == 3 && parts[0] == "captions" && video(parts[1]) != null ->
                    return send(exchange, 200, "text/vtt", vtt(parts[2].substringBefore(".")) ?: return notFound(exchange))
                else -> null
            }
        }
        if (answer == null) notFound(exchange) else send(exchange, 200, "application/json", answer.toString().toByteArray())
    }

    private fun browse(body: JsonObject): JsonElement? {
        val token = body.opt("continuation")
        val browseId = body.str("browseId")
        if (token != null || browseId == "FEwhat_to_watch") {
            // Home continuation tokens here are readable "home:OFFSET" strings that this server
            // parses back. The real service's tokens are opaque encoded strings.
            val offset = token?.removePrefix("home:")?.toIntOrNull() ?: 0
            val regular = videos.filter { !it.getValue("short").jsonPrimitive.boolean }
            val items = regular.drop(offset).take(PAGE).map { richItem("videoRenderer", videoRenderer(it)) }.toMutableList()
            // The first page carries the shorts as a shelf, as the real home feed does.
            if (offset == 0) {
                val shelf = videos.filter { it.getValue("short").jsonPrimitive.boolean }.map { richItem("reelItemRenderer", reelRenderer(it), wrap = false) }
                items.add(obj("richSectionRenderer" to obj("content" to obj("richShelfRenderer" to obj(
                    "title" to runs("Shorts"), "contents" to JsonArray(shelf))))))
            }
            if (offset + PAGE < regular.size) items.add(continuation("home:${offset + PAGE}"))
            val grid = JsonArray(items)
            // The visitorData made up here is a random UUID, unlike the encoded string the real
            // service issues.
            val context = responseContext(body)
            return if (token == null) {
                obj("responseContext" to context, "contents" to obj("twoColumnBrowseResultsRenderer" to obj("tabs" to JsonArray(listOf(
                    tab("Home", grid))))))
            } else {
                obj("responseContext" to context, "onResponseReceivedActions" to JsonArray(listOf(
                    obj("appendContinuationItemsAction" to obj("continuationItems" to grid)))))
            }
        }
        val channel = channels.find { it.str("id") == browseId } ?: return null
        val own = videos.filter { it.str("channel") == browseId }
        val (shorts, regular) = own.partition { it.getValue("short").jsonPrimitive.boolean }
        return obj(
            "header" to obj("c4TabbedHeaderRenderer" to obj(
                "channelId" to prim(browseId), "title" to prim(channel.str("name")),
                "avatar" to thumbnails("$baseUrl/avatar/$browseId.png", 88, 88),
                "subscriberCountText" to simple(channel.str("subscribers")))),
            "contents" to obj("twoColumnBrowseResultsRenderer" to obj("tabs" to JsonArray(listOf(
                tab("Videos", JsonArray(regular.map { richItem("videoRenderer", videoRenderer(it)) })),
                tab("Shorts", JsonArray(shorts.map { richItem("reelItemRenderer", reelRenderer(it)) })))))),
        )
    }

    private fun search(body: JsonObject): JsonElement {
        // The continuation token carries the offset and the query: "search:OFFSET:QUERY".
        val token = body.opt("continuation")?.split(":", limit = 3)
        val query = token?.get(2) ?: body.str("query").orEmpty()
        val offset = token?.get(1)?.toIntOrNull() ?: 0
        val terms = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        // A video matches only if every query word occurs in its title, channel name or keywords,
        // and matches keep catalogue order with no ranking. Real search ranks results and can
        // return videos that lack a term.
        val found = videos.filter { video ->
            val text = (listOf(video.str("title"), channelOf(video).str("name")) +
                video.getValue("keywords").jsonArray.map { it.jsonPrimitive.content }).joinToString(" ").lowercase()
            terms.all { it in text }
        }
        val sections = mutableListOf<JsonElement>(itemSection(found.drop(offset).take(PAGE).map { obj("videoRenderer" to videoRenderer(it)) }))
        if (offset + PAGE < found.size) sections.add(continuation("search:${offset + PAGE}:$query"))
        val context = responseContext(body)
        return if (token == null) {
            obj("responseContext" to context, "contents" to obj("twoColumnSearchResultsRenderer" to obj("primaryContents" to obj(
                "sectionListRenderer" to obj("contents" to JsonArray(sections))))))
        } else {
            obj("responseContext" to context, "onResponseReceivedCommands" to JsonArray(listOf(
                obj("appendContinuationItemsAction" to obj("continuationItems" to JsonArray(sections))))))
        }
    }

    private fun suggestions(prefix: String): JsonElement {
        val start = prefix.trim().lowercase()
        if (start.isEmpty()) return JsonArray(emptyList())
        val candidates = videos.flatMap { video ->
            listOf(video.str("title").lowercase()) + video.getValue("keywords").jsonArray.map { it.jsonPrimitive.content }
        }
        return JsonArray(candidates.filter { it.startsWith(start) }.distinct().take(8).map { obj("query" to prim(it)) })
    }

    private fun player(videoId: String?): JsonElement {
        val video = video(videoId) ?: return obj("playabilityStatus" to obj(
            "status" to prim("ERROR"), "reason" to prim("Video unavailable")))
        val id = video.str("id")
        // Listed out of order on purpose: the client ranks the qualities itself.
        val formats = listOf(360, 720, 144).map { height ->
            obj("url" to prim("$baseUrl/media/$id/$height.wav"), "qualityLabel" to prim("${height}p"),
                "height" to prim(height), "bitrate" to prim(rateFor(height) * 8))
        }
        val tracks = captions.map { (code, track) ->
            obj("baseUrl" to prim("$baseUrl/captions/$id/$code.vtt"), "languageCode" to prim(code),
                "name" to simple(track.jsonObject.str("name")))
        }
        // streamingData here holds only "formats" with direct URLs. It has no adaptiveFormats and
        // no ciphered URLs, which real player responses can carry.
        return obj(
            "playabilityStatus" to obj("status" to prim("OK")),
            "videoDetails" to obj(
                "videoId" to prim(id), "title" to prim(video.str("title")),
                "author" to prim(channelOf(video).str("name")), "channelId" to prim(video.str("channel")),
                "shortDescription" to prim("${video.str("title")}, from ${channelOf(video).str("name")}."),
                "viewCount" to prim(views.getValue(id).toString()),
                "thumbnail" to thumbnails("$baseUrl/vi/$id/hqdefault.png", 480, 360)),
            "streamingData" to obj("formats" to JsonArray(formats)),
            "captions" to obj("playerCaptionsTracklistRenderer" to obj("captionTracks" to JsonArray(tracks))),
            "microformat" to obj("playerMicroformatRenderer" to obj("publishDate" to prim(video.str("published")))),
        )
    }

    private fun next(body: JsonObject): JsonElement? {
        // Comment pages continue with "comments:OFFSET:VIDEO_ID".
        val token = body.opt("continuation")?.split(":", limit = 3)
        val video = video(token?.get(2) ?: body.opt("videoId")) ?: return null
        val index = videos.indexOf(video)
        val offset = token?.get(1)?.toIntOrNull() ?: 0
        // Each video gets the whole comment pool, starting at its own place in it.
        val own = comments.indices.map { comments[(it + index) % comments.size] }
        val section = mutableListOf<JsonElement>(itemSection(own.drop(offset).take(COMMENT_PAGE).map { comment ->
            obj("commentRenderer" to obj(
                "authorText" to simple(comment.str("author")),
                "authorThumbnail" to thumbnails("$baseUrl/avatar/${comment.str("author")}.png", 48, 48),
                "contentText" to runs(comment.str("text")),
                "publishedTimeText" to simple(comment.str("published")),
                "voteCount" to simple(comment.str("likes"))))
        }))
        if (offset + COMMENT_PAGE < own.size) section.add(continuation("comments:${offset + COMMENT_PAGE}:${video.str("id")}"))
        val commentSection = obj("contents" to JsonArray(section))
        if (token != null) return obj("commentSection" to commentSection)
        val keywords = video.getValue("keywords").jsonArray.toSet()
        val related = videos.filter { other ->
            other != video && (other.str("channel") == video.str("channel") || other.getValue("keywords").jsonArray.any { it in keywords })
        }
        val channel = channelOf(video)
        return obj(
            "secondaryResults" to obj("contents" to JsonArray(listOf(itemSection(related.take(8).map { obj("videoRenderer" to videoRenderer(it)) })))),
            "commentSection" to commentSection,
            "videoOwnerRenderer" to obj("title" to runs(channel.str("name")),
                "thumbnail" to thumbnails("$baseUrl/avatar/${channel.str("id")}.png", 48, 48),
                "subscriberCountText" to simple(channel.str("subscribers"))),
        )
    }

    private fun videoRenderer(video: JsonObject): JsonElement {
        val id = video.str("id")
        val channel = channelOf(video)
        val link = if (video.getValue("short").jsonPrimitive.boolean) "/shorts/$id" else "/watch?v=$id"
        return obj(
            "videoId" to prim(id), "title" to runs(video.str("title")),
            "thumbnail" to thumbnails("$baseUrl/vi/$id/hqdefault.png", 480, 360),
            "ownerText" to obj("runs" to JsonArray(listOf(obj("text" to prim(channel.str("name")),
                "navigationEndpoint" to urlEndpoint("/channel/${channel.str("id")}"))))),
            "channelThumbnailSupportedRenderers" to obj("channelThumbnailWithLinkRenderer" to obj(
                "thumbnail" to thumbnails("$baseUrl/avatar/${channel.str("id")}.png", 68, 68))),
            "viewCountText" to simple(String.format(Locale.US, "%,d views", views.getValue(id))),
            "publishedTimeText" to simple(video.str("published")),
            "lengthText" to simple(video.str("length")),
            "navigationEndpoint" to urlEndpoint(link),
        )
    }

    private fun reelRenderer(video: JsonObject): JsonElement = obj(
        "videoId" to prim(video.str("id")), "headline" to simple(video.str("title")),
        "thumbnail" to thumbnails("$baseUrl/vi/${video.str("id")}/hqdefault.png", 405, 720),
        "viewCountText" to simple(String.format(Locale.US, "%,d views", views.getValue(video.str("id")))),
    )

    // A mono 8-bit WAV tone of a minute; taller qualities get higher sample rates.
    private fun tone(index: Int, height: Int): ByteArray {
        val rate = rateFor(height)
        val samples = ByteArray(rate * 60) { i -> (128 + 60 * sin(2 * Math.PI * (220 + 20 * index) * i / rate)).toInt().toByte() }
        val out = ByteArrayOutputStream()
        fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
        fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        out.write("RIFF".toByteArray()); int(36 + samples.size); out.write("WAVEfmt ".toByteArray())
        int(16); short(1); short(1); int(rate); int(rate); short(1); short(8)
        out.write("data".toByteArray()); int(samples.size); out.write(samples)
        return out.toByteArray()
    }

    private fun vtt(code: String): ByteArray? {
        val lines = captions[code]?.jsonObject?.get("lines")?.jsonArray ?: return null
        val cues = lines.mapIndexed { i, line -> "00:00:0$i.000 --> 00:00:0${i + 1}.000\n${line.jsonPrimitive.content}\n" }
        return ("WEBVTT\n\n" + cues.joinToString("\n")).toByteArray()
    }

    private fun rateFor(height: Int) = if (height >= 720) 32000 else if (height >= 360) 16000 else 8000

    private fun video(id: String?) = videos.find { it.str("id") == id }

    private fun channelOf(video: JsonObject) = channels.first { it.str("id") == video.str("channel") }

    // The visitor the request names is kept; a request without one is given a new one.
    private fun responseContext(body: JsonObject) = obj("visitorData" to prim(
        body["context"]?.jsonObject?.get("client")?.jsonObject?.opt("visitorData") ?: UUID.randomUUID().toString()))

    private fun richItem(key: String, renderer: JsonElement, wrap: Boolean = true): JsonElement {
        val item = obj("content" to obj(key to renderer))
        return if (wrap) obj("richItemRenderer" to item) else item
    }

    private fun tab(title: String, grid: JsonArray) =
        obj("tabRenderer" to obj("title" to prim(title), "content" to obj("richGridRenderer" to obj("contents" to grid))))

    private fun itemSection(items: List<JsonElement>) = obj("itemSectionRenderer" to obj("contents" to JsonArray(items)))

    private fun continuation(token: String) = obj("continuationItemRenderer" to obj(
        "continuationEndpoint" to obj("continuationCommand" to obj("token" to prim(token)))))

    private fun urlEndpoint(url: String) = obj("commandMetadata" to obj("webCommandMetadata" to obj("url" to prim(url))))

    private fun thumbnails(url: String, width: Int, height: Int) = obj("thumbnails" to buildJsonArray {
        add(buildJsonObject { put("url", url); put("width", width); put("height", height) })
    })

    private fun runs(text: String) = obj("runs" to JsonArray(listOf(obj("text" to prim(text)))))

    private fun simple(text: String) = obj("simpleText" to prim(text))

    private fun obj(vararg fields: Pair<String, JsonElement>) = JsonObject(mapOf(*fields))

    private fun prim(value: Any) = when (value) {
        is Number -> kotlinx.serialization.json.JsonPrimitive(value)
        else -> kotlinx.serialization.json.JsonPrimitive(value.toString())
    }

    private fun JsonObject.opt(key: String) = this[key]?.jsonPrimitive?.contentOrNull

    private fun JsonObject.str(key: String) = opt(key) ?: ""

    private fun notFound(exchange: HttpExchange) = send(exchange, 404, "text/plain", "not found".toByteArray())

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        private const val PAGE = 6
        private const val COMMENT_PAGE = 5

        // Runs the stand-in alone: an optional port (a free one otherwise), then it prints its address.
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = VideoServiceStub(port = args.firstOrNull()?.toInt() ?: 0).start()
            println("Video service stand-in at ${stub.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
