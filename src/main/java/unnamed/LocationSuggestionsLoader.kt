/*
 * Gathers weather alerts for one coordinate from eight sources run in parallel and merges them
 * into a single list. fetchAlerts reads the settings, reverse-geocodes the point once and derives
 * a country code, an Australian state code and region flags. These go to per-source helpers, each
 * launched as an async job inside one coroutineScope. The Canada, BOM and Meteoalarm helpers map
 * service responses into WeatherAlert, with parseAlertTime turning their timestamps into epoch
 * milliseconds. Cancellation propagates, while other exceptions from the merge become
 * Result.failure.
 */
package unnamed

import org.xmlpull.v1.XmlPullParser
import seltedex.njarasoa.maripanatokana.domain.model.AlertLevel
import seltedex.njarasoa.maripanatokana.domain.model.WeatherAlert

import android.location.Address
import android.location.Geocoder
import android.util.Xml
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Returns success with possibly empty alerts; failure only arises from an exception escaping a job
 * or the merge.
 */
suspend fun ApiClient.fetchAlerts(
    lat: Double,
    lon: Double,
): Result<List<WeatherAlert>> {
    val settings = settingsStore.current()
    // With alerts disabled nothing is geocoded or fetched.
    if (!settings.alertsEnabled) return Result.success(emptyList())

    // Geocoder errors and an empty result both leave firstAddress null, which sends country
    // detection to the coordinate boxes below.
    val firstAddress = try {
        Geocoder(context, Locale.US).getFromLocation(lat, lon, 1)?.firstOrNull()
    } catch (_: Exception) {
        null
    }
    // Lowercasing with Locale.ROOT keeps the comparisons with "us", "ca" and "au" independent of
    // the device locale.
    val countryCode = firstAddress?.countryCode?.lowercase(Locale.ROOT)
    val stateCodes = mapOf(
        "New South Wales" to "NSW",
        "Victoria" to "VIC",
        "Queensland" to "QLD",
        "Western Australia" to "WA",
        "South Australia" to "SA",
        "Tasmania" to "TAS",
        "Australian Capital Territory" to "ACT",
        "Northern Territory" to "NT"
    )
    // The state must match one of the English names exactly; any other adminArea, or none, gives a
    // null stateCode, which turns the BOM source off.
    val stateName = firstAddress?.adminArea.orEmpty()
    val stateCode = stateCodes[stateName]
    // The bounds checks only apply when the geocoder gave no country code.
    val isUs = countryCode == "us" || (countryCode == null && isInUsBounds(lat, lon))
    // Rough latitude/longitude boxes used when the geocoder gives no country
    val isCanada = countryCode == "ca" || (countryCode == null && lat in 41.0..84.0 && lon in -141.0..-52.0)
    val isAus = countryCode == "au" || (countryCode == null && lat in -44.0..-10.0 && lon in 113.0..154.0)
    val isSupportedCountry = countryCode in ApiClient.supportedCountryCodes
    // isLocal is true when a regional source covers the point; otherwise isNearby decides. It is
    // passed to the GDACS and WMO fetchers.
    val isLocal = if (isUs || isCanada || isAus || isSupportedCountry) {
        true
    } else {
        isNearby(lat, lon)
    }

    return try {
        // coroutineScope waits for every job; if one throws, the others are cancelled and the
        // exception reaches the catches below.
        coroutineScope {
            val jobs = listOf(
                async { fetchCoordinateAlerts(settings, lat, lon) },
                async { fetchDisasterAlerts(settings, lat, lon, isLocal) },
                async { fetchAddressAlerts(settings, countryCode, firstAddress) },
                async { fetchPointAlerts(settings, lat, lon) },
                async { fetchCanadaAlerts(lon, lat, settings, isCanada) },
                async { fetchCountryAlerts(settings, countryCode, isLocal) },
                async { fetchStateAlerts(settings, stateCode, isAus) },
                async { fetchAreaAlerts(settings, lat, lon) }
            )
            // Alerts from all sources merge in job order; a source and link (or title) pair seen
            // twice is kept once, first occurrence winning.
            Result.success(
                jobs.awaitAll()
                    .asSequence()
                    .flatten()
                    .distinctBy { it.source + (it.link ?: it.titleKey) }
                    .toList()
            )
        }
    } catch (error: CancellationException) {
        // Rethrown so that cancelling the caller still cancels this call; the generic Exception
        // catch below would otherwise turn it into a failure result.
        throw error
    } catch (error: Exception) {
        Result.failure(error)
    }
}

// The eight sources the aggregator runs, one job each. Like the sources they call, each gives an
// empty list when its fetch fails.

/** NHC storms within 1500 km. */
private suspend fun ApiClient.fetchCoordinateAlerts(settings: WmoConfig, lat: Double, lon: Double) =
    StormAlertCoroutine(settings, this, lat, lon).fetchStorms()

/** GDACS events within 500 km, where no regional source covers the point. */
private suspend fun ApiClient.fetchDisasterAlerts(settings: WmoConfig, lat: Double, lon: Double, isLocal: Boolean) =
    AlertFetcher(lat, lon, settings, this, isLocal)()

/** NWS alerts for the point. */
private suspend fun ApiClient.fetchPointAlerts(settings: WmoConfig, lat: Double, lon: Double) =
    StormAlertCoroutine(settings, this, lat, lon).fetchAlerts()

/** JMA warnings of the area around a point in Japan. */
private suspend fun ApiClient.fetchAreaAlerts(settings: WmoConfig, lat: Double, lon: Double) =
    loadJmaWarnings(settings, lat, lon, this)

