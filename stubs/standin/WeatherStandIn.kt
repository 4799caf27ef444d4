/*
 * STAND-IN, not the real services: a small local server that answers, on this machine, the
 * requests the app's Retrofit services send to the public weather, place and alert APIs (which
 * these machines cannot reach). Every answer is computed from the request (position, time, query
 * text) by a simple weather model and a small table of places; nothing is a stored response.
 * The start command routes the app's OkHttp client here.
 */
package standin

import android.location.Address
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** An OkHttp client that sends every host's requests to [server], as "/host/path?query". */
fun routedTo(server: MockWebServer): OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
    val original = chain.request().url
    val url = server.url("/" + original.host + original.encodedPath).newBuilder().encodedQuery(original.encodedQuery).build()
    chain.proceed(chain.request().newBuilder().url(url).build())
}.build()

/**
 * A place of the stand-in's table; [regionCode] is the area code that its country's alert service
 * is asked for (a JMA office, an Australian state).
 */
data class Place(
    val name: String, val admin1: String, val country: String, val countryCode: String, val lat: Double, val lon: Double,
    val regionCode: String = "",
)

/** A tropical storm of the model, circling [centerLat], [centerLon] at [radius] degrees. */
data class Storm(val name: String, val basin: String, val centerLat: Double, val centerLon: Double, val radius: Double, val phase: Double)

/** The weather model: smooth functions of position and time. Times are epoch seconds. */
object Model {
    val places = listOf(
        Place("Antananarivo", "Analamanga", "Madagascar", "MG", -18.8792, 47.5079),
        Place("Toamasina", "Atsinanana", "Madagascar", "MG", -18.1492, 49.4023),
        Place("Mahajanga", "Boeny", "Madagascar", "MG", -15.7167, 46.3167),
        Place("Paris", "Île-de-France", "France", "FR", 48.8534, 2.3488),
        Place("Paris", "Texas", "United States", "US", 33.6609, -95.5555),
        Place("Miami", "Florida", "United States", "US", 25.7743, -80.1937),
        Place("Tokyo", "Tokyo", "Japan", "JP", 35.6895, 139.6917, "130000"),
        Place("Sydney", "New South Wales", "Australia", "AU", -33.8679, 151.2073, "NSW"),
        Place("Toronto", "Ontario", "Canada", "CA", 43.7001, -79.4163),
        Place("Nairobi", "Nairobi", "Kenya", "KE", -1.2833, 36.8167),
    )

    /** Storms of the Atlantic, off Florida (the NHC basin), and of the Indian Ocean, about Madagascar. */
    val storms = listOf(
        Storm("Ben", "AL", 24.5, -76.0, 4.0, 0.0),
        Storm("Ava", "SI", -17.5, 47.5, 4.0, 0.5),
    )

    /** Each storm goes round its circle in 5 days. */
    private fun stormAngle(storm: Storm, t: Long) = 2 * PI * (t / (5 * 86400.0) + storm.phase)

    fun stormPosition(storm: Storm, t: Long): Pair<Double, Double> {
        val angle = stormAngle(storm, t)
        return Pair(storm.centerLat + storm.radius * sin(angle), storm.centerLon + storm.radius * cos(angle) / cos(Math.toRadians(storm.centerLat)))
    }

    /** Sustained wind in knots, between 15 and 105 over a 4-day cycle. */
    fun stormWind(storm: Storm, t: Long): Int = (60 + 45 * sin(2 * PI * t / (4 * 86400.0) + storm.phase * 5)).roundToInt()

    /** The storms whose wind passes 25 knots (a tropical depression). */
    fun activeStorms(t: Long) = storms.filter { stormWind(it, t) >= 25 }

    /** Heading in degrees from north, counterclockwise round the circle. */
    fun stormHeading(storm: Storm, t: Long) = ((Math.toDegrees(-stormAngle(storm, t)) % 360 + 360) % 360).roundToInt()

    /** The circle's length over 5 days, in mph. */
    fun stormSpeedMph(storm: Storm) = (2 * PI * storm.radius * 111.2 / 120 * 0.621371).roundToInt()

    /** The hazards of the model at a place: rain, and wind above 12 km/h. */
    fun hazards(place: Place, t: Long): List<String> = listOfNotNull(
        "rain".takeIf { weatherCode(place.lat, place.lon, t) == 61 },
        "wind".takeIf { windSpeed(place.lat, place.lon, t) > 12 },
    )

