/*
 * Robolectric tests that launch MainActivity against a fake web server for the forecast, air
 * quality, alerts and geocoding routes, with Geocoder and LocationManager shadowed, and check the
 * Compose screen and the app's preferences. Each test first arranges the world: the permission,
 * the last known fix, preference keys for an override or saved locations, and canned or failing
 * routes. Only then does it launch, because the start reads all of these. Checks wait on screen
 * text or on the ViewModel's uiState rather than on fixed delays. Several tests launch twice to
 * show that a choice survives a restart through the preferences.
 */
package seltedex.njarasoa.maripanatokana

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import seltedex.njarasoa.maripanatokana.data.location.PlusCode
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert
import seltedex.njarasoa.maripanatokana.start.viewModel
import unnamed.AppSettings
import unnamed.Bodies
import unnamed.FakeGeocoder
import unnamed.FakeWeb
import unnamed.ImageLoadResult
import unnamed.SettingsToggleAction
import unnamed.SuccessState
import unnamed.loadBitmapPair
import unnamed.shareBitmap
import unnamed.useWeb

/** The app as it starts: MainActivity, its ViewModel from the app component, the weather page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class MainActivityTest {
    /**
     * An empty rule hosts no content of its own and attaches to whatever activity ActivityScenario
     * launches, so one test can launch MainActivity more than once.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new server is made for each test and tearDown shuts it down, so routes never carry over
     * from one test to the next.
     */
    private val web = FakeWeb()
    private val app = ApplicationProvider.getApplicationContext<WeatherApp>()
    /**
     * A getter, so every read goes through the component's current settings provider.
     */
    private val prefs get() = (app.component.appSettingsProvider.get() as AppSettings).preferences

    @Before
    fun setUp() {
        // The fake web has to be in the component before any launch, because the first fetch
        // happens as the activity starts.
        app.component.useWeb(web)
        web.json("api.open-meteo.com/v1/forecast", Bodies.openMeteo())
        web.json("air-quality-api.open-meteo.com/v1/air-quality", Bodies.airQuality())
        // The geocoder shadow is reached through its class, so its state is shared across tests;
        // each test resets it to succeeding with one Antananarivo address, and tests that need
        // another place overwrite it.
        FakeGeocoder.failing = false
        FakeGeocoder.addresses = listOf(FakeGeocoder.place("Antananarivo", "Analamanga", "Madagascar", "MG"))
    }

    @After
    fun tearDown() = web.server.shutdown()

    /**
     * Only fine location is granted; tests that skip this call start with no location permission.
     */
    private fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Turns GPS on and plants a last known fix stamped with the current time, so the start finds a
     * cached fix and does not have to wait for a fresh one.
     */
    private fun deviceAt(lat: Double, lon: Double) {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        })
    }

    /**
     * Polls for up to 10 s until some node contains the text as a substring; if time runs out,
     * waitUntil fails the test.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startUpShowsTheDeviceLocationsNameDateAndCoordinates() {
        grantLocation()
        deviceAt(-18.8792, 47.5079)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Antananarivo")
            // Degrees, minutes and seconds. 0.8792 × 60 = 52.752', and 0.752 × 60 = 45.1", which
            // gives 18°52'45"S. Likewise 0.5079 gives 30.474', then 28.4", which gives 47°30'28"E.
            compose.onNodeWithText("18°52'45\"S 47°30'28\"E").assertExists()
            // The expected date uses the device's default locale, so the check holds in whatever
            // locale the test runs.
            compose.onNodeWithText(SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(Date()), substring = true).assertExists()
            // Reading the preferences runs nothing on the main looper, so the wait runs it.
            compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); prefs.contains("last_render_lat") }
            // The latitude is stored as a float, so the comparison allows 1e-4 for rounding.
            assertEquals(-18.8792f, prefs.getFloat("last_render_lat", 0f), 1e-4f)
        }
    }

    @Test
    fun theUtcLineShowsUtcOnADeviceInAnotherZone() {
        val deviceZone = TimeZone.getDefault()
        // With the default zone moved away from UTC, local and UTC clocks differ. The finally
        // block restores the zone so later tests see the original.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            grantLocation()
            deviceAt(-18.8792, 47.5079)
            val utc = SimpleDateFormat("HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            // The UTC time is read before launch and again after it, and either value passes,
            // because the minute can turn while the activity starts.
            val before = utc.format(Date())
            ActivityScenario.launch(MainActivity::class.java).use {
                waitForText("Antananarivo")
                assertTrue(listOf(before, utc.format(Date())).any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() })
            }
        } finally {
            TimeZone.setDefault(deviceZone)
        }
    }

    @Test
    fun theAlertsAreStillThereOnceTheStartSettles() {
        // The override supplies the point without any location permission and places it where the
        // NWS alerts route answers.
        prefs.edit().putFloat("advanced_override_lat", 25.77f).putFloat("advanced_override_lon", -80.19f).apply()
        web.json("api.weather.gov/alerts/active", """{"features":[{"id":"w1","properties":{"event":"Wind Advisory","severity":"Minor"}}]}""")
        // The half-second body delay keeps alerts loading after the weather itself is shown, so
        // the check sees whether a later step of the start drops the alerts or fetches them again.
        web.routes["api.weather.gov/alerts/active"]!!.setBodyDelay(500, TimeUnit.MILLISECONDS)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { (scenario.viewModel().uiState.value as? SuccessState)?.data?.alertsLoading == false }
            val alerts = (scenario.viewModel().uiState.value as SuccessState).data.alerts
            assertEquals(listOf("Wind Advisory"), alerts.map { (it as WeatherAlert).titleKey })
            // Exactly one request shows that the alerts were not fetched again as the start
            // settled.
            assertEquals(1, web.requested.count { it.startsWith("api.weather.gov") })
        }
    }

    @Test
    fun withoutACachedFixTheCurrentOneIsAwaitedAndNoneOrNoPermissionGivesTheLocationError() {
        // First launch: no permission at all, so the location error appears right away.
        ActivityScenario.launch(MainActivity::class.java).use { waitForText("Could not get your location.") }
        grantLocation()
        ActivityScenario.launch(MainActivity::class.java).use {
            // No fix comes before the request for a current one times out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
            waitForText("Could not get your location.")
        }
        // Neither failed start reached the network, since without a point there is nothing to
        // fetch.
        assertEquals(0, web.server.requestCount)
        ActivityScenario.launch(MainActivity::class.java).use {
            // This fix is simulated after launch with no cached one; it answers the pending
            // request for a current location, and the weather for that point then loads.
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = -18.8792
                longitude = 47.5079
            })
            waitForText("Antananarivo")
        }
    }

    @Test
    fun aFailedFetchGivesTheFetchError() {
        grantLocation()
        deviceAt(-33.87, 151.21)
        // Only the forecast route fails. The same error appears whether the point comes from the
        // device or, on the second launch, from an override.
        web.fail("api.open-meteo.com/v1/forecast")
        ActivityScenario.launch(MainActivity::class.java).use { waitForText("Could not load the weather.") }
        prefs.edit().putFloat("advanced_override_lat", -18.15f).putFloat("advanced_override_lon", 49.4f).apply()
        ActivityScenario.launch(MainActivity::class.java).use { waitForText("Could not load the weather.") }
    }

    @Test
    fun theOverrideLocationWins() {
        grantLocation()
        deviceAt(-18.88, 47.51)
        // The device and the override differ by about 0.7° of latitude, so the requested URL shows
        // which point the app used.
        prefs.edit().putFloat("advanced_override_lat", -18.15f).putFloat("advanced_override_lon", 49.4f)
            .putString("advanced_override_name", "Toamasina, Atsinanana").apply()
        ActivityScenario.launch(MainActivity::class.java).use {
            // Toamasina comes from the stored override name, because the geocoder would still
            // answer Antananarivo.
            waitForText("Toamasina")
            // The override is kept as floats: -18.15 reads -18.1499996...
            assertTrue(web.requested.any { it.contains("latitude=-18.149") })
            // No request uses the device's latitude at all.
            assertTrue(web.requested.none { it.contains("latitude=-18.88") })
        }
    }

    @Test
    fun toggleUnitsSwitchesTheDetailsAndSurvivesARestart() {
        // An override location loads once; the device location loads twice, and the second load
        // closes a section opened in between.
        prefs.edit().putFloat("advanced_override_lat", -18.88f).putFloat("advanced_override_lon", 47.51f)
            .putString("advanced_override_name", "Antananarivo").apply()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Antananarivo")
            // The details section opens under its title, the language code.
            compose.onAllNodesWithText("en")[1].performClick()
            waitForText("Pressure")
            // A click on a pressure value toggles the units. 1013 hPa is the metric reading, so
            // after the click useMetric must be false.
            compose.onAllNodesWithText("1013 hPa")[0].performClick()
            compose.waitForIdle()
            assertEquals(false, scenario.viewModel().useMetric.value)
        }
        // A second launch gets a new activity, so a useMetric of false here shows the choice was
        // persisted and not only held in memory.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Antananarivo")
            assertEquals(false, scenario.viewModel().useMetric.value)
        }
    }

    @Test
    fun languageCyclesFromTheHeaderAndFontsThroughTheirAction() {
        grantLocation()
        deviceAt(-18.8792, 47.5079)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Antananarivo")
            // Each click on the place name advances the language by one, so three clicks from the
            // default land on index 3.
            repeat(3) { compose.onNodeWithText("Antananarivo").performClick() }
            // The fourth language, Arabic, writes the coordinates in its own digits.
            waitForText("١٨°٥٢'٤٥\"S")
            assertEquals(3, prefs.getInt("locale_index", 0))

            val viewModel = scenario.viewModel()
            // Five invocations of the toggle with index 3 must leave the font index at 1 both in
            // the ViewModel and in the preference, so each step is written through.
            repeat(5) { SettingsToggleAction(viewModel, 3).invoke() }
            assertEquals(1, viewModel.fontIndex.value)
            assertEquals(1, prefs.getInt("font_index", 0))
        }
    }

    @Test
    fun swipesMoveBetweenSavedLocations() {
        // Two saved locations with Antananarivo selected. No permission is granted, so the page
        // rests on the saved places alone.
        prefs.edit().putString(
            "saved_locations",
            """[{"name":"Antananarivo","latitude":-18.88,"longitude":47.51},{"name":"Toamasina","latitude":-18.15,"longitude":49.4}]"""
        ).putString("selected_location", "Antananarivo").apply()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Antananarivo")
            // A left swipe moves to the next saved location and records it as selected; the right
            // swipe then returns to the first.
            compose.onRoot().performTouchInput { swipeLeft() }
            waitForText("Toamasina")
            assertEquals("Toamasina", prefs.getString("selected_location", null))
            compose.onRoot().performTouchInput { swipeRight() }
            waitForText("Antananarivo")
        }
    }

    /** Opens the place search from the page's first action icon and submits [text]. */
    private fun search(text: String) {
        // The field is opened only when no text-input node is on screen, so a second search in the
        // same launch reuses the open field.
        if (compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty()) {
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[0].performClick()
        }
        // Replacing the text and then sending the IME action submits the query as the keyboard's
        // action key would.
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.onNode(hasSetTextAction()).performImeAction()
    }

    @Test
    fun aPlaceFoundByTheSearchIsShownSavedAndRestoredAfterARestart() {
        grantLocation()
        deviceAt(-18.8792, 47.5079)
        // Both results are named Paris; only the qualifier TX after the comma tells them apart.
        web.json(
            "geocoding-api.open-meteo.com/v1/search",
            """{"results":[{"id":1,"name":"Paris","latitude":48.85,"longitude":2.35,"country":"France","admin1":"Île-de-France"},
               {"id":2,"name":"Paris","latitude":33.66,"longitude":-95.55,"country":"United States","admin1":"Texas"}]}"""
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Antananarivo")
            search("Paris, TX")
            waitForText("Texas, United States")
            // The French Paris is filtered out because neither its region nor its country matches
            // TX.
            compose.onNodeWithText("Île-de-France, France").assertDoesNotExist()
            compose.onNodeWithText("Texas, United States").performClick()
            waitForText("Paris")
            // The chosen place replaces the device location on the page.
            compose.onNodeWithText("Antananarivo").assertDoesNotExist()
        }
        ActivityScenario.launch(MainActivity::class.java).use { waitForText("Paris") }
        // There are two forecast requests at 33.66: one when the place is picked and one on the
        // restart.
        assertTrue(web.requested.count { it.startsWith("api.open-meteo.com") && it.contains("latitude=33.66") } == 2)
        // Only the chosen place is saved, with its name and point but without its region or
        // country.
        assertEquals("""[{"name":"Paris","latitude":33.66,"longitude":-95.55}]""", prefs.getString("saved_locations", null))
    }

    @Test
    fun typedCoordinatesOrAPlusCodeShowTheirPointAndAnEmptyQueryFindsNothing() {
        grantLocation()
        deviceAt(-18.8792, 47.5079)
        // The response has no results field at all; the empty query below must still end with an
        // empty list.
        web.json("geocoding-api.open-meteo.com/v1/search", """{"generationtime_ms":0.5}""")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Antananarivo")
            search("")
            // The check waits for the search to finish before it reads the results, which are
            // filled in asynchronously.
            compose.waitUntil(5_000) { !scenario.viewModel().searching }
            assertEquals(emptyList<Any>(), scenario.viewModel().searchResults.value)
            search("-18.15, 49.4")
            // Typed coordinates show as their point, each part with four decimals.
            waitForText("-18.1500, 49.4000")
            // A short code is recovered near the shown place; the rest of the text names it.
            search(PlusCode.encode(-18.1492, 49.4023).substring(4) + " Toamasina")
            waitForText("Toamasina")
            // A request near -18.149, 49.402 shows that the short code was recovered to the
            // encoded point from the reference -18.15, 49.4.
            assertTrue(web.requested.any { it.contains("latitude=-18.149") && it.contains("longitude=49.402") })
        }
    }

    /** Runs [block] with the activity, as the page's share button does, and gives the activity it started. */
    private fun startedFromActivity(block: suspend (MainActivity) -> Unit): Intent {
        // This is set inside onActivity and read after the scenario closes; the !! fails the test
        // if the block started no activity.
        var started: Intent? = null
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                runBlocking { block(activity) }
                started = shadowOf(activity).nextStartedActivity
            }
        }
        return started!!
    }

    @Test
    fun shareBitmapOffersTheSnapshotThroughTheFileProvider() {
        val chooser = startedFromActivity { shareBitmap(it, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)) }

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image goes out as a content URI under the app's file provider authority, and the
        // intent grants read permission to the receiver.
        assertEquals("content", uri.scheme)
        assertEquals("seltedex.njarasoa.maripanatokana.fileprovider", uri.authority)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun loadBitmapPairStacksTwoSnapshotsOfDifferentSizes() {
        // Both deferreds are already completed, so loadBitmapPair gets both images without
        // waiting.
        val header = CompletableDeferred(ImageLoadResult(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)))
        val section = CompletableDeferred(ImageLoadResult(Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888)))

        val chooser = startedFromActivity { loadBitmapPair(header, section, it) }

        // The stacked image is read back from the cache file that the share writes.
        val png = File(app.cacheDir, "shared_image.png").readBytes()
        val shared = BitmapFactory.decodeByteArray(png, 0, png.size)
        // A 24 px margin on every side and between the two.
        assertEquals(148, shared.width)
        assertEquals(202, shared.height)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    }
}
