/*
 * Tests LocalRepository directly under Robolectric, with one application context so that every
 * instance reads and writes the same files. Persistence is checked by building a second instance
 * and calling loadData. The last test checks that login and logout reach YouTubeViewModel through
 * checkLoginState and logoutAndGoHome.
 */
package com.elvivik.youtube.data

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.elvivik.youtube.Screen
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.logoutAndGoHome
import com.elvivik.youtube.viewmodel.YouTubeViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The like checks look this video up by its id, tc1.
     */
    private val video = VideoItem("tc1", "Phone camera test", "thumb", "Tech Corner", null, "1.2M views", "2 days ago", "12:34")

    private fun watchLater(repository: LocalRepository) = repository.playlists.value.first { it.id == "watch_later" }.videos

    @Test
    fun playlistTogglesAreSavedAndReloaded() = runBlocking {
        val repository = LocalRepository(context)
        repository.loadData()
        // The toggle returns true when it adds the video and false when it removes it.
        assertTrue(repository.toggleVideoInPlaylist("watch_later", video))
        repository.createPlaylist("Trips")
        // A fresh instance sees the toggle and the new playlist only because loadData reads back
        // what was saved.
        val reloaded = LocalRepository(context)
        reloaded.loadData()
        assertEquals(listOf(video), watchLater(reloaded))
        assertEquals(listOf("Watch later", "Trips"), reloaded.playlists.value.map { it.name })
        assertFalse(reloaded.toggleVideoInPlaylist("watch_later", video))
        // Reloading shows that the removal was saved as well.
        reloaded.loadData()
        assertEquals(emptyList<VideoItem>(), watchLater(reloaded))
        // An unreadable file gives an empty library that still has Watch later.
        File(context.filesDir, "library.json").writeText("{broken")
        reloaded.loadData()
        assertEquals(listOf("watch_later"), reloaded.playlists.value.map { it.id })
    }

    @Test
    fun likeToggles() = runBlocking {
        val repository = LocalRepository(context)
        repository.loadData()
        assertTrue(repository.toggleLike(video))
        assertTrue(repository.isLiked("tc1"))
        assertFalse(repository.toggleLike(video))
        assertFalse(repository.isLiked("tc1"))
    }

    @Test
    fun loginAndLogoutReachTheViewModel() = runBlocking {
        // A real activity gives ViewModelProvider an owner, and the view model builds its own
        // LocalRepository beside the one made here.
        val viewModel = ViewModelProvider(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())[YouTubeViewModel::class.java]
        val repository = LocalRepository(context)
        repository.loadData()
        // isLoggedIn does not update by itself, so checkLoginState is called after each change.
        viewModel.checkLoginState()
        assertFalse(viewModel.isLoggedIn.value)
        repository.login("ana@example.com")
        viewModel.checkLoginState()
        assertTrue(viewModel.isLoggedIn.value)
        // The view model's own repository sees a login that was made through the other instance.
        assertEquals("ana", viewModel.repository.userProfile.value?.name)
        val screen = mutableStateOf<Screen>(Screen.Settings)
        val tab = mutableStateOf(4)
        // Starting from Settings and tab 4 makes the reset to Home and tab 0 visible.
        logoutAndGoHome(repository, viewModel, screen, tab)
        assertFalse(viewModel.isLoggedIn.value)
        assertEquals(Screen.Home, screen.value)
        assertEquals(0, tab.value)
    }
}