    /** Half the day's length in seconds, from the sun's declination on the day of year. */
    private fun halfDay(lat: Double, t: Long): Double {
        val dayOfYear = LocalDate.ofEpochDay(Math.floorDiv(t, 86400L)).dayOfYear
        val declination = Math.toRadians(-23.44 * cos(2 * PI * (dayOfYear + 10) / 365.0))
        val cosHourAngle = (-Math.tan(Math.toRadians(lat)) * Math.tan(declination)).coerceIn(-1.0, 1.0)
        return Math.toDegrees(acos(cosHourAngle)) * 240
    }

    /** The sun's noon on the local day of [t], in epoch seconds. */
    private fun solarNoon(lon: Double, t: Long): Long {
        val offset = offsetSeconds(lon)
        return t - Math.floorMod(t + offset, 86400L) + 43200 + offset - (lon * 240).toLong()
    }

    fun sunrise(lat: Double, lon: Double, t: Long) = solarNoon(lon, t) - halfDay(lat, t).toLong()
    fun sunset(lat: Double, lon: Double, t: Long) = solarNoon(lon, t) + halfDay(lat, t).toLong()

    fun offsetSeconds(lon: Double): Int = (lon / 15.0).roundToInt() * 3600

    private fun round1(x: Double) = (x * 10).roundToInt() / 10.0

    private fun localHour(lon: Double, t: Long) = ((t + offsetSeconds(lon)) % 86400 + 86400) % 86400 / 3600.0

    /** Warmer near the equator and in each hemisphere's summer, warmest at 15:00 local time. */
    fun temperature(lat: Double, lon: Double, t: Long): Double {
        val dayOfYear = (t / 86400 % 365.25) + 10
        val summer = -cos(2 * PI * dayOfYear / 365.25) * (if (lat >= 0) 1 else -1) * abs(lat) / 60.0
        val diurnal = 5 * sin(2 * PI * (localHour(lon, t) - 9) / 24)
        return round1(28 - 0.35 * abs(lat) + 8 * summer + diurnal)
    }

    /** WMO code: clear, mainly clear, partly cloudy or rain, moving with time and place. */
    fun weatherCode(lat: Double, lon: Double, t: Long): Int {
        val x = sin(lat * 0.7 + lon * 0.3 + t / 86400.0 * 1.3)
        return when {
            x > 0.6 -> 61
            x > 0.1 -> 2
            x > -0.3 -> 1
            else -> 0
        }
    }

    fun precipitation(lat: Double, lon: Double, t: Long) = if (weatherCode(lat, lon, t) == 61) 1.5 else 0.0
    fun precipitationProbability(lat: Double, lon: Double, t: Long) = if (weatherCode(lat, lon, t) == 61) 80 else 10
    fun windSpeed(lat: Double, lon: Double, t: Long) = round1(8 + 6 * abs(sin(lat + lon + t / 21600.0)))
    fun windDirection(lat: Double, lon: Double, t: Long) = (((lat + lon) * 10 + t / 3600).toInt() % 360 + 360) % 360
    fun pressure(lat: Double, lon: Double, t: Long) = round1(1013 - 5 * sin(lat - lon + t / 43200.0))
    fun humidity(lat: Double, lon: Double, t: Long) = (60 + 25 * sin(lon + t / 30000.0)).roundToInt()

    /** Zero at night, highest at local noon. */
    fun uvIndex(lat: Double, lon: Double, t: Long): Double {
        val sun = sin(PI * (localHour(lon, t) - 6) / 12)
        return round1(max(0.0, 12 * cos(Math.toRadians(lat)) * sun))
    }

    fun usAqi(lat: Double, lon: Double, t: Long) = 15 + ((abs(lat) * 13 + abs(lon) * 7).toInt() % 60) + (10 * sin(t / 20000.0)).roundToInt()

    fun nearest(lat: Double, lon: Double): Place = places.minBy { (it.lat - lat) * (it.lat - lat) + (it.lon - lon) * (it.lon - lon) }

    fun address(place: Place): Address = Address(Locale.US).apply {
        locality = place.name
        adminArea = place.admin1
        countryName = place.country
        countryCode = place.countryCode
        latitude = place.lat
        longitude = place.lon
    }

