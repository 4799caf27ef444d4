/*
 * Builds a weather screen in Jetpack Compose. WidgetContent is the location page: a scrollable
 * column with a header and a collapsible details section, plus overlay arrow buttons that can be
 * swiped or tapped. It works out a size factor from the screen width and provides it through
 * FontScale, and every composable here reads that factor and turns text sizes into sp through
 * toSp. The header is recorded into a GraphicsLayer and handed to ExpandableSection, which stacks
 * it above its own recorded body when the user shares, then passes the bitmap to shareBitmap. The
 * other composables render forecast strips, daily rows and detail cards, formatting times with
 * location-offset time zones from createTimeZone.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import seltedex.njarasoa.maripanatokana.R

// Scale factor applied to sizes in dp and sp, provided per screen width.
val FontScale = staticCompositionLocalOf { 1f }

/**
 * Shows a tappable title row that opens or closes a body, and shares a picture of the header and
 * the body. The caller owns the open state and is told of taps through onToggle. headerLayer must
 * be recorded elsewhere before a share happens; the body records itself into sectionLayer every
 * time it draws.
 */
@Composable
fun ExpandableSection(
    title: String,
    headerLayer: GraphicsLayer,
    expanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable () -> Unit
) {
    // The arrow turns from 0 to 180 degrees, so the same down arrow points up once the section is
    // open.
    val rotation by animateFloatAsState(if (expanded) 180f else 0f)
    val bodyFont = LocalBodyFontFamily.current
    // Holds the last drawn picture of the body so the share action can read it back without
    // drawing the body again.
    val sectionLayer = rememberGraphicsLayer()
    // GraphicsLayer.toImageBitmap is a suspend function, so the share click needs a coroutine
    // scope that lives as long as this composable.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val scale = FontScale.current
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onToggle() }.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = toSp(20f, scale),
                fontWeight = FontWeight.SemiBold,
                fontFamily = bodyFont
            )
            // The share button only shows while the section is open, because sectionLayer is only
            // recorded while the body is visible.
            if (expanded) {
                Spacer(Modifier.width(4.dp))
                IconButton(
                    onClick = {
                        scope.launch {
                            // Stacks the header image above the section image and shares the result.
                            val header = headerLayer.toImageBitmap().asAndroidBitmap()
                            // Read after the header so the two captures are taken back to back in
                            // one coroutine.
                            val section = sectionLayer.toImageBitmap().asAndroidBitmap()
                            // The canvas is as wide as the wider image and as tall as both
                            // together. For a 1080x300 header and a 1080x900 body the result is
                            // 1080x1200, and the body starts at y = 300.
                            val combined = Bitmap.createBitmap(
                                maxOf(header.width, section.width),
                                header.height + section.height,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(combined)
                            canvas.drawBitmap(header, 0f, 0f, null)
                            canvas.drawBitmap(section, 0f, header.height.toFloat(), null)
                            // Called from the coroutine, so the file write inside shareBitmap
                            // moves to the IO dispatcher and does not run on the main thread.
                            shareBitmap(context, combined)
                        }
                    },
                    modifier = Modifier.size(32.dp),
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                    )
                ) {
                    Icon(Icons.Filled.Share, contentDescription = null)
                }
            }
            // The weighted spacer pushes the arrow to the right edge, whatever the width of the
            // title and share button.
            Spacer(Modifier.weight(1f))
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = if (expanded) {
                    // The content description follows the state, so accessibility services
                    // announce the action a tap will perform.
                    stringResource(R.string.cd_collapse)
                } else {
                    stringResource(R.string.cd_expand)
                },
                modifier = Modifier.rotate(rotation),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
            )
        }
        // The body leaves composition when collapsed, so its state is dropped and sectionLayer
        // stops being updated.
        AnimatedVisibility(visible = expanded, enter = expandVertically(), exit = shrinkVertically()) {
            Box(
                Modifier.drawWithContent {
                    // Records the content into the layer first and then draws the layer. Without
                    // drawLayer the body would be captured but never appear on screen.
                    sectionLayer.record { this@drawWithContent.drawContent() }
                    drawLayer(sectionLayer)
                }
            ) {
                content()
            }
        }
    }
}

/**
 * Draws a horizontal strip of day cards, one per entry in days, with an optional graph drawn under
 * the strip. Dates are formatted in the zone given by offsetSeconds rather than the device zone,
 * so day names match the forecast location. Tapping a date asks the caller to switch units.
 */
