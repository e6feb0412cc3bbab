/*
 * Exercises YouTubeApi end to end against a VideoServiceStub on the loopback interface, which the
 * companion starts once for the class and names through the youtube.api.base system property.
 * Every call returns a Result, so tests unwrap it with getOrThrow or check isFailure. Expected ids
 * and counts come from the stub's catalogue and its pages of 6 videos and 5 comments.
 */
package com.elvivik.youtube.innertube

import com.elvivik.youtube.stubs.VideoServiceStub
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

class YouTubeApiTest {
    companion object {
        private lateinit var stub: VideoServiceStub

        @BeforeClass @JvmStatic
        fun startStub() {
            // start() binds a free port, so the base URL is only known after it returns.
            stub = VideoServiceStub().start()
            System.setProperty("youtube.api.base", stub.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopStub() = stub.stop()
    }

    @Test
    fun homeFeedPagesWithContinuationAndKeepsVisitorData() = runBlocking {
        val first = YouTubeApi.getHomeFeed().getOrThrow()
        assertNotNull(first.continuationToken)
        assertNotNull(first.visitorData)
        // The shorts shelf is flattened into the first page.
        assertTrue(first.videos.any { it.isShort } && first.videos.any { !it.isShort })
        assertEquals("/channel/UCtechcorner01", first.videos.first().channelUrl)
        // The stub echoes the visitorData a request carries in context.client and invents a new
        // one otherwise, so the equality at the end holds only if YouTubeApi sends the first
        // page's value back.
        val second = YouTubeApi.getHomeFeed(first.continuationToken, first.visitorData).getOrThrow()
        assertTrue(second.videos.isNotEmpty())
        // Pages are consecutive slices of the regular videos (offset 0, then 6), so no id repeats;
        // shorts appear only on the first page.
        assertTrue(second.videos.none { v -> first.videos.any { it.videoId == v.videoId } })
        assertEquals(first.visitorData, second.visitorData)
    }

    @Test
    fun searchFindsByTitleChannelAndKeywordAndPages() = runBlocking {
        assertEquals(listOf("tp1"), YouTubeApi.search("sunrise hike").getOrThrow().videos.map { it.videoId })
        val byKeyword = YouTubeApi.search("nature").getOrThrow()
        // Five matches fit in one page of 6, so the stub adds no continuation item.
        assertEquals(5, byKeyword.videos.size)
        assertNull(byKeyword.continuationToken)
        val first = YouTubeApi.search("daily desk").getOrThrow()
        val second = YouTubeApi.search("daily desk", first.continuationToken).getOrThrow()
        // Seven matches: 6 on the first page with the token "search:6:daily desk", then dd7 alone
        // on a page with no token.
        assertEquals(6, first.videos.size)
        assertEquals(listOf("dd7"), second.videos.map { it.videoId })
        assertNull(second.continuationToken)
        assertTrue(YouTubeApi.search("nothing matches this").getOrThrow().videos.isEmpty())
    }

    @Test
    fun suggestionsStartWithThePrefix() = runBlocking {
        val suggestions = YouTubeApi.getSearchSuggestions("Mu").getOrThrow()
        // The stub trims and lowercases the prefix, and an empty one gives an empty list before
        // any matching.
        assertTrue(suggestions.isNotEmpty() && suggestions.all { it.startsWith("mu") })
        assertTrue(YouTubeApi.getSearchSuggestions("").getOrThrow().isEmpty())
    }

    @Test
    fun playerDataRanksQualitiesAndListsCaptions() = runBlocking {
        val data = YouTubeApi.getPlayerData("tc1").getOrThrow()
        assertEquals("Phone camera test in low light", data.title)
        // The stub lists 360, 720, 144, so this order shows YouTubeApi sorting by height, tallest
        // first.
        assertEquals(listOf(720, 360, 144), data.qualities.map { it.height })
        assertEquals(listOf("English", "Spanish"), data.captionLanguages)
        assertTrue(data.relatedVideos.isNotEmpty() && data.relatedVideos.none { it.videoId == "tc1" })
        assertEquals(YouTubeApi.getRelatedVideos("tc1").getOrThrow(), data.relatedVideos)
    }

    @Test
    fun commentsPageUntilThereIsNoNextPage() = runBlocking {
        val data = YouTubeApi.getPlayerData("bl1").getOrThrow()
        val comments = data.comments.toMutableList()
        var page = data.nextPage
        while (page != null) {
            val (more, next) = YouTubeApi.getMoreComments("bl1", page).getOrThrow()
            comments += more
            page = next
        }
        // The stub pages one rotated comment pool 5 at a time: 5 + 5 + 2, and the third reply has
        // no token. Distinct texts show that no page repeats another.
        assertEquals(12, comments.size)
        assertEquals(12, comments.map { it.text }.distinct().size)
    }

    @Test
    fun channelDetailsByIdAndByUrl() = runBlocking {
        val byId = YouTubeApi.getChannelDetails("UCtrailpeaks02").getOrThrow()
        assertEquals("Trail and Peaks", byId.name)
        assertEquals(4, byId.videos.size)
        assertEquals(2, byId.shorts.size)
        // A full URL and a bare /channel/ path must reduce to the same browseId, since the stub
        // looks channels up by id only.
        assertEquals(byId, YouTubeApi.getChannelDetails("https://www.youtube.com/channel/UCtrailpeaks02").getOrThrow())
        assertEquals(byId, YouTubeApi.getChannelDetails("/channel/UCtrailpeaks02").getOrThrow())
    }

    @Test
    fun pingRaisesTheReportedViews() = runBlocking {
        val before = YouTubeApi.getPlayerData("dd1").getOrThrow().views
        YouTubeApi.pingPlayback("dd1", null).getOrThrow()
        val after = YouTubeApi.getPlayerData("dd1").getOrThrow().views
        // Only digits are compared, so any grouping in the formatted count doesn't matter. The
        // stub adds one view per ping of a known video.
        assertEquals(before.filter(Char::isDigit).toLong() + 1, after.filter(Char::isDigit).toLong())
    }

    @Test
    fun failuresComeBackAsResults() = runBlocking {
        // The stub answers an unknown video with status ERROR and this reason, and an unknown
        // channel or ping id with 404.
        assertEquals("Video unavailable", YouTubeApi.getPlayerData("missing").exceptionOrNull()?.message)
        assertTrue(YouTubeApi.getChannelDetails("UCmissing").isFailure)
        assertTrue(YouTubeApi.pingPlayback("missing", null).isFailure)
        // A stopped server leaves a port nothing listens on, so the connection itself fails. The
        // finally block restores the live address for later tests.
        val down = VideoServiceStub().start().also { it.stop() }
        System.setProperty("youtube.api.base", down.baseUrl)
        try {
            assertTrue(YouTubeApi.getHomeFeed().isFailure)
        } finally {
            System.setProperty("youtube.api.base", stub.baseUrl)
        }
    }
}
