/*
 * Starts the app and draws its one screen from a single OverrideLocationRepository obtained
 * through the app component. onCreate gets that object from the activity's ViewModelProvider, asks
 * for location permission when neither kind is held, starts a load, then sets the Compose content.
 * WeatherScreen collects the object's flows as state and shows loading, an error or the forecast
 * page, with the search overlay on top while search is active. PlaceSearch sends the typed text or
 * a picked place back to the same object and then runs the close action.
 */
package seltedex.njarasoa.maripanatokana

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import unnamed.AppFonts
import unnamed.ErrorState
import unnamed.EventHandler
import unnamed.ForecastHeaderContent
import unnamed.Languages
import unnamed.LoadingState
import unnamed.LocalBodyFontFamily
import unnamed.LocalDisplayFontFamily
import unnamed.OverrideLocationRepository
import unnamed.SettingsToggleAction
import unnamed.SuccessState

/** The app's start: the weather screen of the app component's ViewModel. */
class MainActivity : ComponentActivity() {
    /**
     * Registered as a property so the launcher exists before the activity starts, as
     * registerForActivityResult requires. The callback reads viewModel, which onCreate sets before
     * any request is launched. A refresh follows when either permission was granted, and nothing
     * happens when both are denied.
     */
    private val locationPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.values.any { it }) viewModel.refresh()
        }

    private lateinit var viewModel: OverrideLocationRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the running Application is a WeatherApp and throws otherwise.
        val component = (application as WeatherApp).component
        // ViewModelProvider keeps one instance in this activity's store, so the factory, which
        // gets a new object from the component on each call, runs only when the store has none,
        // and not again after a rotation.
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { component.viewModelProvider.get() as OverrideLocationRepository }
        })[OverrideLocationRepository::class.java]
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The request is made only when neither permission is held; holding coarse alone is enough
        // to skip it.
        if (permissions.none { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            locationPermission.launch(permissions)
        }
        // The load starts whether or not permission has been given yet; a later grant triggers
        // refresh through the launcher above.
        viewModel.load(0)
        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                Surface(Modifier.fillMaxSize()) {
                    WeatherScreen(viewModel)
                }
            }
        }
    }
}

/** Shows the ViewModel's state: loading, the error's message, or the weather page. */
@Composable
fun WeatherScreen(viewModel: OverrideLocationRepository) {
    val state by viewModel.uiState.collectAsState()
    val fontIndex by viewModel.fontIndex.collectAsState()
    val localeIndex by viewModel.localeIndex.collectAsState()
    val locations by viewModel.savedLocations.collectAsState()
    val selectedName by viewModel.selectedLocationName.collectAsState()
    // These three stay State objects rather than delegated values because ForecastHeaderContent
    // takes the State itself.
    val useMetric = viewModel.useMetric.collectAsState()
    val latitude = viewModel.latitude.collectAsState()
    val longitude = viewModel.longitude.collectAsState()
    val languageIndex = remember { mutableStateOf(0) }
    // Overwritten on every recomposition with the locale index wrapped into the range of
    // Languages.entries; floorMod keeps it non-negative, so with four entries -1 becomes 3 and 5
    // becomes 1.
    languageIndex.value = Math.floorMod(localeIndex, Languages.entries.size)
    val useLocationZone = remember { mutableStateOf(false) }
    // The override's name while one is set in the preferences.
    val overrideName = remember {
        // Runs only when this state is first remembered: the name is kept only if an override
        // latitude is also stored, else null. Later changes come only from writes to this State,
        // which ForecastHeaderContent receives.
        mutableStateOf(
            viewModel.preferences.getString("advanced_override_name", null)
                ?.takeIf { viewModel.preferences.contains("advanced_override_lat") }
        )
    }
    // The font index wraps the same way, so any stored integer picks a valid family.
    val font = AppFonts.families[Math.floorMod(fontIndex, AppFonts.families.size)]
    val context = LocalContext.current
    CompositionLocalProvider(LocalBodyFontFamily provides font, LocalDisplayFontFamily provides font) {
        when (val shown = state) {
            is SuccessState -> Box(Modifier.fillMaxSize()) {
                // Built anew on each recomposition of this branch. The selected index is -1 when
                // no saved location has the selected name.
                val content = ForecastHeaderContent(
                    viewModel,
                    shown,
                    EventHandler(shown.data.locationName),
                    context,
                    overrideName,
                    locations,
                    locations.indexOfFirst { it.name == selectedName },
                    useMetric,
                    languageIndex,
                    useLocationZone,
                    latitude,
                    longitude,
                )
                // The content is invoked directly with this Box as its scope and the current
                // composer.
                content.invoke(this, currentComposer, 0)
            }
            is ErrorState -> Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                Text(stringResource(shown.message))
            }
            LoadingState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        // Drawn after the page in the same parent, so the search covers it; when search turns off,
        // PlaceSearch leaves the composition and its remembered text is dropped.
        if (viewModel.searchActive.collectAsState().value) PlaceSearch(viewModel)
    }
}

/**
 * The place search over the page: the typed text (coordinates, a Plus Code or a name), the places
 * found, and a control that closes it (the page's action 8, as choosing a place does).
 */
@Composable
fun PlaceSearch(viewModel: OverrideLocationRepository) {
    val results by viewModel.searchResults.collectAsState()
    val text = remember { mutableStateOf("") }
    val close = SettingsToggleAction(viewModel, 8)
    val bodyFont = LocalBodyFontFamily.current
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // On the keyboard's search key the text goes to submitSearch; the overlay closes
                // only when that returns true, otherwise it stays open with the text kept.
                OutlinedTextField(
                    text.value,
                    { text.value = it },
                    Modifier.weight(1f),
                    label = { Text(stringResource(R.string.search_places)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { if (viewModel.submitSearch(text.value)) close() }),
                )
                IconButton(onClick = { close() }) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cd_close_search))
                }
            }
            LazyColumn {
                // A tap applies the place first and then closes, as a successful submit does.
                items(results) { place ->
                    Column(Modifier.fillMaxWidth().clickable { viewModel.applySearchResult(place); close() }.padding(vertical = 12.dp)) {
                        Text(place.name, fontFamily = bodyFont)
                        // Region and country are joined without the missing ones: admin1 null and
                        // country "France" gives "France"; both null gives an empty second line.
                        Text(
                            listOfNotNull(place.admin1, place.country).joinToString(", "),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            fontFamily = bodyFont,
                        )
                    }
                }
            }
        }
    }
}