@Composable
fun WeeklyTemperatureChart(
    days: List<WindData>,
    useMetric: Boolean,
    localizer: (String) -> String,
    onToggleUnits: () -> Unit,
    offsetSeconds: Int
) {
    val locale = LocalConfiguration.current.locales[0]
    // Rebuilt only when the offset changes. For example, an offset of 19800 seconds yields the
    // zone GMT+05:30.
    val zone = remember(offsetSeconds) { createTimeZone(offsetSeconds) }
    // SimpleDateFormat objects are remembered per locale and zone, so they are not created again
    // on each recomposition. A new zone or locale creates new ones.
    val dayFormat = remember(locale, zone) { SimpleDateFormat("EEE", locale).apply { timeZone = zone } }
    val dateFormat = remember(locale, zone) { SimpleDateFormat("d MMM", locale).apply { timeZone = zone } }
    val bodyFont = LocalBodyFontFamily.current
    val fontFeatures = LocalFontFeatureSettings.current
    val scale = FontScale.current
    val chartMode = remember { mutableStateOf(ChartMode.Temperature) }
    val scrollState = rememberScrollState()
    // Card width and spacing are scaled by the same factor as the fonts, so cards keep room for
    // their text on narrow screens.
    val cardWidth = 96.dp * scale
    val spacing = 12.dp * scale
    val density = LocalDensity.current
    // Total pixel width of the card row. For 7 days at scale 1 this is 12 * 6 + 96 * 7 = 744 dp,
    // converted with the current density. With an empty list the expression gives minus one
    // spacing.
    val contentWidthPx = with(density) { (spacing * (days.size - 1) + cardWidth * days.size).toPx() }
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.horizontalScroll(scrollState).padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing)
        ) {
            for (day in days) {
                // Keying by the day's timestamp keeps each card's composition tied to its day when
                // the list shifts or reorders.
                key(day.time) {
                    Card(
                        modifier = Modifier.width(cardWidth),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.45f))
                    ) {
                        Column(
                            Modifier.fillMaxWidth().padding(vertical = 8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The raw formatted text goes through localizer before display. This
                            // is the same path used for every other string built here.
                            Text(
                                localizer(dayFormat.format(Date(day.time))),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = toSp(14f, scale),
                                fontWeight = FontWeight.Medium,
                                fontFamily = bodyFont,
                                style = TextStyle(fontFeatureSettings = fontFeatures)
                            )
                            Text(
                                localizer(dateFormat.format(Date(day.time))),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                fontSize = toSp(11f, scale),
                                fontFamily = bodyFont,
                                modifier = Modifier.clickable { onToggleUnits() }
                            )
                            // Adds a small gap under the date only when temperature mode is active
                            // and imperial units are in use.
                            if (chartMode.value == ChartMode.Temperature && !useMetric) {
                                Spacer(Modifier.height(4.dp))
                            }
                        }
                    }
                }
            }
        }
        if (chartMode.value == ChartMode.Temperature) {
            // Passes the row's current scroll offset in pixels and its full width in pixels,
            // together with the same card width and spacing used for the cards. Reading
            // scrollState.value here makes this part recompose on every scroll.
            DailyTemperatureGraph(
                days,
                useMetric,
                cardWidth,
                spacing,
                Modifier.fillMaxWidth().height(48.dp * scale).padding(bottom = 8.dp),
                scrollState.value.toFloat(),
                contentWidthPx
            )
        }
    }
}

/**
 * Renders a UV chart above one row per day showing the weekday, date, UV value and a UV bar. The
 * chart is skipped for an empty list, and then no rows are drawn either.
 */
