/*
 * Wraps the subscriptions body in padding and runs it with a composer supplied by the caller. View
 * all maps to onRefresh, and any video tap maps to onClose.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.elvivik.youtube.innertube.SubscribedChannel
import com.elvivik.youtube.viewmodel.YouTubeViewModel

// Runs the subscriptions body for SubscriptionsScreenContentLambda, with its channels and callbacks.
fun subscriptionsScreenContent(
    values: PaddingValues,
    model: YouTubeViewModel,
    onRefresh: () -> Unit,
    state: State<Boolean>,
    onChannelClick: (String) -> Unit,
    onClose: () -> Unit,
    items: List<SubscribedChannel>,
    selectedState: MutableState<Any?>,
    composer: Composer?,
    value: Int,
) = runComposable({
    Box(modifier = Modifier.padding(values)) {
        // No selectedVideo is passed, so the body uses its own remembered default.
        SubscriptionsBody(model, items, onChannelClick, onViewAllClick = onRefresh, onVideoClick = { onClose() })
    }
}, composer, value)
