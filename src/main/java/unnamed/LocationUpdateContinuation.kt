/*
 * Fetches the device location, shows it and loads weather for it. The result goes to the UI state;
 * on success the place name is saved and the alert load starts.
 */
package unnamed

import seltedex.njarasoa.maripanatokana.R

internal suspend fun updateLocation(
    repository: OverrideLocationRepository,
    locationFound: BooleanHolder,
    weatherShown: BooleanHolder
) {
    // An unavailable location returns early, before locationFound is set.
    val (lat, lon) = repository.locationProvider.fetchLocation().getOrElse { return }
    locationFound.value = true

    repository.showLocation(lat, lon)

    val apiClient = repository.apiClient
    val weatherData = apiClient.loadWeather(lat, lon)

    weatherData.onSuccess { data ->
        if (!weatherShown.value) {
            val sanitized = data.copy(locationSubtext = null)

            repository.preferences.edit()
                .putString("location_name", sanitized.locationName)
                .apply()

            repository.uiState.value = SuccessState(sanitized)
            repository.loadAlerts(lat, lon)
        }
    }
    weatherData.onFailure {
        // A failure does not replace weather already on screen.
        if (repository.uiState.value !is SuccessState) repository.uiState.value = ErrorState(R.string.error_fetch_weather)
    }
}