@Composable
fun DailyForecastList(list: List<WindData>, localizer: (String) -> String, offsetSeconds: Int) {
    val locale = LocalConfiguration.current.locales[0]
    val zone = remember(offsetSeconds) { createTimeZone(offsetSeconds) }
    // Uses the full weekday name, unlike the short names in the weekly strip. The weekday text is
    // shown without passing through localizer, while the date below it does pass through.
    val dayFormat: DateFormat = remember(locale, zone) { SimpleDateFormat("EEEE", locale).apply { timeZone = zone } }
    val dateFormat: DateFormat = remember(locale, zone) { SimpleDateFormat("d MMM", locale).apply { timeZone = zone } }
    val bodyFont = LocalBodyFontFamily.current
    val scale = FontScale.current
    // The resource array must hold at least five entries, since the thresholds below index up to
    // 4.
    val uvLabels = stringArrayResource(R.array.uv_labels)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (list.isNotEmpty()) {
            UvIndexChart(
                list,
                Modifier.fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                    .padding(horizontal = 16.dp * scale, vertical = 12.dp * scale)
                    .height(74.dp * scale)
            )
        }
        for (day in list) {
            key(day.time) {
                val uvIndex = day.uvIndex
                // Maps the UV value to a label by thresholds. Values below 3 get entry 0, below 6
                // entry 1, below 8 entry 2, below 11 entry 3, and 11 or more entry 4. So 6.0 maps
                // to entry 2 and 2.9 maps to entry 0.
                val label = if (uvIndex < 3.0) {
                    uvLabels[0]
                } else if (uvIndex < 6.0) {
                    uvLabels[1]
                } else if (uvIndex < 8.0) {
                    uvLabels[2]
                } else if (uvIndex < 11.0) {
                    uvLabels[3]
                } else {
                    uvLabels[4]
                }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                        .padding(horizontal = 16.dp * scale, vertical = 12.dp * scale),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A fixed-width date column keeps the UV values lined up from row to row,
                    // whatever the length of the weekday names.
                    Column(Modifier.width(100.dp * scale)) {
                        Text(
                            dayFormat.format(Date(day.time)),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = toSp(14f, scale),
                            fontWeight = FontWeight.Medium,
                            fontFamily = bodyFont
                        )
                        Text(
                            localizer(dateFormat.format(Date(day.time))),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                            fontSize = toSp(10f, scale),
                            fontFamily = bodyFont
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    // Formatting with Locale.US always gives a dot decimal, for example 7.25
                    // becomes "7.3". Any local digit forms come only from localizer.
                    Text(
                        localizer(String.format(Locale.US, "%.1f", uvIndex)),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = toSp(14f, scale),
                        fontWeight = FontWeight.Medium,
                        fontFamily = bodyFont
                    )
                    Spacer(Modifier.width(8.dp))
                    UvIndexBar(day.uvIndex, label)
                }
            }
        }
    }
}

/**
 * Wraps MeasurementText in a card, with an optional label above and an optional composable below.
 * A null subtitle becomes an empty secondary line, so the card keeps the same two-line value
 * layout either way. onClick, unit and subtitleUnit go straight through to MeasurementText.
 */
@Composable
fun DetailRow(
    value: String,
    modifier: Modifier,
    label: String? = null,
    subtitle: String? = null,
    icon: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    unit: String? = null,
    subtitleUnit: String? = null
) {
    val bodyFont = LocalBodyFontFamily.current
    val fontFeatures = LocalFontFeatureSettings.current
    val scale = FontScale.current
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.6f))
    ) {
        // Padding scales with FontScale so the text and its frame shrink together on small
        // screens.
        Column(Modifier.fillMaxWidth().padding(16.dp * scale)) {
            if (label != null) {
                Text(
                    label,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = toSp(12f, scale),
                    fontFamily = bodyFont,
                    style = TextStyle(fontFeatureSettings = fontFeatures)
                )
                Spacer(Modifier.height(8.dp))
            }
            MeasurementText(
                value,
                subtitle ?: "",
                onClick = onClick,
                unit = unit,
                secondaryUnit = subtitleUnit
            )
            if (icon != null) {
                Spacer(Modifier.height(8.dp))
                icon()
            }
        }
    }
}

/**
 * Builds the expanded details as a column of cards separated by scaled gaps. The cards cover dew
 * point, pressure, compass directions, time and place, plus paired rows for pressure and dew point
 * and for UV and visibility. Most values are formatted with Locale.US and then passed through
 * localizer. Many cards call onToggleUnits so the user can switch units by tapping them.
 */
