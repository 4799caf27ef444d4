/*
 * Draws the forecast's small visuals in Compose: a UV bar, a per-day UV chart, temperature lines
 * under scrolling rows of cards, and the two-unit temperature text. Both temperature graphs feed
 * TemperatureLines. It scales every series to one shared range and places each point under the
 * centre of its card, minus the row's scroll offset.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Locale

/** What the timeline's graph shows. */
enum class ChartMode { Temperature }

/** The main and the other unit of a temperature in °C, e.g. ("21°C", "70°F") in metric. */
fun formatTemperature(celsius: Double, useMetric: Boolean): Pair<String, String> {
    val c = String.format(Locale.US, "%.0f°C", celsius)
    // Locale.US keeps ASCII digits, and %.0f rounds: 21 °C gives 21×9/5+32 = 69.8, shown as 70°F.
    // The metric flag only swaps the pair's order.
    val f = String.format(Locale.US, "%.0f°F", celsius * 9 / 5 + 32)
    return if (useMetric) Pair(c, f) else Pair(f, c)
}

/** The colour of a UV band, as uv_labels orders them. */
private fun uvColor(uvIndex: Double): Color = when {
    // The bands are set by upper bounds: below 3, below 6, below 8, below 11, then everything from
    // 11 up. 7.9 takes the third colour and 8.0 the fourth.
    uvIndex < 3.0 -> Color(0xFF4CAF50)
    uvIndex < 6.0 -> Color(0xFFFFEB3B)
    uvIndex < 8.0 -> Color(0xFFFF9800)
    uvIndex < 11.0 -> Color(0xFFF44336)
    else -> Color(0xFF9C27B0)
}

/** A bar as long as the UV index (full at 11) in its band's colour, then the band's name. */
@Composable
fun UvIndexBar(uvIndex: Double, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Box(Modifier.width(60.dp).height(6.dp).background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(3.dp))) {
            // The fill width is 60 dp times uv/11, clamped to 0..1: UV 5.5 fills 30 dp, 14 fills
            // all 60, and a negative index fills none.
            Box(
                Modifier.width(60.dp * (uvIndex / 11.0).coerceIn(0.0, 1.0).toFloat()).height(6.dp)
                    .background(uvColor(uvIndex), RoundedCornerShape(3.dp))
            )
        }
        Text(label, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelSmall)
    }
}

/** One bar a day, as tall as the day's UV index (full at 11). */
@Composable
fun UvIndexChart(days: List<WindData>, modifier: Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Bottom) {
        for (day in days) {
            // Clamped to at least 5% of the height so that a day with UV 0 still shows a visible
            // sliver.
            Box(
                Modifier.width(12.dp).fillMaxHeight((day.uvIndex / 11.0).coerceIn(0.05, 1.0).toFloat())
                    .background(uvColor(day.uvIndex), RoundedCornerShape(3.dp))
            )
        }
    }
}

/**
 * Lines through the temperatures, one point under the middle of each card of the row above,
 * moved with the row's scroll.
 */
@Composable
private fun TemperatureLines(
    series: List<List<Double>>,
    count: Int,
    cardWidth: Dp,
    spacing: Dp,
    modifier: Modifier,
    scrollOffset: Float,
    contentWidthPx: Float,
) {
    val color = MaterialTheme.colorScheme.onSurface
    Canvas(modifier) {
        val values = series.flatten()
        if (count == 0 || values.isEmpty()) return@Canvas
        // Cards of width w with gaps s make content n·w + (n−1)·s, so adding one gap and dividing
        // by n gives the pitch w + s. Three cards of 100 px with 10 px gaps give (320+10)/3 = 110
        // px.
        val step = (contentWidthPx + spacing.toPx()) / count
        val low = values.min()
        // low and range come from all series together, so highs and lows share one scale. A set of
        // equal values gives a range of 1 instead of a division by zero.
        val range = (values.max() - low).takeIf { it > 0.0 } ?: 1.0
        val pad = 4.dp.toPx()
        for ((index, temps) in series.withIndex()) {
            // Higher temperatures sit higher. With low 10, high 20, a 100 px canvas and 4 px
            // padding, 20 lands at y 4 and 10 at y 96; each x is i·step plus half a card, minus
            // the scroll.
            val points = temps.mapIndexed { i, t ->
                Offset(i * step + cardWidth.toPx() / 2 - scrollOffset, pad + ((1 - (t - low) / range) * (size.height - 2 * pad)).toFloat())
            }
            // The first series (the highs in the daily graph) is drawn in full colour and later
            // ones half transparent.
            val lineColor = if (index == 0) color else color.copy(alpha = 0.5f)
            for (i in 1 until points.size) drawLine(lineColor, points[i - 1], points[i], strokeWidth = 2.dp.toPx())
            for (point in points) drawCircle(lineColor, 3.dp.toPx(), point)
        }
    }
}

/** The days' highs and lows under the daily cards. */
@Composable
fun DailyTemperatureGraph(
    days: List<WindData>,
    @Suppress("UNUSED_PARAMETER") useMetric: Boolean,
    cardWidth: Dp,
    spacing: Dp,
    modifier: Modifier,
    scrollOffset: Float,
    contentWidthPx: Float,
) = TemperatureLines(
    listOf(days.map { it.maxTemp }, days.map { it.minTemp }), days.size, cardWidth, spacing, modifier, scrollOffset, contentWidthPx
)

/** The hours' temperatures under the hourly cards. */
@Composable
fun HourlyTemperatureGraph(
    hours: List<HourlyForecast>,
    @Suppress("UNUSED_PARAMETER") useMetric: Boolean,
    cardWidth: Dp,
    spacing: Dp,
    modifier: Modifier,
    background: Color,
    scrollOffset: Float,
    contentWidthPx: Float,
) = TemperatureLines(
    listOf(hours.map { it.temperature }), hours.size, cardWidth, spacing, modifier.background(background), scrollOffset, contentWidthPx
)
