/*
 * Unit tests of fetching alerts for a point. Each test builds its own app component, points it at
 * a fake web server, and calls ApiClient.fetchAlerts against canned storm, national, regional and
 * global feeds. The geocoder shadow decides which country a point lies in, and that picks the
 * sources asked, so tests set FakeGeocoder.addresses before each call. The checks cover distance
 * cut-offs, level mapping, merge order and dedupe, the settings switch and a failing source.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import seltedex.njarasoa.maripanatokana.domain.model.AlertLevel
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert

/** The alerts for a point, through ApiClient from the app component. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class AlertsTest {
    private val web = FakeWeb()
    /**
     * The component is a separate instance from the application's, built on the application
     * context.
     */
    private val component = AppComponent(ApplicationProvider.getApplicationContext())
    /**
     * A getter, so the client is taken from the provider after useWeb has run.
     */
    private val api get() = component.apiClientProvider.get() as ApiClient

    @Before
    fun setUp() {
        component.useWeb(web)
        FakeGeocoder.failing = false
        // No address by default; tests that need a country set one themselves.
        FakeGeocoder.addresses = emptyList()
    }

    @After
    fun tearDown() = web.server.shutdown()

    /**
     * getOrThrow turns a failed Result into an exception, so a failed fetch fails the test.
     */
    private fun alerts(lat: Double, lon: Double): List<WeatherAlert> = runBlocking { api.fetchAlerts(lat, lon).getOrThrow() }

    private fun storms(vararg storms: String) = web.json("www.nhc.noaa.gov/CurrentStorms.json", """{"activeStorms":[${storms.joinToString(",")}]}""")

    private fun nws(vararg features: String) = web.json("api.weather.gov/alerts/active", """{"features":[${features.joinToString(",")}]}""")

    /**
     * Every feature shares the same description and instruction, so the joined text is always the
     * same two lines.
     */
    private fun nwsFeature(id: String, event: String, severity: String) =
        """{"id":"$id","properties":{"event":"$event","severity":"$severity","description":"Take care","instruction":"Stay in",
            "headline":"$event issued","sent":"2026-12-15T10:00:00-05:00"}}"""

    @Test
    fun stormsCountWithin1500KmOnly() {
        storms(
            """{"name":"Ana","classification":"HU","intensity":"100","pressure":"950","latitudeNumeric":26.0,"longitudeNumeric":-79.0,
               "movementDir":350,"movementSpeed":10,"publicAdvisory":{"issuance":"2026-12-15T09:00:00Z","url":"https://nhc/ana"}}""",
            """{"name":"Bob","classification":"TS","intensity":"50","pressure":"1000","latitudeNumeric":40.0,"longitudeNumeric":-30.0}"""
        )

        // Ana at 26, -79 is roughly 120 km from the point, and Bob at 40, -30 is thousands of
        // kilometres away, so only Ana is kept.
        val found = alerts(25.76, -80.19)

        assertEquals(1, found.size)
        val ana = found[0]
        assertEquals(AlertLevel.EMERGENCY, ana.level)
        assertEquals("Hurricane Ana", ana.titleKey)
        // NHC intensity is in knots: 100 × 1.15078 ≈ 115 mph. A direction of 350 is reported as N,
        // and the speed passes through as 10 mph.
        assertTrue(ana.descKey, ana.descKey.startsWith("Winds ~115 mph, central pressure 950 mb, moving N at 10 mph. ~"))
        assertEquals("nhc", ana.source)
        assertEquals("https://nhc/ana", ana.link)
    }

    @Test
    fun nwsSevereAndExtremeAreWarningsOthersWatches() {
        nws(nwsFeature("a", "Tornado Warning", "Extreme"), nwsFeature("b", "Wind Advisory", "Moderate"))

        val found = alerts(35.47, -97.52)

        // Extreme maps to WARNING and Moderate to WATCH.
        assertEquals(listOf(AlertLevel.WARNING, AlertLevel.WATCH), found.map { it.level })
        // Description and instruction are joined by a blank line.
        assertEquals("Take care\n\nStay in", found[0].descKey)
        // The point goes out with four decimals, latitude first.
        assertTrue(web.requested.any { it.startsWith("api.weather.gov/alerts/active?point=35.4700") && it.endsWith("-97.5200") })
    }

    @Test
    fun gdacsEventsCountWithin500KmWhereNoRegionalSourceCovers() {
        web.json(
            "www.gdacs.org/gdacsapi/api/events/geteventlist/SEARCH",
            """{"features":[
               {"geometry":{"coordinates":[47.0,-19.5]},"properties":{"eventtype":"TC","name":"Cyclone Zed","description":"Cyclone",
                 "alertlevel":"orange","fromdate":"2026-12-14T00:00:00","url":{"report":"https://gdacs/zed"}}},
               {"geometry":{"coordinates":[20.0,-30.0]},"properties":{"eventtype":"EQ","name":"Far","alertlevel":"red"}}]}"""
        )

        // GDACS coordinates are longitude first. Cyclone Zed at -19.5, 47.0 is under 100 km away,
        // while the red earthquake at -30, 20 is far beyond 500 km.
        val found = alerts(-18.88, 47.51)
        assertEquals(listOf("GDACS: TC - Cyclone Zed"), found.map { it.titleKey })
        // The orange alert level maps to WARNING.
        assertEquals(AlertLevel.WARNING, found[0].level)
        assertEquals("https://gdacs/zed", found[0].link)

        // In the United States, NWS covers the point and GDACS is not asked.
        web.requested.clear()
        alerts(35.47, -97.52)
        assertTrue(web.requested.none { it.startsWith("www.gdacs.org") })

        // A point that the geocoder places in Mexico is no US point, though the US box holds it.
        FakeGeocoder.addresses = listOf(FakeGeocoder.place("Monterrey", "Nuevo León", "Mexico", "MX"))
        alerts(25.69, -100.32)
        assertTrue(web.requested.any { it.startsWith("www.gdacs.org") })
    }

    @Test
    fun jmaGroupsAreasUnderOneLabelAndKeepsActiveWarnings() {
        web.json(
            "www.jma.go.jp/bosai/warning/data/warning/130000.json",
            """{"areaTypes":[{"areas":[
               {"code":"130010","warnings":[{"code":"03","status":"発表"},{"code":"10","status":"継続"},{"code":"14","status":"解除"}]},
               {"code":"140010","warnings":[{"code":"03","status":"継続"},{"code":"01","status":"発表"}]}]}]}"""
        )

        val found = alerts(35.68, 139.76)

        // The code 14 warning, with the third status, gives no alert. Code 03 appears in both
        // areas but gives a single alert whose description lists both labels. The unknown code 01
        // gets a generic title at EMERGENCY level.
        assertEquals(listOf("Heavy rain warning", "Heavy rain advisory", "JMA warning 01"), found.map { it.titleKey })
        assertEquals(listOf(AlertLevel.WARNING, AlertLevel.WATCH, AlertLevel.EMERGENCY), found.map { it.level })
        assertEquals("Tokyo, Kanagawa", found[0].descKey)
    }

    @Test
    fun wmoWarningsComeByCountryCode() {
        FakeGeocoder.addresses = listOf(FakeGeocoder.place("Antananarivo", "Analamanga", "Madagascar", "MG"))
        web.json(
            "severe.worldweather.wmo.int/json/warnings_MG.json",
            """{"warning":[{"summary":"Heavy rain","detail":"","city":"Antananarivo","url":"https://wmo/1"}]}"""
        )

        val found = alerts(-18.88, 47.51)

        assertEquals(1, found.size)
        // Detail is empty, so the summary also serves as the description. No time is given, so
        // that field is null.
        assertEquals(WeatherAlert(AlertLevel.WARNING, "Heavy rain", "Heavy rain", "wmoswic", null, "Antananarivo", "https://wmo/1"), found[0])
    }

    @Test
    fun regionalSourcesAnswerForTheirOwnRegions() {
        FakeGeocoder.addresses = listOf(FakeGeocoder.place("Sydney", "New South Wales", "Australia", "AU"))
        web.json(
            "api.weather.bom.gov.au/v1/warnings",
            """{"data":[{"id":"NSW_FL001","type":"flood_warning","title":"Flood Warning for the Hawkesbury River",
               "issue_time":"2026-12-15T01:00:00Z"},{"id":"NSW_MW002","type":"marine_wind","title":"Strong Wind Advice"}]}"""
        )
        val australian = alerts(-33.87, 151.21)
        // flood_warning gives WARNING and the marine wind advice gives WATCH.
        assertEquals(listOf(AlertLevel.WARNING, AlertLevel.WATCH), australian.map { it.level })
        // The state parameter is the short form of the geocoder's region, New South Wales.
        assertTrue(web.requested.any { it == "api.weather.bom.gov.au/v1/warnings?state=NSW" })

        FakeGeocoder.addresses = listOf(FakeGeocoder.place("Toronto", "Ontario", "Canada", "CA"))
        web.json(
            "api.weather.gc.ca/collections/weather-alerts/items",
            """{"features":[{"id":"ca-1","properties":{"alert_name_en":"snowfall warning","alert_text_en":"20 cm of snow.",
               "risk_colour_en":"red","publication_datetime":"2026-12-15T06:00:00Z"}}]}"""
        )
        val canadian = alerts(43.70, -79.42)
        // The red risk colour maps to WARNING. The publication time becomes epoch milliseconds:
        // 1_797_314_400_000 ms is 20802.25 days, which ends at 06:00 UTC.
        assertEquals(listOf(WeatherAlert(AlertLevel.WARNING, "snowfall warning", "20 cm of snow.", "canada", 1_797_314_400_000, null, "ca-1")), canadian)
        // A northern US point that the geocoder places in the United States gets no Canadian alert.
        FakeGeocoder.addresses = listOf(FakeGeocoder.place("Seattle", "Washington", "United States", "US"))
        assertTrue(alerts(47.61, -122.33).none { it.source == "canada" })

        // The route is set by hand because the body is Atom XML, not JSON.
        web.routes["feeds.meteoalarm.org/feeds/meteoalarm-legacy-atom-france"] = okhttp3.mockwebserver.MockResponse().setBody(
            """<?xml version="1.0"?><feed xmlns="http://www.w3.org/2005/Atom" xmlns:cap="urn:oasis:names:tc:emergency:cap:1.2">
               <entry><id>fr-1</id><title>Orange Wind Warning</title><cap:event>Wind</cap:event><cap:areaDesc>Rhône</cap:areaDesc>
                 <cap:severity>Severe</cap:severity><cap:effective>2026-12-15T06:00:00+01:00</cap:effective></entry>
               <entry><id>fr-2</id><title>Yellow Rain Warning</title><cap:event>Rain</cap:event><cap:areaDesc>Finistère</cap:areaDesc>
                 <cap:severity>Moderate</cap:severity></entry></feed>"""
        )
        FakeGeocoder.addresses = listOf(FakeGeocoder.place("Lyon", "Rhône", "France", "FR"))
        val french = alerts(45.76, 4.84)
        // Only the entry whose area matches the geocoder's region, Rhône, is kept. Its +01:00
        // offset makes it 05:00 UTC, which is 3_600_000 ms before the Canadian time.
        assertEquals(listOf(WeatherAlert(AlertLevel.WARNING, "Wind", "Rhône", "meteoalarm", 1_797_310_800_000, "Orange Wind Warning", "fr-1")), french)
    }

    @Test
    fun sourcesMergeInJobOrderAndADuplicateIsKeptOnce() {
        storms("""{"name":"Ana","classification":"TS","intensity":"50","pressure":"990","latitudeNumeric":26.0,"longitudeNumeric":-79.0}""")
        nws(nwsFeature("a", "Flood Warning", "Severe"), nwsFeature("a", "Flood Warning", "Severe"), nwsFeature("b", "Heat Advisory", "Minor"))

        val found = alerts(25.76, -80.19)

        // Storm alerts come before NWS ones, TS reads as Tropical Storm, and the second feature
        // with id a is dropped.
        assertEquals(listOf("Tropical Storm Ana", "Flood Warning", "Heat Advisory"), found.map { it.titleKey })
    }

    @Test
    fun alertsOffMakeNoRequest() {
        (component.appSettingsProvider.get() as AppSettings).preferences.edit().putBoolean("alerts_enabled", false).apply()

        // With alerts_enabled false, the call returns an empty list without making any request.
        assertEquals(emptyList<WeatherAlert>(), alerts(25.76, -80.19))
        assertEquals(0, web.server.requestCount)
    }

    @Test
    fun aFailingSourceLeavesTheOthers() {
        storms("""{"name":"Ana","classification":"TD","intensity":"30","pressure":"1005","latitudeNumeric":26.0,"longitudeNumeric":-79.0}""")
        web.fail("api.weather.gov/alerts/active")

        // The failed NWS route removes only its own alerts, and TD reads as Tropical Depression.
        assertEquals(listOf("Tropical Depression Ana"), alerts(25.76, -80.19).map { it.titleKey })
    }
}
