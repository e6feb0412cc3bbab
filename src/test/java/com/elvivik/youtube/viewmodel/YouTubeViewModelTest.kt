/*
 * Drives YouTubeViewModel under Robolectric against a local VideoServiceStub, checking the states
 * it publishes for the home, category, search, player and subscriptions screens. Results arrive
 * asynchronously. Each test therefore starts an action, checks any state that is set at once, and
 * then calls waitUntil until the expected state appears. Tokens and counts follow the stub's pages
 * of 6 videos and 5 comments.
 */
package com.elvivik.youtube.viewmodel

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import com.elvivik.youtube.innertube.SubscribedChannel
import com.elvivik.youtube.ui.screens.PlayerProgressListener
import com.elvivik.youtube.stubs.VideoServiceStub
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YouTubeViewModelTest {
    companion object {
        lateinit var stub: VideoServiceStub

        @BeforeClass @JvmStatic
        fun startStub() {
            stub = VideoServiceStub().start()
            System.setProperty("youtube.api.base", stub.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopStub() = stub.stop()

        // Runs the main looper, with its clock, until the condition holds.
        fun waitUntil(condition: () -> Boolean) {
            // The deadline is wall-clock time, so a state that never comes fails with "timed out"
            // after ten seconds. Each round idles the main looper for 100 ms of its own clock,
            // then sleeps 5 ms so the server and worker threads can run.
            val deadline = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(5)
            }
        }
    }

    private lateinit var viewModel: YouTubeViewModel

    @Before
    fun createViewModel() {
        // As viewModel() does it in the app: the default factory, no factory of ours.
        viewModel = ViewModelProvider(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())[YouTubeViewModel::class.java]
        // The repository is loaded before any test acts, so search history and subscriptions start
        // from what it stores.
        runBlocking { viewModel.repository.loadData() }
    }

    private fun home() = viewModel.homeState.value as? HomeUiState.Success

    @Test
    fun homeFeedLoadsThenPages() {
        viewModel.loadHomeFeed()
        // Loading is published synchronously, before any request returns.
        assertSame(HomeUiState.Loading, viewModel.homeState.value)
        waitUntil { home() != null }
        val first = home()!!
        // The stub's token for the second page is offset 0 plus one page of 6.
        assertEquals("home:6", first.continuationToken)
        viewModel.loadMoreHomeFeed()
        assertTrue(home()!!.isLoading)
        waitUntil { !home()!!.isLoading }
        // The next page is appended after the first, which keeps its order, and it adds 6 videos.
        assertEquals(first.videos, home()!!.videos.take(first.videos.size))
        assertEquals(first.videos.size + 6, home()!!.videos.size)
        assertNotNull(viewModel.currentVisitorData)
    }

    @Test
    fun homeFeedWithoutContinuationPagesBySearching() {
        // A catalogue small enough for one page: the feed then has no continuation of its own.
        val dir = Files.createTempDirectory("catalogue").toFile()
        // The stub reads thumbnail.png beside its catalogue in its constructor, so the copy must
        // exist before the stub is built.
        File("stubs/thumbnail.png").copyTo(File(dir, "thumbnail.png"))
        // Keeps every line without a "channel" field, plus Beat Lab's lines. This assumes one
        // entry per line. The replace drops the comma left before the closing bracket when the
        // last kept entry wasn't last in its array.
        File(dir, "catalogue.json").writeText(File("stubs/catalogue.json").readLines()
            .filter { "\"channel\"" !in it || "UCbeatlab0003" in it }.joinToString("\n").replace("},\n ]", "}\n ]"))
        val small = VideoServiceStub(File(dir, "catalogue.json")).start()
        System.setProperty("youtube.api.base", small.baseUrl)
        try {
            viewModel.loadHomeFeed()
            waitUntil { home() != null }
            val first = home()!!
            // Beat Lab's four videos fit in one page of 6, so no continuation comes back and the
            // view model substitutes "FALLBACK".
            assertEquals("FALLBACK", first.continuationToken)
            viewModel.loadMoreHomeFeed()
            waitUntil { !home()!!.isLoading }
            // Paging from FALLBACK keeps that token and appends after the first page. The request
            // log shows the extra page came from the search endpoint.
            assertEquals("FALLBACK", home()!!.continuationToken)
            assertEquals(first.videos, home()!!.videos.take(first.videos.size))
            assertTrue(small.requests.any { it.startsWith("/youtubei/v1/search") })
        } finally {
            System.setProperty("youtube.api.base", stub.baseUrl)
            small.stop()
        }
    }

    @Test
    fun categoryFeedReplacesTheList() {
        viewModel.loadCategoryFeed("Nature")
        waitUntil { home() != null }
        // These are the same five videos that the API test's search for "nature" returns.
        assertEquals(setOf("tp1", "tp2", "tp4", "tp5", "tp6"), home()!!.videos.map { it.videoId }.toSet())
        viewModel.loadCategoryFeed("All")
        // Only the home feed's first page carries "home:6", so this waits until "All" has restored
        // it.
        waitUntil { home()?.continuationToken == "home:6" }
    }

    @Test
    fun searchLoadsMoreAndIsRemembered() {
        viewModel.search("daily desk")
        assertSame(SearchUiState.Loading, viewModel.searchState.value)
        waitUntil { viewModel.searchState.value is SearchUiState.Success }
        viewModel.loadMoreSearch()
        // The seven "daily desk" matches arrive as 6, then 1.
        waitUntil { (viewModel.searchState.value as SearchUiState.Success).continuationToken == null }
        assertEquals(7, (viewModel.searchState.value as SearchUiState.Success).videos.size)
        // The newest query heads the history.
        assertEquals("daily desk", viewModel.repository.searchHistory.value.first())
    }

    @Test
    fun onlyTheLastOfQuickQueriesIsSentForSuggestions() {
        // The log is shared by the whole class, so it is cleared to count only this test's
        // requests.
        stub.requests.clear()
        viewModel.updateSearchQuery("m")
        viewModel.updateSearchQuery("mu")
        viewModel.updateSearchQuery("mus")
        waitUntil { viewModel.searchSuggestions.value.isNotEmpty() }
        assertEquals(listOf("music"), viewModel.searchSuggestions.value)
        // Three quick updates send one request, for the last query. The stub's prefix match on
        // "mus" then gives only "music".
        assertEquals(listOf("/complete/search?q=mus"), stub.requests.filter { it.startsWith("/complete") })
    }

    @Test
    fun playerDataLoadsQueuesRelatedAndPagesComments() {
        viewModel.loadPlayerData("bl1")
        assertSame(PlayerUiState.Loading, viewModel.playerState.value)
        waitUntil { viewModel.playerState.value is PlayerUiState.Ready }
        val data = (viewModel.playerState.value as PlayerUiState.Ready).data
        // Loading a video also pings the stub's stats endpoint, which this waits for.
        waitUntil { stub.requests.any { it.startsWith("/api/stats/playback?docid=bl1") } }
        viewModel.loadMoreComments()
        // One more page of 5 comments on top of the first 5.
        waitUntil { (viewModel.playerState.value as PlayerUiState.Ready).data.comments.size == 10 }
        // The queue holds the related videos in order; getNextVideo drains it and then gives null.
        assertEquals(data.relatedVideos, generateSequence { viewModel.queueManager.getNextVideo() }.toList())
        assertNull(viewModel.queueManager.getNextVideo())
    }

    @Test
    fun theEndOfPlaybackLoadsTheNextQueuedVideo() {
        viewModel.loadPlayerData("bl1")
        waitUntil { viewModel.playerState.value is PlayerUiState.Ready }
        val next = (viewModel.playerState.value as PlayerUiState.Ready).data.relatedVideos.first().videoId
        val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
        // The listener's callback is called directly with STATE_ENDED instead of playing to the
        // end. Both state holders are throwaway.
        PlayerProgressListener(mutableStateOf(false), player, viewModel, mutableStateOf(0L)).onPlaybackStateChanged(Player.STATE_ENDED)
        waitUntil { (viewModel.playerState.value as? PlayerUiState.Ready)?.data?.videoId == next }
        player.release()
    }

    @Test
    fun firstRelatedVideoIsPreloadedAndThenShownAtOnce() {
        viewModel.loadPlayerData("tc1")
        waitUntil { viewModel.playerState.value is PlayerUiState.Ready }
        val next = (viewModel.playerState.value as PlayerUiState.Ready).data.relatedVideos.first().videoId
        // Waits until the first related video is cached and no preload job remains. Loading it
        // then publishes Ready at once, with no Loading step, so the next line checks without
        // waiting.
        waitUntil { next in viewModel._playerDataCache && viewModel._preloadingJobs.isEmpty() }
        viewModel.loadPlayerData(next)
        assertEquals(next, (viewModel.playerState.value as PlayerUiState.Ready).data.videoId)
    }

    @Test
    fun subscriptionsFeedComesFromTheRepositorysChannels() {
        // Subscribes to Beat Lab through the repository before the feed loads.
        runBlocking { viewModel.repository.toggleSubscription(SubscribedChannel("UCbeatlab0003", "Beat Lab", null)) }
        viewModel.loadSubscriptionsFeed()
        waitUntil { viewModel.subscriptionsFeedState.value is SubscriptionsUiState.Success }
        val videos = (viewModel.subscriptionsFeedState.value as SubscriptionsUiState.Success).videos
        // The feed holds all four of the channel's ids.
        assertEquals(setOf("bl1", "bl2", "bl3", "bl4"), videos.map { it.videoId }.toSet())
    }
}