@Composable
fun DetailsSection(
    data: WeatherData,
    useMetric: Boolean,
    timeFormat: SimpleDateFormat,
    localizer: (String) -> String,
    onToggleUnits: () -> Unit
) {
    val uvIndex = data.uvIndex
    val visibility = data.visibility
    // Both arrays come from resources. The UV array must have at least five entries for the label
    // selection below.
    val directions = stringArrayResource(R.array.cardinal_directions)
    val uvLabels = stringArrayResource(R.array.uv_labels)
    val bodyFont = LocalBodyFontFamily.current
    val fontFeatures = LocalFontFeatureSettings.current
    val scale = FontScale.current
    Column {
        Spacer(Modifier.height(8.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.6f))
        ) {
            Column(Modifier.fillMaxWidth().padding(16.dp * scale)) {
                // formatTemperature returns a pair that is split into the large main value and the
                // smaller secondary value.
                val (primary, secondary) = formatTemperature(data.dewPoint, useMetric)
                MeasurementText(
                    localizer(primary),
                    localizer(secondary),
                    fontSize = toSp(32f, scale),
                    onClick = onToggleUnits
                )
                Text(
                    localizer(String.format(Locale.US, "%.1f", data.uvIndex)),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = toSp(12f, scale),
                    fontFamily = bodyFont,
                    style = TextStyle(fontFeatureSettings = fontFeatures)
                )
            }
        }
        val gap = 16.dp * scale
        Spacer(Modifier.height(gap))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.6f))
        ) {
            Column(Modifier.fillMaxWidth().padding(16.dp * scale)) {
                // 1 hPa is about 0.02953 inHg, so 1013 hPa shows as "1013 hPa" over "29.91 inHg".
                MeasurementText(
                    localizer(String.format(Locale.US, "%.0f hPa", data.pressure)),
                    localizer(String.format(Locale.US, "%.2f inHg", data.pressure * 0.02953)),
                    fontSize = toSp(24f, scale),
                    onClick = if (useMetric) onToggleUnits else null
                )
            }
        }
        Spacer(Modifier.height(gap))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.6f))
        ) {
            Row(
                Modifier.fillMaxWidth().padding(16.dp * scale).clickable { onToggleUnits() },
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Each direction label is a separate Text, and SpaceBetween spreads them evenly
                // across the card. Imperial mode uses a slightly smaller font.
                for (direction in directions) {
                    Text(
                        localizer(direction),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = toSp(if (useMetric) 12f else 11f, scale),
                        fontFamily = bodyFont
                    )
                }
            }
        }
        Spacer(Modifier.height(gap))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.6f))
        ) {
            Column(Modifier.fillMaxWidth().padding(16.dp * scale)) {
                // Formats the current moment with the caller's timeFormat, so the zone and pattern
                // are whatever that formatter was set up with.
                Text(
                    localizer(timeFormat.format(Date())),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = toSp(14f, scale),
                    fontFamily = bodyFont,
                    style = TextStyle(fontFeatureSettings = fontFeatures)
                )
                Text(
                    data.locationName.toString(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = toSp(12f, scale),
                    fontFamily = bodyFont
                )
            }
        }
        Spacer(Modifier.height(gap))
        // Height IntrinsicSize.Min together with fillMaxHeight on both children makes the two
        // cards as tall as the taller one.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(gap)
        ) {
            val pressure = data.pressure
            // The order of the pair decides which unit is large. Metric puts hPa first, imperial
            // puts inHg first, and both strings use the same 0.02953 factor.
            val pressureValues = if (useMetric) {
                val hpa = String.format(Locale.US, "%.0f hPa", pressure)
                val inHg = String.format(Locale.US, "%.2f inHg", pressure * 0.02953)
                Pair(hpa, inHg)
            } else {
                val inHg = String.format(Locale.US, "%.2f inHg", 0.02953 * pressure)
                val hpa = String.format(Locale.US, "%.0f hPa", pressure)
                Pair(inHg, hpa)
            }
            val primaryPressure = pressureValues.first
            val secondaryPressure = pressureValues.second
            val pressureTitle = stringResource(R.string.detail_pressure)
            val pressureValue = localizer(primaryPressure)
            val pressureSubtitle = localizer(secondaryPressure)
            DetailRow(
                pressureValue,
                Modifier.weight(1f).fillMaxHeight(),
                pressureTitle,
                pressureSubtitle,
                onClick = onToggleUnits
            )
            val dewPointValues = formatTemperature(data.dewPoint, useMetric)
            val dewPrimary = dewPointValues.first
            val dewSecondary = dewPointValues.second
            Card(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.6f))
            ) {
                Column(Modifier.fillMaxWidth().padding(16.dp * scale)) {
                    MeasurementText(
                        localizer(dewPrimary),
                        localizer(dewSecondary),
                        onClick = onToggleUnits
                    )
                    Text(
                        data.locationSubtext.orEmpty(),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        fontSize = toSp(12f, scale),
                        fontFamily = bodyFont,
                        style = TextStyle(fontFeatureSettings = fontFeatures)
                    )
                }
            }
        }
        Spacer(Modifier.height(gap))
        // Uses the same UV thresholds as DailyForecastList. For example, 10.9 maps to entry 3 and
        // 11.0 maps to entry 4.
        val uvLabel = if (uvIndex < 3.0) {
            uvLabels[0]
        } else if (uvIndex < 6.0) {
            uvLabels[1]
        } else if (uvIndex < 8.0) {
            uvLabels[2]
        } else if (uvIndex < 11.0) {
            uvLabels[3]
        } else {
            uvLabels[4]
        }
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(gap)
        ) {
            val uvTitle = stringResource(R.string.detail_uv_index)
            DetailRow(
                localizer(String.format(Locale.US, "%.1f", uvIndex)),
                Modifier.weight(1f).fillMaxHeight(),
                uvTitle,
                icon = { UvIndexBar(data.uvIndex, uvLabel) }
            )
            val visibilityTitle = stringResource(R.string.detail_visibility)
            // Visibility is divided by 1000 for kilometres or by 1609.34 for miles, so it is
            // treated as metres. For 10000 this gives 10.0 km and about 6.21 mi, assuming the
            // resource patterns print a decimal number.
            val visibilityPrimary = if (useMetric) {
                // The format pattern comes from resources, but the number is formatted with
                // Locale.US, so the decimal separator is always a dot before localizer runs.
                String.format(Locale.US, stringResource(R.string.visibility_km), visibility / 1000.0)
            } else {
                String.format(Locale.US, stringResource(R.string.visibility_mi), visibility / 1609.34)
            }
            val visibilityValue = localizer(visibilityPrimary)
            val visibilitySecondary = if (useMetric) {
                String.format(Locale.US, stringResource(R.string.visibility_mi), visibility / 1609.34)
            } else {
                String.format(Locale.US, stringResource(R.string.visibility_km), visibility / 1000.0)
            }
            val visibilitySubtitle = localizer(visibilitySecondary)
            DetailRow(
                visibilityValue,
                Modifier.weight(1f).fillMaxHeight(),
                visibilityTitle,
                visibilitySubtitle,
                onClick = onToggleUnits
            )
        }
    }
}

