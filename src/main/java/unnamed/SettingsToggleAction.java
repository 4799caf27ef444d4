package unnamed;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsToggleAction implements Function0<Unit> {
    public final int actionId;
    public final OverrideLocationRepository viewModel;

    public SettingsToggleAction(OverrideLocationRepository overrideLocationRepository, int i) {
        this.actionId = i;
        this.viewModel = overrideLocationRepository;
    }

    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        OverrideLocationRepository overrideLocationRepository = this.viewModel;
        switch (this.actionId) {
            case 0:
                overrideLocationRepository.refresh();
                break;
            case 1:
                overrideLocationRepository.useDeviceLocation();
                break;
            case 2:
                MutableStateFlow<Boolean> metricState = overrideLocationRepository.getUseMetric();
                boolean z = !((Boolean) metricState.getValue()).booleanValue();
                metricState.setValue(Boolean.valueOf(z));
                SharedPreferences sharedPreferences = overrideLocationRepository.getPreferences();
                sharedPreferences.getClass();
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("metric_primary", z);
                edit.apply();
                break;
            case 3:
                MutableStateFlow<Integer> fontState = overrideLocationRepository.getFontIndex();
                int intValue = ((Number) fontState.getValue()).intValue();
                List list = AppFonts.families;
                int size = (intValue + 1) % list.size();
                fontState.setValue(Integer.valueOf(size));
                SharedPreferences sharedPreferences2 = overrideLocationRepository.getPreferences();
                sharedPreferences2.getClass();
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putInt("font_index", size);
                edit2.apply();
                break;
            case 4:
                MutableStateFlow<Integer> localeState = overrideLocationRepository.getLocaleIndex();
                int intValue2 = ((Number) localeState.getValue()).intValue();
                List list2 = Languages.entries;
                int size2 = (intValue2 + 1) % list2.size();
                localeState.setValue(Integer.valueOf(size2));
                SharedPreferences sharedPreferences3 = overrideLocationRepository.getPreferences();
                sharedPreferences3.getClass();
                SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                edit3.putInt("locale_index", size2);
                edit3.apply();
                break;
            case 5:
                overrideLocationRepository.refresh();
                break;
            case 6:
                overrideLocationRepository.searchPlaces(null);
                break;
            case 7:
                overrideLocationRepository.useDeviceLocation();
                break;
            default:
                MutableStateFlow<Boolean> flagState = overrideLocationRepository.getSearchActive();
                flagState.getClass();
                flagState.setValue(Boolean.FALSE);
                MutableStateFlow listState = overrideLocationRepository.getSearchResults();
                listState.getClass();
                listState.setValue(Collections.emptyList());
                break;
        }
        return unit;
    }
}
