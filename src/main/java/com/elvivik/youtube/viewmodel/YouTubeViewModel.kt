/*
 * Keeps the app's screen state in StateFlows that the UI collects, each backed by a mutable flow
 * that this class and its helper extensions in the package write. Each call from the UI first sets
 * a Loading or busy state at once, then launches work in viewModelScope that calls YouTubeApi and
 * writes Success or Error. Any visitorData a page returns is kept in currentVisitorData and sent
 * with the calls made here. Player data is cached by video id and can be preloaded, and each newly
 * Ready video refills the QueueManager with its related videos.
 */
package com.elvivik.youtube.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elvivik.youtube.data.DownloadedVideo
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.innertube.PlayerData
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.innertube.YouTubeApi
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's one view model. The helper classes and extensions beside it are the bodies of its
 * longer calls.
 */
class YouTubeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Screens and tests read the library through this instance, and checkLoginState reads the
     * login from its userProfile.
     */
    val repository = LocalRepository(application)
    val queueManager = QueueManager()

    /**
     * The underscored flows are internal so that the helper extensions in this package can write
     * them, while screens only get the read-only views.
     */
    internal val _homeState = MutableStateFlow<HomeUiState>(HomeUiState.Loading)
    val homeState: StateFlow<HomeUiState> = _homeState.asStateFlow()
    internal val _searchState = MutableStateFlow<SearchUiState>(SearchUiState.Idle)
    val searchState: StateFlow<SearchUiState> = _searchState.asStateFlow()
    internal val _searchSuggestions = MutableStateFlow<List<String>>(emptyList())
    val searchSuggestions: StateFlow<List<String>> = _searchSuggestions.asStateFlow()
    internal val _playerState = MutableStateFlow<PlayerUiState>(PlayerUiState.Loading)
    val playerState: StateFlow<PlayerUiState> = _playerState.asStateFlow()
    internal val _subscriptionsFeedState = MutableStateFlow<SubscriptionsUiState>(SubscriptionsUiState.Loading)
    val subscriptionsFeedState: StateFlow<SubscriptionsUiState> = _subscriptionsFeedState.asStateFlow()
    private val _shortsState = MutableStateFlow<List<VideoItem>>(emptyList())
    val shortsState: StateFlow<List<VideoItem>> = _shortsState.asStateFlow()
    private val _isLoggedIn = MutableStateFlow(false)
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()
    private val _showLogin = MutableStateFlow(false)
    val showLogin: StateFlow<Boolean> = _showLogin.asStateFlow()

    /**
     * Both maps are keyed by video id, and preloadPlayerData skips an id found in either of them.
     */
    internal val _playerDataCache = mutableMapOf<String, PlayerData>()
    internal val _preloadingJobs = mutableMapOf<String, Job>()
    /**
     * Null until a page returns visitorData; every API call made in this class then sends the
     * latest value.
     */
    internal var currentVisitorData: String? = null
    /**
     * Set before a comment page fetch starts, and loadMoreComments returns early while it is true.
     */
    internal var isLoadingMoreComments = false

    val categories = listOf("All", "Music", "Gaming", "News", "Sports", "Technology", "Nature", "Comedy", "Podcasts")
    var searchActive by mutableStateOf(false)

    /**
     * Read by loadMoreHomeFeed to choose between the home continuation and the category feed; only
     * loadHomeFeed and loadCategoryFeed set it.
     */
    var selectedCategory = "All"
        private set
    private var searchQuery = ""
    private var suggestionsJob: Job? = null
    /**
     * The id whose related videos fill the queue, so repeated Ready states for the same video keep
     * the queue's position.
     */
    private var queuedVideoId: String? = null

    init {
        // A video that becomes ready queues its related videos; later pages of its comments don't.
        viewModelScope.launch {
            // Collecting a StateFlow never ends on its own, so this runs for the view model's
            // whole life.
            _playerState.collect { state ->
                if (state is PlayerUiState.Ready && state.data.videoId != queuedVideoId) {
                    queuedVideoId = state.data.videoId
                    queueManager.setQueue(state.data.relatedVideos)
                }
            }
        }
    }

    /**
     * Nothing here observes userProfile, so this must be called again after each login or logout.
     */
    fun checkLoginState() {
        _isLoggedIn.value = repository.userProfile.value != null
    }

    fun setShowLogin(show: Boolean) {
        _showLogin.value = show
    }

    fun loginCancelled() {
        _showLogin.value = false
        checkLoginState()
    }

    /**
     * Going back to All resets the category, so later paging continues the home feed and not a
     * category.
     */
    fun loadHomeFeed() {
        selectedCategory = "All"
        _homeState.value = HomeUiState.Loading
        viewModelScope.launch {
            // fold turns the Result into exactly one state, and a failure without a message gets
            // the fallback text.
            YouTubeApi.getHomeFeed(visitorData = currentVisitorData).fold(
                onSuccess = { page ->
                    page.visitorData?.let { currentVisitorData = it }
                    // Without a continuation, loadMoreHomeFeed keeps the feed going with searches.
                    _homeState.value = HomeUiState.Success(page.videos, page.continuationToken ?: "FALLBACK")
                },
                onFailure = { _homeState.value = HomeUiState.Error(it.message ?: "Failed to load the feed") },
            )
        }
    }

    /**
     * Returns when no feed is shown, a page is already loading or the token is null, so repeated
     * scroll triggers start at most one fetch.
     */
    fun loadMoreHomeFeed() {
        val current = _homeState.value as? HomeUiState.Success ?: return
        if (current.isLoading || current.continuationToken == null) return
        _homeState.value = current.copy(isLoading = true)
        // Captured before the launch, so a category change during the fetch does not change which
        // feed this page extends.
        val category = selectedCategory
        viewModelScope.launch {
            if (category == "All") loadMoreHomeFeed(current) else loadMoreCategoryFeed(category, current, _homeState)
        }
    }

    fun loadCategoryFeed(category: String) {
        // All takes the home feed path, which also resets selectedCategory.
        if (category == "All") return loadHomeFeed()
        selectedCategory = category
        _homeState.value = HomeUiState.Loading
        viewModelScope.launch { loadCategoryFeed(category, _homeState) }
    }

    fun updateSearchQuery(query: String) {
        // The fetch for the previous text is cancelled before one for the new text starts, so
        // typing m, mu, mus quickly leaves only the mus job running.
        suggestionsJob?.cancel()
        suggestionsJob = viewModelScope.launch { YouTubeViewModelUpdateSearchQuery(query, this@YouTubeViewModel).invoke() }
    }

    fun search(query: String) {
        // Stored so that loadMoreSearch continues the same query later.
        searchQuery = query
        _searchState.value = SearchUiState.Loading
        viewModelScope.launch {
            // The query goes into history before the request, so it is kept even when the search
            // fails.
            repository.addSearchQuery(query)
            YouTubeApi.search(query, visitorData = currentVisitorData).fold(
                onSuccess = { page ->
                    page.visitorData?.let { currentVisitorData = it }
                    _searchState.value = SearchUiState.Success(page.videos, page.continuationToken)
                },
                onFailure = { _searchState.value = SearchUiState.Error(it.message ?: "Search failed") },
            )
        }
    }

    fun loadMoreSearch() {
        val current = _searchState.value as? SearchUiState.Success ?: return
        if (current.isLoading || current.continuationToken == null) return
        _searchState.value = current.copy(isLoading = true)
        // Captured like the category in loadMoreHomeFeed, so a new search during the fetch does
        // not change the query this page extends.
        val query = searchQuery
        viewModelScope.launch { loadMoreSearch(query, current) }
    }

    /**
     * A cached copy shows at once while the fresh data loads.
     */
    fun loadPlayerData(videoId: String) {
        // Without a cached copy the state is left as it is here; it is resetPlayer that sets
        // Loading.
        val cached = _playerDataCache[videoId]
        if (cached != null) _playerState.value = PlayerUiState.Ready(cached)
        viewModelScope.launch { YouTubeViewModelLoadPlayerData(cached, this@YouTubeViewModel, videoId).invoke(this) }
    }

    fun preloadPlayerData(videoId: String) {
        // Scrolling past the same video twice starts only one request.
        if (videoId in _playerDataCache || videoId in _preloadingJobs) return
        // The fetch suspends at once, so the job is stored before it can remove itself.
        _preloadingJobs[videoId] = viewModelScope.launch { YouTubeViewModelPreloadPlayerData(videoId, this@YouTubeViewModel).invoke() }
    }

    fun loadMoreComments() {
        val current = _playerState.value as? PlayerUiState.Ready ?: return
        // A null nextPage means there are no more comments to load.
        val page = current.data.nextPage ?: return
        if (isLoadingMoreComments) return
        isLoadingMoreComments = true
        viewModelScope.launch { loadMoreComments(current, page) }
    }

    fun resetPlayer() {
        // Clearing queuedVideoId lets the next Ready state refill the queue, even for the same
        // video id.
        _playerState.value = PlayerUiState.Loading
        queuedVideoId = null
        queueManager.setQueue(emptyList())
    }

    fun loadSubscriptionsFeed() {
        _subscriptionsFeedState.value = SubscriptionsUiState.Loading
        // The subscriptions are read once, so any change made after this call is not seen by this
        // load.
        val subs = repository.subscriptions.value
        viewModelScope.launch { YouTubeViewModelLoadSubscriptionsFeed(subs, this@YouTubeViewModel).invoke(this) }
    }

    // Shorts come from a search, keeping only the short videos.
    fun loadShorts() {
        viewModelScope.launch {
            // A failure is ignored, which leaves the previous list in place (empty at first).
            YouTubeApi.search("#shorts", visitorData = currentVisitorData).onSuccess { page ->
                _shortsState.value = page.videos.filter { it.isShort }
            }
        }
    }

    /**
     * Saves the best stream of the video to the app's files and lists it in the downloads.
     */
    fun downloadVideo(data: PlayerData) {
        // The first quality in the list is used; with an empty list nothing is downloaded.
        val quality = data.qualities.firstOrNull() ?: return
        // The extension is the text after the URL's last dot, so a URL ending in v.mp4 for video
        // tc1 gives downloads/tc1.mp4.
        val file = File(getApplication<Application>().filesDir, "downloads/${data.videoId}.${quality.url.substringAfterLast('.')}")
        viewModelScope.launch {
            // The network and disk work runs on the IO dispatcher, and runCatching turns any
            // exception into a failed Result instead of ending the coroutine.
            val saved = withContext(Dispatchers.IO) {
                runCatching {
                    file.parentFile?.mkdirs()
                    URL(quality.url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
            // Only a successful copy is listed, and file.length() is read after the copy has
            // finished, so it is the saved size.
            if (saved.isSuccess) {
                repository.addDownload(DownloadedVideo(data.toVideoItem(), file.path, file.length()))
            }
        }
    }
}
