/*
 * Renders three composables directly inside MainActivity under Robolectric and checks the text
 * they show: the hourly timeline, the weekly temperature chart and the daily list. Every
 * composable receives the offset 10800 seconds, so its labels come out three hours later than UTC.
 */
package unnamed

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import seltedex.njarasoa.maripanatokana.MainActivity

/** The page's timeline, week chart and day list, which the page itself does not show. */
@RunWith(RobolectricTestRunner::class)
class WeatherContentTest {
    // Hosted by the app's activity, whose own content the test replaces.
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Hour labels move by the offset, so 09:00 and 10:00 UTC read 12:00 and 13:00.
     */
    @Test
    fun timelineWeekAndDaysShowTheirData() {
        // 2026-12-15 09:00 and 10:00 UTC; the location is 3 hours ahead.
        val hours = listOf(
            HourlyForecast(1_797_325_200_000, 21.0, 2, 10, 12.0, 90, 1013.0, 0.0),
            HourlyForecast(1_797_328_800_000, 22.0, 2, 20, 14.0, 90, 1012.0, 0.5),
        )
        // Both days start at 00:00 UTC, one day apart.
        val days = listOf(
            WindData(1_797_292_800_000, 25.0, 15.0, 2, 40, 20.0, 90, 1.0, 2.0),
            WindData(1_797_379_200_000, 26.0, 16.0, 3, 10, 18.0, 80, 0.0, 9.5),
        )
        // setContent must run on the UI thread, and it replaces the activity's own content.
        compose.runOnUiThread {
            compose.activity.setContent {
                Column {
                    HourlyTimeline(hours, true, emptyList(), emptyList(), { it }, {}, 10800)
                    WeeklyTemperatureChart(days, true, { it }, {}, 10800)
                    DailyForecastList(days, { it }, 10800)
                }
            }
        }
        compose.onNodeWithText("12:00").assertExists()
        compose.onNodeWithText("13:00").assertExists()
        compose.onNodeWithText("Tue").assertExists()
        compose.onAllNodesWithText("16 Dec").assertCountEquals(2)
        compose.onNodeWithText("Wednesday").assertExists()
        compose.onNodeWithText("9.5").assertExists()
        compose.onNodeWithText("Very high").assertExists()
    }
}
