/*
 * Checks that formatStringCount shortens a leading comma-grouped count to K, M or B (45,210 gives
 * 45K, 1,234,567 gives 1.2M) and keeps the words after it. Counts under 1000, already short text,
 * wordless counts and empty text come back unchanged.
 */
package com.elvivik.youtube.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class FormatUtilsTest {
    @Test
    fun formatStringCountShortensLeadingCounts() {
        assertEquals("1.2M views", FormatUtils.formatStringCount("1,234,567 views"))
        assertEquals("3.1B views", FormatUtils.formatStringCount("3,100,000,000 views"))
        assertEquals("45K views", FormatUtils.formatStringCount("45,210 views"))
        assertEquals("1K", FormatUtils.formatStringCount("1000"))
        assertEquals("999 views", FormatUtils.formatStringCount("999 views"))
        assertEquals("1.2M views", FormatUtils.formatStringCount("1.2M views"))
        assertEquals("No views", FormatUtils.formatStringCount("No views"))
        assertEquals("", FormatUtils.formatStringCount(""))
    }
}