/**
 * Draws a large value with a smaller secondary line under it. Each line can have an even smaller
 * unit appended after a space. Every size is a fraction of fontSize: with 32 sp the value is 32
 * sp, the secondary text 24 sp and the units 17.6 sp. The default fontSize reads FontScale at the
 * call site, so it follows the provided scale.
 */
@Composable
fun MeasurementText(
    value: String,
    secondaryValue: String,
    fontSize: TextUnit = toSp(16f, FontScale.current),
    color: Color = Color.Unspecified,
    alignment: Alignment.Horizontal = Alignment.Start,
    onClick: (() -> Unit)?,
    unit: String? = null,
    secondaryUnit: String? = null
) {
    val headingFont = LocalDisplayFontFamily.current
    val fontFeatures = LocalFontFeatureSettings.current
    // Color.Unspecified stands for no color given, and then the theme's onSurface color is used.
    val textColor = if (color != Color.Unspecified) {
        color
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    var modifier: Modifier = Modifier
    // The click handler is added only when onClick is present. It is announced as a button with a
    // localized "toggle units" action label, and without it the text is not focusable as a button.
    if (onClick != null) {
        modifier = modifier.clickable(
            onClickLabel = stringResource(R.string.cd_toggle_units),
            role = Role.Button,
            onClick = onClick
        )
    }
    Column(modifier = modifier, horizontalAlignment = alignment) {
        val primaryText = buildAnnotatedString {
            // All spans use the display font family, not the body font used elsewhere, so values
            // stand out from the labels.
            withStyle(SpanStyle(color = textColor, fontSize = fontSize, fontWeight = FontWeight.SemiBold, fontFamily = headingFont)) {
                append(value)
            }
            if (unit != null) {
                withStyle(
                    SpanStyle(
                        color = textColor.copy(alpha = 0.7f),
                        fontSize = fontSize * 0.55f,
                        fontWeight = FontWeight.Normal,
                        fontFamily = headingFont
                    )
                ) {
                    // The leading space separates the unit from the value, so a value of "21" with
                    // unit "°C" reads "21 °C".
                    append(" " + unit)
                }
            }
        }
        // Font feature settings go in the TextStyle because SpanStyle here only sets color, size,
        // weight and family.
        Text(primaryText, style = TextStyle(fontFeatureSettings = fontFeatures))
        val secondaryText = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = textColor.copy(alpha = 0.55f),
                    fontSize = fontSize * 0.75f,
                    fontWeight = FontWeight.Normal,
                    fontFamily = headingFont
                )
            ) {
                append(secondaryValue)
            }
            if (secondaryUnit != null) {
                withStyle(
                    SpanStyle(
                        color = textColor.copy(alpha = 0.45f),
                        fontSize = fontSize * 0.55f,
                        fontWeight = FontWeight.Normal,
                        fontFamily = headingFont
                    )
                ) {
                    append(" " + secondaryUnit)
                }
            }
        }
        Text(secondaryText, style = TextStyle(fontFeatureSettings = fontFeatures))
    }
}

/**
 * Draws a horizontal strip of hour cards, one per forecast entry, with a temperature graph drawn
 * under the strip. Times are shown in the forecast location's offset, and they are dimmed when
 * that offset differs from the device's. Tapping any card asks the caller to switch units.
 */
