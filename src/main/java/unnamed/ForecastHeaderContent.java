package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Three-argument callback that reads the captured state holders and builds every handler passed to
 * WeatherContentKt.WidgetContent. Handlers are reused between calls when their keys are unchanged.
 */
public final class ForecastHeaderContent implements Function3<BoxScope, Composer, Integer, Unit> {
    public final OverrideLocationRepository viewModel;
    public final SuccessState uiState;
    public final EventHandler onEvent;
    public final Context context;
    public final MutableState locationName;
    public final List locations;
    public final int selectedIndex;
    public final State isLoading;
    public final MutableState pageIndex;
    public final MutableState timeZone;
    public final State latitude;
    public final State longitude;

    public ForecastHeaderContent(OverrideLocationRepository viewModel, SuccessState uiState, EventHandler onEvent, Context context, MutableState locationName, List locations, int selectedIndex, State isLoading, MutableState pageIndex, MutableState timeZone, State latitude, State longitude) {
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.onEvent = onEvent;
        this.context = context;
        this.locationName = locationName;
        this.locations = locations;
        this.selectedIndex = selectedIndex;
        this.isLoading = isLoading;
        this.pageIndex = pageIndex;
        this.timeZone = timeZone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Unit invoke(BoxScope p1, Composer p2, Integer p3) {
        BoxScope scope = p1;
        Composer composer = p2;
        int num = p3;
        // The low bit and the 0x11 mask of the flags argument decide whether anything is built.
        // When composer.shouldExecute reports false, only composer.skipToGroupEnd() runs.
        if (composer.shouldExecute((num & 0x11) != 16, num & 1)) {
            State vState = SnapshotStateKt.collectAsState(viewModel.getNetworkAvailable(), null, composer, 0, 1);
            State oState = SnapshotStateKt.collectAsState(viewModel.getLocationWarning(), null, composer, 0, 1);
            WeatherData data = uiState.data;
            boolean bValue = (Boolean) isLoading.getValue();
            String label = onEvent.label;
            List list = Languages.entries;
            // pageIndex is used as an index into Languages.entries. A value outside 0..size-1
            // makes list.get throw IndexOutOfBoundsException.
            int intValue = ((Number) pageIndex.getValue()).intValue();
            String text = ((Language) list.get(intValue)).code;
            int intValue2 = ((Number) pageIndex.getValue()).intValue();
            Language lang = (Language) list.get(intValue2);
            boolean localizerChanged = composer.changed(lang);
            Object localizer$delegate = composer.rememberedValue();
            // Every handler below follows this pattern. A new instance is created and stored only
            // when a key check reports a change or the stored slot equals Composer.Companion.getEmpty(). Otherwise the
            // stored object is reused, so WidgetContent receives the same instance across calls.
            if (localizerChanged || localizer$delegate == Composer.Companion.getEmpty()) {
                localizer$delegate = (Function1<String, String>) lang::localizeDigits;
                composer.updateRememberedValue(localizer$delegate);
            }
            Function1 localizer = (Function1) localizer$delegate;
            // Built fresh on each call. The 24-hour pattern follows the device setting. Locale.US
            // fixes the AM/PM marker and digits to the US form, for example "3:05 PM".
            SimpleDateFormat timeFormat = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a", Locale.US);
            // While the time zone action is set, times read in the shown place's zone.
            if ((Boolean) timeZone.getValue()) {
                timeFormat.setTimeZone(WeatherContentKt.createTimeZone(data.utcOffsetSeconds));
            }
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object onRetryClick$delegate = composer.rememberedValue();
            if (viewModelChanged || onRetryClick$delegate == Composer.Companion.getEmpty()) {
                onRetryClick$delegate = new SettingsToggleAction(viewModel, 2);
                composer.updateRememberedValue(onRetryClick$delegate);
            }
            Function0 onRetryClick = (Function0) onRetryClick$delegate;
            boolean viewModelChanged2 = composer.changedInstance(viewModel);
            Object onShowDashboards$delegate = composer.rememberedValue();
            if (viewModelChanged2 || onShowDashboards$delegate == Composer.Companion.getEmpty()) {
                onShowDashboards$delegate = new SettingsToggleAction(viewModel, 3);
                composer.updateRememberedValue(onShowDashboards$delegate);
            }
            Function0 onShowDashboards = (Function0) onShowDashboards$delegate;
            boolean viewModelChanged3 = composer.changedInstance(viewModel);
            Object onSettingsClick$delegate = composer.rememberedValue();
            if (viewModelChanged3 || onSettingsClick$delegate == Composer.Companion.getEmpty()) {
                onSettingsClick$delegate = new SettingsToggleAction(viewModel, 4);
                composer.updateRememberedValue(onSettingsClick$delegate);
            }
            Function0 onSettingsClick = (Function0) onSettingsClick$delegate;
            boolean viewModelChanged4 = composer.changedInstance(viewModel);
            Object onOnboardingClick$delegate = composer.rememberedValue();
            if (viewModelChanged4 || onOnboardingClick$delegate == Composer.Companion.getEmpty()) {
                onOnboardingClick$delegate = new SettingsToggleAction(viewModel, 5);
                composer.updateRememberedValue(onOnboardingClick$delegate);
            }
            Function0 onOnboardingClick = (Function0) onOnboardingClick$delegate;
            boolean viewModelChanged5 = composer.changedInstance(viewModel);
            Object onLocationClick$delegate = composer.rememberedValue();
            if (viewModelChanged5 || onLocationClick$delegate == Composer.Companion.getEmpty()) {
                onLocationClick$delegate = (Function0<Unit>) () -> { viewModel.onLocationClicked(); return Unit.INSTANCE; };
                composer.updateRememberedValue(onLocationClick$delegate);
            }
            Function0 onLocationClick = (Function0) onLocationClick$delegate;
            boolean viewModelChanged6 = composer.changedInstance(viewModel);
            Object onManageClick$delegate = composer.rememberedValue();
            if (viewModelChanged6 || onManageClick$delegate == Composer.Companion.getEmpty()) {
                onManageClick$delegate = (Function0<Unit>) () -> { viewModel.onManageLocationsClicked(); return Unit.INSTANCE; };
                composer.updateRememberedValue(onManageClick$delegate);
            }
            Function0 onManageClick = (Function0) onManageClick$delegate;
            // No key is checked, so only the first call builds this action bound to timeZone.
            // Later calls reuse it.
            Object onTimeZoneSelected$delegate = composer.rememberedValue();
            if (onTimeZoneSelected$delegate == Composer.Companion.getEmpty()) {
                onTimeZoneSelected$delegate = new TimeZoneAction(timeZone, 15);
                composer.updateRememberedValue(onTimeZoneSelected$delegate);
            }
            Function0 onTimeZoneSelected = (Function0) onTimeZoneSelected$delegate;
            Object locationWarning = oState.getValue();
            Object isNetworkAvailable = vState.getValue();
            // A non-null locationName value counts as an active override.
            boolean hasOverride = ((String) locationName.getValue()) != null;
            boolean viewModelChanged7 = composer.changedInstance(viewModel);
            Object onLaunchMap$delegate = composer.rememberedValue();
            if (viewModelChanged7 || onLaunchMap$delegate == Composer.Companion.getEmpty()) {
                onLaunchMap$delegate = new SettingsToggleAction(viewModel, 6);
                composer.updateRememberedValue(onLaunchMap$delegate);
            }
            Function0 onLaunchMap = (Function0) onLaunchMap$delegate;
            // Uses | rather than ||, so both checks run on every call. The action is rebuilt if
            // either locationName or viewModel changed.
            boolean hasChangeActions = composer.changed(locationName) | composer.changedInstance(viewModel);
            Object onChangeLocation$delegate = composer.rememberedValue();
            if (hasChangeActions || onChangeLocation$delegate == Composer.Companion.getEmpty()) {
                onChangeLocation$delegate = new SelectionAction(viewModel, 8, locationName);
                composer.updateRememberedValue(onChangeLocation$delegate);
            }
            Function0 onChangeLocation = (Function0) onChangeLocation$delegate;
            int selectedIndex = this.selectedIndex;
            // Keyed on locations, selectedIndex and viewModel. A new list, a moved index or a new
            // viewModel all rebuild the action.
            boolean pageActionChanged = composer.changedInstance(this.locations) | composer.changed(selectedIndex) | composer.changedInstance(viewModel);
            Object onPageChanged$delegate = composer.rememberedValue();
            if (pageActionChanged || onPageChanged$delegate == Composer.Companion.getEmpty()) {
                onPageChanged$delegate = new PageChangeAction(selectedIndex, 0, this.locations, viewModel);
                composer.updateRememberedValue(onPageChanged$delegate);
            }
            Function0 onPageChanged = (Function0) onPageChanged$delegate;
            boolean pageActionChanged2 = composer.changed(selectedIndex) | composer.changedInstance(viewModel) | composer.changedInstance(this.locations);
            Object onPageChanged2$delegate = composer.rememberedValue();
            if (pageActionChanged2 || onPageChanged2$delegate == Composer.Companion.getEmpty()) {
                onPageChanged2$delegate = new PageChangeAction(selectedIndex, viewModel, this.locations);
                composer.updateRememberedValue(onPageChanged2$delegate);
            }
            Function0 onPageChanged2 = (Function0) onPageChanged2$delegate;
            // Next is enabled only when selectedIndex is below the last position. With 3
            // locations, indices 0 and 1 qualify and 2 does not; an empty list gives size-1 = -1,
            // so it is false. Previous is enabled for any index above 0. Coordinates count as
            // present when latitude alone is non-null, so longitude may still be null.
            WeatherContentKt.WidgetContent(data, bValue, label, text, localizer, timeFormat, onRetryClick, onShowDashboards, onSettingsClick, onOnboardingClick, onLocationClick, onManageClick, onTimeZoneSelected, (LocationWarning) locationWarning,
                    ((Boolean) isNetworkAvailable).booleanValue(), hasOverride, onLaunchMap, onChangeLocation, onPageChanged, onPageChanged2,
                    selectedIndex >= 0 && selectedIndex < this.locations.size() - 1, selectedIndex > 0,
                    ((Double) latitude.getValue()) != null,
                    ((Double) latitude.getValue()), (Double) longitude.getValue(), composer, 0, 0, 0);
            return Unit.INSTANCE;
        }
        // Reached when the flags check fails. No handlers are created or stored.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
