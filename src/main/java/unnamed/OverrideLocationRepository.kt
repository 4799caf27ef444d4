/*
 * Holds the weather screen's state as StateFlows and runs its loads in viewModelScope. A chosen
 * place goes through selectLocation, which saves it to the preferences and fetches weather through
 * apiClient. On success it calls onWeatherRendered, which records the point and starts loadAlerts
 * when alerts are pending. submitSearch routes the search box: coordinates and Plus Codes are
 * applied directly, and other text goes to the selected geocoder.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import seltedex.njarasoa.maripanatokana.R
import seltedex.njarasoa.maripanatokana.data.location.CoordinateParserKt.parseCoordinates
import seltedex.njarasoa.maripanatokana.data.location.ParsedLocation
import seltedex.njarasoa.maripanatokana.data.location.PlusCode
import seltedex.njarasoa.maripanatokana.data.remote.GeocodingResult

/** A place the user keeps, stored in the preferences as JSON under "saved_locations". */
@Serializable
data class SavedLocation(val name: String, val latitude: Double, val longitude: Double)

/** A problem with the device location, shown on the page under its [name]. */
data class LocationWarning(val name: String)

/** The weather screen's ViewModel. */
class OverrideLocationRepository(
    val apiClient: ApiClient,
    val locationProvider: LocationRepository,
    settings: AppSettings,
    private val context: Context,
) : ViewModel() {
    val preferences: SharedPreferences = settings.preferences

    /**
     * Starts as LoadingState until a load replaces it; loadAlerts changes it only while it is a
     * SuccessState.
     */
    val uiState = MutableStateFlow<WeatherState>(LoadingState)
    val isRefreshing = MutableStateFlow(false)
    /**
     * Becomes true after any load call's loader returns, not only the start-up one, and stays
     * false if that loader throws or is cancelled.
     */
    var hasStartupLoaded = false

    /** The coordinates shown in the page's header. */
    val latitude = MutableStateFlow<Double?>(null)
    val longitude = MutableStateFlow<Double?>(null)

    val networkAvailable = MutableStateFlow(true)
    val locationWarning = MutableStateFlow<LocationWarning?>(null)

    val savedLocations = MutableStateFlow<List<SavedLocation>>(emptyList())
    val selectedLocationName = MutableStateFlow<String?>(null)

    /**
     * Seeded once from the preferences when the ViewModel is built.
     */
    val useMetric = MutableStateFlow(preferences.getBoolean("metric_primary", true))
    val fontIndex = MutableStateFlow(preferences.getInt("font_index", 0))
    val localeIndex = MutableStateFlow(preferences.getInt("locale_index", 0))

    /** The place search: whether it is open, and its results. */
    val searchActive = MutableStateFlow(false)
    val searchResults = MutableStateFlow<List<GeocodingResult>>(emptyList())
    /**
     * A plain field rather than a flow. It is set while a geocoder search runs, and cleared when
     * the search ends or when a result or parsed location is applied.
     */
    var searching = false

    /** Loads the start-up location once (mode 0), or refreshes the shown one (other modes). */
    fun load(mode: Int): Job = viewModelScope.launch {
        OverrideLocationLoader(this@OverrideLocationRepository, mode)()
        hasStartupLoaded = true
    }

    /** Refreshes the place shown. */
    fun refresh() {
        load(1)
    }

    /** Leaves the saved places for the device location. */
    fun useDeviceLocation() {
        selectedLocationName.value = null
        preferences.edit().remove("selected_location").apply()
        loadCurrentLocation()
    }

    /** Opens the place search; with a query, searches with the chosen geocoder. */
    fun searchPlaces(query: String?) {
        searchActive.value = true
        // Without a query the search only opens; onManageLocationsClicked relies on this.
        if (query == null) return
        searching = true
        viewModelScope.launch {
            val geocoder = apiClient.geocoders.selected()
            // Each search writes its results when it finishes, so of two overlapping searches the
            // one that finishes last wins; any exception leaves an empty list.
            searchResults.value = try {
                geocoder.searchPlaces(query, apiClient.locale())
            } catch (e: Exception) {
                emptyList()
            }
            searching = false
        }
    }

    /** The location warning was tapped: the device location is tried again. */
    fun onLocationClicked() {
        loadCurrentLocation()
    }

    /** Managing places starts from the place search. */
    fun onManageLocationsClicked() {
        searchPlaces(null)
    }

    /** Reads the saved places and the selected one from the preferences, and the network state. */
    fun refreshSelectedLocation() {
        // A missing key and JSON that fails to decode both give an empty list rather than an
        // error.
        savedLocations.value = preferences.getString("saved_locations", null)
            ?.let { runCatching { Json.decodeFromString<List<SavedLocation>>(it) }.getOrNull() }
            .orEmpty()
        selectedLocationName.value = preferences.getString("selected_location", null)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Any active network counts as available; a null ConnectivityManager gives false.
        networkAvailable.value = connectivity?.activeNetwork != null
    }

    /** Shows the device location. */
    fun loadCurrentLocation(): Job {
        // Both launched blocks get the same two flag holders, so each can see what the
        // other sets.
        val locationFound = BooleanHolder()
        val weatherShown = BooleanHolder()
        // updateLocation and LocationWeatherCoroutine run concurrently and share state only
        // through the two holders.
        viewModelScope.launch { updateLocation(this@OverrideLocationRepository, locationFound, weatherShown) }
        // Only the second job is returned. The first job keeps running in the scope but
        // the caller does not hold it.
        return viewModelScope.launch {
            LocationWeatherCoroutine(this@OverrideLocationRepository, locationFound, weatherShown).run()
        }
    }

    /**
     * Applies typed coordinates or a Plus Code (a short one is recovered near the shown place, the
     * rest of the text naming it) and gives true; other text searches places and gives false.
     */
    fun submitSearch(text: String): Boolean {
        // Both parsers run on the whole text, and coordinates take precedence when both match.
        val coordinates = parseCoordinates(text)
        val code = PlusCode.find(text)
        when {
            coordinates != null -> applyParsedLocation(ParsedLocation(coordinates.first, coordinates.second))
            code != null -> {
                // A short code needs a reference point: the coordinates shown in the header, or 0,
                // 0 before any are shown.
                val (lat, lon) = if (code.isFull) PlusCode.decode(code.code)
                    else PlusCode.recoverNearest(code.code, latitude.value ?: 0.0, longitude.value ?: 0.0)
                // A blank locality becomes null, so applyParsedLocation falls back to the
                // coordinates as the name.
                applyParsedLocation(ParsedLocation(lat, lon, code.locality.ifBlank { null }))
            }
            else -> {
                searchPlaces(text)
                return false
            }
        }
        return true
    }

    /** Shows typed coordinates under their name. */
    fun applyParsedLocation(parsed: ParsedLocation) {
        var displayName = parsed.name
        // Without a name, the coordinates are used with four decimals. Locale.US forces
        // '.' as the separator, so -18.87919 and 47.50791 become "-18.8792, 47.5079".
        if (displayName == null) {
            displayName = String.format(
                Locale.US,
                "%.4f, %.4f",
                parsed.latitude,
                parsed.longitude
            )
        }
        searching = false
        selectLocation(
            parsed.latitude,
            parsed.longitude,
            displayName
        )
    }

    /** Shows a place the search found. */
    fun applySearchResult(result: GeocodingResult) {
        // The searching flag is cleared before the chosen result is applied.
        searching = false
        selectLocation(
            result.latitude,
            result.longitude,
            result.name
        )
    }

    fun selectLocation(location: SavedLocation): Job =
        selectLocation(location.latitude, location.longitude, location.name)

    /**
     * Shows the weather of a chosen place under its name, and keeps it as the selected one and,
     * once, among the saved places.
     */
    fun selectLocation(lat: Double, lon: Double, name: String): Job {
        // Places are matched by name only. A second place with an already saved name is loaded at
        // its own coordinates, but the saved list keeps the first entry's coordinates.
        if (savedLocations.value.none { it.name == name }) {
            // The += builds a new list, so the flow emits, and the whole list is rewritten as
            // JSON.
            savedLocations.value += SavedLocation(name, lat, lon)
            preferences.edit().putString("saved_locations", Json.encodeToString(savedLocations.value)).apply()
        }
        selectedLocationName.value = name
        // The selection is stored before the fetch, so it persists even if the weather load fails.
        preferences.edit().putString("selected_location", name).apply()
        // On failure the error state appears only when no weather was shown before; otherwise the
        // previous weather stays on screen. On success the name passed in replaces the name the
        // fetched weather carries.
        return viewModelScope.launch {
            apiClient.loadWeather(lat, lon)
                .onSuccess { weather ->
                    uiState.value = SuccessState(weather.copy(locationName = name))
                    onWeatherRendered(lat, lon)
                }
                .onFailure { if (uiState.value !is SuccessState) uiState.value = ErrorState(R.string.error_fetch_weather) }
        }
    }

    /**
     * Updates only the header's coordinates and loads nothing.
     */
    fun showLocation(lat: Double, lon: Double) {
        latitude.value = lat
        longitude.value = lon
    }

    /**
     * The weather of the point is on screen: shows its coordinates, remembers it, and loads its
     * alerts if they are still to come.
     */
    fun onWeatherRendered(lat: Double, lon: Double) {
        showLocation(lat, lon)
        locationWarning.value = null
        // The last rendered point is stored as floats, so it keeps only about seven significant
        // digits.
        preferences.edit()
            .putFloat("last_render_lat", lat.toFloat())
            .putFloat("last_render_lon", lon.toFloat())
            .apply()
        if ((uiState.value as? SuccessState)?.data?.alertsLoading == true) loadAlerts(lat, lon)
    }

    private var alertsJob: Job? = null
    private var alertsPoint: Pair<Double, Double>? = null

    /**
     * Folds the point's alerts into the weather shown once they arrive. A load still running for
     * the same point serves the call; one for another point is replaced and writes nothing.
     */
    fun loadAlerts(lat: Double, lon: Double): Job {
        // Pairs of Doubles compare by value, so a repeat call for exactly the same coordinates
        // returns the running job instead of starting another fetch.
        alertsJob?.takeIf { it.isActive && alertsPoint == Pair(lat, lon) }?.let { return it }
        // Any other job, running or finished, is cancelled before the new point is recorded.
        alertsJob?.cancel()
        alertsPoint = Pair(lat, lon)
        return viewModelScope.launch {
            // A failed fetch counts as no alerts, so loading still ends with alertsLoading false.
            val alerts = apiClient.fetchAlerts(lat, lon).getOrDefault(emptyList())
            // If this job was replaced while fetching, ensureActive throws here and the stale
            // alerts are never written.
            ensureActive()
            val shown = uiState.value
            // The alerts are dropped when the screen no longer shows weather, for example after an
            // error state.
            if (shown is SuccessState) {
                uiState.value = SuccessState(shown.data.copy(alerts = alerts, alertsLoading = false))
            }
        }.also { alertsJob = it }
    }
}
