package com.elvivik.youtube.utils

import java.util.Locale

object FormatUtils {
    /**
     * Shortens a leading count, "1,234,567 views" to "1.2M views". Text without a leading plain
     * number, such as "No views" or an already short "1.2M views", comes back unchanged.
     */
    fun formatStringCount(text: String): String {
        // The text must start with a digit; the rest, if any, must begin with whitespace. "No
        // views" fails here and comes back as it is.
        val match = Regex("""^(\d[\d,]*)(\s.*)?$""").find(text) ?: return text
        // A count too large for a Long also returns the text unchanged.
        val count = match.groupValues[1].replace(",", "").toLongOrNull() ?: return text
        val short = when {
            count >= 1_000_000_000 -> shorten(count / 1e9) + "B"
            count >= 1_000_000 -> shorten(count / 1e6) + "M"
            count >= 1_000 -> shorten(count / 1e3) + "K"
            else -> count.toString()
        }
        return short + match.groupValues[2]
    }

    // One decimal below 10 ("1.2"), none above ("12"); a trailing ".0" is dropped.
    private fun shorten(value: Double): String {
        // This truncates rather than rounds: 1,299,999 gives 1.2M, not 1.3M, and 15,900 gives 15K.
        val truncated = if (value < 10) Math.floor(value * 10) / 10 else Math.floor(value)
        // Locale.US keeps the decimal point as ".", which removeSuffix depends on.
        return String.format(Locale.US, "%.1f", truncated).removeSuffix(".0")
    }
}
