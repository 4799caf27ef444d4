package seltedex.njarasoa.maripanatokana.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert
import standin.Model
import standin.StandIn
import unnamed.FakeGeocoder
import unnamed.SuccessState

/** The whole app against the stand-in, as the start command runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class StandInTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val standIn = StandIn()

    @After
    fun tearDown() {
        FakeGeocoder.lookup = null
        standIn.server.shutdown()
    }

    @Test
    fun thePageShowsTheStandInsWeatherAndAlertsForTheDevice() {
        startAgainstStandIn(compose, standIn, -15.7167, 46.3167, null).use { scenario ->
            compose.onNodeWithText("Mahajanga").assertExists()
            compose.onNodeWithText("15°43'00\"S 46°19'00\"E").assertExists()
            compose.onNodeWithText(SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(Date()), substring = true).assertExists()

            val weather = (scenario.viewModel().uiState.value as SuccessState).data
            // The stand-in answers for the hour the weather was fetched in.
            val now = weather.timestamp / 1000
            assertEquals(Model.temperature(-15.7167, 46.3167, now / 3600 * 3600), weather.temperature, 0.0)
            assertEquals(Model.offsetSeconds(46.3167), weather.utcOffsetSeconds)
            assertEquals(Model.usAqi(-15.7167, 46.3167, now / 3600 * 3600), weather.airQuality!!.usAqi)
            assertEquals("Boeny, Madagascar", weather.locationSubtext)
            assertEquals(
                Model.countryWarnings("MG", now).map { it.second },
                weather.alerts.map { (it as WeatherAlert).titleKey }
            )
        }
    }
}
