/*
 * Click callback that builds a channel page address by appending the subscribed channel's id to a
 * fixed prefix, then passes it to onChannelClick.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.SubscribedChannel

internal class ChannelClickAction(
    private val onChannelClick: (String) -> Unit,
    private val channel: SubscribedChannel
) : Function0<Unit> {
    override fun invoke() {
        onChannelClick("https://www.youtube.com/channel/" + channel.id)
    }
}
