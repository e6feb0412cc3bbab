/*
 * Hosts the app's root composable, which keeps all navigation in remembered state: the current
 * Screen, the highlighted bottom-bar tab, the playing video and whether the player is fullscreen,
 * plus flags for the create sheet and the welcome dialog. One screen at a time is chosen by a
 * `when` over the current Screen, and each screen changes navigation only through callbacks that
 * write those state variables. The player, login overlay, create sheet, welcome dialog and an
 * animated bottom bar are stacked above the screen in one Box. On start, local data is loaded and
 * then the login state is refreshed. Two private composables draw the bar's tab items and its
 * create button.
 */
package com.elvivik.youtube

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.SmartDisplay
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.SmartDisplay
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.ui.components.layerBackdrop
import com.elvivik.youtube.ui.components.rememberBackdrop
import com.elvivik.youtube.viewmodel.YouTubeViewModel
import kotlinx.coroutines.launch

/**
 * Owns the only copies of the navigation state, so every screen change in the app passes through
 * the lambdas built here. Because the state uses `remember` rather than `rememberSaveable`, an
 * activity recreation resets it to Home with no video.
 */
@Composable
fun YouTubeApp() {
    val context = LocalContext.current
    // Kept in `remember` so recompositions reuse one LocalRepository instead of building a new one
    // each time; the same instance is handed to every screen that takes a repository.
    val repository = remember { LocalRepository(context) }
    // `viewModel()` returns the instance held by the nearest ViewModelStoreOwner, so every screen
    // below receives the same view model and it outlives recomposition.
    val viewModel: YouTubeViewModel = viewModel()

    // Request notification permission on API 33+
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        // The result callback ignores the grant result, so the app carries on the same way whether
        // the user allows or denies notifications. The launcher has to be registered during
        // composition before `launch` can be called from the effect below.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _ -> }
        // Keyed on Unit, so it runs once when YouTubeApp enters composition and not on
        // recomposition.
        LaunchedEffect(Unit) {
            // The permission check skips the system prompt when notifications are already granted.
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    context, android.Manifest.permission.POST_NOTIFICATIONS
                ) != android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                launcher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    // Selects which screen the `when` below renders. Screens with arguments (Channel,
    // PlaylistDetails, SubSettings) are built with their data whenever a callback navigates to
    // them.
    var currentScreen by remember { mutableStateOf<Screen>(Screen.Home) }
    // Bar tab index: 0 Home, 1 Shorts, 3 Notifications, 4 Profile. Index 2 belongs to the create
    // button, which never sets it. A tab is highlighted only when this index and currentScreen
    // both match.
    var selectedTab by remember { mutableStateOf(0) }
    // While non-null, PlayerScreen is composed above the current screen. Any video click replaces
    // it, so only one video plays at a time.
    var playingVideo by remember { mutableStateOf<com.elvivik.youtube.innertube.VideoItem?>(null) }
    // True for the full player and false for the mini player. It is passed negated as
    // PlayerScreen's `isVisible`, and while true it also hides the bottom bar.
    var isPlayerFullscreen by remember { mutableStateOf(false) }
    // Shows CreateScreen on top of everything except the welcome dialog and the bar; only the
    // bar's create button sets it and only the sheet's onBack clears it.
    var showCreateSheet by remember { mutableStateOf(false) }
    // Tied to this composition, so coroutines launched from click handlers (logout) are cancelled
    // if YouTubeApp leaves composition.
    val scope = rememberCoroutineScope()

    // Load local data, then refresh the login state
    LaunchedEffect(Unit) {
        // Both calls run in sequence in one coroutine, so the login check only happens after local
        // data has finished loading.
        repository.loadData()
        viewModel.checkLoginState()
    }

    val userProfile by repository.userProfile.collectAsState()
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    // While true, the login overlay further down covers the screen. It is set through the view
    // model by ProfileScreen and by LoginScreen's callbacks.
    val showLogin by viewModel.showLogin.collectAsState()

    // Welcome dialog — shows only on first launch
    val prefs = context.getSharedPreferences("youtube_prefs", Context.MODE_PRIVATE)
    // Read from preferences only once, because of `remember`. A missing key defaults to true, so a
    // fresh install shows the dialog until onDismiss stores false.
    var showWelcome by remember { mutableStateOf(prefs.getBoolean("first_launch", true)) }

    // Handle system back button (Exit App on Home or close details)
    androidx.activity.compose.BackHandler(enabled = playingVideo != null || currentScreen !is Screen.Home || isPlayerFullscreen) {
        // The handler is only enabled when something can be closed. On Home with no video it is
        // disabled, so back falls through to the system. The fullscreen check comes first, so back
        // minimizes the player before touching the screen beneath it. Example: fullscreen player
        // over Settings: first back minimizes, second goes to Home, third closes the mini player,
        // and a fourth leaves to the system.
        if (isPlayerFullscreen) {
            isPlayerFullscreen = false
        } else if (currentScreen is Screen.PlaylistDetails) {
            // Matches PlaylistScreen's own onBack, which also returns to Library.
            currentScreen = Screen.Library
        } else if (currentScreen is Screen.Notifications || currentScreen is Screen.Profile) {
            // Notifications and Profile are bar tabs, so returning Home also moves the tab
            // highlight back to index 0.
            currentScreen = Screen.Home
            selectedTab = 0
        } else if (currentScreen is Screen.Settings || currentScreen is Screen.About) {
            // Go back to Home
            currentScreen = Screen.Home
        } else if (currentScreen is Screen.Login) {
            // The Login screen returns Home on back. The login overlay driven by showLogin is not
            // checked by this handler.
            currentScreen = Screen.Home
        } else if (currentScreen is Screen.SubSettings) {
            // A sub-settings page steps back one level to Settings rather than Home.
            currentScreen = Screen.Settings
        } else if (currentScreen is Screen.Library || currentScreen is Screen.History || currentScreen is Screen.Downloads) {
            // Library sub-screens go back to Home
            currentScreen = Screen.Home
        } else if (currentScreen !is Screen.Home) {
            // Catch-all for every other non-Home screen, such as Shorts, Channel, Subscriptions,
            // AllSubscriptions or Releases. It also resets the tab to Home.
            currentScreen = Screen.Home
            selectedTab = 0
        } else if (playingVideo != null) {
            // Reached only on Home with the player minimized, since fullscreen was handled first;
            // back then closes the video.
            playingVideo = null
        }
    }

    // Liquid Glass backdrop capturing the screen content
    val backdrop = rememberBackdrop()

    // Intercept settings sub-navigation
    val handleSettingsNavigation: (String) -> Unit = { settingId ->
        currentScreen = Screen.SubSettings(settingId)
    }

    // Screens that carry arguments are matched by type with `is`, the rest by equality. The bar is
    // hidden on Settings, SubSettings, About, Login, History, Downloads and Releases, and whenever
    // the player is fullscreen.
    val showBottomBar = !isPlayerFullscreen && (currentScreen == Screen.Home || currentScreen == Screen.Shorts || currentScreen == Screen.Notifications || currentScreen == Screen.Profile || currentScreen is Screen.Library || currentScreen is Screen.Channel || currentScreen is Screen.PlaylistDetails || currentScreen is Screen.Subscriptions || currentScreen is Screen.AllSubscriptions)
    // Room kept free for the bar under the screens and under the mini player.
    val bottomBarSpace = if (showBottomBar) 72.dp else 0.dp

    // Children are drawn in declaration order, so later layers sit on top: screen content, player,
    // login overlay, create sheet, welcome dialog, then the bottom bar.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)
    ) {

        // Bottom padding equal to bottomBarSpace keeps screen content from running under the bar.
        // When the bar is hidden the padding drops to 0dp and the content fills the height.
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomBarSpace)
            .layerBackdrop(backdrop)
        ) {
            // Binding `screen` lets each branch smart-cast and read its arguments (channelUrl,
            // playlist, settingId). Every onVideoClick in this `when` sets playingVideo and opens
            // the player fullscreen, replacing any video already playing.
            when (val screen = currentScreen) {
                is Screen.Channel -> {
                    // Its onBack always goes to Home, whichever screen opened the channel.
                    com.elvivik.youtube.ui.screens.ChannelScreen(
                        channelUrl = screen.channelUrl,
                        viewModel = viewModel,
                        paddingValues = PaddingValues(0.dp),
                        onBack = { currentScreen = Screen.Home },
                        onVideoClick = { video ->
                            playingVideo = video
                            isPlayerFullscreen = true
                        }
                    )
                }
                is Screen.PlaylistDetails -> {
                    // onSearchClick switches to Home on tab 0 and sets the shared view model's
                    // searchActive flag in the same handler, before Home composes.
                    com.elvivik.youtube.ui.screens.PlaylistScreen(
                        playlist = screen.playlist,
                        repository = repository,
                        viewModel = viewModel,
                        paddingValues = PaddingValues(0.dp),
                        onBack = { currentScreen = Screen.Library },
                        onVideoClick = { video ->
                            playingVideo = video
                            isPlayerFullscreen = true
                        },
                        onChannelClick = { channelUrl ->
                            currentScreen = Screen.Channel(channelUrl)
                        },
                        onSearchClick = {
                            currentScreen = Screen.Home
                            selectedTab = 0
                            viewModel.searchActive = true
                        }
                    )
                }
                is Screen.Subscriptions -> {
                    // Channel taps pass an id to Screen.Channel, the same parameter HomeScreen and
                    // HistoryScreen feed with their own channel values.
                    com.elvivik.youtube.ui.screens.SubscriptionsScreen(
                        viewModel = viewModel,
                        paddingValues = PaddingValues(0.dp),
                        onVideoClick = { video ->
                            playingVideo = video
                            isPlayerFullscreen = true
                        },
                        onViewAllClick = { currentScreen = Screen.AllSubscriptions },
                        onDiscoverChannels = {
                            currentScreen = Screen.Home
                            selectedTab = 0
                        },
                        onChannelClick = { id -> currentScreen = Screen.Channel(id) },
                        onReleasesClick = { currentScreen = Screen.Releases }
                    )
                }
                is Screen.AllSubscriptions -> {
                    // Its own onBack returns to Subscriptions, while the system back key reaches
                    // the handler's catch-all branch and goes to Home.
                    com.elvivik.youtube.ui.screens.AllSubscriptionsScreen(
                        viewModel = viewModel,
                        paddingValues = PaddingValues(0.dp),
                        onBack = {
                            currentScreen = Screen.Subscriptions
                        },
                        onChannelClick = { id -> currentScreen = Screen.Channel(id) }
                    )
                }
                is Screen.Downloads -> {
                    // Reached from the Library and Profile screens; back returns to Home.
                    com.elvivik.youtube.ui.screens.DownloadsScreen(
                        viewModel = viewModel,
                        paddingValues = PaddingValues(0.dp),
                        onBack = { currentScreen = Screen.Home }
                    )
                }
                is Screen.Settings -> {
                    // Setting taps go through handleSettingsNavigation, which wraps the id in
                    // Screen.SubSettings.
                    com.elvivik.youtube.ui.screens.SettingsScreen(
                        onBack = { currentScreen = Screen.Home },
                        paddingValues = PaddingValues(0.dp),
                        onSettingClick = handleSettingsNavigation
                    )
                }
                is Screen.SubSettings -> {
                    // Maps a setting id string to its page. An id not listed here, for example
                    // "storage", falls to the else branch and opens GeneralSettingsScreen.
                    when (screen.settingId) {
                        "account" -> {
                            com.elvivik.youtube.ui.screens.AccountSettingsScreen(
                                onBack = { currentScreen = Screen.Settings },
                                onLogout = {
                                    scope.launch {
                                        // These steps run in order inside one coroutine: the
                                        // repository is cleared first, then the view model is told
                                        // login ended, then the app returns to Home on tab 0.
                                        repository.logout()
                                        viewModel.loginCancelled()
                                        currentScreen = Screen.Home
                                        selectedTab = 0
                                    }
                                }
                            )
                        }
                        "privacy" -> {
                            com.elvivik.youtube.ui.screens.PrivacySettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        "accessibility" -> {
                            com.elvivik.youtube.ui.screens.AccessibilitySettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        "general" -> {
                            com.elvivik.youtube.ui.screens.GeneralSettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        "tv" -> {
                            com.elvivik.youtube.ui.screens.TVSettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        "about" -> {
                            // This page backs out to Settings, while the standalone Screen.About
                            // opened from Profile backs out to Home.
                            com.elvivik.youtube.ui.screens.AboutScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        "quality" -> {
                            com.elvivik.youtube.ui.screens.QualitySettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        "history" -> {
                            com.elvivik.youtube.ui.screens.HistorySettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        "notifications" -> {
                            com.elvivik.youtube.ui.screens.NotifSettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        "downloads" -> {
                            com.elvivik.youtube.ui.screens.DownloadSettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        "autoplay" -> {
                            com.elvivik.youtube.ui.screens.AutoplaySettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        "data_saver" -> {
                            com.elvivik.youtube.ui.screens.DataSaverSettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                        else -> {
                            com.elvivik.youtube.ui.screens.GeneralSettingsScreen(
                                onBack = { currentScreen = Screen.Settings }
                            )
                        }
                    }
                }
                is Screen.About -> {
                    // Opened from ProfileScreen's onAboutClick; unlike the "about" setting, back
                    // returns to Home.
                    com.elvivik.youtube.ui.screens.AboutScreen(
                        onBack = { currentScreen = Screen.Home }
                    )
                }
                is Screen.Library -> {
                    // Library is the hub for Downloads, History, Settings and playlists. Opening a
                    // playlist passes the playlist object into Screen.PlaylistDetails.
                    com.elvivik.youtube.ui.screens.LibraryScreen(
                        repository = repository,
                        viewModel = viewModel,
                        paddingValues = PaddingValues(0.dp),
                        onVideoClick = { video ->
                            playingVideo = video
                            isPlayerFullscreen = true
                        },
                        onPlaylistClick = { playlist ->
                            currentScreen = Screen.PlaylistDetails(playlist)
                        },
                        onSearchClick = {
                            currentScreen = Screen.Home
                            selectedTab = 0
                            viewModel.searchActive = true
                        },
                        onDownloadsClick = {
                            currentScreen = Screen.Downloads
                        },
                        onHistoryClick = {
                            currentScreen = Screen.History
                        },
                        onSettingsClick = {
                            currentScreen = Screen.Settings
                        }
                    )
                }
                is Screen.Home -> {
                    // Entry screen. Releases and Subscriptions are reached from here and are not
                    // bar tabs.
                    com.elvivik.youtube.ui.screens.HomeScreen(
                        viewModel = viewModel,
                        paddingValues = PaddingValues(0.dp),
                        onVideoClick = { video ->
                            playingVideo = video
                            isPlayerFullscreen = true
                        },
                        onChannelClick = { channelId ->
                            currentScreen = Screen.Channel(channelId)
                        },
                        onReleasesClick = { currentScreen = Screen.Releases },
                        onSubscriptionsClick = { currentScreen = Screen.Subscriptions }
                    )
                }
                is Screen.Shorts -> {
                    // Only channel taps leave this screen; it is given no video click callback, so
                    // it never opens the player layer.
                    com.elvivik.youtube.ui.screens.ShortsScreen(
                        viewModel = viewModel,
                        paddingValues = PaddingValues(0.dp),
                        onChannelClick = { channelId ->
                            currentScreen = Screen.Channel(channelId)
                        }
                    )
                }
                is Screen.Notifications -> {
                    // Both exits run from a bar tab: back resets the highlight to tab 0, settings
                    // opens the Settings screen.
                    com.elvivik.youtube.ui.screens.NotificationsScreen(
                        onBack = { currentScreen = Screen.Home; selectedTab = 0 },
                        onSettingsClick = { currentScreen = Screen.Settings }
                    )
                }
                is Screen.Profile -> {
                    // Both "your videos" and "your clips" open Library. Login is requested through
                    // the view model's showLogin flag, so the login overlay appears on top of
                    // Profile instead of replacing it.
                    com.elvivik.youtube.ui.screens.ProfileScreen(
                        repository = repository,
                        onBack = { currentScreen = Screen.Home; selectedTab = 0 },
                        onSettingsClick = { currentScreen = Screen.Settings },
                        onHistoryClick = { currentScreen = Screen.History },
                        onYourVideosClick = { currentScreen = Screen.Library },
                        onDownloadsClick = { currentScreen = Screen.Downloads },
                        onYourClipsClick = { currentScreen = Screen.Library },
                        onAboutClick = { currentScreen = Screen.About },
                        onLoginClick = { viewModel.setShowLogin(true) }
                    )
                }
                is Screen.Login -> {
                    // On success the login state is re-read from the view model before returning
                    // Home. Back also clears showLogin so the overlay does not appear afterwards.
                    com.elvivik.youtube.ui.screens.LoginScreen(
                        repository = repository,
                        onLoginSuccess = {
                            viewModel.checkLoginState()
                            currentScreen = Screen.Home
                            selectedTab = 0
                        },
                        onBack = {
                            viewModel.setShowLogin(false)
                            currentScreen = Screen.Home
                            selectedTab = 0
                        }
                    )
                }
                is Screen.History -> {
                    // Opening a video from history starts it fullscreen like every other list,
                    // without leaving the History screen beneath the player.
                    com.elvivik.youtube.ui.screens.HistoryScreen(
                        repository = repository,
                        viewModel = viewModel,
                        paddingValues = PaddingValues(0.dp),
                        onBack = { currentScreen = Screen.Home },
                        onVideoClick = { video ->
                            // Open video directly in player
                            playingVideo = video
                            isPlayerFullscreen = true
                        },
                        onChannelClick = { channelId ->
                            currentScreen = Screen.Channel(channelId)
                        }
                    )
                }
                is Screen.Releases -> {
                    // Opened from Home or Subscriptions; back always returns to Home.
                    com.elvivik.youtube.ui.screens.ReleasesScreen(
                        paddingValues = PaddingValues(0.dp),
                        onBack = { currentScreen = Screen.Home },
                        onVideoClick = { video ->
                            playingVideo = video
                            isPlayerFullscreen = true
                        }
                    )
                }
                else -> {
                    // Any Screen value not matched above renders Home with the same callbacks as
                    // the Home branch.
                    com.elvivik.youtube.ui.screens.HomeScreen(
                        viewModel = viewModel,
                        paddingValues = PaddingValues(0.dp),
                        onVideoClick = { video ->
                            playingVideo = video
                            isPlayerFullscreen = true
                        },
                        onChannelClick = { channelId ->
                            currentScreen = Screen.Channel(channelId)
                        },
                        onReleasesClick = { currentScreen = Screen.Releases },
                        onSubscriptionsClick = { currentScreen = Screen.Subscriptions }
                    )
                }
            }
        }

        // Player layer — drawn above the screen content
        playingVideo?.let { video ->
            com.elvivik.youtube.ui.screens.PlayerScreen(
                videoId = video.videoId,
                initialTitle = video.title,
                viewModel = viewModel,
                repository = repository,
                isVisible = !isPlayerFullscreen,
                bottomBarPadding = bottomBarSpace,
                onMinimize = { isPlayerFullscreen = false },
                onMaximize = { isPlayerFullscreen = true },
                onClose = {
                    playingVideo = null
                    isPlayerFullscreen = false
                },
                onChannelClick = { channelId ->
                    currentScreen = Screen.Channel(channelId)
                    isPlayerFullscreen = false
                },
                onRelatedVideoClick = { nextVideo ->
                    playingVideo = nextVideo
                    isPlayerFullscreen = true
                }
            )
        }

        // Login screen overlay
        if (showLogin) {
            // Drawn over whatever screen is current. Success clears the flag and returns Home on
            // tab 0. Back only clears the flag, leaving currentScreen unchanged.
            com.elvivik.youtube.ui.screens.LoginScreen(
                repository = repository,
                onLoginSuccess = {
                    viewModel.checkLoginState()
                    viewModel.setShowLogin(false)
                    currentScreen = Screen.Home
                    selectedTab = 0
                },
                onBack = {
                    viewModel.setShowLogin(false)
                }
            )
        }

        // Create action sheet
        if (showCreateSheet) {
            // Only onBack changes state, by clearing showCreateSheet.
            com.elvivik.youtube.ui.screens.CreateScreen(
                onBack = { showCreateSheet = false },
                onYourVideosClick = {},
                onYourClipsClick = {},
                onLiveStreamsClick = {}
            )
        }

        // First-launch welcome dialog
        if (showWelcome) {
            // Dismissing both hides the dialog now and stores false, so later launches start with
            // showWelcome false. `apply()` writes to disk asynchronously.
            com.elvivik.youtube.ui.screens.WelcomeDialog(
                onDismiss = {
                    showWelcome = false
                    prefs.edit().putBoolean("first_launch", false).apply()
                }
            )
        }

        // Each offset lambda receives the bar's full height, so the bar slides completely below
        // the bottom edge when hidden and back up when shown.
        AnimatedVisibility(
            visible = showBottomBar,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            // The opaque background covers anything from lower layers behind the bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF0F0F0F))
            ) {
                // SpaceEvenly spreads the five items (four tabs and the create button) across the
                // full width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selection needs both selectedTab and currentScreen to match. Example:
                    // opening a channel from Home keeps selectedTab at 0, but currentScreen
                    // becomes Channel, so Home is drawn unselected while the bar stays visible.
                    TubeNavItem(
                        filledIcon = Icons.Filled.Home,
                        outlinedIcon = Icons.Outlined.Home,
                        label = "Home",
                        selected = selectedTab == 0 && currentScreen == Screen.Home,
                        onClick = { selectedTab = 0; currentScreen = Screen.Home }
                    )
                    // Tapping sets tab 1 and Screen.Shorts together, which keeps the two-part
                    // selection check true.
                    TubeNavItem(
                        filledIcon = Icons.Filled.SmartDisplay,
                        outlinedIcon = Icons.Outlined.SmartDisplay,
                        label = "Shorts",
                        selected = selectedTab == 1 && currentScreen == Screen.Shorts,
                        onClick = { selectedTab = 1; currentScreen = Screen.Shorts }
                    )
                    // Opens the create sheet without touching selectedTab or currentScreen, so the
                    // highlighted tab and the screen underneath stay as they were.
                    TubeNavCreateItem(
                        onClick = { showCreateSheet = true }
                    )
                    // Tab index 3; BackHandler and NotificationsScreen's onBack both reset it to
                    // 0.
                    TubeNavItem(
                        filledIcon = Icons.Filled.Notifications,
                        outlinedIcon = Icons.Outlined.Notifications,
                        label = "Notifications",
                        selected = selectedTab == 3 && currentScreen == Screen.Notifications,
                        onClick = { selectedTab = 3; currentScreen = Screen.Notifications }
                    )
                    // Tab index 4; leaving Profile through back or its onBack resets the tab to 0.
                    TubeNavItem(
                        filledIcon = Icons.Filled.Person,
                        outlinedIcon = Icons.Outlined.Person,
                        label = "Profile",
                        selected = selectedTab == 4 && currentScreen == Screen.Profile,
                        onClick = { selectedTab = 4; currentScreen = Screen.Profile }
                    )
                }
                // Adds 8dp under the row inside the bar's background.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Draws one bar tab: the filled icon with white tint when selected, otherwise the outlined icon in
 * grey.
 */
@Composable
private fun TubeNavItem(
    filledIcon: androidx.compose.ui.graphics.vector.ImageVector,
    outlinedIcon: androidx.compose.ui.graphics.vector.ImageVector,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // `clickable` comes before the paddings, so the padded area is part of the tap target.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp)
            .padding(top = 4.dp, bottom = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val icon = if (selected) filledIcon else outlinedIcon
        val tintColor = if (selected) Color.White else Color(0xFF888888)
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(24.dp),
            tint = tintColor
        )
        Spacer(modifier = Modifier.height(2.dp))
        // Uses the same selected/grey colour rule as the icon tint, and one line at 10sp so long
        // labels stay on a single line.
        Text(
            text = label,
            color = if (selected) Color.White else Color(0xFF888888),
            fontSize = 10.sp,
            maxLines = 1
        )
    }
}

/**
 * Unlike TubeNavItem it has no label and no selected state: a larger 28dp icon, always white.
 */
@Composable
private fun TubeNavCreateItem(
    onClick: () -> Unit
) {
    // Same click and padding modifiers as TubeNavItem, so its tap area lines up with the tabs in
    // the row.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp)
            .padding(top = 4.dp, bottom = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Filled.AddCircle,
            contentDescription = "Create",
            modifier = Modifier.size(28.dp),
            tint = Color.White
        )
    }
}
