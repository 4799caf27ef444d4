/*
 * Gives tests one MockWebServer that answers for every remote API, a Robolectric shadow of
 * Android's Geocoder, and JSON bodies for the forecast APIs. FakeWeb records each request path and
 * answers from the routes the test has set. useWeb points an AppComponent's OkHttp provider at a
 * client that rewrites every URL to "/host/path" on that server. FakeGeocoder keeps its answers in
 * companion fields shared by all instances, so a test sets them before a lookup. Bodies reads the
 * clock at each call, so its times always sit around the moment the test runs.
 */
package unnamed

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The public APIs for a test: every request goes to one MockWebServer under "/host/path", where
 * the body the test set for the longest matching "host/path" prefix answers; anything else is 404.
 */
class FakeWeb : Dispatcher() {
    val server = MockWebServer().also { it.dispatcher = this }
    /**
     * Keys are "host/path" prefixes without a leading slash; a later json or fail call for the
     * same route replaces the earlier response.
     */
    val routes = HashMap<String, MockResponse>()
    /**
     * Holds every path the server received, query included, in arrival order. dispatch adds to it
     * from the server's threads while the test reads it, which this list allows without locking.
     */
    val requested = java.util.concurrent.CopyOnWriteArrayList<String>()

    fun json(route: String, body: String) {
        routes[route] = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
    }

    fun fail(route: String) {
        routes[route] = MockResponse().setResponseCode(500)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        // The path keeps its query, so "api.open-meteo.com/v1/forecast?latitude=..." still matches
        // the route "api.open-meteo.com/v1/forecast" by prefix.
        val target = request.path!!.removePrefix("/")
        requested.add(target)
        // The longest matching key wins: with routes "a.com/v1" and "a.com/v1/x", a request to
        // "a.com/v1/x?q=1" gets the second.
        return routes.entries.filter { target.startsWith(it.key) }.maxByOrNull { it.key.length }?.value
            ?: MockResponse().setResponseCode(404)
    }

    /**
     * Each call builds a new client whose requests all go to this server.
     */
    fun client(): OkHttpClient = standin.routedTo(server)
}

/** Sends the component's requests to [web]. */
fun AppComponent.useWeb(web: FakeWeb) {
    val client = web.client()
    // The client is built once, so every get on the provider returns that same instance.
    okHttpClientProvider = Provider { client }
}

/** Android's Geocoder for tests: every reverse lookup answers [addresses]. */
@Implements(Geocoder::class)
class FakeGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        // failing takes precedence over both lookup and addresses.
        if (failing) throw java.io.IOException("geocoder down")
        // maxResults caps the list: with three addresses and maxResults 1, only the first comes
        // back, and an empty list stays empty.
        return (lookup?.invoke(latitude, longitude) ?: addresses).take(maxResults)
    }

    companion object {
        /**
         * These fields are shared by every shadow instance and outlive a test within the process,
         * so each test's setup has to set them again.
         */
        var addresses: List<Address> = emptyList()
        var failing = false

        /** When set, answers each lookup in place of [addresses]. */
        var lookup: ((Double, Double) -> List<Address>)? = null

        /**
         * Sets only the name fields, any of which may be null; latitude and longitude stay unset.
         */
        fun place(locality: String?, adminArea: String?, country: String?, countryCode: String?) = Address(Locale.US).apply {
            this.locality = locality
            this.adminArea = adminArea
            this.countryName = country
            this.countryCode = countryCode
        }
    }
}

/** Response bodies of the forecast APIs, with times around now. */
object Bodies {
    /**
     * Formats an instant as a UTC hour stamp whose minutes are always 00.
     */
    private val hour = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:00").withZone(java.time.ZoneOffset.UTC)
    /**
     * Strings are wrapped in quotes without escaping and everything else is printed as is, so
     * listOf("a", 1.5) becomes "a",1.5.
     */
    private fun quoted(items: List<Any>) = items.joinToString(",") { if (it is String) "\"$it\"" else it.toString() }

    /** Open-Meteo at UTC offset 0: 48 hours from 3 hours ago (temperature = 10 + hour index), 12 days. */
    fun openMeteo(temperature: Double = 21.5): String {
        // Starting three hours before the current UTC hour makes index 3 the current hour, which
        // the current block names, and index 4 the first hour after it.
        val start = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.HOURS).minusSeconds(3 * 3600)
        val hours = (0 until 48).map { hour.format(start.plusSeconds(it * 3600L)) }
        // One date per day for 12 days, starting from today's UTC date.
        val days = (0 until 12).map { java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(it.toLong()).toString() }
        // Each hourly temperature is 10.0 plus its index, so the hour after the current one reads
        // 14.0. Every hour has weather code 3, and each day has the same max, min, UV, sunrise and
        // sunset.
        return """{"utc_offset_seconds":0,
            "current":{"time":"${hours[3]}","temperature_2m":$temperature,"apparent_temperature":20.0,"weather_code":2,
              "pressure_msl":1013.0,"relative_humidity_2m":63,"uv_index":5.5,"visibility":10000.0},
            "hourly":{"time":[${quoted(hours)}],"temperature_2m":[${(0 until 48).joinToString(",") { "${10 + it}.0" }}],
              "weather_code":[${(0 until 48).joinToString(",") { "3" }}]},
            "daily":{"time":[${quoted(days)}],"temperature_2m_max":[${days.joinToString(",") { "25.0" }}],
              "temperature_2m_min":[${days.joinToString(",") { "15.0" }}],"uv_index_max":[${days.joinToString(",") { "7.0" }}],
              "sunrise":[${quoted(days.map { it + "T05:30" })}],"sunset":[${quoted(days.map { it + "T18:10" })}]}}"""
    }

    fun airQuality(usAqi: Int = 42, europeanAqi: Int = 30): String {
        // Air quality hours start at the current UTC hour and run for 60 hours, and every hour
        // repeats the given indices.
        val start = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.HOURS)
        val hours = (0 until 60).map { hour.format(start.plusSeconds(it * 3600L)) }
        // us_aqi_pm2_5 is always 35 and european_aqi_pm2_5 always 20, whatever the arguments are.
        return """{"current":{"us_aqi":$usAqi,"european_aqi":$europeanAqi,"pm2_5":8.5,"us_aqi_pm2_5":35,"european_aqi_pm2_5":20},
            "hourly":{"time":[${quoted(hours)}],"us_aqi":[${hours.joinToString(",") { "$usAqi" }}],
              "european_aqi":[${hours.joinToString(",") { "$europeanAqi" }}]}}"""
    }
}
