package unnamed

import android.location.Geocoder
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private suspend fun LocationRepository.fetchAlerts(
    lat: Double,
    lon: Double,
): Result<List<AlertItem>> {
    val status = settingsStore.current()
    // Skips geocoding entirely when alerts are off.
    if (!status.enabled) return Result.success(emptyList())

    // A geocoder error or empty result leaves the address null, so country checks fall back to
    // coordinates.
    val firstAddress = try {
        Geocoder(context, Locale.US).getFromLocation(lat, lon, 1)?.firstOrNull()
    } catch (_: Exception) {
        null
    }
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
    val stateName = firstAddress?.adminArea.orEmpty()
    // Null for any area not listed, including a missing address.
    val stateCode = stateCodes[stateName]
    val isUs = countryCode == "us" || isInUsBounds(lat, lon)
    // Rough latitude/longitude boxes used when the geocoder gives no country
    val isCanada = countryCode == "ca" || (lat in 41.0..84.0 && lon in -141.0..-52.0)
    val isAus = countryCode == "au" || (lat in -44.0..-10.0 && lon in 113.0..154.0)
    val isSupportedCountry = countryCode in LocationRepository.supportedCountryCodes
    val isLocal = if (isUs || isCanada || isAus || isSupportedCountry) {
        true
    } else {
        isNearby(lat, lon)
    }

    // One failing fetch cancels the others, so the call returns a failure, never partial results.
    return try {
        coroutineScope {
            val jobs = listOf(
                async { fetchCoordinateAlerts(status, lat, lon) },
                async { fetchLocalAlerts(status, lat, lon, isLocal) },
                async { fetchAddressAlerts(status, countryCode, firstAddress) },
                async { fetchPointAlerts(status, lat, lon) },
                async { fetchCanadaAlerts(lon, lat, status, isCanada) },
                async { fetchCountryAlerts(status, countryCode, isLocal) },
                async { fetchStateAlerts(status, stateCode, isAus) },
                async { fetchAreaAlerts(status, lat, lon) }
            )
            // Alerts from all sources merge in job order; a kind and id pair seen twice is kept
            // once, first occurrence winning.
            Result.success(
                jobs.awaitAll()
                    .asSequence()
                    .flatten()
                    .distinctBy { it.kind() + it.id() }
                    .toList()
            )
        }
    } catch (error: Exception) {
        Result.failure(error)
    }
}
