/*
 * Bundles the context, every alert service, the settings and the forecast and place sources into
 * one object that the rest of the app passes around. Its own helpers are pure geometry and
 * lookups: a great-circle distance, bounding-box tests for regions, and tables from codes to
 * display names and from country codes to Meteoalarm feed names. loadWeather hands the whole
 * client to loadWeatherAt, which does the fetching.
 */
package unnamed

import android.content.Context
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** The app's access to the weather, place and alert services. */
class ApiClient(
    val context: Context,
    val nwsService: WeatherGovService,
    val gdacsService: GdacsService,
    val meteoalarmService: MeteoalarmService,
    val jmaService: JmaService,
    val canadaService: CanadaWeatherService,
    val wmoService: WmoService,
    val bomService: BomService,
    val nhcService: NhcService,
    val settingsStore: AppSettings,
    val forecastSources: ForecastRepository,
    val geocoders: LocationSearchRepository,
) {
    /**
     * The first of the configuration's locales, which is the user's preferred one.
     */
    fun locale(): Locale = context.resources.configuration.locales[0]

    /** The weather at a point, named by the chosen geocoder. */
    suspend fun loadWeather(latitude: Double, longitude: Double): Result<WeatherData> =
        loadWeatherAt(latitude, longitude, this)

    /** Great-circle distance in km. */
    fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Haversine formula on a sphere of radius 6371 km. From (0, 0) to (0, 1), a is about
        // 7.6e-5, its root is 0.0087 rad, and the result is about 111.2 km.
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        // Rounding can push a slightly above 1 for nearly opposite points, which would make asin
        // NaN; coercing keeps it in range.
        return 2 * 6371.0 * asin(sqrt(a.coerceIn(0.0, 1.0)))
    }

    /** The contiguous United States, Alaska and Hawaii, as boxes. */
    fun isInUsBounds(lat: Double, lon: Double): Boolean =
        (lat in 24.5..49.5 && lon in -125.0..-66.9) ||
            (lat in 51.0..71.5 && lon in -180.0..-129.9) ||
            (lat in 18.9..22.3 && lon in -160.3..-154.8)

    /** Within the boxes of the regions that have their own alert source (Europe, Japan). */
    fun isNearby(lat: Double, lon: Double): Boolean =
        (lat in 34.0..72.0 && lon in -25.0..45.0) || LocationFilter.isCovered(lat, lon)

    /** The English name of a JMA warning code. */
    fun warningLabel(code: String): String = jmaWarningNames[code] ?: "JMA warning $code"

    companion object {
        /**
         * Keys are short storm classification codes; codes not listed here have no name in this
         * map.
         */
        val stormTypeNames = mapOf(
            "HU" to "Hurricane",
            "TS" to "Tropical Storm",
            "TD" to "Tropical Depression",
            "STS" to "Subtropical Storm",
            "SD" to "Subtropical Depression",
            "PTC" to "Potential Tropical Cyclone",
        )

        /**
         * Sixteen points clockwise from north, 22.5 degrees apart, so index i stands for i times
         * 22.5 degrees.
         */
        val compassPoints = listOf(
            "N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW",
        )

        /** Meteoalarm's feed name of each European country it covers, by ISO code. */
        val meteoalarmFeeds = mapOf(
            "at" to "austria", "ba" to "bosnia-herzegovina", "be" to "belgium", "bg" to "bulgaria",
            "ch" to "switzerland", "cy" to "cyprus", "cz" to "czechia", "de" to "germany",
            "dk" to "denmark", "ee" to "estonia", "es" to "spain", "fi" to "finland", "fr" to "france",
            "gb" to "united-kingdom", "gr" to "greece", "hr" to "croatia", "hu" to "hungary",
            "ie" to "ireland", "is" to "iceland", "it" to "italy", "lt" to "lithuania",
            "lu" to "luxembourg", "lv" to "latvia", "md" to "moldova", "me" to "montenegro",
            "mk" to "republic-of-north-macedonia", "mt" to "malta", "nl" to "netherlands",
            "no" to "norway", "pl" to "poland", "pt" to "portugal", "ro" to "romania", "rs" to "serbia",
            "se" to "sweden", "si" to "slovenia", "sk" to "slovakia", "ua" to "ukraine",
        )

        /** Countries with an alert source of their own besides the US, Canada and Australia. */
        val supportedCountryCodes = meteoalarmFeeds.keys + "jp"

        /**
         * Keys are two-digit strings, so the leading zero matters: "2" does not find "02".
         */
        private val jmaWarningNames = mapOf(
            "02" to "Blizzard warning", "03" to "Heavy rain warning", "04" to "Flood warning",
            "05" to "Storm warning", "06" to "Heavy snow warning", "07" to "High wave warning",
            "08" to "Storm surge warning", "10" to "Heavy rain advisory", "12" to "Heavy snow advisory",
            "13" to "Snowstorm advisory", "14" to "Thunderstorm advisory", "15" to "Gale advisory",
            "16" to "High wave advisory", "17" to "Snowmelt advisory", "18" to "Flood advisory",
            "19" to "Storm surge advisory", "20" to "Dense fog advisory", "21" to "Dry air advisory",
            "22" to "Avalanche advisory", "23" to "Low temperature advisory", "24" to "Frost advisory",
            "25" to "Icing advisory", "26" to "Snow accretion advisory",
            "32" to "Blizzard emergency warning", "33" to "Heavy rain emergency warning",
            "35" to "Storm emergency warning", "36" to "Heavy snow emergency warning",
            "37" to "High wave emergency warning", "38" to "Storm surge emergency warning",
        )
    }
}