@Composable
fun HourlyTimeline(
    list: List<HourlyForecast>,
    useMetric: Boolean,
    labels: List<String>,
    extras: List<String>,
    localizer: (String) -> String,
    onToggleUnits: () -> Unit,
    offsetSeconds: Int
) {
    // Builds the same GMT±hh:mm zone as createTimeZone, but inline, and formats with Locale.US so
    // the hour digits are plain ASCII before localizer.
    val timeFormat = remember(offsetSeconds) {
        SimpleDateFormat("HH:mm", Locale.US).apply {
            val sign = if (offsetSeconds >= 0) "+" else "-"
            val abs = Math.abs(offsetSeconds)
            val hours = abs / 3600
            val minutes = abs % 3600 / 60
            timeZone = TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d", sign, hours, minutes))
        }
    }
    val bodyFont = LocalBodyFontFamily.current
    val fontFeatures = LocalFontFeatureSettings.current
    val scale = FontScale.current
    val chartMode = remember { mutableStateOf(ChartMode.Temperature) }
    // True when the forecast location uses a different offset than the device.
    val isOtherTimeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) != offsetSeconds * 1000
    // The graph below reads this scroll state, so the strip and the graph share one scroll
    // position.
    val scrollState = rememberScrollState()
    val cardWidth = 72.dp * scale
    val spacing = 12.dp * scale
    val density = LocalDensity.current
    // Same width formula as the weekly strip, with 72 dp cards. For 24 hours at scale 1 this is 12
    // * 23 + 72 * 24 = 2004 dp before the density conversion.
    val contentWidthPx = with(density) { (spacing * (list.size - 1) + cardWidth * list.size).toPx() }
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.horizontalScroll(scrollState).padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing)
        ) {
            for (hour in list) {
                // Unlike the weekly strip, these cards are not wrapped in key(), so their
                // compositions follow list position rather than time.
                Card(
                    modifier = Modifier.width(cardWidth),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.45f))
                ) {
                    Column(
                        Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable { onToggleUnits() },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            localizer(timeFormat.format(Date(hour.time))),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = if (isOtherTimeZone) 0.6f else 1f),
                            fontSize = toSp(12f, scale),
                            fontFamily = bodyFont,
                            style = TextStyle(fontFeatureSettings = fontFeatures)
                        )
                        if (chartMode.value == ChartMode.Temperature) {
                            // Leaves a blank band inside each card at the same scaled height as
                            // the graph below.
                            Spacer(Modifier.height(48.dp * scale))
                        }
                        // labels and extras are joined and drawn in each card, but the texts are
                        // drawn only when metric units are off.
                        for (label in labels + extras) {
                            if (!useMetric) {
                                Text(
                                    localizer(label),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = toSp(10f, scale),
                                    fontFamily = bodyFont
                                )
                            }
                        }
                    }
                }
            }
        }
        if (chartMode.value == ChartMode.Temperature) {
            // Receives the hour list, units, card layout sizes, a transparent color, the current
            // scroll offset and the total row width, so its drawing can be matched to the cards
            // above.
            HourlyTemperatureGraph(
                list,
                useMetric,
                cardWidth,
                spacing,
                Modifier.fillMaxWidth().height(48.dp * scale).padding(bottom = 8.dp),
                Color.Transparent,
                scrollState.value.toFloat(),
                contentWidthPx
            )
        }
    }
}

/**
 * Renders one location page and handles the page-level state. It works out uiScale from the screen
 * width and provides it as FontScale. It keeps the expanded section saved across configuration
 * changes and collapses it when the location changes. It turns a horizontal drag past 80 dp into
 * onNext or onPrevious. The header is recorded into headerLayer so the details section can share
 * it together with its own body.
 */
