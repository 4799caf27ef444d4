package seltedex.njarasoa.maripanatokana.data.location

import kotlin.math.floor
import kotlin.math.min

/**
 * Encodes, decodes and finds Open Location Codes ("Plus Codes").
 */
object PlusCode {

    private const val ALPHABET = "23456789CFGHJMPQRVWX"

    private val FULL = Regex(
        "(?<![A-Z0-9])[$ALPHABET]{8}\\+[$ALPHABET]{2,}(?![A-Z0-9])"
    )

    private val SHORT = Regex(
        "(?<![A-Z0-9])(?:[$ALPHABET]{4}|[$ALPHABET]{6})\\+[$ALPHABET]{2,}(?![A-Z0-9])"
    )

    // Codes written without "+": 10–11 or 6–7 characters containing at least one digit and one letter.
    private val LOOSE = Regex("(?<![A-Z0-9+])(?=[$ALPHABET]*[0-9])(?=[$ALPHABET]*[A-Z])(?:[$ALPHABET]{10,11}|[$ALPHABET]{6,7})(?![A-Z0-9+])")

    private fun isValidFullPrefix(s: String): Boolean =
        ALPHABET.indexOf(s[0]) < 9 && ALPHABET.indexOf(s[1]) < 18

    /** Encodes the first [digits] / 2 digit pairs of a coordinate. */
    private fun prefix(lat: Double, lng: Double, digits: Int): String {
        // Latitude 90 would give index 20, past the end of ALPHABET. Capping just below 180 keeps
        // it in the top cell.
        var la = (lat.coerceIn(-90.0, 90.0) + 90.0).let { if (it > 179.999999) 179.999999 else it }
        // Brings any longitude into [0, 360). For example, -200 + 180 = -20, which becomes 340,
        // the offset of longitude 160.
        var lo = ((lng + 180.0) % 360.0 + 360.0) % 360.0
        val sb = StringBuilder()
        var step = 20.0
        repeat(digits / 2) {
            val li = floor(la / step).toInt()
            val lj = floor(lo / step).toInt()
            sb.append(ALPHABET[li]).append(ALPHABET[lj])
            la -= li * step
            lo -= lj * step
            step /= 20.0
        }
        return sb.toString()
    }

    fun encode(lat: Double, lng: Double): String {
        val p = prefix(lat, lng, 10)
        return p.substring(0, 8) + "+" + p.substring(8)
    }

    /**
     * Centre lat/lng of the area covered by a Plus code; the "+" is ignored.
     *
     * The first ten characters are lat/lng pairs, each dividing the cell by 20. Every further
     * character splits the last cell into 5 rows and 4 columns.
     */
    fun decode(code: String): Pair<Double, Double> {
        val s = code.uppercase().replace("+", "")
        var la = -90.0
        var lo = -180.0
        var latStep = 0.0
        var step = 20.0
        var i = 0
        val basePairs = minOf(s.length, 10)
        while (i < basePairs) {
            la += ALPHABET.indexOf(s[i]) * step
            lo += ALPHABET.indexOf(s[i + 1]) * step
            i += 2
            latStep = step
            step /= 20.0
        }
        var lngStep = latStep
        while (i < s.length) {
            latStep /= 5.0
            lngStep /= 4.0
            val idx = ALPHABET.indexOf(s[i])
            // Each refinement character picks a row and a column. For example, 'C' (index 8) gives
            // row 2, column 0.
            la += (idx / 4) * latStep
            lo += (idx % 4) * lngStep
            i++
        }
        val centerLa = min(la + latStep / 2.0, 90.0)
        val centerLo = lo + lngStep / 2.0
        return centerLa to centerLo
    }

    data class Match(val code: String, val isFull: Boolean, val locality: String)

    /**
     * Finds a Plus code in [text], trying full codes first, then short codes, then codes written
     * without "+". The returned code always contains a "+"; the rest of [text], trimmed of spaces,
     * commas, newlines and tabs, is returned as the locality. Returns null if nothing is found or
     * a full code has an invalid first pair.
     */
    fun find(text: String): Match? {
        /**
         * Patterns are tried in this order, so text holding both a full and a short code yields
         * the full one.
         */
        val m = FULL.find(text) ?: SHORT.find(text) ?: LOOSE.find(text) ?: return null
        val raw = m.value.uppercase()
        val ofCode = if (raw.contains('+')) raw else {
            // A code found without "+" gets one added: after 8 characters for 10–11 characters,
            // after 4 for 6–7.
            if (raw.length >= 10) raw.substring(0, 8) + "+" + raw.substring(8)
            else raw.substring(0, 4) + "+" + raw.substring(4)
        }
        val isFull = ofCode.indexOf('+') == 8
        if (!isFull || isValidFullPrefix(ofCode)) {
            val rest = text.removeRange(m.range)
            return Match(ofCode, isFull, rest.trim(' ', ',', '\n', '\t'))
        }
        return null
    }

    /**
     * Resolves a short Plus code to the position nearest to the reference point: the missing
     * leading digits are taken from the reference, and the result is moved by one cell when it
     * lies more than half a cell away from the reference.
     */
    fun recoverNearest(code: String, refLat: Double, refLng: Double): Pair<Double, Double> {
        val raw = code.uppercase()
        // Counts the digits missing before "+". For example, "+" at index 4 gives padding 4 and a
        // step of 20^0 = 1°.
        val padding = 8 - raw.indexOf('+')
        val step = Math.pow(20.0, 2.0 - padding / 2)

        val (decLat, decLng) = decode(prefix(refLat, refLng, padding) + raw)
        var newLat = decLat
        var newLng = decLng

        val half = step / 2.0
        // A latitude shift is skipped if it would leave [-90, 90]. Longitude is wrapped below
        // instead.
        if (refLat + half < decLat && decLat - step >= -90.0) {
            newLat = decLat - step
        } else if (refLat - half > decLat) {
            val lat2 = decLat + step
            if (lat2 <= 90.0) newLat = lat2
        }
        if (refLng + half < decLng) {
            newLng = decLng - step
        } else if (refLng - half > decLng) {
            newLng = decLng + step
        }
        // Wrap longitude into [-180, 180)
        newLng = ((newLng + 540.0) % 360.0) - 180.0
        return newLat to newLng
    }
}
