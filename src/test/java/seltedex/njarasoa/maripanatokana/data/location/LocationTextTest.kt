/*
 * Unit tests for the text handling behind place search: coordinate parsing, plus-code encoding,
 * decoding, finding and short-code recovery, short place names, the Latin-script check and
 * region-qualifier matching. The helpers are top-level functions reached through their Kt file
 * classes, plus the PlusCode object. Each test feeds literal inputs and checks exact outputs.
 */
package seltedex.njarasoa.maripanatokana.data.location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LocationTextTest {

    @Test
    fun parseCoordinatesReadsLatitudeThenLongitudeAndRejectsOutOfRange() {
        assertEquals(Pair(-18.88, 47.51), CoordinateParserKt.parseCoordinates(" -18.88, 47.51 "))
        // Both bounds are inclusive: exactly 90 and -180 pass, while 91 and 181 are rejected.
        assertEquals(Pair(90.0, -180.0), CoordinateParserKt.parseCoordinates("90,-180"))
        assertNull(CoordinateParserKt.parseCoordinates("91, 10"))
        assertNull(CoordinateParserKt.parseCoordinates("10, 181"))
        assertNull(CoordinateParserKt.parseCoordinates("Antananarivo"))
    }

    @Test
    fun plusCodeEncodesAndDecodesTheSameCell() {
        // Ten digits name a cell 1/8000° on a side, and decode returns its centre: 47.365500 +
        // 0.0000625 = 47.3655625, not the input.
        assertEquals("8FVC9G8F+6W", PlusCode.encode(47.365562, 8.524813))
        val (lat, lng) = PlusCode.decode("8FVC9G8F+6W")
        assertEquals(47.3655625, lat, 1e-6)
        assertEquals(8.5248125, lng, 1e-6)
        // One refinement character splits the cell into 5 rows and 4 columns.
        val (fineLat, fineLng) = PlusCode.decode("8FVC9G8F+6WC")
        assertEquals(47.3655, fineLat, 1e-4)
        assertEquals(8.5248, fineLng, 1e-4)
    }

    @Test
    fun plusCodeFindPrefersFullCodesAndAddsTheMissingPlus() {
        assertEquals(
            PlusCode.Match("8FVC9G8F+6W", true, "Zurich"),
            PlusCode.find("8FVC9G8F+6W, Zurich")
        )
        // A code without its + gets one inserted after the fourth character, and the false second
        // field marks it as short, so it needs a reference point.
        assertEquals(PlusCode.Match("9G8F+6W", false, "Zurich"), PlusCode.find("Zurich 9G8F6W"))
        // A full code whose first pair lies outside the globe is no code.
        assertNull(PlusCode.find("XXVC9G8F+6W"))
        assertNull(PlusCode.find("no code here"))
    }

    @Test
    fun plusCodeRecoverNearestTakesTheCellNearestTheReference() {
        // The reference lies within half a degree of the code's cell on both axes, so the nearest
        // candidate is the original centre.
        val (lat, lng) = PlusCode.recoverNearest("9G8F+6W", 47.4, 8.6)
        assertEquals(47.3655625, lat, 1e-6)
        assertEquals(8.5248125, lng, 1e-6)
        // Across the antimeridian the longitude wraps into [-180, 180).
        val (_, wrapped) = PlusCode.recoverNearest(PlusCode.encode(10.0, -179.9).substring(4), 10.0, 179.9)
        assertEquals(-179.9, wrapped, 1e-3)
    }

    @Test
    fun shortPlaceNameKeepsTheTextBeforeTheFirstSeparator() {
        // Leading spaces are trimmed, and a comma, a semicolon or a spaced hyphen all end the
        // name.
        assertEquals("Paris", PlaceNameKt.shortPlaceName(" Paris, Île-de-France, France"))
        assertEquals("Antananarivo", PlaceNameKt.shortPlaceName("Antananarivo; Analamanga"))
        assertEquals("Toamasina", PlaceNameKt.shortPlaceName("Toamasina - Atsinanana"))
    }

    @Test
    fun isLatinScriptChecksLettersOnly() {
        assertTrue(ScriptKt.isLatinScript("Café 42!"))
        // An empty string has no letters to fail, so it passes.
        assertTrue(ScriptKt.isLatinScript(""))
        assertFalse(ScriptKt.isLatinScript("東京"))
        // A single Cyrillic word fails the whole string.
        assertFalse(ScriptKt.isLatinScript("Moskva Москва"))
    }

    @Test
    fun matchesRegionQualifierByCodeNameOrWordStart() {
        assertTrue(RegionQualifierKt.matchesRegionQualifier("ca", "United States", "California"))
        assertTrue(RegionQualifierKt.matchesRegionQualifier(" Texas ", "texas"))
        assertTrue(RegionQualifierKt.matchesRegionQualifier("york", "New York"))
        // Word starts count after hyphens as well as spaces, and accented letters still match, so
        // pyr finds Pyrénées.
        assertTrue(RegionQualifierKt.matchesRegionQualifier("pyr", "Hautes-Pyrénées"))
        // A blank qualifier matches even with no names given, while a non-blank one with no names
        // never matches.
        assertTrue(RegionQualifierKt.matchesRegionQualifier(" "))
        assertFalse(RegionQualifierKt.matchesRegionQualifier("ca", "Nevada", "Mexico"))
        assertFalse(RegionQualifierKt.matchesRegionQualifier("tx"))
    }
}
