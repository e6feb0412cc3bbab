/*
 * Holds every value the subscriptions screen content needs and exposes them as a function of a
 * Composer and an Int. This lets the content be passed anywhere such a two-argument function is
 * expected. Calling it forwards all the held fields, plus the composer and integer it receives, to
 * subscriptionsScreenContent.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.elvivik.youtube.innertube.SubscribedChannel
import com.elvivik.youtube.viewmodel.YouTubeViewModel

class SubscriptionsScreenContentLambda(
    private val values: PaddingValues,
    private val model: YouTubeViewModel,
    private val onRefresh: () -> Unit,
    private val state: State<Boolean>,
    private val onChannelClick: (String) -> Unit,
    private val onClose: () -> Unit,
    private val items: List<SubscribedChannel>,
    private val selectedState: MutableState<Any?>
) : Function2<Composer?, Int, Unit> {
    /**
     * The composer and integer are passed through unchanged, so subscriptionsScreenContent alone
     * decides what the integer means.
     */
    override fun invoke(composer: Composer?, value: Int) {
        subscriptionsScreenContent(values, model, onRefresh, state, onChannelClick, onClose, items, selectedState, composer, value)
    }
}
