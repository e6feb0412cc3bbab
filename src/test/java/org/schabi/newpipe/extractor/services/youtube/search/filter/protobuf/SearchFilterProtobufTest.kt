/*
 * Checks the protobuf message Extras and the enums DateFilter and ExtraFeatures. A decoded message
 * keeps bytes it has no field for and writes them back after its known field, and toString shows
 * known fields only. fromValue maps wire numbers to constants and gives null for any number
 * without one.
 */
package org.schabi.newpipe.extractor.services.youtube.search.filter.protobuf

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class SearchFilterProtobufTest {
    @Test
    fun extrasRoundTripKeepsVerbatimAndUnknownFields() {
        val encoded = Extras.Builder().verbatim(true).build().encode()
        // Field 1 (varint) = 1, then an unknown field 7 (varint) = 150 that must survive a decode.
        val unknown = byteArrayOf(0x38, 0x96.toByte(), 0x01)
        val decoded = Extras.ADAPTER.decode(encoded + unknown)
        assertEquals(true, decoded.verbatim)
        // Unknown fields are held as raw bytes, so their size is the three appended bytes.
        assertEquals(3, decoded.unknownFields.size)
        assertEquals((encoded + unknown).toList(), Extras.ADAPTER.encode(decoded).toList())
        assertEquals("Extras{verbatim=true}", decoded.toString())
        // An unset verbatim writes no bytes.
        assertEquals(0, Extras(null).encode().size)
        assertEquals(Buffer().write(unknown).readByteString(), Extras.ADAPTER.decode(unknown).unknownFields)
    }

    @Test
    fun enumsMapWireNumbersAndGiveNullForOthers() {
        assertSame(DateFilter.hour, DateFilter.fromValue(1))
        assertSame(DateFilter.year, DateFilter.fromValue(5))
        assertEquals(3, DateFilter.week.value)
        assertNull(DateFilter.fromValue(0))
        assertNull(DateFilter.fromValue(6))
        assertSame(ExtraFeatures.verbatim, ExtraFeatures.fromValue(0))
        assertNull(ExtraFeatures.fromValue(1))
    }
}
