/*
 * Runs the app's ApiClient against FakeWeb under Robolectric, with FakeGeocoder standing in for
 * Android's Geocoder. Each test sets bodies for the routes it needs, calls loadWeather or
 * searchPlaces, and checks what the app derives: place names, the air quality standard, and how
 * the hourly and daily lists are trimmed. Values written to the component's preferences switch the
 * weather provider to Pirate Weather or the place names to Nominatim. Setup routes the component
 * to the server and resets the geocoder's shared fields, and teardown shuts the server down.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The weather for a point and the place names, through the app component's objects. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class WeatherAndPlacesTest {
    private val web = FakeWeb()
    private val component = AppComponent(ApplicationProvider.getApplicationContext())
    /**
     * A getter, so each use asks the provider again, after setUp has installed the server's
     * client.
     */
    private val api get() = component.apiClientProvider.get() as ApiClient
    private val settings get() = component.appSettingsProvider.get() as AppSettings

    @Before
    fun setUp() {
        // Runs before each test, so every api call in the test reaches web.
        component.useWeb(web)
        // FakeGeocoder's fields are static and survive from one test to the next, so every setup
        // restores the default answer.
        FakeGeocoder.failing = false
        FakeGeocoder.addresses = listOf(FakeGeocoder.place("Antananarivo", "Analamanga", "Madagascar", "MG"))
    }

    @After
    fun tearDown() = web.server.shutdown()

    @Test
    fun openMeteoWeatherCarriesAirQualityAndTheDeviceGeocodersName() = runBlocking {
        web.json("api.open-meteo.com/v1/forecast", Bodies.openMeteo(temperature = 21.5))
        web.json("air-quality-api.open-meteo.com/v1/air-quality", Bodies.airQuality(usAqi = 42, europeanAqi = 30))

        // These coordinates must appear in the request's query, which the last assertion checks.
        val weather = api.loadWeather(-18.88, 47.51).getOrThrow()

        assertEquals(21.5, weather.temperature, 0.0)
        assertEquals("Antananarivo", weather.locationName)
        assertEquals("Analamanga, Madagascar", weather.locationSubtext)
        assertTrue(weather.alertsLoading)
        // Madagascar reads the US index.
        assertEquals(AqiScale.US, weather.airQuality!!.standard)
        assertEquals(42, weather.airQuality!!.usAqi)
        // The value is 35 because the US standard reads us_aqi_pm2_5, which Bodies.airQuality
        // always sets to 35.
        assertEquals(35, weather.airQuality!!.pm25Index)
        // Bodies.airQuality sends 60 hours, and 48 of them are kept.
        assertEquals(48, weather.hourlyAirQuality.size)
        val hours = weather.hourlyForecast.map { it as HourlyForecast }
        // 24 of the 48 hours that Bodies.openMeteo sends.
        assertEquals(24, hours.size)
        // The first hour at or after now: the one after the current hour (index 4, 14°).
        assertEquals(14.0, hours[0].temperature, 0.0)
        // 10 of the 12 days that Bodies.openMeteo sends.
        assertEquals(10, weather.dailyForecast.size)
        assertTrue(web.requested.any { it.contains("latitude=-18.88") && it.contains("longitude=47.51") })
    }

    @Test
    fun europeanCountriesReadTheEuropeanIndex() = runBlocking {
        FakeGeocoder.addresses = listOf(FakeGeocoder.place("Paris", "Île-de-France", "France", "FR"))
        web.json("api.open-meteo.com/v1/forecast", Bodies.openMeteo())
        web.json("air-quality-api.open-meteo.com/v1/air-quality", Bodies.airQuality())

        val weather = api.loadWeather(48.85, 2.35).getOrThrow()

        assertEquals(AqiScale.EUROPEAN, weather.airQuality!!.standard)
        // The value is 20, the european_aqi_pm2_5 of Bodies.airQuality, because France reads the
        // European standard.
        assertEquals(20, weather.airQuality!!.pm25Index)
    }

    @Test
    fun pirateWeatherStartsAtNowWithAtMost24HoursAnd10Days() = runBlocking {
        // Provider 1 selects Pirate Weather, and the key becomes a path segment of the request.
        // apply writes to disk later, but the in-memory preferences change at once.
        settings.preferences.edit().putInt("weather_provider", 1).putString("pirate_weather_api_key", "KEY").apply()
        // The current UTC hour in epoch seconds: integer division by 3600 drops the minutes and
        // seconds.
        val now = System.currentTimeMillis() / 1000 / 3600 * 3600
        // Hours run from 2 before to 45 after the current hour, with temperature 20 plus the
        // offset, so the current hour reads 20.
        val hourly = (-2 until 46).joinToString(",") { """{"time":${now + it * 3600},"temperature":${20 + it},"icon":"rain"}""" }
        // 12 days, each 86400 seconds after the last, starting at the current hour.
        val daily = (0 until 12).joinToString(",") {
            """{"time":${now + it * 86400},"temperatureMax":25.0,"temperatureMin":15.0,"precipProbability":0.4,"uvIndex":6.0,"sunriseTime":$now,"sunsetTime":${now + 40000}}"""
        }
        // The route holds the key and the point as "-18.88,47.51", so the app must build the path
        // exactly this way to match.
        web.json(
            "api.pirateweather.net/forecast/KEY/-18.88,47.51",
            """{"offset":3.0,"currently":{"icon":"partly-cloudy-day","temperature":19.0,"apparentTemperature":18.0,
               "humidity":0.57,"cloudCover":0.5,"visibility":9.5,"precipType":"rain","precipIntensity":1.2},
               "hourly":{"data":[$hourly]},"daily":{"data":[$daily]}}"""
        )

        val weather = api.loadWeather(-18.88, 47.51).getOrThrow()

        val hours = weather.hourlyForecast.map { it as HourlyForecast }
        assertEquals(24, hours.size)
        // The first hour kept is the one after the current hour, converted to milliseconds.
        assertEquals((now + 3600) * 1000, hours[0].time)
        assertEquals(63, hours[0].weatherCode)
        assertEquals(10, weather.dailyForecast.size)
        // A precipProbability of 0.4 becomes the percentage 40.
        assertEquals(40, (weather.dailyForecast[0] as WindData).precipProbability)
        // A humidity of 0.57 becomes 57.
        assertEquals(57, weather.humidity)
        // A visibility of 9.5 becomes 9500, that is, 1000 times the value sent.
        assertEquals(9500, weather.visibility)
        assertEquals(1.2, weather.rain!!.value, 0.0)
        // An offset of 3.0 hours is 10800 seconds.
        assertEquals(10800, weather.utcOffsetSeconds)
        // The name still comes from the device geocoder, because the geocoder provider keeps its
        // default.
        assertEquals("Antananarivo", weather.locationName)
    }

    @Test
    fun nominatimNamesThePlaceAndCoordinatesDoWhenGeocodingFails() = runBlocking {
        // Geocoder provider 1 selects Nominatim.
        settings.preferences.edit().putInt("geocoder_provider", 1).apply()
        web.json("api.open-meteo.com/v1/forecast", Bodies.openMeteo())
        // The name is empty, so the app falls back to the address: the town "Toamasina,
        // Atsinanana" yields "Toamasina", the text before the comma.
        web.json(
            "nominatim.openstreetmap.org/reverse",
            """{"name":"","address":{"town":"Toamasina, Atsinanana","state":"Atsinanana","country":"Madagascar"}}"""
        )

        val named = api.loadWeather(-18.15, 49.40).getOrThrow()
        assertEquals("Toamasina", named.locationName)
        assertEquals("Atsinanana, Madagascar", named.locationSubtext)

        // The route now answers 500. The weather still loads, but it is named by its coordinates.
        web.fail("nominatim.openstreetmap.org/reverse")
        val unnamed = api.loadWeather(-18.15, 49.40).getOrThrow()
        // Coordinates are written with two decimals, so 49.40 keeps its trailing zero.
        assertEquals("-18.15, 49.40", unnamed.locationName)
        assertEquals(null, unnamed.locationSubtext)

        // At sea Nominatim answers with an error only.
        web.json("nominatim.openstreetmap.org/reverse", """{"error":"Unable to geocode"}""")
        // An error body also leaves the name to the coordinates, with signs and two decimals.
        assertEquals("-40.50, -100.25", api.loadWeather(-40.50, -100.25).getOrThrow().locationName)
    }

    @Test
    fun deviceGeocoderWithoutAnAddressGivesTheWholeCoordinates() = runBlocking {
        // The device geocoder now finds no address.
        FakeGeocoder.addresses = emptyList()
        web.json("api.open-meteo.com/v1/forecast", Bodies.openMeteo())

        assertEquals("-18.88, 47.51", api.loadWeather(-18.88, 47.51).getOrThrow().locationName)
    }

    @Test
    fun placeSearchFiltersByTheQualifierAndFallsBackToAllResults() = runBlocking {
        web.json(
            "geocoding-api.open-meteo.com/v1/search",
            """{"results":[
               {"id":1,"name":"Paris","latitude":48.85,"longitude":2.35,"country":"France","admin1":"Île-de-France"},
               {"id":2,"name":"Paris","latitude":33.66,"longitude":-95.55,"country":"United States","admin1":"Texas"}]}"""
        )
        val search = api.geocoders.primary

        // With no comma in the query, every result is kept in the server's order.
        assertEquals(listOf(1L, 2L), search.searchPlaces("Paris", Locale.FRENCH).map { it.placeId })
        // The text after the comma keeps only results that match it regardless of case, here the
        // one in Texas.
        assertEquals(listOf(2L), search.searchPlaces("Paris, texas", Locale.FRENCH).map { it.placeId })
        // A qualifier that matches no result falls back to all results.
        assertEquals(listOf(1L, 2L), search.searchPlaces("Paris, Ontario", Locale.FRENCH).map { it.placeId })
        // Only the text before the comma is sent as the name, with count 20 and the locale's
        // language, fr.
        assertTrue(web.requested.last().contains("name=Paris&count=20&language=fr&format=json"))
    }

    @Test
    fun emptySearchGivesNoPlaceAndAFailedForecastAFailure() = runBlocking {
        // A body without "results" gives an empty list rather than a failure.
        web.json("geocoding-api.open-meteo.com/v1/search", """{"generationtime_ms":0.5}""")
        assertEquals(emptyList<Any>(), api.geocoders.primary.searchPlaces("Nowhere", Locale.US))

        // A 500 from the forecast route makes loadWeather return a failed Result instead of
        // throwing.
        web.fail("api.open-meteo.com/v1/forecast")
        assertTrue(api.loadWeather(-18.88, 47.51).isFailure)
    }
}
