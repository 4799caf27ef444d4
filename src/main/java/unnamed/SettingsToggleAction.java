/*
 * A no-argument callback that runs one viewModel operation chosen by actionId. Cases 2 to 4 change
 * a MutableStateFlow on the view model and then save the new value under a preferences key, so the
 * flow and the stored setting stay in step.
 */
package unnamed;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsToggleAction implements Function0<Unit> {
    public final int actionId;
    public final OverrideLocationRepository viewModel;

    public SettingsToggleAction(OverrideLocationRepository viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    public final Unit invoke() {
        // Ids 0 and 5 run the same refresh, and ids 1 and 7 run the same device-location call.
        switch (this.actionId) {
            case 0:
                viewModel.refresh();
                break;
            case 1:
                viewModel.useDeviceLocation();
                break;
            case 2:
                MutableStateFlow<Boolean> metricState = viewModel.getUseMetric();
                // The flag is unboxed before it is negated, so a null value in the flow throws a
                // NullPointerException.
                boolean useMetric = !metricState.getValue();
                metricState.setValue(useMetric);
                viewModel.getPreferences().edit().putBoolean("metric_primary", useMetric).apply();
                break;
            case 3:
                MutableStateFlow<Integer> fontState = viewModel.getFontIndex();
                // Wraps around the list of font families. For example, index 2 with three families
                // gives (2 + 1) % 3 = 0.
                int fontIndex = (fontState.getValue() + 1) % AppFonts.families.size();
                fontState.setValue(fontIndex);
                viewModel.getPreferences().edit().putInt("font_index", fontIndex).apply();
                break;
            case 4:
                MutableStateFlow<Integer> localeState = viewModel.getLocaleIndex();
                // Cycles like the font index, but over Languages.entries.
                int localeIndex = (localeState.getValue() + 1) % Languages.entries.size();
                localeState.setValue(localeIndex);
                viewModel.getPreferences().edit().putInt("locale_index", localeIndex).apply();
                break;
            case 5:
                viewModel.refresh();
                break;
            case 6:
                viewModel.searchPlaces(null);
                break;
            case 7:
                viewModel.useDeviceLocation();
                break;
            default:
                // Any id outside 0 to 7, including a negative one, closes search and empties its
                // results.
                viewModel.getSearchActive().setValue(Boolean.FALSE);
                viewModel.getSearchResults().setValue(Collections.emptyList());
                break;
        }
        return Unit.INSTANCE;
    }
}
