package seltedex.njarasoa.maripanatokana.start

import android.Manifest
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import javax.inject.Provider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import seltedex.njarasoa.maripanatokana.MainActivity
import seltedex.njarasoa.maripanatokana.WeatherApp
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert
import standin.Model
import standin.StandIn
import unnamed.AppSettings
import unnamed.FakeGeocoder
import unnamed.OverrideLocationRepository
import unnamed.SuccessState

/**
 * Starts MainActivity under Robolectric against the stand-in for the outside services: the host
 * grants the location permission, puts the device at [lat], [lon], answers Android's Geocoder from
 * the stand-in's places and, with [override] ("lat,lon,name"), sets the override location. Gives
 * the running activity once the weather and its alerts are shown.
 */
fun startAgainstStandIn(compose: ComposeTestRule, standIn: StandIn, lat: Double, lon: Double, override: String?): ActivityScenario<MainActivity> {
    val app = ApplicationProvider.getApplicationContext<WeatherApp>()
    val client = standIn.client()
    app.component.okHttpClientProvider = Provider { client }
    FakeGeocoder.lookup = { la, lo -> listOf(Model.address(Model.nearest(la, lo))) }
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val manager = app.getSystemService(LocationManager::class.java)
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
        it.latitude = lat
        it.longitude = lon
        it.time = System.currentTimeMillis()
    })
    if (override != null) {
        // limit = 3 keeps later commas in the name: "-18.15,49.4,Toamasina, Atsinanana" gives the
        // name "Toamasina, Atsinanana". With fewer than three parts the destructuring throws.
        val (overrideLat, overrideLon, name) = override.split(',', limit = 3)
        (app.component.appSettingsProvider.get() as AppSettings).preferences.edit()
            .putFloat("advanced_override_lat", overrideLat.toFloat())
            .putFloat("advanced_override_lon", overrideLon.toFloat())
            .putString("advanced_override_name", name)
            .apply()
    }
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    // The wait ends only when the state is a SuccessState and its alerts are no longer loading; a
    // timeout fails the caller.
    compose.waitUntil(20_000) {
        val state = scenario.viewModel().uiState.value
        state is SuccessState && !state.data.alertsLoading
    }
    return scenario
}

/**
 * ViewModelProvider returns the instance already stored for that activity rather than a new one,
 * and onActivity runs synchronously, so the variable is set before the !!.
 */
fun ActivityScenario<MainActivity>.viewModel(): OverrideLocationRepository {
    var viewModel: OverrideLocationRepository? = null
    onActivity { viewModel = ViewModelProvider(it)[OverrideLocationRepository::class.java] }
    return viewModel!!
}

/**
 * The README's start command: the app as a person sees it, against the stand-in. Prints the texts
 * on the screen and writes target/screenshot.png. Not a test (the test run leaves it out by its
 * name). -Dlat= and -Dlon= place the device (Antananarivo by default); -Doverride=lat,lon,name
 * sets an override location.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class], qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // This is set before anything is launched, so the PixelCopy request below uses hardware
        // rendering.
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val standIn = StandIn()
        // A missing property falls back to Antananarivo, and a malformed one throws
        // NumberFormatException.
        val lat = System.getProperty("lat")?.toDouble() ?: -18.8792
        val lon = System.getProperty("lon")?.toDouble() ?: 47.5079
        startAgainstStandIn(compose, standIn, lat, lon, System.getProperty("override")).use { scenario ->
            compose.waitForIdle()
            println("On the screen:")
            // Prints every text in the unmerged tree, depth first, with parents before their
            // children.
            texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println("  $it") }
            val weather = (scenario.viewModel().uiState.value as SuccessState).data
            println("Shown weather: ${weather.temperature}°C, code ${weather.weatherCode}, ${weather.alerts.size} alert(s)")
            weather.alerts.map { it as WeatherAlert }.forEach { println("  alert: ${it.source} ${it.level} ${it.titleKey}") }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                // The value stays -1 if the callback never ran. Idling the main looper lets the
                // callback posted to that handler deliver its result before it is printed.
                var copied = -1
                PixelCopy.request(activity.window, bitmap, { copied = it }, Handler(Looper.getMainLooper()))
                shadowOf(Looper.getMainLooper()).idle()
                // The path is relative to the working directory, and writing fails if no target
                // folder exists there.
                val file = File("target/screenshot.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot (PixelCopy result $copied): ${file.absolutePath}")
            }
        }
        // The server is shut down only after use has closed the scenario.
        standIn.server.shutdown()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