/** WMO warnings of the country, where no regional source covers the point. */
private suspend fun ApiClient.fetchCountryAlerts(settings: WmoConfig, countryCode: String?, isLocal: Boolean) =
    fetchWarnings(settings, countryCode, this, isLocal)

/**
 * The pattern requires an offset or Z after the seconds; null input or any other shape yields
 * null. A new SimpleDateFormat is made per call because instances are not thread-safe.
 */
private fun parseAlertTime(text: String?): Long? = text?.let {
    try { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(it)?.time } catch (e: Exception) { null }
}

/** Environment Canada alerts whose areas hold the point. */
private suspend fun ApiClient.fetchCanadaAlerts(lon: Double, lat: Double, settings: WmoConfig, isCanada: Boolean): List<WeatherAlert> {
    // Both alertsEnabled and the Canada flag must hold.
    if (!settings.alertsEnabled || !isCanada) return emptyList()
    return try {
        // The box spans 0.01 degrees each way, ordered min lon, min lat, max lon, max lat; lon
        // 10.0 and lat 20.0 give "9.9900,19.9900,10.0100,20.0100".
        val bbox = String.format(Locale.US, "%.4f,%.4f,%.4f,%.4f", lon - 0.01, lat - 0.01, lon + 0.01, lat + 0.01)
        canadaService.getAlerts(bbox).features.map { feature ->
            val props = feature.properties
            // A colour of exactly "red" maps to WARNING; every other colour maps to WATCH.
            WeatherAlert(
                if (props.colour == "red") AlertLevel.WARNING else AlertLevel.WATCH,
                props.name,
                props.text,
                "canada",
                parseAlertTime(props.published),
                null,
                feature.id
            )
        }
    } catch (e: Exception) {
        emptyList()
    }
}

/** BOM warnings of an Australian state. */
private suspend fun ApiClient.fetchStateAlerts(settings: WmoConfig, stateCode: String?, isAus: Boolean): List<WeatherAlert> {
    // A state code is required because the BOM request is per state.
    if (!settings.alertsEnabled || !isAus || stateCode == null) return emptyList()
    return try {
        bomService.getWarnings(stateCode).data.map { warning ->
            WeatherAlert(
                if (warning.type.contains("warning")) AlertLevel.WARNING else AlertLevel.WATCH,
                warning.title,
                warning.title,
                "bom",
                parseAlertTime(warning.issueTime),
                null,
                warning.id
            )
        }
    } catch (e: Exception) {
        emptyList()
    }
}

/** Meteoalarm warnings of the country's feed whose area names the address's region or town. */
private suspend fun ApiClient.fetchAddressAlerts(settings: WmoConfig, countryCode: String?, address: Address?): List<WeatherAlert> {
    // A country without a feed entry gets no Meteoalarm alerts.
    val feed = ApiClient.meteoalarmFeeds[countryCode]
    if (!settings.alertsEnabled || feed == null || address == null) return emptyList()
    // Null address parts are dropped; these names are what entries' areas are matched against.
    val places = listOfNotNull(address.adminArea, address.subAdminArea, address.locality)
    return try {
        val parser = Xml.newPullParser()
        // With namespace processing off, prefixed tags arrive under literal names such as
        // "cap:areaDesc", which is how they are keyed below.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(meteoalarmService.getFeed(feed).charStream())
        val alerts = ArrayList<WeatherAlert>()
        // entry stays null outside an entry element, so feed-level tags are ignored.
        var entry: MutableMap<String, String>? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when {
                parser.eventType == XmlPullParser.START_TAG && parser.name == "entry" -> entry = HashMap()
                parser.eventType == XmlPullParser.START_TAG && entry != null && parser.name == "link" ->
                    parser.getAttributeValue(null, "href")?.let { entry["link"] = it }
                parser.eventType == XmlPullParser.START_TAG && entry != null -> {
                    val name = parser.name
                    // This advances the parser by one event; only a tag directly followed by text
                    // is stored, trimmed, and later tags of the same name overwrite earlier ones.
                    if (parser.next() == XmlPullParser.TEXT) entry[name] = parser.text.trim()
                }
                parser.eventType == XmlPullParser.END_TAG && parser.name == "entry" && entry != null -> {
                    val area = entry["cap:areaDesc"].orEmpty()
                    // The match runs both ways: place "Tyrol" matches area "North Tyrol", and area
                    // "Tyrol" matches place "Tyrol East". An entry without cap:areaDesc gives an
                    // empty area, which every place contains, so it matches whenever places is not
                    // empty.
                    if (places.any { area.contains(it, ignoreCase = true) || it.contains(area, ignoreCase = true) }) {
                        alerts.add(
                            WeatherAlert(
                                when (entry["cap:severity"]) {
                                    "Extreme" -> AlertLevel.EMERGENCY
                                    "Severe" -> AlertLevel.WARNING
                                    else -> AlertLevel.WATCH
                                },
                                entry["cap:event"] ?: entry["title"].orEmpty(),
                                area,
                                "meteoalarm",
                                parseAlertTime(entry["cap:effective"]),
                                entry["title"],
                                entry["link"] ?: entry["id"]
                            )
                        )
                    }
                    // Cleared so that text after this entry is not recorded until the next entry
                    // starts.
                    entry = null
                }
            }
        }
        alerts
    } catch (e: Exception) {
        // A network or parse failure discards alerts already collected from earlier entries.
        emptyList()
    }
}