@Composable
fun WidgetContent(
    data: WeatherData,
    useMetric: Boolean,
    title: String,
    subtitle: String,
    localizer: (String) -> String,
    timeFormat: SimpleDateFormat,
    onToggleUnits: () -> Unit,
    onCycleFont: () -> Unit,
    onCycleLanguage: () -> Unit,
    onRefresh: () -> Unit,
    onLocationWarningClick: () -> Unit,
    onManageLocations: () -> Unit,
    onToggleTimeZone: () -> Unit,
    locationWarning: LocationWarning?,
    networkAvailable: Boolean,
    hasOverride: Boolean,
    onSearch: () -> Unit,
    onClearOverride: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    hasNext: Boolean,
    hasPrevious: Boolean,
    hasCoordinates: Boolean,
    lat: Double?,
    lon: Double?
) {
    val context = LocalContext.current
    val locale = LocalConfiguration.current.locales[0]
    // No time zone is set on these formatters, so the header date and clock use the device zone,
    // not the location offset used by the forecast strips.
    val dateFormat = remember(locale) { SimpleDateFormat("EEEE, d MMMM yyyy", locale) }
    // Remembered by locale only, so the 24-hour setting is read again only when the locale changes
    // or this composable re-enters composition.
    val clockFormat = remember(locale) {
        SimpleDateFormat(if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", locale)
    }
    // A fixed UTC clock with Locale.US digits, shown in the header next to the local time.
    val utcFormat = remember { SimpleDateFormat("HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") } }
    val headingFont = LocalDisplayFontFamily.current
    val bodyFont = LocalBodyFontFamily.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Screens of 400 dp and wider use 1.0, from 320 dp use 0.8, and narrower ones use 0.7. A 360
    // dp wide phone therefore gets 0.8.
    val uiScale = if (screenWidthDp >= 400) 1.0f else if (screenWidthDp >= 320) 0.8f else 0.7f
    // String concatenation turns a null subtext into the text "null", so the key stays non-null
    // and still differs between locations.
    val locationKey = data.locationName.toString() + "|" + data.locationSubtext
    // Holds the title of the open section, or null when all are closed. rememberSaveable keeps it
    // across rotation and process restore.
    val expandedSection = rememberSaveable { mutableStateOf<String?>(null) }
    val lastLocationKey = rememberSaveable { mutableStateOf(locationKey) }
    // Collapse any expanded section when the location changes.
    if (!locationKey.equals(lastLocationKey.value)) {
        // Updated during composition before anything reads expandedSection below, so the new page
        // is composed collapsed in the same pass.
        lastLocationKey.value = locationKey
        expandedSection.value = null
    }
    // Coordinates passed in take priority. Only when either is null are the saved preference
    // values used.
    val coordinates: Pair<Double, Double> = if (lat != null && lon != null) {
        Pair(lat, lon)
    } else {
        // Read once per Context and kept. Values stored as floats lose precision beyond about
        // seven significant digits, and missing entries read as 0.0.
        remember(context) {
            val prefs = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE)
            val savedLat = prefs.getFloat("lat", 0.0f).toDouble()
            val savedLon = prefs.getFloat("lon", 0.0f).toDouble()
            Pair(savedLat, savedLon)
        }
    }
    val latitude = coordinates.first
    val longitude = coordinates.second
    val density = LocalDensity.current
    // Sums the horizontal drag deltas in pixels. It is reset at both the start and the end of each
    // drag, so gestures never add up across drags.
    val dragOffset = remember { mutableStateOf(0f) }
    val swipeThresholdPx = with(density) { 80.dp.toPx() }
    // Each drag delta is added to dragOffset, and onDragStopped decides the page change from the
    // total.
    val draggableState = rememberDraggableState { delta -> dragOffset.value += delta }
    Box(
        Modifier.fillMaxSize().draggable(
            state = draggableState,
            orientation = Orientation.Horizontal,
            onDragStarted = { dragOffset.value = 0f },
            onDragStopped = {
                if (dragOffset.value < -swipeThresholdPx) {
                    onNext()
                } else if (dragOffset.value > swipeThresholdPx) {
                    onPrevious()
                }
                dragOffset.value = 0f
            }
        )
    ) {
        // Everything inside reads uiScale through FontScale, including the nested sections, so one
        // provider sets the sizes for the whole page.
        CompositionLocalProvider(FontScale provides uiScale) {
            // Created here so the header Box can record into it and ExpandableSection can read it
            // when sharing.
            val headerLayer = rememberGraphicsLayer()
            Column(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp * uiScale)
            ) {
                Box(
                    Modifier.clickable { onCycleLanguage() }.drawWithContent {
                        headerLayer.record { this@drawWithContent.drawContent() }
                        drawLayer(headerLayer)
                    }
                ) {
                    Column {
                        Text(
                            title,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = toSp(28f, uiScale),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = headingFont
                        )
                        Text(
                            localizer(subtitle),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            fontSize = toSp(14f, uiScale),
                            fontFamily = bodyFont
                        )
                        Text(
                            localizer(dateFormat.format(Date())) + " " + localizer(clockFormat.format(Date())),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            fontSize = toSp(12f, uiScale),
                            fontFamily = bodyFont
                        )
                        // Latitude uses N and S and longitude uses E and W. For example, 48.8584
                        // prints as 48°51'30"N.
                        Text(
                            localizer(formatCoordinate(latitude, "N", "S") + " " + formatCoordinate(longitude, "E", "W")),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            fontSize = toSp(10f, uiScale),
                            fontFamily = bodyFont
                        )
                        Text(
                            localizer(utcFormat.format(Date())),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            fontSize = toSp(10f, uiScale),
                            fontFamily = bodyFont
                        )
                    }
                }
                // The details section is composed only while the network is available. Otherwise
                // the saved expanded state is kept but nothing is shown.
                if (networkAvailable) {
                    ExpandableSection(
                        subtitle,
                        headerLayer,
                        getStringValue(expandedSection) == subtitle,
                        { setStringValue(expandedSection, subtitle) }
                    ) {
                        DetailsSection(data, useMetric, timeFormat, localizer, onToggleUnits)
                    }
                }
                // The warning text shows only when an override is active and a warning is present.
                // Tapping it calls onLocationWarningClick.
                if (hasOverride && locationWarning != null) {
                    Text(
                        locationWarning.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = toSp(14f, uiScale),
                        fontFamily = bodyFont,
                        modifier = Modifier.clickable { onLocationWarningClick() }
                    )
                }
                // The action buttons exist only when hasCoordinates is true. All of them are
                // icon-only, with no content descriptions.
                if (hasCoordinates) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        IconButton(onClick = onSearch) {
                            Icon(Icons.Filled.Share, contentDescription = null)
                        }
                        IconButton(onClick = onClearOverride) {
                            Icon(Icons.Filled.MoreVert, contentDescription = null)
                        }
                        IconButton(onClick = onManageLocations) {
                            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
                        }
                        IconButton(onClick = onCycleFont) {
                            Icon(Icons.Filled.MoreVert, contentDescription = null)
                        }
                        IconButton(onClick = onRefresh) {
                            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
                        }
                    }
                }
            }
        }
        // These buttons are children of the outer Box, placed after the scrolling column, so they
        // are drawn on top of it and stay fixed at the side edges while the page scrolls.
        if (hasPrevious) {
            IconButton(
                onClick = onPrevious,
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 8.dp).size(36.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                    contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                )
            ) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
            }
        }
        if (hasNext) {
            IconButton(
                onClick = onNext,
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp).size(36.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                    contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                )
            ) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
        // statusBarsPadding keeps the top-right button below the status bar when the layout runs
        // edge to edge.
        IconButton(
            onClick = onToggleTimeZone,
            modifier = Modifier.align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = 16.dp, end = 8.dp)
                .size(48.dp)
        ) {
            Icon(Icons.Filled.MoreVert, contentDescription = null)
        }
    }
}

