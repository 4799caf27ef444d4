/*
 * Small function objects the page hands to its click handlers. They flip the time-zone flag, clear
 * the override name before a ViewModel action, and step to the neighbouring saved place.
 */
package unnamed

import androidx.compose.runtime.MutableState

/** Switches the page's times between the device's time zone and the location's. */
class TimeZoneAction(private val useLocationZone: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        useLocationZone.value = !useLocationZone.value
    }
}

/** Drops the page's override name, then runs the ViewModel's action [actionId]. */
class SelectionAction(
    private val viewModel: OverrideLocationRepository,
    private val actionId: Int,
    private val overrideName: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        overrideName.value = null
        // The override name is cleared first, so the action runs with no override in place.
        SettingsToggleAction(viewModel, actionId).invoke()
    }
}

/** Shows the saved location after the selected one, or before it, if any. */
class PageChangeAction private constructor(
    private val selectedIndex: Int,
    private val step: Int,
    private val viewModel: OverrideLocationRepository,
    private val locations: List<*>,
) : () -> Unit {
    /** The next place. */
    constructor(selectedIndex: Int, locations: List<*>, viewModel: OverrideLocationRepository) :
        this(selectedIndex, 1, viewModel, locations)

    /** The previous place. */
    constructor(selectedIndex: Int, viewModel: OverrideLocationRepository, locations: List<*>) :
        this(selectedIndex, -1, viewModel, locations)

    override fun invoke() {
        // The two public constructors differ only in argument order, which picks a step of +1 or
        // −1. An index off either end, such as −1 from the first place, or an element that is not
        // a SavedLocation, does nothing.
        val target = locations.getOrNull(selectedIndex + step) as? SavedLocation ?: return
        viewModel.selectLocation(target)
    }
}
