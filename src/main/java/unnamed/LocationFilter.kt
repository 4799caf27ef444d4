/*
 * Maps a point in Japan to one of 47 forecast-office codes by its nearest reference point, and
 * names each code. isCovered is only a coarse latitude and longitude box check, and findAreaCode
 * picks the closest entry of areas. areaNames uses the same codes as its keys, so every code
 * findAreaCode returns has a name there.
 */
package unnamed

/**
 * JMA's forecast areas (one office per prefecture; Hokkaido by its Sapporo office) with a
 * reference point each, for the warnings of a point in Japan.
 */
object LocationFilter {
    /** Office code to the latitude and longitude of its prefecture's seat. */
    val areas: List<Pair<String, Pair<Double, Double>>> = listOf(
        "016000" to (43.06 to 141.35), "020000" to (40.82 to 140.74), "030000" to (39.70 to 141.15),
        "040000" to (38.27 to 140.87), "050000" to (39.72 to 140.10), "060000" to (38.24 to 140.36),
        "070000" to (37.75 to 140.47), "080000" to (36.34 to 140.45), "090000" to (36.57 to 139.88),
        "100000" to (36.39 to 139.06), "110000" to (35.86 to 139.65), "120000" to (35.61 to 140.12),
        "130000" to (35.69 to 139.69), "140000" to (35.45 to 139.64), "150000" to (37.90 to 139.02),
        "160000" to (36.70 to 137.21), "170000" to (36.59 to 136.63), "180000" to (36.07 to 136.22),
        "190000" to (35.66 to 138.57), "200000" to (36.65 to 138.18), "210000" to (35.39 to 136.72),
        "220000" to (34.98 to 138.38), "230000" to (35.18 to 136.91), "240000" to (34.73 to 136.51),
        "250000" to (35.00 to 135.87), "260000" to (35.02 to 135.76), "270000" to (34.69 to 135.52),
        "280000" to (34.69 to 135.18), "290000" to (34.69 to 135.83), "300000" to (34.23 to 135.17),
        "310000" to (35.50 to 134.24), "320000" to (35.47 to 133.05), "330000" to (34.66 to 133.93),
        "340000" to (34.40 to 132.46), "350000" to (34.19 to 131.47), "360000" to (34.07 to 134.56),
        "370000" to (34.34 to 134.04), "380000" to (33.84 to 132.77), "390000" to (33.56 to 133.53),
        "400000" to (33.61 to 130.42), "410000" to (33.25 to 130.30), "420000" to (32.74 to 129.87),
        "430000" to (32.79 to 130.74), "440000" to (33.24 to 131.61), "450000" to (31.91 to 131.42),
        "460100" to (31.56 to 130.56), "471000" to (26.21 to 127.68),
    )

    /**
     * English prefecture names keyed by the same office codes as areas; Hokkaido appears once,
     * under its single code.
     */
    val areaNames: Map<String, String> = mapOf(
        "016000" to "Hokkaido", "020000" to "Aomori", "030000" to "Iwate", "040000" to "Miyagi",
        "050000" to "Akita", "060000" to "Yamagata", "070000" to "Fukushima", "080000" to "Ibaraki",
        "090000" to "Tochigi", "100000" to "Gunma", "110000" to "Saitama", "120000" to "Chiba",
        "130000" to "Tokyo", "140000" to "Kanagawa", "150000" to "Niigata", "160000" to "Toyama",
        "170000" to "Ishikawa", "180000" to "Fukui", "190000" to "Yamanashi", "200000" to "Nagano",
        "210000" to "Gifu", "220000" to "Shizuoka", "230000" to "Aichi", "240000" to "Mie",
        "250000" to "Shiga", "260000" to "Kyoto", "270000" to "Osaka", "280000" to "Hyogo",
        "290000" to "Nara", "300000" to "Wakayama", "310000" to "Tottori", "320000" to "Shimane",
        "330000" to "Okayama", "340000" to "Hiroshima", "350000" to "Yamaguchi", "360000" to "Tokushima",
        "370000" to "Kagawa", "380000" to "Ehime", "390000" to "Kochi", "400000" to "Fukuoka",
        "410000" to "Saga", "420000" to "Nagasaki", "430000" to "Kumamoto", "440000" to "Oita",
        "450000" to "Miyazaki", "460100" to "Kagoshima", "471000" to "Okinawa",
    )

    /** Japan's box, from Okinawa to Hokkaido. */
    fun isCovered(lat: Double, lon: Double): Boolean = lat in 24.0..46.0 && lon in 122.0..146.0

    /** The office whose reference point is nearest. */
    fun findAreaCode(lat: Double, lon: Double): String = areas.minBy { (_, point) ->
        val dLat = point.first - lat
        // A degree of longitude covers less ground away from the equator, so the difference is
        // scaled by cos(latitude) to make both axes comparable; at 35° north the factor is about
        // 0.82.
        val dLon = (point.second - lon) * Math.cos(Math.toRadians(lat))
        // Squared distance is enough for ranking. Example: at 35.00, 135.80 Kyoto scores 0.02² +
        // (−0.04×0.82)² ≈ 0.0015 and Shiga 0² + (0.07×0.82)² ≈ 0.0033, so 260000 wins. Any input,
        // even outside the box, still gets the nearest code, and a tie goes to the earlier entry.
        dLat * dLat + dLon * dLon
    }.first
}