fun getStringValue(state: MutableState<String?>): String? {
    return state.value
}

// Selects the given value, or clears it when it is already selected.
fun setStringValue(state: MutableState<String?>, value: String) {
    // For example, with "A" open, calling with "A" gives null and calling with "B" gives "B".
    state.value = if (state.value == value) null else value
}

/**
 * Turns an offset in seconds into a fixed GMT±hh:mm zone. For -12600, sign is "-", abs is 12600,
 * hours is 3 and minutes is 30, giving GMT-03:30. Leftover seconds below a minute are dropped.
 * TimeZone.getTimeZone returns GMT for an ID it cannot parse.
 */
fun createTimeZone(offsetSeconds: Int): TimeZone {
    val sign: String
    if (offsetSeconds >= 0) sign = "+" else sign = "-"
    val abs: Int = Math.abs(offsetSeconds)
    val hours: Int = abs / 3600
    val minutes: Int = (abs % 3600) / 60
    return TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d", sign, hours, minutes))
}

/**
 * Prints decimal degrees as degrees, minutes and seconds with a hemisphere letter. Zero counts as
 * positive. Each part is cut off rather than rounded, so 48.8584 gives 48, then 0.8584 * 60 =
 * 51.504 gives 51 minutes, then 0.504 * 60 = 30.24 gives 30 seconds.
 */
fun formatCoordinate(value: Double, positive: String, negative: String): String {
    val hemisphere: String
    if (value >= 0.0) hemisphere = positive else hemisphere = negative
    val abs: Double = Math.abs(value)
    val degrees: Int = abs.toInt()
    val minutesFull: Double = (abs - degrees) * 60.0
    val minutes: Int = minutesFull.toInt()
    val seconds: Int = ((minutesFull - minutes) * 60.0).toInt()
    return String.format(Locale.US, "%d°%02d'%02d\"%s", degrees, minutes, seconds, hemisphere)
}

/**
 * Multiplies before converting, so a base size of 20 at scale 0.8 becomes 16 sp.
 */
fun toSp(size: Float, scale: Float): TextUnit {
    return (size * scale).sp
}

fun scaleBy(value: Float, factor: Int): Float {
    return factor * value
}

/**
 * Writes the bitmap as a PNG in the app's cache and opens the system share chooser for it. Every
 * call reuses the same file name, so each share overwrites the previous image.
 */
suspend fun shareBitmap(context: Context, bitmap: Bitmap) {
    // File writing and compression run on the IO dispatcher. The coroutine then continues on the
    // caller's dispatcher to start the activity.
    val uri: Uri = withContext(Dispatchers.IO) {
        val file = File(context.cacheDir, "shared_image.png")
        // PNG is lossless, so the quality value of 100 has no effect. use closes the stream even
        // if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // getUriForFile needs a FileProvider registered under this authority whose paths include
        // the cache directory, otherwise it throws IllegalArgumentException.
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "image/png"
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // Without this flag the receiving app could not read the content URI handed over in
    // EXTRA_STREAM.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, null))
}
