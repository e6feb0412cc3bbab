package com.elvivik.youtube.ui.screens

// Default content type for lazy list items: always null.
private object ChannelItemDefault5 : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item shares one content type.
     */
    override fun invoke(value: Any?): Nothing? = null
}
