package unnamed

import androidx.compose.runtime.MutableState

/** Switches the page between the device's time zone and the location's. */
class TimeZoneAction(private val useLocationZone: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        useLocationZone.value = !useLocationZone.value
    }
}

/** Drops the page's override name, then runs the ViewModel's action [actionId]. */
class SelectionAction(
    private val viewModel: OverrideLocationRepository,
    private val actionId: Int,
    private val locationName: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        locationName.value = null
        SettingsToggleAction(viewModel, actionId).invoke()
    }
}

/** Shows the saved location [step] places from the selected one (1 next, -1 previous), if any. */
class PageChangeAction(
    private val selectedIndex: Int,
    private val step: Int,
    private val locations: List<*>,
    private val viewModel: OverrideLocationRepository,
) : () -> Unit {
    override fun invoke() {
        val target = locations.getOrNull(selectedIndex + step) as? SavedLocation ?: return
        viewModel.selectLocation(target)
    }
}
