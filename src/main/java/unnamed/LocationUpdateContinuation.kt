package unnamed

import seltedex.njarasoa.maripanatokana.R

internal suspend fun updateLocation(
    repository: OverrideLocationRepository,
    fetchingFlag: BooleanHolder,
    preloadOnlyFlag: BooleanHolder
) {
    // An unavailable location returns early, before fetchingFlag is set.
    val coordinates = repository.locationProvider.fetchLocation().getOrElse { return }
    val lat = (coordinates.first as Number).toDouble()
    val lon = (coordinates.second as Number).toDouble()
    fetchingFlag.value = true

    repository.showLocation(lat, lon)

    val apiClient = repository.apiClient
    val weatherData = apiClient.loadWeather(lat, lon)

    weatherData.onSuccess { data ->
        if (!preloadOnlyFlag.value) {
            val sanitized = data.copy(locationSubtext = null)

            repository.preferences.edit()
                .putString("location_name", sanitized.locationName)
                .apply()

            repository.uiState.value = SuccessState(sanitized)
            repository.loadAlerts(lat, lon)
        }
    }
    // A failed fetch keeps weather already shown; the error state appears only when none is.
    weatherData.onFailure {
        if (repository.uiState.value !is SuccessState) repository.uiState.value = ErrorState(R.string.error_fetch_weather)
    }
}
