/*
 * Drives MainActivity through a Compose test rule under Robolectric, with the API base URL set to
 * a local VideoServiceStub. Each test starts after dismissWelcome has closed the welcome dialog
 * and waited for the first feed video. The tests then tap through the screens by text or content
 * description and check both the UI and what LocalRepository has saved. waitText polls for up to
 * ten seconds because feeds, players and saves all complete asynchronously.
 */
package com.elvivik.youtube

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.stubs.VideoServiceStub
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app as a user runs it: MainActivity against the stand-in video service.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class YouTubeAppTest {
    /**
     * Started once for the class, and its URL is set as the youtube.api.base system property
     * before any test launches the activity.
     */
    companion object {
        private val stub = VideoServiceStub().start().also { System.setProperty("youtube.api.base", it.baseUrl) }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Lazy because rule.activity only exists once the rule has launched it. This second
     * LocalRepository is read to check what the app saved.
     */
    private val repository by lazy { LocalRepository(rule.activity) }

    /**
     * Matches substrings, so a node counts even when the text sits inside a longer line.
     */
    private fun waitText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Takes the first of possibly several nodes with exactly this text.
     */
    private fun click(text: String) = rule.onAllNodesWithText(text)[0].performClick()

    @Before
    fun dismissWelcome() {
        // Every test starts here, so the welcome dialog shows at each launch of these tests.
        waitText("Get started")
        click("Get started")
        waitText("Phone camera test in low light")
    }

    @Test
    fun welcomeShowsOnceAndTabsSwitchScreens() {
        // first_launch defaults to true, so reading false shows that dismissing the welcome was
        // recorded.
        assertFalse(rule.activity.getSharedPreferences("youtube_prefs", 0).getBoolean("first_launch", true))
        rule.onNodeWithContentDescription("Shorts").performClick()
        waitText("Keyboard switch sounds")
        rule.onNodeWithContentDescription("Notifications").performClick()
        waitText("Your notifications live here")
        rule.onNodeWithContentDescription("Create").performClick()
        waitText("Go live")
    }

    @Test
    fun searchSuggestsThenShowsResultsAndRemembersTheQuery() {
        rule.onNodeWithContentDescription("Search").performClick()
        // The search field is the node that accepts text input.
        rule.onNode(hasSetTextAction()).performTextInput("mus")
        waitText("music")
        click("music")
        waitText("Making a beat from kitchen sounds")
        // Picking the suggestion ran a search whose query was saved to history.
        assertEquals("music", repository.searchHistory.value.first())
        // Several nodes carry the channel name as their description, and the first one is tapped.
        rule.onAllNodesWithContentDescription("Beat Lab")[0].performClick()
        waitText("3.4M subscribers")
    }

    @Test
    fun playerLikesSavesDownloadsAndMinimisesToClose() {
        click("Phone camera test in low light")
        waitText(" Like")
        click(" Like")
        waitText("Liked")
        click(" Save")
        waitText("Save video to")
        click("Watch later")
        // Lets the Watch later toggle settle before Done closes the dialog.
        rule.waitForIdle()
        click("Done")
        click(" Download")
        waitText("Downloaded")
        // These are checked only after Downloaded shows, by which time the like, the Watch later
        // entry, the file and the history entry have been written.
        assertEquals(listOf("tc1"), repository.likedVideos.value.map { it.videoId })
        assertEquals(listOf("tc1"), repository.playlists.value.first { it.id == "watch_later" }.videos.map { it.videoId })
        assertTrue(File(repository.downloads.value.single().path).length() > 0)
        assertTrue(repository.history.value.any { it.videoId == "tc1" })
        // onLast picks the player, the last node with the video's description; swiping it down
        // minimises it so that Close appears.
        rule.onAllNodesWithContentDescription("Phone camera test in low light").onLast().performTouchInput { swipeDown() }
        rule.onNodeWithContentDescription("Close").performClick()
        // Passes once no Close button is left, meaning the player is gone.
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Close").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun libraryCreatesAPlaylistAndOpensIt() {
        rule.onNodeWithContentDescription("Profile").performClick()
        click("Your videos")
        click("New playlist")
        waitText("New Playlist")
        rule.onNode(hasSetTextAction()).performTextInput("Trips")
        click("CREATE")
        // Waiting for CREATE to go makes sure the dialog has closed before the playlists are read.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("CREATE").fetchSemanticsNodes().isEmpty() }
        // Watch later comes first, and the new playlist follows it.
        assertEquals(listOf("Watch later", "Trips"), repository.playlists.value.map { it.name })
        waitText("Liked videos")
        click("Trips")
        waitText("No videos in this playlist yet")
    }

    @Test
    fun historyListsWatchedVideosAndRemovesOne() {
        // Written straight to the repository, so History has an entry without a video being
        // played.
        val video = VideoItem("tp1", "Sunrise hike above the clouds", "", "Trail and Peaks", null, "2.2M views", "", "21:05")
        runBlocking { repository.addToHistory(video) }
        rule.onNodeWithContentDescription("Profile").performClick()
        click("History")
        waitText("Sunrise hike above the clouds")
        // The first More belongs to the history row added above.
        rule.onAllNodesWithContentDescription("More")[0].performClick()
        click("Remove from history")
        waitText("Videos you watch show here")
        assertTrue(repository.history.value.isEmpty())
    }

    @Test
    fun channelPageSubscribes() {
        // Tapping the channel's name opens its page, which shows the subscriber count.
        rule.onAllNodesWithContentDescription("Tech Corner")[0].performClick()
        waitText("1.2M subscribers")
        click("Subscribe")
        waitText("Subscribed")
        assertEquals(listOf("UCtechcorner01"), repository.subscriptions.value.map { it.id })
    }

    @Test
    fun sheetRowsAboveTheBarSaveAndRemove() {
        // On the home feed the first More belongs to the first video, the one dismissWelcome
        // waited for.
        rule.onAllNodesWithContentDescription("More")[0].performClick()
        click("Save to Watch later")
        // The save runs in viewModelScope after the sheet has closed, so the test waits on the
        // repository instead of the UI.
        rule.waitUntil(5_000) { repository.playlists.value.first { it.id == "watch_later" }.videos.isNotEmpty() }
        rule.onNodeWithContentDescription("Profile").performClick()
        click("Your videos")
        click("Watch later")
        waitText("Phone camera test in low light")
        rule.onAllNodesWithContentDescription("More")[0].performClick()
        click("Remove from playlist")
        waitText("No videos in this playlist yet")
        assertTrue(repository.playlists.value.first { it.id == "watch_later" }.videos.isEmpty())
    }

    @Test
    fun shortsPlayOnTheMainThreadAndSwipeToTheNext() {
        rule.onNodeWithContentDescription("Shorts").performClick()
        waitText("Keyboard switch sounds")
        // Playback is shown by the service receiving a media request for the first short, tc5.
        rule.waitUntil(10_000) { stub.requests.any { it.startsWith("/media/tc5/") } }
        // A swipe from the middle to the top moves on to the next short, tc6.
        rule.onRoot().performTouchInput { swipeUp(startY = centerY, endY = top) }
        waitText("Unboxing in 30 seconds")
        rule.waitUntil(10_000) { stub.requests.any { it.startsWith("/media/tc6/") } }
        click("@Tech Corner")
        waitText("1.2M subscribers")
    }

    @Test
    fun subscriptionsShowEmptyStateThenTheSubscribedChannel() {
        rule.onNodeWithContentDescription("Subscriptions").performClick()
        waitText("You have no subscriptions yet")
        click("Discover channels")
        waitText("Phone camera test in low light")
        rule.onAllNodesWithContentDescription("Tech Corner")[0].performClick()
        waitText("1.2M subscribers")
        click("Subscribe")
        waitText("Subscribed")
        // Back leaves the channel page for the screen it was opened from.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithContentDescription("Subscriptions").performClick()
        // A subscriptions row shows the channel name followed by a dot separator.
        waitText("Tech Corner · ")
        click("View all")
        click("Tech Corner")
        waitText("1.2M subscribers")
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    fun landscapePlayerFillsTheWindowAndPinchZooms() {
        // The landscape qualifiers make the window 800 dp by 400 dp.
        rule.onAllNodesWithContentDescription("Phone camera test in low light")[0].performClick()
        val video = rule.onAllNodesWithContentDescription("Phone camera test in low light").onLast()
        // Drawn bounds, not clipped to the window, so that a zoom shows in them.
        fun drawn() = video.fetchSemanticsNode().layoutInfo.coordinates.let { it.findRootCoordinates().localBoundingBoxOf(it, false) }
        val window = rule.onRoot().fetchSemanticsNode().size
        // Before any zoom, the video's drawn size equals the whole window.
        assertEquals(Size(window.width.toFloat(), window.height.toFloat()), drawn().size)
        // Two fingers move apart, from 20 px to 400 px, in a pinch-out.
        video.performTouchInput { pinch(center - Offset(10f, 0f), center - Offset(200f, 0f), center + Offset(10f, 0f), center + Offset(200f, 0f)) }
        rule.waitForIdle()
        assertTrue(drawn().width > window.width)
    }

    @Test
    fun signInNeedsBothFieldsAndSignOutComesBackHome() {
        rule.onNodeWithContentDescription("Profile").performClick()
        click("Sign in")
        // onLast picks the form's button rather than the earlier node with the same text.
        rule.onAllNodesWithText("Sign in").onLast().performClick()
        // Submitting with empty fields shows this message.
        waitText("Enter your email and password")
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("ana@example.com")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("secret")
        rule.onAllNodesWithText("Sign in").onLast().performClick()
        // The profile name is the part of the email before the at sign.
        rule.waitUntil(5_000) { repository.userProfile.value?.name == "ana" }
        rule.onNodeWithContentDescription("Profile").performClick()
        waitText("ana@example.com")
        click("Settings")
        click("General")
        click("Background playback")
        // Back leaves the General page for the settings list.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("Account")
        click("Sign out")
        // After signing out the app shows the home feed again.
        waitText("Phone camera test in low light")
        assertEquals(null, repository.userProfile.value)
    }
}
