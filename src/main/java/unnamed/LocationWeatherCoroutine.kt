/*
 * Fetches the device location, shows it, and then loads weather for it unless the new position is
 * close to the last rendered one. The caller shares two holders with it: locationFound decides
 * whether the distance skip applies and whether failures become error states, and weatherShown is
 * set once weather loads.
 */
package unnamed

import android.content.SharedPreferences
import seltedex.njarasoa.maripanatokana.R

internal class LocationWeatherCoroutine(
    private val viewModel: OverrideLocationRepository,
    private val locationFound: BooleanHolder,
    private val weatherShown: BooleanHolder
) {

    suspend fun run() {
        val result = viewModel.locationProvider.fetchLocation()
        if (result.isSuccess) {
            val (lat, lon) = result.getOrThrow()
            viewModel.showLocation(lat, lon)
            var skip = false
            // The fetch may be skipped only once updateLocation has found the location.
            if (locationFound.value) {
                val prefs: SharedPreferences = viewModel.preferences
                // Float.MIN_VALUE is the missing-key default, so it means no earlier render; only
                // the latitude is checked for it.
                val lastLat = prefs.getFloat("last_render_lat", Float.MIN_VALUE)
                val lastLon = prefs.getFloat("last_render_lon", Float.MIN_VALUE)
                if (lastLat != Float.MIN_VALUE) {
                    val dLat = lat - lastLat
                    // The longitude difference is scaled by the cosine of the mean latitude. The
                    // threshold 0.002025 is 0.045 squared, so at latitude 0 a 0.05-degree move
                    // refetches and a 0.03-degree move skips.
                    val dLon = (lon - lastLon) * Math.cos(Math.toRadians((lastLat + lat) / 2.0))
                    // Skip the refetch while still close to the last rendered position
                    skip = !(dLon * dLon + dLat * dLat > 0.002025)
                }
            }
            if (!skip) {
                val weather = viewModel.apiClient.loadWeather(lat, lon)
                if (weather.isSuccess) {
                    weatherShown.value = true
                    val updated = weather.getOrThrow()
                    viewModel.preferences.edit().putString("location_name", updated.locationName).apply()
                    viewModel.uiState.value = SuccessState(updated)
                    viewModel.onWeatherRendered(lat, lon)
                }
                // Once updateLocation has found the location, a failure keeps the current
                // state instead of showing an error.
                if (weather.exceptionOrNull() != null && !locationFound.value) {
                    viewModel.uiState.value = ErrorState(R.string.error_fetch_weather)
                }
            }
        }
        // A location failure always posts a warning, even when the current state is kept.
        if (result.exceptionOrNull() != null) {
            viewModel.locationWarning.value = LocationWarning(viewModel.apiClient.context.getString(R.string.error_get_location))
        }
        if (result.exceptionOrNull() != null && !locationFound.value) {
            viewModel.uiState.value = ErrorState(R.string.error_get_location)
        }
    }
}
