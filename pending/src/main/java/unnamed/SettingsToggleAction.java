package unnamed;

import android.content.SharedPreferences;

import java.util.List;

public final class SettingsToggleAction implements ld0 {
    public final int actionId;
    public final OverrideLocationRepository viewModel;

    public SettingsToggleAction(OverrideLocationRepository overrideLocationRepository, int i) {
        this.actionId = i;
        this.viewModel = overrideLocationRepository;
    }

    public final Object invoke() {
        se2 unit = se2.a;
        OverrideLocationRepository overrideLocationRepository = this.viewModel;
        switch (this.actionId) {
            case 0:
                overrideLocationRepository.l();
                break;
            case 1:
                overrideLocationRepository.k();
                break;
            case 2:
                l32 metricState = overrideLocationRepository.i;
                boolean z = !((Boolean) metricState.getValue()).booleanValue();
                metricState.h(null, Boolean.valueOf(z));
                SharedPreferences sharedPreferences = overrideLocationRepository.d;
                sharedPreferences.getClass();
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("metric_primary", z);
                edit.apply();
                break;
            case 3:
                l32 fontState = overrideLocationRepository.k;
                int intValue = ((Number) fontState.getValue()).intValue();
                List list = yb.a;
                int size = (intValue + 1) % list.size();
                fontState.h(null, Integer.valueOf(size));
                SharedPreferences sharedPreferences2 = overrideLocationRepository.d;
                sharedPreferences2.getClass();
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putInt("font_index", size);
                edit2.apply();
                break;
            case 4:
                l32 localeState = overrideLocationRepository.m;
                int intValue2 = ((Number) localeState.getValue()).intValue();
                List list2 = rl2.a;
                int size2 = (intValue2 + 1) % list2.size();
                localeState.h(null, Integer.valueOf(size2));
                SharedPreferences sharedPreferences3 = overrideLocationRepository.d;
                sharedPreferences3.getClass();
                SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                edit3.putInt("locale_index", size2);
                edit3.apply();
                break;
            case 5:
                overrideLocationRepository.l();
                break;
            case 6:
                overrideLocationRepository.n(null);
                break;
            case 7:
                overrideLocationRepository.k();
                break;
            default:
                l32 flagState = overrideLocationRepository.D;
                flagState.getClass();
                flagState.h(null, Boolean.FALSE);
                l32 listState = overrideLocationRepository.w;
                listState.getClass();
                listState.h(null, r50.f);
                break;
        }
        return unit;
    }
}
