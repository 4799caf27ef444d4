package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import seltedex.njarasoa.maripanatokana.R

/**
 * Loads the weather for the advanced override location stored in the preferences or, when none
 * is stored, for the selected saved location (falling back to [OverrideLocationRepository.loadCurrentLocation]
 * when no saved location matches). Mode 0 does nothing once [OverrideLocationRepository.hasStartupLoaded]
 * is set and shows a loading state unless weather is already shown; other modes only raise the
 * refreshing flag.
 */
class OverrideLocationLoader(val repository: OverrideLocationRepository, val mode: Int) {

    suspend operator fun invoke() {
        if (mode == 0) {
            // In mode 0, once hasStartupLoaded is set, later calls return at once.
            if (repository.hasStartupLoaded) return

            // Weather already on screen stays visible; only the refreshing flag is raised.
            if (repository.uiState.value !is SuccessState) {
                repository.uiState.value = LoadingState
            } else {
                repository.isRefreshing.value = true
            }
        } else {
            repository.isRefreshing.value = true
        }

        repository.refreshSelectedLocation()

        // The latitude key alone selects the override path; a missing longitude reads as 0.
        if (!repository.preferences.contains("advanced_override_lat")) {
            val savedLocation = repository.selectedLocationName.value?.let { selected ->
                repository.savedLocations.value.find { it.name == selected }
            }

            if (savedLocation != null) {
                repository.selectLocation(savedLocation)
            } else {
                repository.loadCurrentLocation()
            }
            repository.isRefreshing.value = false
            return
        }

        val overrideLat = repository.preferences.getFloat("advanced_override_lat", 0f).toDouble()
        val overrideLon = repository.preferences.getFloat("advanced_override_lon", 0f).toDouble()
        val rawName = repository.preferences.getString("advanced_override_name", "Overridden Location")
        // The name is cut at the first comma, semicolon or hyphen, e.g. "Paris, France" -> "Paris"
        // and "Saint-Denis" -> "Saint"; a null name becomes "Overridden Location".
        val cleanName = (rawName ?: "Overridden Location")
            .substringBefore(",")
            .substringBefore(";")
            .substringBefore("-")
            .trim()

        val result = repository.apiClient.loadWeather(overrideLat, overrideLon)

        result.onSuccess { weather ->
            repository.uiState.value = SuccessState(weather.copy(locationName = cleanName))
            repository.onWeatherRendered(overrideLat, overrideLon)
            // Launched in viewModelScope so invoke() returns without waiting for the dependent
            // data.
            repository.viewModelScope.launch { repository.loadAlerts(overrideLat, overrideLon) }
        }
        // A failed fetch keeps weather already shown; the error state appears only when none is.
        if (result.exceptionOrNull() != null && repository.uiState.value !is SuccessState) {
            repository.uiState.value = ErrorState(R.string.error_fetch_weather)
        }
        repository.isRefreshing.value = false
    }
}