    /** The place's highest temperature today (local day). */
    fun todaysHigh(place: Place, now: Long): Double {
        val midnight = now - ((now + offsetSeconds(place.lon)) % 86400)
        return (0 until 24).maxOf { temperature(place.lat, place.lon, midnight + it * 3600L) }
    }

    /** The WMO warnings of a country: a weather statement for each of its places. */
    fun countryWarnings(countryCode: String, now: Long): List<Pair<Place, String>> =
        places.filter { it.countryCode == countryCode }
            .map { it to "Weather statement for ${it.name}: high ${todaysHigh(it, now)}°C" }
}

/** Serves the model to the app's services; every request arrives as "/host/path?query". */
class StandIn : Dispatcher() {
    val server = MockWebServer().also { it.dispatcher = this }

    fun client(): OkHttpClient = routedTo(server)

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url: HttpUrl = request.requestUrl!!
        val host = url.pathSegments[0]
        val path = url.pathSegments.drop(1).joinToString("/")
        val now = System.currentTimeMillis() / 1000
        val body: JsonElement? = when {
            host == "api.open-meteo.com" && path == "v1/forecast" -> openMeteo(url, now)
            host == "air-quality-api.open-meteo.com" && path == "v1/air-quality" -> airQuality(url, now)
            // Always carries a results array, empty when nothing matches, whereas Open-Meteo's
            // geocoding leaves results out of the body when it finds nothing.
            host == "geocoding-api.open-meteo.com" && path == "v1/search" -> buildJsonObject {
                put("results", JsonArray(search(url.queryParameter("name"), url.queryParameter("count")).map { geocodingResult(it) }))
            }
            host == "nominatim.openstreetmap.org" && path == "search" ->
                JsonArray(search(url.queryParameter("q"), url.queryParameter("limit")).map { nominatim(it) })
            host == "nominatim.openstreetmap.org" && path == "reverse" ->
                nominatim(Model.nearest(url.queryParameter("lat")!!.toDouble(), url.queryParameter("lon")!!.toDouble()))
            host == "api.pirateweather.net" && path.startsWith("forecast/") -> pirate(path.substringAfterLast('/'), now)
            host == "severe.worldweather.wmo.int" && path.startsWith("json/warnings_") -> wmo(path.removePrefix("json/warnings_").removeSuffix(".json"), now)
            host == "api.weather.gov" && path == "alerts/active" -> nws(url.queryParameter("point")!!, now)
            host == "www.gdacs.org" -> gdacs(now)
            host == "www.nhc.noaa.gov" -> nhc(now)
            host == "www.jma.go.jp" -> jma(path.substringAfterLast('/').removeSuffix(".json"), now)
            host == "api.weather.bom.gov.au" -> bom(url.queryParameter("state").orEmpty(), now)
            host == "api.weather.gc.ca" -> canada(url.queryParameter("bbox")!!.split(',').map { it.toDouble() }, now)
            host == "feeds.meteoalarm.org" -> return MockResponse().setHeader("Content-Type", "application/atom+xml")
                .setBody(meteoalarm(path.substringAfterLast("atom-"), now))
            else -> null
        }
        return if (body == null) MockResponse().setResponseCode(404)
        else MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())
    }

    private fun search(query: String?, limit: String?): List<Place> {
        // Only the text before a comma is matched, by name prefix over the table, and the language
        // parameter is ignored. Nominatim reads the whole query, and Open-Meteo's geocoding
        // returns names in the requested language.
        val text = query.orEmpty().substringBefore(',').trim()
        if (text.length < 2) return emptyList()
        return Model.places.filter { it.name.startsWith(text, ignoreCase = true) }.take(limit?.toIntOrNull() ?: 10)
    }

    private fun geocodingResult(place: Place) = buildJsonObject {
        put("id", Model.places.indexOf(place) + 1)
        put("name", place.name)
        put("latitude", place.lat)
        put("longitude", place.lon)
        put("country", place.country)
        put("admin1", place.admin1)
    }

    private fun nominatim(place: Place) = buildJsonObject {
        put("place_id", Model.places.indexOf(place) + 1)
        put("name", place.name)
        put("display_name", "${place.name}, ${place.admin1}, ${place.country}")
        put("lat", place.lat.toString())
        put("lon", place.lon.toString())
        put("address", buildJsonObject {
            put("city", place.name)
            put("state", place.admin1)
            put("country", place.country)
        })
    }

    /** The requested variables only, as Open-Meteo answers. */
    private fun pick(requested: String?, all: Map<String, JsonElement>) =
        JsonObject(all.filterKeys { it == "time" || requested.orEmpty().split(',').contains(it) })

    private fun openMeteo(url: HttpUrl, now: Long): JsonObject {
        val lat = url.queryParameter("latitude")!!.toDouble()
        val lon = url.queryParameter("longitude")!!.toDouble()
        val days = url.queryParameter("forecast_days")?.toIntOrNull() ?: 7
        // The offset is always whole hours taken from the longitude, and the timezone parameter is
        // ignored. Open-Meteo reports in GMT unless a timezone is requested, and then uses that
        // zone's real offset.
        val offset = Model.offsetSeconds(lon)
        val zone = ZoneOffset.ofTotalSeconds(offset)
        val hourFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm").withZone(zone)
        val today = LocalDate.ofInstant(Instant.ofEpochSecond(now), zone)
        val midnight = today.atStartOfDay().toEpochSecond(zone)
        val hours = (0 until days * 24).map { midnight + it * 3600L }
        fun <T> series(values: List<T>) = JsonArray(values.map { if (it is Number) JsonPrimitive(it) else JsonPrimitive(it.toString()) })
        fun hourly(f: (Double, Double, Long) -> Any) = series(hours.map { f(lat, lon, it) })
        val dayStarts = (0 until days).map { midnight + it * 86400L }
        fun daily(f: (List<Long>) -> Any) = series(dayStarts.map { start -> f((0 until 24).map { start + it * 3600L }) })
        val current = now / 3600 * 3600
        // Sends no current_units, hourly_units or daily_units objects, which Open-Meteo includes
        // beside the data.
        return buildJsonObject {
            put("latitude", lat)
            put("longitude", lon)
            put("utc_offset_seconds", offset)
            put("current", pick(url.queryParameter("current"), mapOf(
                "time" to JsonPrimitive(hourFormat.format(Instant.ofEpochSecond(current))),
                "temperature_2m" to JsonPrimitive(Model.temperature(lat, lon, current)),
                "apparent_temperature" to JsonPrimitive(Model.temperature(lat, lon, current) - 1),
                "relative_humidity_2m" to JsonPrimitive(Model.humidity(lat, lon, current)),
                "dew_point_2m" to JsonPrimitive(Model.temperature(lat, lon, current) - 8),
                "weather_code" to JsonPrimitive(Model.weatherCode(lat, lon, current)),
                "is_day" to JsonPrimitive(if (Model.uvIndex(lat, lon, current) > 0) 1 else 0),
                "pressure_msl" to JsonPrimitive(Model.pressure(lat, lon, current)),
                "wind_speed_10m" to JsonPrimitive(Model.windSpeed(lat, lon, current)),
                "wind_direction_10m" to JsonPrimitive(Model.windDirection(lat, lon, current)),
                "rain" to JsonPrimitive(Model.precipitation(lat, lon, current)),
                "cloud_cover" to JsonPrimitive(if (Model.weatherCode(lat, lon, current) >= 2) 70 else 10),
                "uv_index" to JsonPrimitive(Model.uvIndex(lat, lon, current)),
                "visibility" to JsonPrimitive(if (Model.weatherCode(lat, lon, current) == 61) 8000.0 else 24000.0),
            )))
            put("hourly", pick(url.queryParameter("hourly"), mapOf(
                "time" to series(hours.map { hourFormat.format(Instant.ofEpochSecond(it)) }),
                "temperature_2m" to hourly(Model::temperature),
                "weather_code" to hourly(Model::weatherCode),
                "precipitation_probability" to hourly(Model::precipitationProbability),
                "wind_speed_10m" to hourly(Model::windSpeed),
                "wind_direction_10m" to hourly(Model::windDirection),
                "pressure_msl" to hourly(Model::pressure),
                "precipitation" to hourly(Model::precipitation),
            )))
            put("daily", pick(url.queryParameter("daily"), mapOf(
                "time" to series(dayStarts.map { LocalDate.ofInstant(Instant.ofEpochSecond(it), zone).toString() }),
                "weather_code" to daily { h -> h.maxOf { Model.weatherCode(lat, lon, it) } },
                "temperature_2m_max" to daily { h -> h.maxOf { Model.temperature(lat, lon, it) } },
                "temperature_2m_min" to daily { h -> h.minOf { Model.temperature(lat, lon, it) } },
                "sunrise" to daily { h -> hourFormat.format(Instant.ofEpochSecond(Model.sunrise(lat, lon, h[12]))) },
                "sunset" to daily { h -> hourFormat.format(Instant.ofEpochSecond(Model.sunset(lat, lon, h[12]))) },
                "uv_index_max" to daily { h -> h.maxOf { Model.uvIndex(lat, lon, it) } },
                "precipitation_sum" to daily { h -> h.sumOf { Model.precipitation(lat, lon, it) } },
                "precipitation_probability_max" to daily { h -> h.maxOf { Model.precipitationProbability(lat, lon, it) } },
                "wind_speed_10m_max" to daily { h -> h.maxOf { Model.windSpeed(lat, lon, it) } },
                "wind_direction_10m_dominant" to daily { h -> Model.windDirection(lat, lon, h[12]) },
            )))
        }
    }

    private fun airQuality(url: HttpUrl, now: Long): JsonObject {
        val lat = url.queryParameter("latitude")!!.toDouble()
        val lon = url.queryParameter("longitude")!!.toDouble()
        val hourFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm").withZone(ZoneOffset.UTC)
        // Hours always start at UTC midnight and cover 5 days, whatever timezone or forecast_days
        // the request asks for, whereas Open-Meteo's air quality API honours both.
        val start = now / 86400 * 86400
        val hours = (0 until 5 * 24).map { start + it * 3600L }
        val us = Model.usAqi(lat, lon, now / 3600 * 3600)
        return buildJsonObject {
            put("current", pick(url.queryParameter("current"), mapOf(
                "us_aqi" to JsonPrimitive(us),
                "european_aqi" to JsonPrimitive(us * 3 / 5),
                "pm2_5" to JsonPrimitive(us / 4.0),
                "pm10" to JsonPrimitive(us / 2.0),
                "us_aqi_pm2_5" to JsonPrimitive(us),
                "european_aqi_pm2_5" to JsonPrimitive(us * 3 / 5),
            )))
            put("hourly", pick(url.queryParameter("hourly"), mapOf(
                "time" to JsonArray(hours.map { JsonPrimitive(hourFormat.format(Instant.ofEpochSecond(it))) }),
                "us_aqi" to JsonArray(hours.map { JsonPrimitive(Model.usAqi(lat, lon, it)) }),
                "european_aqi" to JsonArray(hours.map { JsonPrimitive(Model.usAqi(lat, lon, it) * 3 / 5) }),
            )))
        }
    }

    /** Pirate Weather's icons for the model's codes. */
    private fun icon(code: Int, uv: Double) = when (code) {
        61 -> "rain"
        2 -> if (uv > 0) "partly-cloudy-day" else "partly-cloudy-night"
        else -> if (uv > 0) "clear-day" else "clear-night"
    }

    private fun pirate(point: String, now: Long): JsonObject {
        val (lat, lon) = point.split(',').map { it.toDouble() }
        val current = now / 3600 * 3600
        fun hour(t: Long) = buildJsonObject {
            put("time", t)
            put("icon", icon(Model.weatherCode(lat, lon, t), Model.uvIndex(lat, lon, t)))
            put("temperature", Model.temperature(lat, lon, t))
            put("precipIntensity", Model.precipitation(lat, lon, t))
            put("precipProbability", Model.precipitationProbability(lat, lon, t) / 100.0)
            put("windSpeed", Model.windSpeed(lat, lon, t))
            put("windBearing", Model.windDirection(lat, lon, t))
            put("pressure", Model.pressure(lat, lon, t))
        }
        return buildJsonObject {
            put("offset", Model.offsetSeconds(lon) / 3600.0)
            // Carries no time field, which Pirate Weather's currently block has.
            put("currently", buildJsonObject {
                put("icon", icon(Model.weatherCode(lat, lon, current), Model.uvIndex(lat, lon, current)))
                put("temperature", Model.temperature(lat, lon, current))
                put("apparentTemperature", Model.temperature(lat, lon, current) - 1)
                put("humidity", Model.humidity(lat, lon, current) / 100.0)
                put("pressure", Model.pressure(lat, lon, current))
                put("windSpeed", Model.windSpeed(lat, lon, current))
                put("windBearing", Model.windDirection(lat, lon, current))
                put("uvIndex", Model.uvIndex(lat, lon, current))
                put("visibility", if (Model.weatherCode(lat, lon, current) == 61) 8.0 else 24.0)
            })
            put("hourly", buildJsonObject { put("data", JsonArray((0 until 48).map { hour(current + it * 3600L) })) })
            put("daily", buildJsonObject {
                put("data", JsonArray((0 until 8).map { d ->
                    val start = current + d * 86400L
                    val hours = (0 until 24).map { start + it * 3600L }
                    buildJsonObject {
                        // A day here starts at the current hour rather than at local midnight as
                        // Pirate Weather's daily times do, and has no precipProbability, which
                        // Pirate Weather's days carry.
                        put("time", start)
                        put("icon", icon(hours.maxOf { Model.weatherCode(lat, lon, it) }, 1.0))
                        put("temperatureMax", hours.maxOf { Model.temperature(lat, lon, it) })
                        put("temperatureMin", hours.minOf { Model.temperature(lat, lon, it) })
                        put("uvIndex", hours.maxOf { Model.uvIndex(lat, lon, it) })
                        put("sunriseTime", Model.sunrise(lat, lon, start))
                        put("sunsetTime", Model.sunset(lat, lon, start))
                    }
                }))
            })
        }
    }

    private fun wmo(countryCode: String, now: Long) = buildJsonObject {
        put("warning", JsonArray(Model.countryWarnings(countryCode, now).map { (place, summary) ->
            buildJsonObject {
                put("summary", summary)
                put("detail", "")
                put("city", place.name)
            }
        }))
    }

    /** A heat advisory above 32°C and a wind advisory above 12 km/h at a point of the United States; none elsewhere. */
    private fun nws(point: String, now: Long): JsonObject {
        val (lat, lon) = point.split(',').map { it.toDouble() }
        val inUs = Model.nearest(lat, lon).countryCode == "US"
        val features = ArrayList<JsonObject>()
        fun alert(id: String, event: String, severity: String, description: String) = features.add(buildJsonObject {
            put("id", "$id-$point")
            put("properties", buildJsonObject {
                put("event", event)
                put("severity", severity)
                put("description", description)
                put("headline", "$event for $point")
            })
        })
        val temperature = Model.temperature(lat, lon, now)
        if (inUs && temperature > 32) alert("heat", "Heat Advisory", "Moderate", "Temperatures near $temperature°C.")
        val wind = Model.windSpeed(lat, lon, now)
        if (inUs && wind > 12) alert("wind", "Wind Advisory", "Minor", "Winds near $wind km/h.")
        return buildJsonObject { put("features", JsonArray(features)) }
    }

    private fun time(t: Long, pattern: String = "yyyy-MM-dd'T'HH:mm:ssXXX") =
        DateTimeFormatter.ofPattern(pattern).withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(t / 3600 * 3600))

    /** The model's tropical cyclones, and a flood at each place of the table where it rains. */
    private fun gdacs(now: Long) = buildJsonObject {
        val storms = Model.activeStorms(now).map { storm ->
            val (lat, lon) = Model.stormPosition(storm, now)
            val wind = Model.stormWind(storm, now)
            event(lat, lon, "TC", storm.name.uppercase(), "Tropical cyclone ${storm.name}, winds of $wind kt",
                if (wind >= 96) "red" else if (wind >= 64) "orange" else "green", now)
        }
        val floods = Model.places.filter { "rain" in Model.hazards(it, now) }.map { place ->
            event(place.lat, place.lon, "FL", place.name, "Flooding after rain at ${place.name}", "green", now)
        }
        put("features", JsonArray(storms + floods))
    }

    private fun event(lat: Double, lon: Double, type: String, name: String, description: String, level: String, now: Long) = buildJsonObject {
        put("geometry", buildJsonObject { put("coordinates", JsonArray(listOf(JsonPrimitive(lon), JsonPrimitive(lat)))) })
        put("properties", buildJsonObject {
            put("eventtype", type)
            put("name", name)
            put("description", description)
            put("alertlevel", level)
            put("fromdate", time(now, "yyyy-MM-dd'T'HH:mm:ss"))
        })
    }

    /** The model's active storms of the Atlantic basin, where NHC reports. */
    private fun nhc(now: Long) = buildJsonObject {
        put("activeStorms", JsonArray(Model.activeStorms(now).filter { it.basin == "AL" }.map { storm ->
            val (lat, lon) = Model.stormPosition(storm, now)
            val wind = Model.stormWind(storm, now)
            buildJsonObject {
                put("id", storm.basin.lowercase() + storm.name.lowercase())
                put("name", storm.name)
                put("classification", if (wind >= 64) "HU" else if (wind >= 34) "TS" else "TD")
                put("intensity", wind.toString())
                put("pressure", (1010 - wind * 0.8).roundToInt().toString())
                put("latitudeNumeric", lat)
                put("longitudeNumeric", lon)
                put("movementDir", Model.stormHeading(storm, now))
                put("movementSpeed", Model.stormSpeedMph(storm))
                put("publicAdvisory", buildJsonObject { put("issuance", time(now)) })
            }
        }))
    }

    /** The warnings of a JMA office: heavy rain and gale advisories of the table's places in its area. */
    private fun jma(office: String, now: Long) = buildJsonObject {
        val areas = Model.places.filter { it.countryCode == "JP" && it.regionCode == office }.map { place ->
            buildJsonObject {
                put("code", office)
                put("warnings", JsonArray(Model.hazards(place, now).map { hazard ->
                    buildJsonObject {
                        put("code", if (hazard == "rain") "10" else "15")
                        put("status", "発表")
                    }
                }))
            }
        }
        put("areaTypes", JsonArray(listOf(buildJsonObject { put("areas", JsonArray(areas)) })))
    }

    /** The warnings of an Australian state: a flood watch where it rains, a wind warning where it blows. */
    private fun bom(state: String, now: Long) = buildJsonObject {
        put("data", JsonArray(Model.places.filter { it.countryCode == "AU" && it.regionCode == state }.flatMap { place ->
            Model.hazards(place, now).map { hazard ->
                val (type, title) = if (hazard == "rain") "flood_watch" to "Flood Watch" else "wind_warning" to "Strong Wind Warning"
                buildJsonObject {
                    put("id", "$type-${place.name}")
                    put("type", type)
                    put("title", "$title for ${place.name}")
                    put("issue_time", time(now))
                }
            }
        }))
    }

    /** The alerts of the places of Canada whose area (half a degree round each) meets the box minLon,minLat,maxLon,maxLat. */
    private fun canada(box: List<Double>, now: Long) = buildJsonObject {
        val places = Model.places.filter {
            it.countryCode == "CA" && it.lon in box[0] - 0.5..box[2] + 0.5 && it.lat in box[1] - 0.5..box[3] + 0.5
        }
        put("features", JsonArray(places.flatMap { place ->
            Model.hazards(place, now).map { hazard ->
                buildJsonObject {
                    put("id", "$hazard-${place.name}")
                    put("properties", buildJsonObject {
                        put("alert_name_en", if (hazard == "rain") "rainfall warning" else "wind warning")
                        put("alert_text_en", "${if (hazard == "rain") "Heavy rain" else "Strong winds"} at ${place.name}.")
                        put("risk_colour_en", if (hazard == "rain") "red" else "yellow")
                        put("publication_datetime", time(now))
                    })
                }
            }
        }))
    }

    /** The Atom feed of a country: an entry naming each place's region where the model has rain or wind. */
    private fun meteoalarm(feed: String, now: Long): String {
        val entries = Model.places.filter { it.country.lowercase().replace(' ', '-') == feed }.flatMap { place ->
            Model.hazards(place, now).map { hazard ->
                val (event, severity) = if (hazard == "rain") "Rain" to "Severe" else "Wind" to "Moderate"
                "<entry><id>$feed-$hazard-${place.admin1}</id><title>$event warning for ${place.admin1}</title>" +
                    "<cap:areaDesc>${place.admin1}</cap:areaDesc><cap:event>$event</cap:event>" +
                    "<cap:severity>$severity</cap:severity><cap:effective>${time(now)}</cap:effective></entry>"
            }
        }
        return "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:cap=\"urn:oasis:names:tc:emergency:cap:1.2\">" +
            "<title>$feed</title>${entries.joinToString("")}</feed>"
    }
}
