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

/** A place of the stand-in's table. */
data class Place(val name: String, val admin1: String, val country: String, val countryCode: String, val lat: Double, val lon: Double)

/** The weather model: smooth functions of position and time. Times are epoch seconds. */
object Model {
    val places = listOf(
        Place("Antananarivo", "Analamanga", "Madagascar", "MG", -18.8792, 47.5079),
        Place("Toamasina", "Atsinanana", "Madagascar", "MG", -18.1492, 49.4023),
        Place("Mahajanga", "Boeny", "Madagascar", "MG", -15.7167, 46.3167),
        Place("Paris", "Île-de-France", "France", "FR", 48.8534, 2.3488),
        Place("Paris", "Texas", "United States", "US", 33.6609, -95.5555),
        Place("Miami", "Florida", "United States", "US", 25.7743, -80.1937),
        Place("Tokyo", "Tokyo", "Japan", "JP", 35.6895, 139.6917),
        Place("Sydney", "New South Wales", "Australia", "AU", -33.8679, 151.2073),
        Place("Toronto", "Ontario", "Canada", "CA", 43.7001, -79.4163),
        Place("Nairobi", "Nairobi", "Kenya", "KE", -1.2833, 36.8167),
    )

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
                ?: return MockResponse().setResponseCode(400)
            host == "www.gdacs.org" -> buildJsonObject { put("features", JsonArray(emptyList())) }
            host == "www.nhc.noaa.gov" -> buildJsonObject { put("activeStorms", JsonArray(emptyList())) }
            host == "www.jma.go.jp" -> buildJsonObject { put("areaTypes", JsonArray(emptyList())) }
            host == "api.weather.bom.gov.au" -> buildJsonObject { put("data", JsonArray(emptyList())) }
            host == "api.weather.gc.ca" -> buildJsonObject { put("features", JsonArray(emptyList())) }
            host == "feeds.meteoalarm.org" -> return MockResponse().setHeader("Content-Type", "application/atom+xml")
                .setBody("<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>${path.substringAfterLast('-')}</title></feed>")
            else -> null
        }
        return if (body == null) MockResponse().setResponseCode(404)
        else MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())
    }

    private fun search(query: String?, limit: String?): List<Place> {
        val text = query.orEmpty().substringBefore(',').trim()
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
                "sunrise" to daily { h -> hourFormat.format(Instant.ofEpochSecond(h[6])) },
                "sunset" to daily { h -> hourFormat.format(Instant.ofEpochSecond(h[18])) },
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
            put("currently", buildJsonObject {
                put("icon", icon(Model.weatherCode(lat, lon, current), Model.uvIndex(lat, lon, current)))
                put("temperature", Model.temperature(lat, lon, current))
                put("apparentTemperature", Model.temperature(lat, lon, current) - 1)
                put("humidity", Model.humidity(lat, lon, current) / 100.0)
                put("pressure", Model.pressure(lat, lon, current))
                put("windSpeed", Model.windSpeed(lat, lon, current))
                put("windBearing", Model.windDirection(lat, lon, current))
                put("uvIndex", Model.uvIndex(lat, lon, current))
                put("visibility", 24.0)
            })
            put("hourly", buildJsonObject { put("data", JsonArray((0 until 48).map { hour(current + it * 3600L) })) })
            put("daily", buildJsonObject {
                put("data", JsonArray((0 until 8).map { d ->
                    val start = current + d * 86400L
                    val hours = (0 until 24).map { start + it * 3600L }
                    buildJsonObject {
                        put("time", start)
                        put("icon", icon(hours.maxOf { Model.weatherCode(lat, lon, it) }, 1.0))
                        put("temperatureMax", hours.maxOf { Model.temperature(lat, lon, it) })
                        put("temperatureMin", hours.minOf { Model.temperature(lat, lon, it) })
                        put("uvIndex", hours.maxOf { Model.uvIndex(lat, lon, it) })
                        put("sunriseTime", start + 6 * 3600)
                        put("sunsetTime", start + 18 * 3600)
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
    private fun nws(point: String, now: Long): JsonObject? {
        val (lat, lon) = point.split(',').map { it.toDouble() }
        if (Model.nearest(lat, lon).countryCode != "US") return null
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
        if (temperature > 32) alert("heat", "Heat Advisory", "Moderate", "Temperatures near $temperature°C.")
        val wind = Model.windSpeed(lat, lon, now)
        if (wind > 12) alert("wind", "Wind Advisory", "Minor", "Winds near $wind km/h.")
        return buildJsonObject { put("features", JsonArray(features)) }
    }
}
